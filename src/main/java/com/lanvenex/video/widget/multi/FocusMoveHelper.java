package com.lanvenex.video.widget.multi;

public class FocusMoveHelper {
}
