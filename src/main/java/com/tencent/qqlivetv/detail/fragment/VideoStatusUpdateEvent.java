/*
 * Declares a plain class with no fields or methods, used as an empty type.
 */
package com.tencent.qqlivetv.detail.fragment;

public class VideoStatusUpdateEvent {
}
