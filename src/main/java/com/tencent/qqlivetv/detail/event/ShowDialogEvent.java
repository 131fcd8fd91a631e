package com.tencent.qqlivetv.detail.event;

public class ShowDialogEvent {
}
