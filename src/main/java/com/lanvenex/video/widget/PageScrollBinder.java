package com.lanvenex.video.widget;

public interface PageScrollBinder {
}
