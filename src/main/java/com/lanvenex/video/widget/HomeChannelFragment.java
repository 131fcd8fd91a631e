package com.lanvenex.video.widget;

public class HomeChannelFragment extends com.lanvenex.video.widget.BaseHomeModeFragment {
}
