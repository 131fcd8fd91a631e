/*
 * A player menu panel that shows and hides itself through its visibility and keeps the like and
 * dislike state and counts that a caller sets. The MenuListener interface lists what a presenter
 * answers for the menu: like refreshes, player events, keys, item clicks, and whether the menu is
 * showing. The nested CpFollowView reflects a follow state as its selected state.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import com.tencent.qqlivetv.arch.viewmodels.event.LikeCountUpdateEvent;
import com.tencent.qqlivetv.windowplayer.base.EventHandler;
import com.tencent.qqlivetv.windowplayer.event.Event;
import android.view.KeyEvent;
import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.lanvenex.video.data.jce.FirstMenuDynamicItemInfo;
import android.view.View;

/**
 * The view of the player's FirstMenu module.
 */
public class FirstMenuView extends CommonView<Object> {

    public FirstMenuView(Context context) {
        super(context);
    }

    public FirstMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * handleKeyEvent returns whether the key was consumed, while onKeyUp has no result to report.
     */
    public interface MenuListener {
        void refreshLikeStatus();
        EventHandler.EventResult handlePlayerEvent(Event event);
        void onKeyUp(KeyEvent event);
        boolean handleKeyEvent(KeyEvent event);
        void onMenuItemClick(FirstMenuDynamicItemInfo.MenuItemType itemType, View view);
        boolean isMenuVisible();
    }

    private CpFollowView cpFollowView;
    private boolean animating;
    private boolean likeVisible;

    public CpFollowView getCpFollowView() {
        return cpFollowView;
    }

    public void hide(boolean arg0) {
        setVisibility(GONE);
    }

    public boolean isAnimating() {
        return animating;
    }

    public boolean isLikeVisible() {
        return likeVisible;
    }

    public void show(FirstMenuDynamicItemInfo.MenuItemType arg0, MediaPlayerManager arg1) {
        setVisibility(VISIBLE);
    }

    public void updateProgress(MediaPlayerManager arg0) {
    }

    private LikeCountUpdateEvent videoLikeData;

    public void setVideoLikeData(LikeCountUpdateEvent videoLikeData) {
        this.videoLikeData = videoLikeData;
    }

    public void updateLikes(LikeCountUpdateEvent arg0) {
    }

    private boolean disliked;
    private boolean liked;

    public boolean doubleClickLike(String arg0) {
        return false;
    }

    public void onDislikeClick(String arg0) {
    }

    public void onLikeClick(String arg0) {
    }

    public void setDisliked(boolean disliked) {
        this.disliked = disliked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    private int likeCount;
    private int dislikeCount;

    /**
     * The counts are plain ints stored as passed; nothing here bounds or checks them.
     */
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setDislikeCount(int dislikeCount) {
        this.dislikeCount = dislikeCount;
    }

    /** The follow button of the video's creator on the menu: selected while followed. */
    public static class CpFollowView extends View {
        public CpFollowView(Context context) {
            super(context);
        }

        /**
         * Maps following onto the View's selected state, so a background with a selected state can
         * show the followed look without any extra field.
         */
        public void setFollowing(boolean following) {
            setSelected(following);
        }
    }
}
