package com.lanvenex.video.widget;

public abstract class BaseHomeModeFragment extends com.lanvenex.video.widget.ComponentContainer {
}
