package com.lanvenex.video.widget;

public class PageScrollHelper {
}
