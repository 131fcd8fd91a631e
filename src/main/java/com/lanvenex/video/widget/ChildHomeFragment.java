package com.lanvenex.video.widget;

public class ChildHomeFragment extends com.lanvenex.video.widget.BaseHomeModeFragment {
}
