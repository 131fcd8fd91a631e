package com.tencent.qqlivetv.channel.datamodel.data;

import com.lanvenex.video.widget.component.model.ComponentCell;

import java.util.List;

/** What a channel list update carries beside its items; the async model sets the cells it built. */
public class ExtraInfo {
    /** The layout cells of the update's slots, set just before its listener is called. */
    public List<ComponentCell> cells;
}
