package com.tencent.qqlivetv.tvplayer;

import android.content.Context;

import com.lanvenex.video.data.jce.Video;
import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.tvplayer.model.VideoCollection;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;
import com.tencent.qqlivetv.windowplayer.event.EventBus;
import com.tencent.qqlivetv.windowplayer.helper.ParamHelper;

/**
 * Helpers of the window player's events: post an event by name with its params on a player's
 * event bus, or hand it to a player context. The callers use several names for the same post.
 */
public final class PlayerUtils {
    /** The handler of the settings screen that is open, on which player setting work is posted. */
    private static android.os.Handler sHandler;

    private PlayerUtils() {
    }

    /** Set by a settings screen before it builds its player rows. */
    public static void setHandler(android.os.Handler handler) {
        sHandler = handler;
    }

    public static void bindHandler(android.os.Handler handler) {
        setHandler(handler);
    }

    public static android.os.Handler getHandler() {
        return sHandler;
    }

    /**
     * Whether choosing the definition opens the device check page instead of the VIP page: 4K
     * ("uhd") does where the device can't be shown to play it.
     */
    public static boolean needsDeviceCheck(String definition) {
        return "uhd".equals(definition)
                && !com.tencent.qqlivetv.tvplayer.playerparam.VideoFormatHelper.isSupportUhd();
    }

    public static boolean isDefinitionAvailable(String definition) {
        return needsDeviceCheck(definition);
    }

    public static boolean notifyEvent(EventBus eventBus, String name, Object... params) {
        return ParamHelper.sendEvent(eventBus, name, params);
    }

    public static boolean sendEvent(EventBus eventBus, String name, Object... params) {
        return ParamHelper.sendEvent(eventBus, name, params);
    }

    /** Sends a user's action (a choice made in a player view) as an event on the player's bus. */
    public static boolean sendAction(EventBus eventBus, String name, Object... params) {
        return ParamHelper.sendEvent(eventBus, name, params);
    }

    public static boolean postEvent(EventBus eventBus, String name, Object... params) {
        return ParamHelper.sendEvent(eventBus, name, params);
    }

    public static boolean dispatchMessage(EventBus eventBus, String name, Object... params) {
        return ParamHelper.sendEvent(eventBus, name, params);
    }

    /** Posts the event with the player manager as its first param, then the others. */
    public static boolean notifyPlayerEvent(EventBus eventBus, String name, MediaPlayerManager manager,
                                            Object... params) {
        return ParamHelper.sendEvent(eventBus, name, withFirst(manager, params));
    }

    public static boolean notifyEventWithArgs(EventBus eventBus, String name, MediaPlayerManager manager,
                                              Object... params) {
        return notifyPlayerEvent(eventBus, name, manager, params);
    }

    public static boolean sendPlayerEvent(EventBus eventBus, String name, MediaPlayerManager manager,
                                          Object... params) {
        return notifyPlayerEvent(eventBus, name, manager, params);
    }

    public static boolean notifyEvent(PlayerContext playerContext, String name, Object... params) {
        return ParamHelper.dispatchMessage(playerContext, name, params);
    }

    public static boolean sendEvent(PlayerContext playerContext, String name, Object... params) {
        return ParamHelper.dispatchMessage(playerContext, name, params);
    }

    public static boolean sendMessage(PlayerContext playerContext, String name, Object... params) {
        return ParamHelper.dispatchMessage(playerContext, name, params);
    }

    private static Object[] withFirst(Object first, Object[] rest) {
        Object[] all = new Object[(rest == null ? 0 : rest.length) + 1];
        all[0] = first;
        if (rest != null) {
            System.arraycopy(rest, 0, all, 1, rest.length);
        }
        return all;
    }

    /** Sends an event of the window player through the manager's relay (the context is the caller's). */
    public static boolean sendEvent(Context context, String name, MediaPlayerManager manager, Object... params) {
        return manager != null && manager.notifyEvent(name, params);
    }

    /** The event's param at index when it is of the type, else def. */
    public static <T> T getTypedParam(Event event, Class<T> type, int index, T def) {
        if (event == null || event.getParams() == null || index < 0 || index >= event.getParams().size()) {
            return def;
        }
        Object value = event.getParams().get(index);
        return type.isInstance(value) ? type.cast(value) : def;
    }

    public static <T> T getTypedParam(Event event, Class<T> type, int index) {
        return getTypedParam(event, type, index, null);
    }

    public static <T> T getEventParam(Event event, Class<T> type, int index, T def) {
        return getTypedParam(event, type, index, def);
    }

    public static <T> T getEventArg(Event event, Class<T> type, int index, T def) {
        return getTypedParam(event, type, index, def);
    }

    public static <T> T getEventArg(Event event, Class<T> type, int index) {
        return getTypedParam(event, type, index, null);
    }

    /** The definition's name when the player plays a Dolby one ("dolbyVision", "dolbyAudio"), else "". */
    public static String getDolbyDefName(MediaPlayerManager manager) {
        String def = manager == null ? null : manager.getCurrentDefinition();
        if (def == null) {
            return "";
        }
        if (def.equalsIgnoreCase("dolbyVision") || def.equalsIgnoreCase("dolbyAudio")) {
            return def;
        }
        return def.equalsIgnoreCase("dolby") ? "dolbyAudio" : "";
    }

    /** Switches the player to the definition the app last asked for when that was a Dolby one. */
    public static void updateDolbyDef(MediaPlayerManager manager) {
        if (manager == null || manager.getPlayerVideoInfo() == null) {
            return;
        }
        String asked = manager.getPlayerVideoInfo().getDefinition();
        if (asked != null && asked.toLowerCase().startsWith("dolby") && !asked.equals(manager.getCurrentDefinition())) {
            manager.switchDefinition(asked);
        }
    }

    /** Pay actions carry a non-zero action id. */
    public static boolean isValidAction(Action action) {
        return action != null && action.actionId != 0;
    }

    /** Whether the action already carries a request code for the page it opens. */
    public static boolean hasRequestCode(Action action) {
        return action != null && action.actionArgs != null && action.actionArgs.containsKey("requestCode");
    }

    public static boolean isEmptyAction(Action action) {
        return !isValidAction(action);
    }

    public static boolean canStartPayAction(Action action) {
        return isValidAction(action);
    }

    /** 0: on demand, 1: live (the play mode of the video being played). */
    public static int getVideoType() {
        return 0;
    }

    /** The video's index in the collection by vid, -1 when missing. */
    public static int getVideoIndex(Video video, VideoCollection collection) {
        if (video == null || collection == null || collection.videos == null) {
            return -1;
        }
        for (int i = 0; i < collection.videos.size(); i++) {
            Video v = collection.videos.get(i);
            if (v == video || (v != null && v.vid != null && v.vid.equals(video.vid))) {
                return i;
            }
        }
        return -1;
    }

    public static int indexOfVideo(Video video, VideoCollection collection) {
        return getVideoIndex(video, collection);
    }

    public static java.util.Map<String, String> getCommonReportProperties() {
        return new java.util.HashMap<>();
    }

    public static java.util.Map<String, String> getCommonProperties() {
        return getCommonReportProperties();
    }

    /** "mm:ss", or "h:mm:ss" from an hour. */
    public static String formatDuration(long durationMs) {
        return com.tencent.qqlivetv.utils.DateUtils.formatDuration(durationMs);
    }

    public static String formatTime(long timeMs) {
        return formatDuration(timeMs);
    }

    // Used by the detail part's play lists and units (added by the detail part).

    /** Both videos are there and carry the same non-empty vid. */
    public static boolean isSameVideo(com.lanvenex.video.data.jce.Video a, com.lanvenex.video.data.jce.Video b) {
        return a != null && b != null && !android.text.TextUtils.isEmpty(a.vid) && android.text.TextUtils.equals(a.vid, b.vid);
    }

    /** One video is the preview, fast or official version of the other. */
    public static boolean isSimilarVideo(com.lanvenex.video.data.jce.Video a, com.lanvenex.video.data.jce.Video b) {
        return a != null && b != null && (linksTo(a, b.vid) || linksTo(b, a.vid));
    }

    private static boolean linksTo(com.lanvenex.video.data.jce.Video video, String vid) {
        return !android.text.TextUtils.isEmpty(vid) && (vid.equals(video.prePlayVid) || vid.equals(video.fastVideoVid)
                || vid.equals(video.officialVid) || vid.equals(video.officialFilmVid));
    }

    /** Sets one report parameter of the video, in its own report info. */
    public static void putReportParam(com.lanvenex.video.data.jce.Video video, String key, String value) {
        if (video == null || key == null) {
            return;
        }
        if (video.reportInfo == null) {
            video.reportInfo = new com.lanvenex.video.data.jce.tvVideoComm.ReportInfo();
        }
        if (video.reportInfo.reportData == null) {
            video.reportInfo.reportData = new java.util.HashMap<>();
        }
        video.reportInfo.reportData.put(key, value);
    }

    /** Copies the report data into the video's own report info; values already there are replaced. */
    public static void putReportInfo(com.lanvenex.video.data.jce.Video video, com.lanvenex.video.data.jce.tvVideoComm.ReportInfo reportInfo) {
        if (reportInfo == null || reportInfo.reportData == null) {
            return;
        }
        for (java.util.Map.Entry<String, String> entry : reportInfo.reportData.entrySet()) {
            putReportParam(video, entry.getKey(), entry.getValue());
        }
    }

    /** Same as putReportInfo. */
    public static void applyReportInfo(com.lanvenex.video.data.jce.Video video, com.lanvenex.video.data.jce.tvVideoComm.ReportInfo reportInfo) {
        putReportInfo(video, reportInfo);
    }

    /** Posts an event to the window player that plays now (the manager last bound to a player fragment). */
    public static boolean notifyEvent(Context context, String name, Object... params) {
        MediaPlayerManager manager = MediaPlayerManager.getCurrent();
        return manager != null && manager.notifyEvent(name, params);
    }

    /** A paid video: its pay type is not free (0). */
    public static boolean isPaidVideo(com.tencent.qqlivetv.media.data.base.Video2 video) {
        return video instanceof Video && ((Video) video).payType != 0;
    }

    /** A pay action that may not be started here: one without a target (action id 0 or below). */
    public static boolean isBlockedAction(Action action) {
        return action != null && action.actionId < 0;
    }

    /** Where the history of the video stands (ms): the record's watched seconds. */
    public static long getHistoryPosition(Video video, com.tencent.qqlivetv.model.jce.Database.VideoInfo info) {
        return info == null ? 0 : info.duration * 1000L;
    }

    /** Marks the video info with a switch flag ("1" while a seamless switch runs, "0" after). */
    public static void setFlag(com.tencent.qqlivetv.media.data.base.VideoInfo2 videoInfo, String flag) {
        if (videoInfo != null) {
            videoInfo.getExtraBundle().putString("switch_flag", flag);
        }
    }

    /** Whether the text is a whole number (an episode's number). */
    public static boolean isNumeric(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** The key of the video a player of the type plays: type, cover and vid. */
    public static String getVideoKey(com.tencent.qqlivetv.media.data.base.VideoInfo2 videoInfo,
                                     com.tencent.qqlivetv.windowplayer.base.IPlayerType playerType) {
        if (videoInfo == null) {
            return null;
        }
        return playerType + "_" + videoInfo.getCid() + "_" + videoInfo.getVid();
    }

    /** The download speed of the play, as "123KB/s" (or "1.5MB/s"). */
    public static String getNetworkSpeed(com.tencent.qqlivetv.media.base.MediaPlayerBase player) {
        com.tencent.qqlivetv.media.data.base.MediaData data = player == null ? null : player.getPlayerData();
        int kbps = data == null ? 0 : data.getDownloadSpeed();
        return kbps >= 1024 ? String.format(java.util.Locale.US, "%.1fMB/s", kbps / 1024f) : kbps + "KB/s";
    }

    /** The play type of the video: 1 on demand, 2 live, 4 a live with several angles, 0 without one. */
    public static int getPlayType(com.tencent.qqlivetv.media.data.base.VideoInfo2 videoInfo) {
        if (videoInfo == null) {
            return 0;
        }
        if (!videoInfo.isLive()) {
            return 1;
        }
        VideoCollection collection = videoInfo.getVideoCollection();
        return collection != null && collection.isMultiAngle() ? 4 : 2;
    }

    /** Asks the player SDK for the definition ("previous_definition" of the request), marking a user's choice. */
    public static void applyDefinition(com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo videoInfo, String definition,
                                       boolean byUser, boolean switching) {
        if (videoInfo == null || definition == null || definition.isEmpty()) {
            return;
        }
        videoInfo.addConfigMap("previous_definition", definition);
        videoInfo.addConfigMap("defn_by_user", byUser ? "1" : "0");
        videoInfo.addConfigMap("defn_switching", switching ? "1" : "0");
    }

    /** Posts an event to the window player of the type that plays now (the current manager's). */
    public static boolean postEvent(com.tencent.qqlivetv.windowplayer.base.IPlayerType playerType, String name, Object... params) {
        MediaPlayerManager manager = MediaPlayerManager.getCurrent();
        return manager != null && manager.notifyEvent(name, params);
    }

    public static boolean notifyEvent(com.tencent.qqlivetv.windowplayer.base.IPlayerType playerType, String name,
                                      MediaPlayerManager manager, Object... params) {
        return manager != null && manager.notifyEvent(name, params);
    }

    public static boolean sendEvent(com.tencent.qqlivetv.windowplayer.event.EventDispatcher dispatcher, String name,
                                    Object... params) {
        return dispatcher != null && dispatcher.dispatch(com.tencent.qqlivetv.windowplayer.engine.EventFactory.create(name, params));
    }

    /** A pay action: one that opens the pay page (with a target). */
    public static boolean isPayAction(Action action) {
        return isValidAction(action) && !isBlockedAction(action);
    }

    private static final String SETTINGS = "player_settings";

    /** The user's setting to skip openings and endings (on unless turned off). */
    public static boolean isSkipEndingEnabled(Context context) {
        return context == null || context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE)
                .getBoolean("skip_ending", true);
    }

    /** The user's setting to play the tail of an interactive node while choosing (off unless turned on). */
    public static boolean isTailLengthEnabled(Context context) {
        return context != null && context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE)
                .getBoolean("tail_length", false);
    }

    /** A trailer that names the vid of its official video. */
    public static boolean isTrailerWithOfficialVid(Video video) {
        return video != null && video.isTrailer && video.officialVid != null && !video.officialVid.isEmpty();
    }

    /** A trailer (prevue) of the cover. */
    public static boolean isPrevueVideo(com.tencent.qqlivetv.media.data.base.Video2 video) {
        return video instanceof Video && ((Video) video).isTrailer;
    }

    public static String getVideoDesc(Video video) {
        return video == null ? "null" : video.vid + "|" + video.title;
    }

    /** The video's duration in ms (its duration field holds seconds), 0 when unknown. */
    public static long getVideoDuration(Video video) {
        if (video == null || video.duration == null) {
            return 0;
        }
        try {
            return Long.parseLong(video.duration.trim()) * 1000L;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The duration of the video (ms): its own, else the history record's. */
    public static long getTotalDuration(Video video, com.tencent.qqlivetv.model.jce.Database.VideoInfo history) {
        long duration = getVideoDuration(video);
        return duration > 0 ? duration : (history == null ? 0 : history.duration * 1000L);
    }

    public static long getHistoryDuration(Video video, com.tencent.qqlivetv.model.jce.Database.VideoInfo history) {
        return getTotalDuration(video, history);
    }

    /** The device is set outside the mainland (the locale's country is not CN). */
    public static boolean isOverseas(Context context) {
        java.util.Locale locale = context == null ? java.util.Locale.getDefault()
                : context.getResources().getConfiguration().locale;
        return locale != null && !"CN".equalsIgnoreCase(locale.getCountry());
    }

    public static String getVid(MediaPlayerManager manager) {
        return manager == null ? "" : manager.getCurrentVid();
    }

    /** Ends a definition switch the player had pending: it keeps playing what it plays. */
    public static void clearSwitchState(MediaPlayerManager manager) {
        if (manager != null) {
            manager.getDataSource().setSwitchingSource(false);
        }
    }

    public static VideoCollection getVideoCollection(MediaPlayerManager manager) {
        return manager == null || manager.getPlayerVideoInfo() == null ? null : manager.getPlayerVideoInfo().getVideoCollection();
    }

    private static volatile boolean skipAdToastShowing;

    /** The "skip the ad" toast is on screen (set by the one that shows it). */
    public static boolean isSkipAdToastShowing() {
        return skipAdToastShowing;
    }

    public static void setSkipAdToastShowing(boolean showing) {
        skipAdToastShowing = showing;
    }

    /** The cover id of the video info, empty when there is none. */
    public static String getCid(com.tencent.qqlivetv.media.data.base.VideoInfo2 videoInfo) {
        return videoInfo == null ? "" : videoInfo.getCid();
    }

    /** Whether any of the presenters of the given classes is active in the current player window. */
    @SafeVarargs
    public static boolean isAnyPresenterActive(
            Class<? extends com.tencent.qqlivetv.windowplayer.base.AbstractModulePresenter>... classes) {
        com.tencent.qqlivetv.windowplayer.core.MediaPlayerRootView rootView =
                com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager.getInstance().getMediaPlayerRootView();
        if (rootView != null) {
            for (Class<? extends com.tencent.qqlivetv.windowplayer.base.AbstractModulePresenter> clazz : classes) {
                if (rootView.isPresenterActive(clazz)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The pay action of the definition, null when that definition has none. */
    public static Action getDefinitionPayAction(java.util.Map<String, Action> definitionPayInfo, String def) {
        return definitionPayInfo == null || def == null ? null : definitionPayInfo.get(def);
    }

    /** The video at the play list's current index, null when there is none. */
    public static Video getCurrentItem(com.tencent.qqlivetv.search.play.Playlist playlist) {
        if (playlist == null || playlist.getVideos() == null) {
            return null;
        }
        int index = playlist.getCurrentIndex();
        return index >= 0 && index < playlist.getVideos().size() ? playlist.getVideos().get(index) : null;
    }

    /** The video is there and carries the given non-empty vid. */
    public static boolean isSameVideo(Video video, String vid) {
        return video != null && !android.text.TextUtils.isEmpty(vid) && android.text.TextUtils.equals(video.vid, vid);
    }

    /** The collection holds videos to choose among as episodes. */
    public static boolean hasEpisodes(VideoCollection collection) {
        return collection != null && collection.videos != null && !collection.videos.isEmpty();
    }

    /** The collection holds a trailer. */
    public static boolean hasBackTrailer(VideoCollection collection) {
        if (hasEpisodes(collection)) {
            for (Video video : collection.videos) {
                if (video != null && video.isTrailer) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean hasBackTrailer(com.tencent.qqlivetv.media.data.base.VideoInfo2 videoInfo) {
        return videoInfo != null && hasBackTrailer(videoInfo.getCollection());
    }

    /** The collection holds a preview (a video played before its release). */
    public static boolean hasPreview(VideoCollection collection) {
        if (hasEpisodes(collection)) {
            for (Video video : collection.videos) {
                if (video != null && video.isPrePlay) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean hasPreview(com.tencent.qqlivetv.media.data.base.VideoInfo2 videoInfo) {
        return videoInfo != null && hasPreview(videoInfo.getCollection());
    }

    /** The menu's tab set: 0 the main tabs, 1 the other tabs of children mode. */
    public static int getMenuPlayMode() {
        return com.tencent.qqlivetv.child.ChildModeHelper.isChildMode() ? 1 : 0;
    }

    /** The two definitions are the same, whatever the case. */
    public static boolean isSameDefinition(String a, String b) {
        return a != null && a.equalsIgnoreCase(b);
    }

    /** The name a definition is shown by. */
    public static String getDefinitionName(Context context, String definition) {
        if ("hdr10".equalsIgnoreCase(definition)) {
            return "HDR10";
        } else if ("dolby".equalsIgnoreCase(definition)) {
            return "Dolby Vision";
        } else if ("imax".equalsIgnoreCase(definition)) {
            return "IMAX";
        } else if ("3d".equalsIgnoreCase(definition)) {
            return "3D";
        }
        return definition;
    }

    /** The video offers the definition and its play is not held for payment. */
    public static boolean checkDefinitionAuth(String definition, MediaPlayerManager manager,
                                              com.tencent.qqlivetv.windowplayer.base.IPlayerType playerType) {
        if (manager == null || manager.getMediaData() == null
                || manager.getMediaData().getDefinitionInfo() == null) {
            return false;
        }
        return manager.getMediaData().getDefinitionInfo().getDefinitions().contains(definition)
                && !DefinitionGuideConstants.isDefinitionPay(manager);
    }

    /**
     * Applies a screen shot rule to the activity's window: "ALLOW_SCREEN_SHOT_AND_RECORD" lets
     * screen shots and recording through again, any other rule forbids them (FLAG_SECURE).
     * Returns whether they are forbidden now; a null activity or event keeps the given state.
     */
    public static boolean updateScreenShotForbidden(android.app.Activity activity,
            com.tencent.qqlivetv.arch.viewmodels.event.ForbidScreenShotEvent event, boolean forbidden) {
        if (activity == null || event == null || activity.getWindow() == null) {
            return forbidden;
        }
        if ("ALLOW_SCREEN_SHOT_AND_RECORD".equals(event.getType())) {
            activity.getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE);
            return false;
        }
        activity.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE);
        return true;
    }

    /** The index of the vid in the list, -1 when it is not there. */
    public static int findVideoIndex(String vid, java.util.List<? extends Video> list) {
        if (vid == null || list == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            Video video = list.get(i);
            if (video != null && vid.equals(video.vid)) {
                return i;
            }
        }
        return -1;
    }

    /** The video at the playing position of the first play list that has one, or null. */
    public static Video getPlayingVideo(java.util.List<com.tencent.qqlivetv.detail.charge.DetailItemInfo> list) {
        if (list == null) {
            return null;
        }
        for (com.tencent.qqlivetv.detail.charge.DetailItemInfo model : list) {
            Integer position = model == null ? null : model.getPlayingPositionData().getValue();
            java.util.List<Video> videos = model == null ? null : model.getVideoList();
            if (position != null && position >= 0 && videos != null && position < videos.size()) {
                return videos.get(position);
            }
        }
        return null;
    }

    /** The first video of the play list the page plays (the default one, else the first); null when none. */
    public static com.lanvenex.video.data.jce.Video getFirstVideo(
            java.util.List<com.tencent.qqlivetv.detail.charge.DetailItemInfo> models) {
        if (models == null) {
            return null;
        }
        com.tencent.qqlivetv.detail.charge.DetailItemInfo target = null;
        for (com.tencent.qqlivetv.detail.charge.DetailItemInfo model : models) {
            if (model != null && (target == null || (model.isDefault && !target.isDefault))) {
                target = model;
            }
        }
        java.util.List<com.lanvenex.video.data.jce.Video> videos = target == null ? null : target.getVideoList();
        return videos == null || videos.isEmpty() ? null : videos.get(0);
    }
}
