package com.lanvenex.video.widget;

public class HomeModePage {
}
