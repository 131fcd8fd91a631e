package com.tencent.qqlivetv.model.guide;

/** The first-run guide to the home modes, shown once the home has loaded. */
public class MultiModeUserGuide {
}
