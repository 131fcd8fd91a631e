package com.tencent.qqlivetv.statusbar.view;

public class BaseStatusBarItemCp {
}
