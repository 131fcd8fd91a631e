/*
 * Base class for player UI presenters that route named player events to per-event handlers and
 * give subclasses shortcuts into the media manager and its current video list. On each attach, the
 * subclass's registerHandlers fills the eventHandlers map, and registerToEventBus then registers
 * this presenter with the player's event bus, grouping event names by priority. Incoming events
 * reach onEvent2, pass through dispatchEvent's guards and the filterEvent hook, and go to the
 * handler's stored EventConsumer3. An observer on the hosting FragmentActivity's lifecycle
 * forwards resume and pause to overridable hooks until onExit detaches it.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.QQLiveApplication;
import com.lanvenex.video.data.jce.Video;
import com.lanvenex.video.util.DevAssertion;
import com.tencent.qqlivetv.detail.utils.FollowStateUtils;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.media.base.MediaState;
import com.tencent.qqlivetv.media.base.OverallState;
import com.tencent.qqlivetv.media.data.base.MediaData;
import com.tencent.qqlivetv.media.data.base.Video2;
import com.tencent.qqlivetv.media.data.base.VideoInfo2;
import com.tencent.qqlivetv.media.statemachine.EventSink;
import com.tencent.qqlivetv.media.statemachine.IdleEventSink;
import com.tencent.qqlivetv.tvplayer.model.VideoCollection;
import com.tencent.qqlivetv.utils.DateUtils;
import com.tencent.qqlivetv.widget.toast.ToastTipsNew;
import com.tencent.qqlivetv.windowplayer.base.BasePlayerFragment;
import com.tencent.qqlivetv.windowplayer.base.BasePresenter2;
import com.tencent.qqlivetv.windowplayer.base.EventListener;
import com.tencent.qqlivetv.windowplayer.base.EventResponse;
import com.tencent.qqlivetv.windowplayer.base.ModuleView;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants.EventPriority;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.data.MediaDataSource;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.event.EventBus;
import com.tencent.qqlivetv.windowplayer.event.EventDispatcher;
import com.tencent.qqlivetv.windowplayer.helper.PlayerSuppressor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Subclasses must implement registerHandlers. Most helpers cast the inherited mediaManager to
 * MediaPlayerManager and return null, false, zero or an idle value when it is null.
 */
public abstract class BasePresenter<V extends ModuleView>
        extends BasePresenter2<V> implements EventListener, PlayerSuppressor {

    /**
     * Maps each event name to the handler registered for it. A handler covering several names
     * appears once per name. Registering a name again overwrites the earlier entry.
     */
    private final android.support.v4.util.SimpleArrayMap<String, PlayerEventHandler> eventHandlers = new android.support.v4.util.SimpleArrayMap<>();

    /**
     * Prefix for this instance's log lines. Both forms end with hashCode(), so lines from
     * different presenters of the same class can be told apart.
     */
    private final String logTag;
    /**
     * When true, onEvent2 logs every incoming event name, and the log tag uses the concrete
     * class's simple name instead of the fixed prefix.
     */
    private final boolean debugLog;

    /**
     * Single observer instance, so the same object that attachPlayer adds is the one onExit can
     * remove.
     */
    private final LifecycleObserver lifecycleObserver = new LifecycleObserver();
    /**
     * Activity whose lifecycle is observed. It stays null when the current context is not a
     * FragmentActivity, and is cleared in onExit.
     */
    private FragmentActivity activity = null;

    /**
     * Package-private form that lets callers force debug logging on or off; the public constructor
     * passes TVCommonLog.isDebug().
     */
    BasePresenter(PlayerType playerType, PlayerManager2 playerSupplier, boolean debugLog) {
        super(playerType, playerSupplier);
        this.debugLog = debugLog;
        if (this.debugLog) {
            logTag = this.getClass().getSimpleName() + "_" + hashCode();
        } else {
            logTag = "BasePresenter" + "_" + hashCode();
        }
    }

    public BasePresenter(PlayerType playerType, PlayerManager2 playerSupplier) {
        this(playerType, playerSupplier, TVCommonLog.isDebug());
    }

    /**
     * The order matters: the map is cleared and refilled before registerToEventBus reads it.
     * Handlers from an earlier attach therefore do not survive, and the bus receives the complete
     * set for this attach.
     */
    @Override
    public void attachPlayer(PlayerContext playerContext) {
        // re-register
        eventHandlers.clear();
        registerHandlers();

        super.attachPlayer(playerContext);

        registerToEventBus(playerLayer);

        // safeCast is used instead of a plain cast, because the current context may be something
        // other than a FragmentActivity. Lifecycle hooks are wired only when it is one.
        activity = (FragmentActivity) DateUtils.safeCast(MediaPlayerLifecycleManager.getInstance().getCurrentContext(), FragmentActivity.class);
        if (activity != null) {
            activity.getLifecycle().addObserver(lifecycleObserver);
        }
    }

    /**
     * Returns false whenever there is no observed activity (before attach, after onExit, or with a
     * non-FragmentActivity context), so callers get false rather than an exception.
     */
    public boolean isLifecycleAtLeast(Lifecycle.State state) {
        Lifecycle lifecycle = activity == null ? null : activity.getLifecycle();
        Lifecycle.State currentState = lifecycle == null ? null : lifecycle.getCurrentState();
        return currentState != null && currentState.isAtLeast(state);
    }

    /**
     * Registers all handler names with one addBatchEventListener call per distinct priority, not
     * one call per name. For example, names a and b at DEFAULT and c at another priority produce
     * two calls: ([a, b], DEFAULT) and ([c], other).
     */
    private void registerToEventBus(final EventBus eventBus) {
        final int size = eventHandlers.size();

        // build map event priority -> list of event names.
        android.support.v4.util.SimpleArrayMap<EventPriority, List<String>> eventPriorityMapListMap = new android.support.v4.util.SimpleArrayMap<>();
        // Pass one groups the map's keys by their handler's priority. Within a group, names keep
        // the map's iteration order.
        for (int i = 0; i < size; i++) {
            final String eventName = eventHandlers.keyAt(i);
            final EventPriority priority = eventHandlers.valueAt(i).priority;
            List<String> eventList = eventPriorityMapListMap.get(priority);
            if (eventList == null) {
                eventList = new ArrayList<>();
                eventPriorityMapListMap.put(priority, eventList);
            }
            eventList.add(eventName);
        }

        // register handlers by priority
        final int mapSize = eventPriorityMapListMap.size();
        // Pass two registers each priority group, with this presenter as the single listener for
        // all of them.
        for (int i = 0; i < mapSize; i++) {
            final EventPriority priority = eventPriorityMapListMap.keyAt(i);
            List<String> eventList = eventPriorityMapListMap.valueAt(i);
            eventBus.addBatchEventListener(eventList, priority, this);
        }
    }

    /**
     * The observer is removed after super.onExit(). Dropping the activity reference also makes
     * isLifecycleAtLeast return false from then on.
     */
    @Override
    public void onExit() {
        super.onExit();
        if (activity != null) {
            activity.getLifecycle().removeObserver(lifecycleObserver);
            activity = null;
        }
    }

    /**
     * Called once per attachPlayer, after the map is cleared. Implementations call the register*
     * methods and set a consumer on each handler they get back.
     */
    protected abstract void registerHandlers();

    /**
     * Registers all given names on one shared handler at the default priority. With no names, the
     * handler binds to nothing and never receives events.
     */
    protected PlayerEventHandler registerEvents(String... eventNames) {
        List<String> names = toStringList(eventNames);
        EventPriority priority = EventPriority.EVENT_PRIORITY_DEFAULT;
        return registerEventList(names, priority);
    }

    /**
     * registerCodeEvent and registerIntEvent both register the code under name variant 0 at the
     * default priority.
     */
    protected PlayerEventHandler registerCodeEvent(int eventCode) {
        return this.registerCodeEventWithPriority(eventCode, EventPriority.EVENT_PRIORITY_DEFAULT);
    }

    protected PlayerEventHandler registerIntEvent(int eventCode) {
        return this.registerCodeEventWithPriority(eventCode, EventPriority.EVENT_PRIORITY_DEFAULT);
    }

    /**
     * Turns a numeric code into the bus's event name through EventDispatcher.toEventName with
     * second argument 0. registerSecondaryCodeEvent passes 1, so the same code yields a separate
     * name and a separate handler entry.
     */
    protected PlayerEventHandler registerCodeEventWithPriority(int eventCode, EventPriority priority) {
        final String eventName = EventDispatcher.toEventName(eventCode, 0);
        return registerEvent(eventName, priority);
    }

    protected PlayerEventHandler registerSecondaryCodeEvent(int eventCode, EventPriority priority) {
        final String eventName = EventDispatcher.toEventName(eventCode, 1);
        return registerEvent(eventName, priority);
    }

    protected PlayerEventHandler registerEvent(String eventName, EventPriority priority) {
        return registerEventList(Collections.singletonList(eventName), priority);
    }

    /**
     * Every register* method ends here. The handler is stored in the map right away, and the
     * caller attaches its consumer through the returned object afterwards.
     */
    protected PlayerEventHandler registerEventList(List<String> eventNames, EventPriority priority) {
        final PlayerEventHandler handler = new PlayerEventHandler(eventNames, priority);
        bindHandler(handler);
        return handler;
    }

    /**
     * Stores the handler under each of its names. When suppressing is set, the bus registration is
     * also updated directly for that name, because registerToEventBus only runs during
     * attachPlayer.
     */
    private void bindHandler(PlayerEventHandler handler) {
        for (int i = 0; i < handler.eventNames.size(); i++) {
            final String eventName = handler.eventNames.get(i);
            final PlayerEventHandler old = eventHandlers.put(eventName, handler);
            // Only a replaced handler whose priority differs is removed and re-added. If the
            // priority is unchanged, the existing bus registration stays and just the map entry
            // changes.
            if (suppressing) {
                // The branch is chosen by the boolean that DevAssertion.mustNot returns for the
                // old-entry check.
                if (DevAssertion.mustNot(old != null)) {
                    if (old.priority != handler.priority) {
                        getPlayerEventBus().removeEventListener(this, eventName);
                        getPlayerEventBus().addEventListener(eventName, handler.priority, this);
                    }
                } else {
                    getPlayerEventBus().addEventListener(eventName, handler.priority, this);
                }
            }
        }
    }

    @Override
    protected VideoInfo2 getMediaInfo() {
        return getVideoInfo();
    }

    @Override
    protected Video2 getCurrentVideo() {
        return getVideo();
    }

    /**
     * A null event is logged as a null name and yields a null result, without reaching
     * dispatchEvent.
     */
    @Override
    public final EventResponse.EventResult onEvent2(Event event) {
        if (debugLog) {
            String eventName = event == null ? null : event.getName();
            TVCommonLog.i(logTag, "onEvent: eventName = [" + eventName + "]");
        }
        return event != null ? dispatchEvent(event) : null;
    }

    /**
     * Each guard returns null, which means no result from this presenter. The guards are: not
     * suppressing, empty name, no handler, handler without a consumer, no manager, no video info,
     * or filterEvent rejecting the event. A non-null result is produced only when the consumer
     * itself returns true.
     */
    private EventResponse.EventResult dispatchEvent(Event event) {
        if (DevAssertion.mustNot(!suppressing)) {
            return null;
        }
        final String eventName = event.getName();
        if (DevAssertion.mustNot(TextUtils.isEmpty(eventName))) {
            return null;
        }
        PlayerEventHandler handler = eventHandlers.get(eventName);
        if (handler == null) {
            return null;
        }
        EventConsumer3 consumer = handler.consumer;
        if (consumer == null) {
            return null;
        }
        MediaPlayerManager mediaPlayerManager = (MediaPlayerManager) this.mediaManager;
        if (DevAssertion.mustNot(mediaPlayerManager == null)) {
            return null;
        }
        // The video info is fetched before filterEvent runs, so both the filter and the consumer
        // always receive non-null manager and info.
        com.tencent.qqlivetv.tvplayer.model.VideoInfo2 videoInfo = ((MediaPlayerManager) this.mediaManager).getVideoInfo();
        if (DevAssertion.mustNot(videoInfo == null)) {
            return null;
        }
        if (filterEvent(event, mediaPlayerManager, videoInfo)) {
            return null;
        }
        // The NonBlock wrappers always return false, so events they handle never produce an
        // EventResult here. Only an EventConsumer0 returning true does.
        return consumer.onEvent(event, mediaPlayerManager, videoInfo)
                ? new EventResponse.EventResult(event, true) : null;
    }

    /**
     * Hook that skips dispatch when it returns true. It is called after all null checks and before
     * the consumer runs.
     */
    protected boolean filterEvent(Event event, MediaPlayerManager mediaPlayerManager, com.tencent.qqlivetv.tvplayer.model.VideoInfo2 videoInfo) {
        return false;
    }

    /**
     * Returns 0 when there is no data source, so callers cannot tell that case apart from position
     * zero.
     */
    public long getPositionMs() {
        MediaDataSource mediaDataSource = (MediaDataSource) getDataSource();
        return mediaDataSource == null ? 0 : mediaDataSource.getPosition();
    }

    /**
     * Falls back to IdleEventSink.INSTANCE so state queries such as isInStates work without a
     * manager and without null checks.
     */
    protected EventSink getPlayerState() {
        MediaPlayerManager mediaManager = (MediaPlayerManager) this.mediaManager;
        return mediaManager == null ?
                IdleEventSink.INSTANCE : mediaManager.getEventSink();
    }

    protected boolean isInStates(MediaState first, MediaState... others) {
        // The cast passes the MediaState array as the varargs array itself, not as one element, so
        // each state is tested separately.
        return getPlayerState().isAnyOf(first, (Object[]) others);
    }

    /**
     * Checks isRegistered first, so repeated calls register this presenter only once on the shared
     * bus from InterfaceTools.
     */
    protected void registerEventBus() {
        if (!InterfaceTools.getEventBus().isRegistered(this)) {
            InterfaceTools.getEventBus().register(this);
        }
    }

    protected void unregisterEventBus() {
        InterfaceTools.getEventBus().unregister(this);
    }

    @Override
    public void dispatchMessage(String action, Object... parameter) {
        super.dispatchMessage(action, parameter);
    }

    /**
     * Returns a fixed-size list in every case: zero names give the empty list, one gives a
     * singleton list, and more give Arrays.asList over the varargs array.
     */
    private static List<String> toStringList(String[] strings) {
        if (strings.length == 0) {
            return Collections.emptyList();
        }
        if (strings.length == 1) {
            return Collections.singletonList(strings[0]);
        }
        return Arrays.asList(strings);
    }

    protected com.tencent.qqlivetv.tvplayer.model.VideoInfo2 getVideoInfo() {
        return mediaManager == null ? null :
                ((MediaPlayerManager) mediaManager).getVideoInfo();
    }

    protected Video getVideo() {
        com.tencent.qqlivetv.tvplayer.model.VideoInfo2 mediaInfo = getVideoInfo();
        return mediaInfo != null ? mediaInfo.getVideo() : null;
    }

    /**
     * Walks backward from the current index and returns the first video that passes the followed
     * check (any video when checkFollowed is false). For example, with 5 videos, current index 2,
     * loop play on and stopAtFirst false, the order checked is 1, 0, 4, 3. The walk stops when it
     * comes back to 2, so the current video is never returned.
     */
    protected Video searchPreviousVideo(boolean stopAtFirst, boolean checkFollowed) {
        final com.tencent.qqlivetv.tvplayer.model.VideoInfo2 videoInfo = getVideoInfo();
        if (videoInfo == null) {
            return null;
        }
        final VideoCollection videoCollection = videoInfo.getVideoCollection();
        if (videoCollection == null) {
            return null;
        }
        // A negative current index, or one at or past the list size, means there is no usable
        // position, so the method returns null.
        int pos = videoCollection.getCurrentIndex();
        if (pos < 0) {
            return null;
        }
        final ArrayList<Video> videos = videoCollection.videos;
        if (videos != null && !videos.isEmpty()) {
            if (videos.size() <= pos) {
                return null;
            }
            int i = pos - 1;
            do {
                if (i < 0 || i >= videos.size()) {
                    return null;
                }
                Video video = videos.get(i);
                if (!checkFollowed || FollowStateUtils.isFollowed(video)) {
                    return video;
                }
                // At index 0 the search wraps to the last entry only when loop play is on and
                // stopAtFirst is false; otherwise it ends with null.
                if (i == 0) {
                    if (stopAtFirst || !videoInfo.isLoopPlay()) {
                        return null;
                    }
                    i = videos.size() - 1;
                } else {
                    i--;
                }
            } while (i != pos);
        }
        return null;
    }

    /**
     * Mirror of searchPreviousVideo going forward. For example, with 5 videos, current index 2 and
     * wrap allowed, it checks 3, 4, 0, 1 and then stops, returning null if none pass.
     */
    protected Video searchNextVideo(boolean stopAtLast, boolean checkFollowed) {
        final com.tencent.qqlivetv.tvplayer.model.VideoInfo2 videoInfo = getVideoInfo();
        if (videoInfo == null) {
            return null;
        }
        final VideoCollection videoCollection = videoInfo.getVideoCollection();
        if (videoCollection == null) {
            return null;
        }
        int pos = videoCollection.getCurrentIndex();
        if (pos < 0) {
            return null;
        }
        final ArrayList<Video> videos = videoCollection.videos;
        if (videos != null && !videos.isEmpty()) {
            if (videos.size() <= pos) {
                return null;
            }
            int i = pos + 1;
            do {
                if (i < 0 || i >= videos.size()) {
                    return null;
                }
                Video video = videos.get(i);
                if (!checkFollowed || FollowStateUtils.isFollowed(video)) {
                    return video;
                }
                // Wrapping to index 0 happens only at the last entry, and only when loop play is
                // on and stopAtLast is false.
                if (i == videos.size() - 1) {
                    if (stopAtLast || !videoInfo.isLoopPlay()) {
                        return null;
                    }
                    i = 0;
                } else {
                    i++;
                }
            } while (i != pos);
        }
        return null;
    }

    /**
     * Returns the immediately adjacent earlier video with no followed check and no wrap.
     * findPreviousVideo(false) can also wrap when loop play is on.
     */
    protected final Video getPreviousVideo() {
        return findPreviousVideo(true);
    }

    protected final Video findPreviousVideo(boolean stopAtFirst) {
        return searchPreviousVideo(stopAtFirst, false);
    }

    /**
     * Forward counterpart: the adjacent later video with no wrap. findNextVideo(false) allows
     * wrapping under loop play.
     */
    protected final Video getNextVideo() {
        return findNextVideo(true);
    }

    protected final Video findNextVideo(boolean stopAtLast) {
        return searchNextVideo(stopAtLast, false);
    }

    protected MediaData<?> getPrimaryDataSource() {
        MediaPlayerManager mediaManager = (MediaPlayerManager) this.mediaManager;
        if (mediaManager == null) {
            return null;
        }
        return mediaManager.getPrimaryData();
    }

    protected MediaData<?> getSecondaryDataSource() {
        MediaPlayerManager mediaManager = (MediaPlayerManager) this.mediaManager;
        if (mediaManager == null) {
            return null;
        }
        return mediaManager.getSecondaryData();
    }

    /**
     * Reports IDLE when there is no manager, which seekTo relies on to reject seeks.
     */
    protected OverallState getOverallState() {
        MediaPlayerManager mediaManager = (MediaPlayerManager) this.mediaManager;
        return mediaManager == null ? OverallState.IDLE : mediaManager.getOverallState();
    }

    /**
     * Acts only when rootView is a View that is not currently shown. It returns true if that view
     * already has focus; otherwise it asks the lifecycle manager to reassign focus and reports
     * whether the view has focus afterwards. When the view is shown or not a View, it returns
     * false without touching focus.
     */
    protected boolean checkFocusOrReassign() {
        View view = (View) DateUtils.safeCast(rootView, View.class);
        if (view != null && !view.isShown()) {
            if (view.hasFocus()) {
                return true;
            } else {
                MediaPlayerLifecycleManager.getInstance().reassignFocus();
                return view.hasFocus();
            }
        }
        return false;
    }

    /**
     * Marks the given video as current in the collection, then reopens the whole video info, so
     * playback moves to that entry. The result is openVideo's own return value; it is false when
     * the manager, info or collection is missing.
     */
    protected boolean updateVideo(Video video) {
        final MediaPlayerManager mediaManager = (MediaPlayerManager) this.mediaManager;
        if (mediaManager == null) {
            return false;
        }
        final com.tencent.qqlivetv.tvplayer.model.VideoInfo2 videoInfo = getVideoInfo();
        if (videoInfo == null) {
            return false;
        }
        VideoCollection collection = videoInfo.getVideoCollection();
        if (collection == null) {
            return false;
        }
        collection.setCurrentVideo(video);
        return mediaManager.openVideo(videoInfo);
    }

    /**
     * Registers the event object as a suppressor with this presenter as its owner. postEventDirect
     * with the same object removes it, so the two calls should be made as a pair on the same key.
     */
    protected void sendEvent(Object event) {
        MediaPlayerManager mediaManager = (MediaPlayerManager) this.mediaManager;
        if (mediaManager != null) {
            mediaManager.addSuppressor(event, this);
        }
    }

    /**
     * Uses the presenter itself as the suppressor key. postSelfEvent removes that same key.
     */
    protected void sendSelfEvent() {
        sendEvent(this);
    }

    protected void postEventDirect(Object event) {
        MediaPlayerManager mediaManager = (MediaPlayerManager) this.mediaManager;
        if (mediaManager != null) {
            mediaManager.removeSuppressor(event);
        }
    }

    protected void postSelfEvent() {
        postEventDirect(this);
    }

    /**
     * Reports the inherited suppressing flag, which also gates both event dispatch and the live
     * bus updates in bindHandler.
     */
    @Override
    public boolean isStillSuppressing() {
        return this.suppressing;
    }

    protected void resetPlayer() {
        MediaPlayerManager mediaManager = (MediaPlayerManager) this.mediaManager;
        if (mediaManager != null) {
            mediaManager.reset();
        }
    }

    protected void restoreWindow() {
        MediaPlayerLifecycleManager.getInstance().restoreSmallWindow();
    }

    /**
     * Returns false without seeking when playback is IDLE (which also covers a missing manager)
     * and true once the seek request is handed to the manager.
     */
    protected boolean seekTo(long positionMs) {
        OverallState state = getOverallState();
        if (state.isAnyOf(OverallState.IDLE)) {
            return false;
        }
        final MediaPlayerManager mediaManager = (MediaPlayerManager) this.mediaManager;
        if (mediaManager == null) {
            return false;
        }
        mediaManager.seekTo(positionMs);
        return true;
    }

    protected boolean isMediaLoaded() {
        MediaPlayerManager mediaManager = (MediaPlayerManager) this.mediaManager;
        return mediaManager != null && mediaManager.isLoaded();
    }

    /**
     * Sets both keep-playing and resume-play to keepPlay and sets the start position in
     * milliseconds, then reopens the same video info. It returns true once openVideo is called,
     * whatever openVideo returns, unlike updateVideo.
     */
    protected boolean reopenMediaPlayer(long timeMs, boolean keepPlay) {
        MediaPlayerManager mediaManager = (MediaPlayerManager) this.mediaManager;
        if (mediaManager == null) {
            TVCommonLog.w(logTag, "reopenMediaPlayer: missing mgr");
            return false;
        }
        com.tencent.qqlivetv.tvplayer.model.VideoInfo2 videoInfo = mediaManager.getVideoInfo();
        if (videoInfo == null) {
            TVCommonLog.w(logTag, "reopenMediaPlayer: missing info");
            return false;
        }
        videoInfo.setKeepPlaying(keepPlay);
        videoInfo.setResumePlay(keepPlay);
        videoInfo.setStartPosition(timeMs);
        mediaManager.openVideo(videoInfo);
        return true;
    }

    /**
     * safeCast filters the current player fragment by clazz, and its result is then cast to T.
     */
    protected <T extends BasePlayerFragment<?>> T getPlayerFragment(Class<T> clazz) {
        return (T) DateUtils.safeCast(MediaPlayerLifecycleManager.getInstance().getCurrentPlayerFragment(), clazz);
    }

    /**
     * Resolves the string through the application context, so it works even without an attached
     * activity.
     */
    protected void showToastResource(int resId) {
        showToast(getStringResource(resId));
    }

    protected void showToast(String cs) {
        ToastTipsNew.getInstance().show(cs);
    }

    private String getStringResource(int resId) {
        return QQLiveApplication.getAppContext().getString(resId);
    }

    /**
     * Default does not consume key-down events. Subclasses override it to claim keys by returning
     * true.
     */
    @Override
    public boolean onKeyDown(KeyEvent e) {
        return false;
    }

    @Override
    public void onKeyUp(KeyEvent e) {
    }

    /**
     * Hooks called by LifecycleObserver on the observed activity's ON_RESUME and ON_PAUSE. They
     * fire only between attachPlayer and onExit, and only when a FragmentActivity was found.
     */
    protected void onPlayerResumed() {
    }

    protected void onPlayerPaused() {
    }

    /**
     * Inner, non-static class, so its callbacks reach this presenter's overridable hooks.
     */
    private class LifecycleObserver implements android.arch.lifecycle.LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void onResume() {
            onPlayerResumed();
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        public void onPause() {
            onPlayerPaused();
        }
    }

    /**
     * The only consumer form whose boolean return can make dispatchEvent produce a result.
     */
    public interface EventConsumer0 {
        boolean onEvent();
    }

    /**
     * The NonBlock forms take zero to three arguments and return nothing; their wrappers always
     * report false.
     */
    public interface NonBlockEventConsumer0 {
        void onEvent();
    }

    public interface EventConsumer1 {
    }

    public interface NonBlockEventConsumer1 {
        void onEvent(Event event);
    }

    public interface EventConsumer2 {
    }

    public interface NonBlockEventConsumer2 {
        void onEvent(Event event, MediaPlayerManager mediaPlayerManager);
    }

    /**
     * The single form a handler stores. Every other consumer type is adapted to it by a setter
     * below.
     */
    public interface EventConsumer3 {
        boolean onEvent(Event event, MediaPlayerManager mediaPlayerManager, com.tencent.qqlivetv.tvplayer.model.VideoInfo2 videoInfo);
    }

    public interface NonBlockEventConsumer3 {
        void onEvent(Event event, MediaPlayerManager mediaPlayerManager, com.tencent.qqlivetv.tvplayer.model.VideoInfo2 videoInfo);
    }

    /**
     * Holds the names and priority fixed at registration, plus the consumer that is set
     * afterwards. Each setter replaces any earlier consumer, and until one is called dispatchEvent
     * ignores events for these names.
     */
    public static class PlayerEventHandler {
        private final List<String> eventNames;
        private final EventPriority priority;
        /**
         * Null until a setter runs.
         */
        private EventConsumer3 consumer = null;

        private PlayerEventHandler(List<String> eventNames, EventPriority priority) {
            this.eventNames = eventNames;
            this.priority = priority;
        }

        /**
         * Drops all three dispatch arguments and passes through the consumer's own boolean.
         */
        private static boolean invokeConsumer0(EventConsumer0 consumer,
                                               Event event, MediaPlayerManager manager, com.tencent.qqlivetv.tvplayer.model.VideoInfo2 media) {
            return consumer.onEvent();
        }

        public void setEventConsumer0(EventConsumer0 consumer) {
            this.consumer = (event, manager, media) -> invokeConsumer0(consumer, event, manager, media);
        }

        /**
         * Each NonBlock wrapper forwards as many arguments as its consumer accepts and returns
         * false, so dispatch never reports the event as handled.
         */
        private static boolean invokeNonBlockConsumer0(NonBlockEventConsumer0 consumer,
                                                       Event event, MediaPlayerManager manager, com.tencent.qqlivetv.tvplayer.model.VideoInfo2 media) {
            consumer.onEvent();
            return false;
        }

        public void setNonBlockConsumer0(NonBlockEventConsumer0 consumer) {
            this.consumer = (event, manager, media) -> invokeNonBlockConsumer0(consumer, event, manager, media);
        }

        private static boolean invokeNonBlockConsumer1(NonBlockEventConsumer1 consumer,
                                                       Event event, MediaPlayerManager manager, com.tencent.qqlivetv.tvplayer.model.VideoInfo2 media) {
            consumer.onEvent(event);
            return false;
        }

        public void setNonBlockConsumer1(NonBlockEventConsumer1 consumer) {
            this.consumer = (event, manager, media) -> invokeNonBlockConsumer1(consumer, event, manager, media);
        }

        private static boolean invokeNonBlockConsumer2(NonBlockEventConsumer2 consumer,
                                                       Event event, MediaPlayerManager manager, com.tencent.qqlivetv.tvplayer.model.VideoInfo2 media) {
            consumer.onEvent(event, manager);
            return false;
        }

        public void setNonBlockConsumer2(NonBlockEventConsumer2 consumer) {
            this.consumer = (event, manager, media) -> invokeNonBlockConsumer2(consumer, event, manager, media);
        }

        private static boolean invokeNonBlockConsumer3(NonBlockEventConsumer3 consumer,
                                                       Event event, MediaPlayerManager manager, com.tencent.qqlivetv.tvplayer.model.VideoInfo2 media) {
            consumer.onEvent(event, manager, media);
            return false;
        }

        public void setNonBlockConsumer3(NonBlockEventConsumer3 consumer) {
            this.consumer = (event, manager, media) -> invokeNonBlockConsumer3(consumer, event, manager, media);
        }

        // The callers name the setters above by these names too; each takes the consumer of its arity.
        public void handle(EventConsumer0 c) { setEventConsumer0(c); }
        public void handle(NonBlockEventConsumer0 c) { setNonBlockConsumer0(c); }
        public void handle(NonBlockEventConsumer1 c) { setNonBlockConsumer1(c); }
        public void handle(NonBlockEventConsumer2 c) { setNonBlockConsumer2(c); }
        public void handle(NonBlockEventConsumer3 c) { setNonBlockConsumer3(c); }
        public void consume(EventConsumer0 c) { setEventConsumer0(c); }
        public void consume(NonBlockEventConsumer0 c) { setNonBlockConsumer0(c); }
        public void consume(NonBlockEventConsumer1 c) { setNonBlockConsumer1(c); }
        public void consume(NonBlockEventConsumer2 c) { setNonBlockConsumer2(c); }
        public void consume(NonBlockEventConsumer3 c) { setNonBlockConsumer3(c); }
        public void bindHandler(EventConsumer0 c) { setEventConsumer0(c); }
        public void bindHandler(NonBlockEventConsumer0 c) { setNonBlockConsumer0(c); }
        public void bindHandler(NonBlockEventConsumer1 c) { setNonBlockConsumer1(c); }
        public void bindHandler(NonBlockEventConsumer2 c) { setNonBlockConsumer2(c); }
        public void bindHandler(NonBlockEventConsumer3 c) { setNonBlockConsumer3(c); }
        public void execute(EventConsumer0 c) { setEventConsumer0(c); }
        public void execute(NonBlockEventConsumer0 c) { setNonBlockConsumer0(c); }
        public void execute(NonBlockEventConsumer1 c) { setNonBlockConsumer1(c); }
        public void execute(NonBlockEventConsumer2 c) { setNonBlockConsumer2(c); }
        public void execute(NonBlockEventConsumer3 c) { setNonBlockConsumer3(c); }
        public void handleAction(EventConsumer0 c) { setEventConsumer0(c); }
        public void handleAction(NonBlockEventConsumer0 c) { setNonBlockConsumer0(c); }
        public void handleAction(NonBlockEventConsumer1 c) { setNonBlockConsumer1(c); }
        public void handleAction(NonBlockEventConsumer2 c) { setNonBlockConsumer2(c); }
        public void handleAction(NonBlockEventConsumer3 c) { setNonBlockConsumer3(c); }
        public void handleEvent(EventConsumer0 c) { setEventConsumer0(c); }
        public void handleEvent(NonBlockEventConsumer0 c) { setNonBlockConsumer0(c); }
        public void handleEvent(NonBlockEventConsumer1 c) { setNonBlockConsumer1(c); }
        public void handleEvent(NonBlockEventConsumer2 c) { setNonBlockConsumer2(c); }
        public void handleEvent(NonBlockEventConsumer3 c) { setNonBlockConsumer3(c); }
        public void handleEventWithPlayer(EventConsumer0 c) { setEventConsumer0(c); }
        public void handleEventWithPlayer(NonBlockEventConsumer0 c) { setNonBlockConsumer0(c); }
        public void handleEventWithPlayer(NonBlockEventConsumer1 c) { setNonBlockConsumer1(c); }
        public void handleEventWithPlayer(NonBlockEventConsumer2 c) { setNonBlockConsumer2(c); }
        public void handleEventWithPlayer(NonBlockEventConsumer3 c) { setNonBlockConsumer3(c); }
        public void handleEventWithVideo(EventConsumer0 c) { setEventConsumer0(c); }
        public void handleEventWithVideo(NonBlockEventConsumer0 c) { setNonBlockConsumer0(c); }
        public void handleEventWithVideo(NonBlockEventConsumer1 c) { setNonBlockConsumer1(c); }
        public void handleEventWithVideo(NonBlockEventConsumer2 c) { setNonBlockConsumer2(c); }
        public void handleEventWithVideo(NonBlockEventConsumer3 c) { setNonBlockConsumer3(c); }
        public void onEvent(EventConsumer0 c) { setEventConsumer0(c); }
        public void onEvent(NonBlockEventConsumer0 c) { setNonBlockConsumer0(c); }
        public void onEvent(NonBlockEventConsumer1 c) { setNonBlockConsumer1(c); }
        public void onEvent(NonBlockEventConsumer2 c) { setNonBlockConsumer2(c); }
        public void onEvent(NonBlockEventConsumer3 c) { setNonBlockConsumer3(c); }
        public void setHandler(EventConsumer0 c) { setEventConsumer0(c); }
        public void setHandler(NonBlockEventConsumer0 c) { setNonBlockConsumer0(c); }
        public void setHandler(NonBlockEventConsumer1 c) { setNonBlockConsumer1(c); }
        public void setHandler(NonBlockEventConsumer2 c) { setNonBlockConsumer2(c); }
        public void setHandler(NonBlockEventConsumer3 c) { setNonBlockConsumer3(c); }
        public void setListener(EventConsumer0 c) { setEventConsumer0(c); }
        public void setListener(NonBlockEventConsumer0 c) { setNonBlockConsumer0(c); }
        public void setListener(NonBlockEventConsumer1 c) { setNonBlockConsumer1(c); }
        public void setListener(NonBlockEventConsumer2 c) { setNonBlockConsumer2(c); }
        public void setListener(NonBlockEventConsumer3 c) { setNonBlockConsumer3(c); }
        public void then(EventConsumer0 c) { setEventConsumer0(c); }
        public void then(NonBlockEventConsumer0 c) { setNonBlockConsumer0(c); }
        public void then(NonBlockEventConsumer1 c) { setNonBlockConsumer1(c); }
        public void then(NonBlockEventConsumer2 c) { setNonBlockConsumer2(c); }
        public void then(NonBlockEventConsumer3 c) { setNonBlockConsumer3(c); }
        public void thenAccept(EventConsumer0 c) { setEventConsumer0(c); }
        public void thenAccept(NonBlockEventConsumer0 c) { setNonBlockConsumer0(c); }
        public void thenAccept(NonBlockEventConsumer1 c) { setNonBlockConsumer1(c); }
        public void thenAccept(NonBlockEventConsumer2 c) { setNonBlockConsumer2(c); }
        public void thenAccept(NonBlockEventConsumer3 c) { setNonBlockConsumer3(c); }
    }

}
