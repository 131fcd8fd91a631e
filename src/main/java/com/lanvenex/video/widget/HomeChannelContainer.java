package com.lanvenex.video.widget;

public class HomeChannelContainer extends com.lanvenex.video.widget.ComponentContainer {
}
