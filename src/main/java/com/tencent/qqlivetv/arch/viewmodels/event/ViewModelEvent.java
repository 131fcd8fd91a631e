package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: view model.
 */
public class ViewModelEvent {
}
