// Stand-in (stubs/): the player SDK's video view: a plain View that shows nothing but its
// background and keeps the picture scaling asked of it.
package com.tencent.qqlive.tvkplayer.bridge;

import android.content.Context;
import android.view.View;

import com.tencent.qqlive.tvkplayer.api.ITVKVideoViewBase;

public class TVKStandInVideoView extends View implements ITVKVideoViewBase {
    private int xyAxis;

    public TVKStandInVideoView(Context context) {
        super(context);
    }

    @Override
    public void setXYaxis(int type) {
        xyAxis = type;
    }

    public int getXYaxis() {
        return xyAxis;
    }
}
