package com.lanvenex.video.widget;

public class RowPageScrollBinder implements com.lanvenex.video.widget.PageScrollBinder {
}
