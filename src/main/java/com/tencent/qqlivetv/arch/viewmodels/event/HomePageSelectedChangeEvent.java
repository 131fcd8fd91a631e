package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: home page selected change.
 */
public class HomePageSelectedChangeEvent {
}
