/*
 * Declares a class with no members, extending only Object.
 */
package com.tencent.qqlivetv.search.group.item;

public class SearchItem {
}
