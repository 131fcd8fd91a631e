/*
 * Builds a focus-locked dialog view for the player and lets subclasses fill in its title, its
 * message and action buttons. createView inflates the layout into a CommonView and keeps the title
 * and message TextViews. The getters and button helpers call createViewIfNeeded first, so any of
 * them may run before the view exists. Buttons are HiveView instances cached by id in hiveViews,
 * bound to a SearchCard and appended to the root, and each reports focus, key and click events
 * back to this presenter. resetButtons detaches them but keeps the cache, so later adds reuse the
 * same views.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.hive.HiveView;
import com.lanvenex.video.ui.animation.FocusAnimator;
import com.tencent.qqlivetv.media.base.MediaState;
import com.tencent.qqlivetv.search.utils.card.SearchCard;
import com.tencent.qqlivetv.utils.DateUtils;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.module.ui.view.CommonView;

public abstract class BaseDialogPresenter extends BasePresenter<CommonView<BaseDialogPresenter>>
        implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {

    // buttons have to be added in this order
    private static final int[] buttonIds = {
            2131230923,
            2131230924,
            2131230930
    };

    private TextView titleView = null;
    private TextView messageView = null;

    /**
     * Buttons created so far, keyed by the id that is also set on each view; entries stay after
     * clearButton, so a button keeps its listeners across resets.
     */
    private final SparseArray<HiveView> hiveViews = new SparseArray<>();

    BaseDialogPresenter(PlayerType playerType, PlayerManager2 playerSupplier) {
        super(playerType, playerSupplier, TVCommonLog.isDebug());
    }

    @Override
    public void createView() {
        Context context = getContext();
        CommonView dialogRoot = new CommonView(context);
        dialogRoot.setLockFocus(true);
        dialogRoot.setBackgroundResource(2131034357);
        PresenterViewHelper.setUp(dialogRoot);
        View.inflate(context, 2131362064, dialogRoot);
        // requireViewById throws if the inflated layout lacks the id, so a layout without these
        // views fails here instead of at first use.
        titleView = ViewCompat.requireViewById(dialogRoot, 2131232719);
        messageView = ViewCompat.requireViewById(dialogRoot, 2131232783);
        // These three children of the inflated layout start hidden.
        ViewCompat.requireViewById(dialogRoot, 2131232062).setVisibility(View.GONE);
        ViewCompat.requireViewById(dialogRoot, 2131232063).setVisibility(View.GONE);
        ViewCompat.requireViewById(dialogRoot, 2131232064).setVisibility(View.GONE);
        // rootView and mView refer to the same CommonView; the button code adds its children to
        // rootView.
        rootView = mView = dialogRoot;
    }

    protected TextView getTitleView() {
        createViewIfNeeded();
        return titleView;
    }

    protected TextView getMessageView() {
        createViewIfNeeded();
        return messageView;
    }

    /**
     * Returns null without caching anything when the root still does not exist after
     * createViewIfNeeded, so a later call tries creation again.
     */
    private HiveView getOrCreateButton(int resId) {
        HiveView button = hiveViews.get(resId);
        if (button == null) {
            createViewIfNeeded();
            if (rootView != null) {
                button = new HiveView(rootView.getContext());
                button.setId(resId);
                hiveViews.put(resId, button);
                button.setOnFocusChangeListener(this);
                button.setOnKeyListener(this);
                button.setOnClickListener(this);
            }
        }
        return button;
    }

    protected void resetButtons() {
        clearButton(2131230923);
        clearButton(2131230924);
        clearButton(2131230930);
    }

    /**
     * Clears the SearchCard tag and passes the button to removeFromParent, but leaves it in
     * hiveViews for reuse.
     */
    private void clearButton(int buttonId) {
        HiveView button = hiveViews.get(buttonId);
        if (button != null) {
            button.setTag(null);
        }
        if (rootView != null && button != null) {
            DateUtils.removeFromParent(button);
        }
    }

    /**
     * Returns null when an earlier button in buttonIds is not attached yet or when no root exists.
     * Example: calling addSecondButton before addFirstButton fails canAddButton, because the first
     * id has no cached view.
     */
    private HiveView addButton(int buttonId, SearchCard obj) {
        if (!canAddButton(buttonId)) {
            return null;
        }
        HiveView button = getOrCreateButton(buttonId);
        if (button != null) {
            SearchCard.bind(button, obj);
            createViewIfNeeded();
            if (rootView != null) {
                rootView.addView(button);
                return button;
            }
        }
        return null;
    }

    /**
     * Walks buttonIds up to the requested id, and each earlier id must have a cached button whose
     * parent is rootView. The first id passes at once, since the loop breaks on its first pass.
     */
    private boolean canAddButton(int buttonId) {
        for (int id : buttonIds) {
            if (buttonId == id) {
                break;
            }
            HiveView button = hiveViews.get(id);
            if (button == null) {
                return false;
            }
            if (button.getParent() != rootView) {
                return false;
            }
        }
        return true;
    }

    protected HiveView addFirstButton(SearchCard obj) {
        return addButton(2131230923, obj);
    }

    protected HiveView addSecondButton(SearchCard obj) {
        return addButton(2131230924, obj);
    }

    /**
     * False without a manager; otherwise true unless the event sink is in one of the listed
     * opening, preparing, ad or error states.
     */
    protected boolean isMediaActive() {
        if (mediaManager == null) {
            return false;
        }
        return !mediaManager.getEventSink().isAnyOf(MediaState.OPENING,
                MediaState.PREPARING,
                MediaState.PREPARED,
                MediaState.PRE_AD_PREPARING,
                MediaState.PRE_AD_PREPARED,
                MediaState.PRE_AD_STARTED,
                MediaState.PRE_AD_PAUSED,
                MediaState.MID_AD_COUNT_DOWN,
                MediaState.MID_AD_PREPARED,
                MediaState.MID_AD_STARTED,
                MediaState.MID_AD_PAUSED,
                MediaState.POST_AD_PREPARING,
                MediaState.POST_AD_PREPARED,
                MediaState.POST_AD_STARTED,
                MediaState.POST_AD_PAUSED,
                MediaState.ERROR
        );
    }

    /**
     * Succeeds only when enabled, ready and rooted; requestFocus is skipped if the root already
     * holds focus.
     */
    @Override
    protected boolean tryRequestFocus() {
        return isEnabled() && isReady
                && rootView != null
                && (rootView.hasFocus() || rootView.requestFocus());
    }

    /**
     * Scales the focused view by 1.1 and passes a longer duration value (550) on gain than on loss
     * (140).
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        float zoom = 1.1f;
        FocusAnimator.animateFocus(v, hasFocus, zoom, hasFocus ? 550 : 140);
    }
}
