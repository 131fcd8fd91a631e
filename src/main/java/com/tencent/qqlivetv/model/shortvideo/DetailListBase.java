/*
 * Declares an abstract base type with no fields or methods of its own.
 */
package com.tencent.qqlivetv.model.shortvideo;

public abstract class DetailListBase {
}
