/*
 * Declares an empty public class with no fields or methods.
 */
package com.tencent.qqlivetv.channel.datamodel.data;

public class AsyncDataTask {
}
