package com.lanvenex.video.widget;

public class ElderHomeFragment extends com.lanvenex.video.widget.BaseHomeModeFragment {
}
