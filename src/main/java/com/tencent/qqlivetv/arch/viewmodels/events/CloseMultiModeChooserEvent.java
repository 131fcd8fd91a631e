package com.tencent.qqlivetv.arch.viewmodels.events;

/**
 * Event bus event: close multi mode chooser.
 */
public class CloseMultiModeChooserEvent {
}
