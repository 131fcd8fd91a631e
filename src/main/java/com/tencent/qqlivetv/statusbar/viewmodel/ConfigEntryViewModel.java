/*
 * A status bar item view model that adds nothing to StatusBarBaseViewModel.
 */
package com.tencent.qqlivetv.statusbar.viewmodel;

public class ConfigEntryViewModel extends StatusBarBaseViewModel {
}
