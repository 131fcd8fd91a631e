package com.tencent.qqlivetv.uikit.lifecycle;

/**
 * Something that has a TV lifecycle: an activity, fragment or dialog that components follow.
 */
public interface TVLifecycleOwner {
}
