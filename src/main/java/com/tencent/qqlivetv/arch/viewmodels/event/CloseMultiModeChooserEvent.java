package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: close multi mode chooser.
 */
public class CloseMultiModeChooserEvent {
}
