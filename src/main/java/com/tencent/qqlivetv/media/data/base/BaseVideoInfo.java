/*
 * Empty base class that VideoInfo2 extends; it declares no members.
 */
package com.tencent.qqlivetv.media.data.base;

public class BaseVideoInfo {
}
