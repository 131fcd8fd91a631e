/*
 * Adds nothing to StatusBarBaseViewModel and keeps that base's behavior unchanged.
 */
package com.tencent.qqlivetv.statusbar.viewmodel;

public class SvipHistoryTipsViewModel extends StatusBarBaseViewModel {
}
