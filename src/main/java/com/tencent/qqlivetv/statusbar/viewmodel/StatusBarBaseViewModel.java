package com.tencent.qqlivetv.statusbar.viewmodel;

import com.tencent.qqlivetv.statusbar.base.StatusBarItem;

/** Base of the status bar's item view models. */
public class StatusBarBaseViewModel extends StatusBarItem {
}
