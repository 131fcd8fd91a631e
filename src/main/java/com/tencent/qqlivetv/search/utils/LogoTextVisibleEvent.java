/*
 * An empty class with no fields or methods; only its type carries meaning.
 */
package com.tencent.qqlivetv.search.utils;

public class LogoTextVisibleEvent {
}
