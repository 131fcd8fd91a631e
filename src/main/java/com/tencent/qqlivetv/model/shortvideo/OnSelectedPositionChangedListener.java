package com.tencent.qqlivetv.model.shortvideo;

import com.lanvenex.msg.lib.SelectedPositionTracker;

/** Hears a list's selected position change (previous, current); see SelectedPositionTracker. */
public abstract class OnSelectedPositionChangedListener extends SelectedPositionTracker {
}
