package com.tencent.qqlivetv.search.detail.unit;

import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.tencent.qqlivetv.detail.datamodel.base.BaseUnitModel;

/**
 * An item of a detail unit's row: its index in the row and whether it is the one that plays.
 */
public abstract class SearchItem extends com.tencent.qqlivetv.search.model.viewmodel.SearchItem {
    private int index = -1;
    private final PlayState playState = new PlayState();

    protected SearchItem(BaseUnitModel parent, ItemInfo itemInfo) {
        super(parent, itemInfo);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public PlayState getPlayState() {
        return playState;
    }

    /** Whether the item plays, and at which position of its list. */
    public static final class PlayState {
        private boolean playing = false;
        private int playingPosition = -1;

        public void setPlaying(boolean playing) {
            this.playing = playing;
        }

        public boolean isPlaying() {
            return playing;
        }

        public void setPlayingPosition(int position) {
            this.playingPosition = position;
        }

        public int getPlayingPosition() {
            return playingPosition;
        }
    }
}
