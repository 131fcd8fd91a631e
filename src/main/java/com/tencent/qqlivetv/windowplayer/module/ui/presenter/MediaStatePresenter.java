/*
 * Base for presenters whose view visibility follows the media state machine. On each
 * media_state_changed event, the player's event sink is checked against a state list supplied by
 * the subclass. The view is shown if any state matches and made invisible otherwise. The list
 * comes from queryStates on the first event and is then cached. Showing inflates the view on
 * demand, but hiding never does.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.view.View;

import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.media.base.MediaState;
import com.tencent.qqlivetv.media.statemachine.EventSink;
import com.tencent.qqlivetv.utils.DateUtils;
import com.tencent.qqlivetv.windowplayer.base.PresenterView;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.event.Event;

import java.util.List;

public abstract class MediaStatePresenter<V extends PresenterView> extends BasePresenter<V> {

    /**
     * Null until the first state change; a non-null result of queryStates is reused for every
     * later event.
     */
    private List<MediaState> cachedStates = null;

    protected MediaStatePresenter(PlayerType playerType, PlayerManager2 playerManager, boolean debug) {
        super(playerType, playerManager, debug);
    }

    protected MediaStatePresenter(PlayerType playerType, PlayerManager2 playerManager) {
        this(playerType, playerManager, false);
    }

    @Override
    protected void registerHandlers() {
        registerEvents(new String[]{"media_state_changed"}).handleEventWithPlayer(this::onMediaStateChanged);
    }

    private void onMediaStateChanged(final Event event, final MediaPlayerManager mp) {
        updateVisibilityByState(mp);
    }

    protected void updateVisibilityByState(MediaPlayerManager mpm) {
        List<MediaState> states = getCachedStates();

        EventSink eventSink = mpm.getEventSink();
        boolean show = false;
        // Stops at the first matching state; an empty list always hides.
        for (MediaState state : states) {
            if (eventSink.isInState(state)) {
                show = true;
                break;
            }
        }

        if (show) {
            showView();
        } else {
            hideStateView();
        }
    }

    /**
     * Returns true when this call made the view visible, or when it inflated a view that was
     * already visible. An existing view that is already visible returns false.
     */
    protected boolean showView() {
        final boolean neverInflated = (view == null);
        ensureView();

        View androidView = DateUtils.castAs(view, View.class);
        if (androidView != null && androidView.getVisibility() != View.VISIBLE) {
            androidView.setVisibility(View.VISIBLE);
            return true;
        }

        return neverInflated && androidView != null && (androidView.getVisibility() == View.VISIBLE);
    }

    protected boolean hideStateView() {
        View androidView = DateUtils.castAs(view, View.class);
        if (androidView != null && (androidView.getVisibility() == View.VISIBLE)) {
            // Returns true only when the view was visible before this call.
            androidView.setVisibility(View.INVISIBLE);
            return true;
        }
        return false;
    }

    private List<MediaState> getCachedStates() {
        if (cachedStates == null) {
            cachedStates = queryStates();
        }
        return cachedStates;
    }

    protected abstract List<MediaState> queryStates();
}
