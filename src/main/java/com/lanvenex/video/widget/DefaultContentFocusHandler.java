package com.lanvenex.video.widget;

public class DefaultContentFocusHandler implements com.lanvenex.video.widget.ContentFocusHandler {
}
