/*
 * Converts list videos into player videos and caches one per vid, attaching pending player buttons
 * as menu items, report parameters and a play action. UnitVideoDataListModel maps its video list
 * through apply when building the playlist, and pushes report info and the pay action in through
 * setReportInfo and setAction. cacheButtons may arrive before or after a vid is converted. State
 * set before conversion waits in the maps and is applied in getVideo; state set afterwards is
 * written straight into the cached videos.
 */
package com.tencent.qqlivetv.detail.charge;

import android.arch.core.util.Function;
import android.text.TextUtils;

import com.lanvenex.video.data.jce.FirstMenuDynamicItemInfo;
import com.lanvenex.video.data.jce.Video;
import com.lanvenex.video.data.jce.baseCommObj.ButtonTipsMsgList;
import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.lanvenex.video.data.jce.tvVideoComm.ReportInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.PlayerButton;
import com.lanvenex.video.util.DevAssertion;
import com.tencent.qqlivetv.child.ChildModeHelper;
import com.tencent.qqlivetv.detail.unit.DetailHelper;
import com.tencent.qqlivetv.detail.utils.FollowStateUtils;
import com.tencent.qqlivetv.tvplayer.PlayerUtils;
import com.tencent.qqlivetv.utils.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Converts list videos into player videos, keeping one instance per vid for the life of the cache.
 * The maps are guarded by this object's lock. Conversion runs outside it.
 */
final class VideoDataCache implements Function<Object, Video> {
    /**
     * Converted videos by vid; entries are never removed.
     */
    private final Map<String, Video> videoMap = new HashMap<>();
    /**
     * Buttons that arrived before their vid was converted. They are removed when getVideo or a
     * later cacheButtons call consumes them.
     */
    private final Map<String, PlayerButton> pgcButtons = new HashMap<>();
    private final Map<String, PlayerButton> positiveButtons = new HashMap<>();
    private final Map<String, PlayerButton> shareButtons = new HashMap<>();

    /**
     * Report parameters applied to every cached video and to each video converted later.
     */
    private final Map<String, String> extraParams = new HashMap<>();

    /**
     * Default play action, used by videos that get no tips action.
     */
    private Action action = null;

    @Override
    public Video apply(Object obj) {
        // Used as a DataList mapper, so each element must be a baseCommObj.Video or null.
        return getVideo((com.lanvenex.video.data.jce.baseCommObj.Video) obj);
    }

    /**
     * If the vid is already converted, any pending buttons are dropped and the menu is applied at
     * once, outside the lock. Otherwise the buttons wait for getVideo. Empty vids are ignored.
     */
    public void cacheButtons(String vid, PlayerButton pgcButton,
                             PlayerButton positiveButton, PlayerButton shareButton) {
        if (TextUtils.isEmpty(vid)) {
            return;
        }

        Video video;
        synchronized (this) {
            video = videoMap.get(vid);
            if (video != null) {
                pgcButtons.remove(vid);
                positiveButtons.remove(vid);
                shareButtons.remove(vid);
            } else {
                pgcButtons.put(vid, pgcButton);
                positiveButtons.put(vid, positiveButton);
                shareButtons.put(vid, shareButton);
            }
        }

        if (video != null) {
            applyMenuItems(video, pgcButton, positiveButton, shareButton);
        }
    }

    /**
     * Only a changed action is applied, and the assertion expects it to be set only once. Cached
     * videos keep any action they already have.
     */
    public void setAction(Action vAction) {
        if (action != vAction) {
            DevAssertion.mustNot(action != null);

            synchronized (this) {
                action = vAction;
                for (Map.Entry<String, Video> entry : videoMap.entrySet()) {
                    Video video = entry.getValue();
                    if (video.getAction() == null) {
                        video.setAction(action);
                    }
                }
            }
        }
    }

    /**
     * Replaces the whole menu in this order: PGC followed by FOLLOW, then POSITIVE, then SHARE,
     * then LIKE and DISLIKE when supported. With no buttons and likes unsupported, the menu is
     * empty.
     */
    private static void applyMenuItems(Video video, PlayerButton pgcButton,
                                       PlayerButton positiveButton, PlayerButton shareButton) {
        final List<FirstMenuDynamicItemInfo> items = new ArrayList<>(3);
        if (!FollowStateUtils.isEmptyButton(pgcButton)) {
            items.add(FollowStateUtils.createMenuItem(pgcButton, FirstMenuDynamicItemInfo.MenuItemType.PGC));
            items.add(FollowStateUtils.createMenuItem(null, FirstMenuDynamicItemInfo.MenuItemType.FOLLOW));
        }

        if (!FollowStateUtils.isEmptyButton(positiveButton)) {
            items.add(FollowStateUtils.createMenuItem(positiveButton, FirstMenuDynamicItemInfo.MenuItemType.POSITIVE));
        }

        if (!FollowStateUtils.isEmptyButton(shareButton)) {
            items.add(FollowStateUtils.createMenuItem(shareButton, FirstMenuDynamicItemInfo.MenuItemType.SHARE));
        }

        if (ChildModeHelper.isLikeSupported()) {
            items.add(FollowStateUtils.createMenuItem(null, FirstMenuDynamicItemInfo.MenuItemType.LIKE));
            items.add(FollowStateUtils.createMenuItem(null, FirstMenuDynamicItemInfo.MenuItemType.DISLIKE));
        }

        video.menuItems = items;
    }

    /**
     * A null input yields the shared empty video.
     */
    public Video getVideo(com.lanvenex.video.data.jce.baseCommObj.Video vInfo) {
        if (vInfo == null) {
            return DetailHelper.EMPTY_VIDEO;
        }

        final String vid = vInfo.vid;
        Video video;
        synchronized (this) {
            video = videoMap.get(vid);
        }

        if (video == null) {
            // Conversion runs outside the lock. The map is checked again below, and an entry
            // stored meanwhile by another thread wins, so this copy is discarded.
            video = DateUtils.convertVideo(vInfo, 0, 0, 0);
            PlayerButton pgcButton;
            PlayerButton positiveButton;
            PlayerButton shareButton;
            final Action defAct;
            synchronized (this) {
                final Video cached = videoMap.get(vid);
                if (cached != null) {
                    return cached;
                }
                for (Map.Entry<String, String> entry : extraParams.entrySet()) {
                    PlayerUtils.putReportParam(video, entry.getKey(), entry.getValue());
                }

                // Pending buttons are removed here as they are applied to the new video.
                pgcButton = pgcButtons.remove(vid);
                positiveButton = positiveButtons.remove(vid);
                shareButton = shareButtons.remove(vid);
                applyMenuItems(video, pgcButton, positiveButton, shareButton);
                videoMap.put(vid, video);
            }

            Action playAction = null;
            defAct = action;
            // A tips action built from non-empty tips messages takes precedence over the default
            // action.
            final ButtonTipsMsgList probationPlay = vInfo.buttonTipsMsgList;
            if (probationPlay != null && DateUtils.isNotEmpty(probationPlay.msgList)) {
                playAction = FollowStateUtils.getTipsAction(probationPlay);
            }
            if (playAction == null) {
                playAction = defAct;
            }

            synchronized (this) {
                // The default is read again under the lock, so an action set since the first read
                // is still picked up.
                if (playAction == null) {
                    playAction = action;
                }
                video.setAction(playAction);
            }
        }

        return video;
    }

    /**
     * Stored for videos converted later and pushed into every cached one.
     */
    public void putExtraParam(String param, String value) {
        DevAssertion.assertDataThread();

        synchronized (this) {
            extraParams.put(param, value);

            for (Map.Entry<String, Video> entry : videoMap.entrySet()) {
                PlayerUtils.putReportParam(entry.getValue(), param, value);
            }
        }
    }

    /**
     * A null report info is ignored and earlier parameters stay. Otherwise its report data joins
     * the extra parameters and the full report info is applied to cached videos; videos converted
     * later receive only the parameters.
     */
    public void setReportInfo(ReportInfo reportInfo) {
        DevAssertion.assertDataThread();

        if (reportInfo == null) {
            return;
        }

        synchronized (this) {
            DateUtils.putAll(extraParams, reportInfo.reportData);

            for (Map.Entry<String, Video> entry : videoMap.entrySet()) {
                PlayerUtils.applyReportInfo(entry.getValue(), reportInfo);
            }
        }
    }
}
