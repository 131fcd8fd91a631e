/*
 * An empty base type with no fields or methods of its own.
 */
package com.tencent.qqlivetv.model.imageslide;

public class DetailSingleBase {
}
