package com.tencent.qqlivetv.model.guide;

/** Removes the shown guide when a RemoveGuideEvent arrives (it subscribes as the index lists). */
public class GuideManager {
}
