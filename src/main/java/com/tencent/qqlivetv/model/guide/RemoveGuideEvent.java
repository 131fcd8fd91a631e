package com.tencent.qqlivetv.model.guide;

/** Posted when a shown guide must go. */
public class RemoveGuideEvent {
}
