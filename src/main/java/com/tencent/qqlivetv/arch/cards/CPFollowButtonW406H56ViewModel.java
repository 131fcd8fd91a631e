/*
 * Drives a two-part row: a creator button whose curve component shows the title and logo of a
 * CPViewInfo, and a follow button whose label and icon show whether pgcId is followed. Data
 * arrives through accept, and follow state is read from FollowStateUtils on bind, on attach and on
 * each FollowUpdateEvent. When the follow button holds focus at click time, a follow-action
 * ItemInfo is bound before the base click handling runs. If the user is logged out, a login page
 * is also started and pendingLogin is set, so a later update event seen while logged in adds the
 * follow record. Event bus delivery runs from lifecycle attach to detach; an update that arrives
 * while detached is held and replayed on attach.
 */
package com.tencent.qqlivetv.arch.cards;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.QQLiveApplication;
import com.lanvenex.video.databinding.FollowButtonW406H56Binding;
import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.lanvenex.video.data.jce.tvVideoComm.ActionId;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoComm.ReportInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.CPViewInfo;
import com.lanvenex.video.kit.AutoDesignUtils;
import com.lanvenex.video.util.DrawableGetter;
import com.ktkid.video.R;
import com.tencent.qqlivetv.arch.component.holder.ComponentHolder2;
import com.tencent.qqlivetv.arch.css.CssImageStyle;
import com.tencent.qqlivetv.arch.css.CssStyle;
import com.tencent.qqlivetv.arch.viewmodels.TypedItemViewModel;
import com.tencent.qqlivetv.arch.viewmodels.event.FollowEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.FollowUpdateEvent;
import com.tencent.qqlivetv.arch.yjview.LogoTextCurveH56Component;
import com.tencent.qqlivetv.arch.yjviewutils.BackgroundResUtils;
import com.tencent.qqlivetv.detail.utils.FollowStateUtils;
import com.tencent.qqlivetv.framemgr.ActionValueMap;
import com.tencent.qqlivetv.framemgr.FrameManager;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.model.jce.Database.PgcInfo;
import com.tencent.qqlivetv.model.record.FollowRecordManager;
import com.tencent.qqlivetv.model.user.UserAccountInfoServer;
import com.tencent.qqlivetv.report.ReportBase;
import com.tencent.qqlivetv.report.VideoReportUtils;
import com.tencent.qqlivetv.statusbar.bar.MyViewCompat;
import com.tencent.qqlivetv.tvglide.GlideTV;
import com.tencent.qqlivetv.uikit.UiType;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;
import com.tencent.qqlivetv.uikit.utils.LogStateChangedListener;
import com.tencent.qqlivetv.utils.DateUtils;
import com.tencent.qqlivetv.widget.toast.ToastTipsNew;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CPFollowButtonW406H56ViewModel extends TypedItemViewModel {
    /**
     * The hash code suffix lets log lines from several instances of this row be told apart.
     */
    private final String logTag = "CPFollowButtonW406H56ViewModel_" + hashCode();
    private FollowButtonW406H56Binding binding;
    private ComponentHolder2<LogoTextCurveH56Component> componentHolder = ComponentHolder2.create();
    /**
     * The single component drawn inside cpButton; componentHolder ties it to this view model and
     * its CSS style.
     */
    private final LogoTextCurveH56Component curveComponent = new LogoTextCurveH56Component();
    /**
     * Cached follow state. setFollowing acts only on a change, so onUnbindView resets this to
     * false and the next bind compares against a known start.
     */
    private boolean following = false;
    /**
     * Set when a logged-out click starts login. It is cleared when the follow button is drawn
     * without focus, on detach, or when onFollowUpdateEvent uses it.
     */
    private boolean pendingLogin = false;
    private String pgcId = "";
    /**
     * Only the newest update received while detached is kept; a later one overwrites an earlier
     * one.
     */
    private FollowUpdateEvent pendingFollowUpdate;
    /**
     * Built lazily on the first follow click and reused; its pgc_id argument is rewritten on every
     * such click.
     */
    private ItemInfo followItemInfo = null;
    /**
     * The ItemInfo the base class held right after accept, restored for clicks that do not land on
     * the follow button.
     */
    private ItemInfo defaultItemInfo = null;

    public CPFollowButtonW406H56ViewModel() {
        addStateChangeListener(new LogStateChangedListener());
    }

    @Override
    protected boolean accept(Object data) {
        // A non-CPViewInfo argument fails this cast with ClassCastException; a null passes and
        // applyViewInfo stops early for it.
        return bindViewInfo((CPViewInfo) data);
    }

    @Override
    public void initView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.follow_button_w406_h56, parent, false);
        setRootView(binding.getRoot());
        // Needs binding, so it must run after the inflate above.
        bindFollowComponent();
    }

    private void bindFollowComponent() {
        binding.cpButton.bindComponent(curveComponent, getTVLifecycleOwner());
        componentHolder.setComponent(curveComponent);
        // The cast relies on createCss producing a CssStyle.
        componentHolder.bind(this, ((CssStyle) getCss()).componentStyle);
    }

    @Override
    protected void onRebind() {
        super.onRebind();
        // Each rebind starts with the curve component unhighlighted.
        curveComponent.setHighlighted(false);
    }

    @Override
    protected void onLifecycleAttach(ComponentBinder host) {
        super.onLifecycleAttach(host);
        binding.cpButton.setOnFocusChangeListener(this);
        binding.followButton.setOnFocusChangeListener(this);
        binding.followButton.setOnClickListener(this);
        binding.cpButton.setOnClickListener(this);
        // EventBus throws if the same subscriber is registered twice, so registration is guarded.
        if (!InterfaceTools.getEventBus().isRegistered(this)) {
            InterfaceTools.getEventBus().register(this);
        }
        // The held update is replayed before the follow state is read below, so the read sees the
        // latest state.
        if (pendingFollowUpdate != null) {
            onFollowUpdateEvent(pendingFollowUpdate);
            pendingFollowUpdate = null;
        }
        // Follow state may have changed while detached; this is skipped until data with a
        // non-empty pgcId has been bound.
        if (!TextUtils.isEmpty(pgcId)) {
            setFollowing(FollowStateUtils.isFollowing(pgcId));
        }
        Map<String, String> params = null;
        if (getDtReportInfo() != null) {
            params = getDtReportInfo().reportData;
        }
        // Tags the follow button for reporting with the current state and the module parameters
        // from the report info; params stays null when there is no report info.
        VideoReportUtils.reportWithParams(binding.followButton, following ? "follow" : "unfollow",
                VideoReportUtils.buildModuleParams(new ReportBase(), params, true));
    }

    @Override
    protected void onUnbindView() {
        super.onUnbindView();
        // The flag is set directly rather than through setFollowing, so unbinding sends no follow
        // or unfollow report.
        following = false;
        updateFollowView(isFollowButtonFocused());
        pendingFollowUpdate = null;
    }

    @Override
    protected void onLifecycleDetach(ComponentBinder host) {
        super.onLifecycleDetach(host);
        // Dropping pendingLogin here means a login that finishes after detach does not add a
        // follow.
        InterfaceTools.getEventBus().unregister(this);
        pendingLogin = false;
    }

    @Override
    public CssImageStyle createCss() {
        return new CssStyle();
    }

    @Override
    public void applyKeys(String pageKey, UiType uiType, String blockKey, String moduleKey) {
        super.applyKeys(pageKey, uiType, blockKey, moduleKey);
        updateBackground(pageKey, uiType, blockKey, moduleKey);
    }

    private void updateBackground(String pageKey, UiType uiType, String blockKey, String moduleKey) {
        // The same UI-type resource backs the follow button's focus background and the curve
        // component. applyViewInfo also sets the curve background, so whichever of the two runs
        // later decides it.
        int res = BackgroundResUtils.getH56ButtonBgRes(uiType);
        binding.followFocusBg.setBackgroundResource(res);
        Drawable d = DrawableGetter.getDrawable(res);
        curveComponent.setBackgroundDrawable(d);
    }

    @Override
    protected void onStateChanged(int reason) {
        super.onStateChanged(reason);
        // Only state 2 changes the alpha; hasState tells whether it was set (alpha 1) or cleared
        // (alpha 0.8).
        if (reason == 2) {
            applyFocusAlpha(hasState(reason));
        }
    }

    private void applyFocusAlpha(boolean hasFocused) {
        binding.cpButton.setAlpha(hasFocused ? 1f : 0.8f);
        MyViewCompat.setViewAlpha(binding.followIcon, hasFocused ? 1f : 0.8f);
        binding.followText.setAlpha(hasFocused ? 1f : 0.8f);
    }

    @Override
    public void onClick(View v) {
        // The branch follows focus, not the clicked view v.
        if (isFollowButtonFocused()) {
            boolean isLogin = UserAccountInfoServer.getInstance().getAccountInfo().isLoggedIn();
            // When logged out, the follow action is bound with an empty pgc_id instead of the real
            // id.
            bindItemInfo(buildItemInfo(isLogin ? pgcId : ""));
            if (!isLogin) {
                startLoginToFollow();
            }
        } else {
            // Any other click goes back to the item captured at bind time.
            bindItemInfo(defaultItemInfo);
        }
        // The base class handles the click with whichever ItemInfo was bound just above.
        super.onClick(v);
    }

    private void startLoginToFollow() {
        ToastTipsNew.getInstance().showToast(QQLiveApplication.getAppContext().getString(R.string.track_to_follow));
        // This is set before the activity check, so it stays set even when no login page can be
        // started.
        pendingLogin = true;
        Activity activity = FrameManager.getInstance().getTopActivity();
        if (activity == null || activity.isFinishing()) {
            TVCommonLog.e(logTag, "loginAndFollow: can not start login: " + activity);
        } else {
            ActionValueMap values = new ActionValueMap();
            values.put("from", "135");
            // Starts action 53 with a from value on the top activity.
            FrameManager.getInstance().startAction(activity, 53, values);
        }
    }

    private ItemInfo buildItemInfo(String pgcId) {
        // init default value for follow done
        if (followItemInfo == null) {
            followItemInfo = new ItemInfo();
            followItemInfo.action = new Action();
            followItemInfo.action.actionId = 73;
            followItemInfo.action.actionArgs = new HashMap<>();
            followItemInfo.reportInfo = new ReportInfo();
            followItemInfo.reportInfo.needReport = true;
            followItemInfo.reportInfo.reportData = new HashMap<>();
            followItemInfo.reportInfo.reportData.put("btn_name", "subscribe");
            followItemInfo.reportInfo.reportData.put("jump_to", ActionId.fromValue(73).toString());
        }

        if (followItemInfo != null && followItemInfo.action != null) {
            // The id is written on every call, so the shared item always carries the id from the
            // latest click.
            DateUtils.putString(followItemInfo.action.actionArgs, "pgc_id", pgcId);
        }

        return followItemInfo;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        super.onFocusChange(v, hasFocus);
        // Both flags are true only for the view gaining focus; a focus loss leaves both false, so
        // updateFollowView draws the unfocused state.
        boolean focusButton = (binding.cpButton == v && hasFocus);
        boolean focusFollowButton = (binding.followButton == v && hasFocus);
        // This also cancels a pending login whenever the follow button is not the focused view.
        updateFollowView(focusFollowButton);

        // Tips
        binding.tips.setVisibility(hasFocus ? View.INVISIBLE : View.VISIBLE);

        // anim
        ViewGroup runTarget = null;
        if (focusButton) {
            runTarget = binding.cpButton;
        } else if (focusFollowButton) {
            runTarget = binding.followButton;
        }

        // A focus loss leaves no target, so animations run only for focus gain, and hasFocus is
        // always true past this point.
        if (runTarget == null) return;
        // State 5 selects the state-aware variant of the focus animation.
        if (!hasState(5)) {
            animateFocus(runTarget, hasFocus);
        } else {
            animateFocusWithState(runTarget, hasFocus);
        }

    }

    protected boolean bindViewInfo(CPViewInfo viewInfo) {
        // The base class stores the data first; the return value is ignored and this method always
        // reports acceptance.
        super.accept(viewInfo);
        applyViewInfo(viewInfo);
        return true;
    }

    @Override
    protected Class<CPViewInfo> getDataClass() {
        return CPViewInfo.class;
    }

    private void applyViewInfo(CPViewInfo viewInfo) {
        // The background is reset before the null check, so even a null view info restores the
        // normal button drawable.
        Drawable d = DrawableGetter.getDrawable(R.drawable.common_56_button_normal);
        curveComponent.setBackgroundDrawable(d);
        // Captured after super.accept, so it is the item the base class holds for this data.
        defaultItemInfo = getItemInfo();

        if (viewInfo == null) {
            return;
        }
        pgcId = viewInfo.pgcId;
        // Design values: a content width of 180 and a gap of 20 between logo and text.
        curveComponent.setContentWidth(180);
        curveComponent.setContentGap(20);
        curveComponent.setText(viewInfo.title);
        // The logo loads asynchronously into the curve component; both the placeholder and the
        // error fallback use the same focus drawable.
        GlideTV.into(this,
                GlideTV
                        .with(CPFollowButtonW406H56ViewModel.this)
                        .asDrawable()
                        .placeholder(R.drawable.action_btn_bg_focus)
                        .error(R.drawable.action_btn_bg_focus)
                        .load(viewInfo.logoUrl),
                binding.cpButton, curveComponent::setLogoDrawable);
        // This redraws and reports only when the state differs from the cached flag.
        setFollowing(FollowStateUtils.isFollowing(viewInfo.pgcId));
    }

    private void updateFollowView(boolean focusFollowButton) {
        // Moving focus away from the follow button cancels a login-then-follow that has not
        // happened yet.
        if (!focusFollowButton && pendingLogin) {
            pendingLogin = false;
        }
        binding.followFocusBg.setVisibility(focusFollowButton ? View.VISIBLE : View.INVISIBLE);
        boolean following = this.following;
        binding.followText.setTextColor(focusFollowButton
                ? DrawableGetter.getColor(R.color.ui_color_black_300)
                : DrawableGetter.getColor(R.color.ui_color_white_100));
        // Text and icon come from following and focus together; for example, followed and focused
        // gives the following-focused icon.
        binding.followText.setText(following ? R.string.following : R.string.follow);
        int drawableId;
        if (following) {
            drawableId = focusFollowButton ? R.drawable.ic_following_focused : R.drawable.ic_following_normal;
        } else {
            drawableId = focusFollowButton ? R.drawable.ic_follow_focused : R.drawable.ic_follow_normal;
        }
        binding.followIcon.setImageResource(drawableId);
    }

    private void setFollowing(boolean following) {
        // A repeated update with the same state is a no-op, so it sends no duplicate reports.
        if (following != this.following) {
            this.following = following;
            updateFollowView(isFollowButtonFocused());
            // Each real change sends a follow or unfollow event and then a fresh impression with
            // the button's current parameters.
            VideoReportUtils.reportEvent(binding.followButton, this.following ? "follow" : "unfollow");
            Map<String, Object> params = VideoReportUtils.getViewParams("dt_imp", binding.followButton);
            VideoReportUtils.reportImpression(binding.followButton, params);
        }
    }

    private boolean isFollowButtonFocused() {
        // View.hasFocus is also true when a descendant of the button holds focus.
        return binding.followButton.hasFocus();
    }

    /** ================== for Follow Event ======================== **/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent event) {
        // Events without an id, or for another id, are ignored; an unbound row with an empty pgcId
        // therefore matches nothing.
        if (event == null || TextUtils.isEmpty(event.pgcId) || !TextUtils.equals(event.pgcId, pgcId)) {
            TVCommonLog.d(logTag, "onFollowEvent invalid return!");
            return;
        }

        // 首先判断加入事件
        if (TextUtils.equals(event.type, "FOLLOW_CLOUD_ADD_SUCCESS")) {
            // On an add success the state changes before the toast; the delete-success branch
            // shows its toast first. Unknown types fall through without any effect.
            setFollowing(true);
            ToastTipsNew.getInstance().showToastWithOffset(QQLiveApplication.getAppContext().getString(R.string.track_follow_done),
                    AutoDesignUtils.designpx2px(100));
        } else if (TextUtils.equals(event.type, "FOLLOW_CLOUD_ADD_FAIL")) {
            // Failures only show a toast and leave the follow state unchanged.
            ToastTipsNew.getInstance().showToastWithOffset(QQLiveApplication.getAppContext().getString(R.string.track_failed),
                    AutoDesignUtils.designpx2px(100));
        } else if (TextUtils.equals(event.type, "FOLLOW_CLOUD_DELETE_SUCCESS")) {
            // 然后是取消追踪事件
            ToastTipsNew.getInstance().showToastWithOffset(QQLiveApplication.getAppContext().getString(R.string.unfollow_done),
                    AutoDesignUtils.designpx2px(100));
            setFollowing(false);
        } else if (TextUtils.equals(event.type, "FOLLOW_CLOUD_DELETE_FAIL")) {
            ToastTipsNew.getInstance().showToastWithOffset(QQLiveApplication.getAppContext().getString(R.string.unfollow_failed),
                    AutoDesignUtils.designpx2px(100));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowUpdateEvent(FollowUpdateEvent event) {
        // While detached, the event is held for replay on attach and nothing is drawn.
        if (!isLifecycleAttached()) {
            pendingFollowUpdate = event;
            return;
        }
        // Login is checked with isLoginValid here, while onClick checks isLoggedIn.
        boolean isLogin = UserAccountInfoServer.getInstance().getAccountInfo().isLoginValid();
        // The pending login is used only once: the flag is cleared before the follow record is
        // added.
        if (isLogin && pendingLogin) {
            pendingLogin = false;
            doFollowInner();
        }
        TVCommonLog.d(logTag, "onFollowUpdateEvent : " + event);
        // The state is read again even without a pending login, so outside follow changes also
        // reach the button.
        setFollowing(FollowStateUtils.isFollowing(pgcId));
    }

    private void doFollowInner() {
        // Without an id there is nothing to record.
        if (TextUtils.isEmpty(pgcId)) {
            TVCommonLog.w(logTag, "doFollowInner with empty id return");
            return;
        }
        PgcInfo pg = new PgcInfo();
        pg.pgcId = pgcId;
        // A record is added only when none with a non-empty id is stored, so repeated calls do not
        // add duplicates.
        PgcInfo v = FollowRecordManager.getPgc(pg.pgcId);
        if (v == null || TextUtils.isEmpty(v.pgcId)) {
            FollowRecordManager.addPgc(pg);
        }
    }
}
