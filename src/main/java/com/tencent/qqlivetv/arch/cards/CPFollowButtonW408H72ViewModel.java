/*
 * Drives a row made of a creator button, whose adaptive-width curve component shows the title and
 * logo of a CPViewInfo, and a follow button that shows and toggles the follow state for pgcId.
 * accept stores the item and fills the component, and the follow state is read from
 * FollowStateUtils on bind, on attach and on each FollowUpdateEvent. A click while the follow
 * button holds focus binds a shared follow-action ItemInfo before the base class handles it. When
 * the user is logged out, the click also starts login and sets pendingLogin, which a later update
 * event uses to add the follow record. Event bus delivery runs from lifecycle attach to detach; an
 * update arriving while detached is held and replayed on attach.
 */
package com.tencent.qqlivetv.arch.cards;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.QQLiveApplication;
import com.lanvenex.video.databinding.FollowButtonW408H72Binding;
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
import com.tencent.qqlivetv.arch.yjview.LogoTextCurveH72AdaptiveComponent;
import com.tencent.qqlivetv.arch.yjviewutils.BackgroundResUtils;
import com.tencent.qqlivetv.detail.utils.FollowStateUtils;
import com.tencent.qqlivetv.framemgr.ActionValueMap;
import com.tencent.qqlivetv.framemgr.FrameManager;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.model.jce.Database.PgcInfo;
import com.tencent.qqlivetv.model.record.FollowRecordManager;
import com.tencent.qqlivetv.model.user.UserAccountInfoServer;
import com.tencent.qqlivetv.statusbar.bar.MyViewCompat;
import com.tencent.qqlivetv.tvglide.GlideTV;
import com.tencent.qqlivetv.uikit.UiType;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;
import com.tencent.qqlivetv.utils.DateUtils;
import com.tencent.qqlivetv.widget.toast.ToastTipsNew;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CPFollowButtonW408H72ViewModel extends TypedItemViewModel {
    /**
     * The hash code suffix separates log lines from different instances.
     */
    private final String logTag = "CPFollowButtonW408H72ViewModel_" + hashCode();
    private FollowButtonW408H72Binding binding;
    private ComponentHolder2<LogoTextCurveH72AdaptiveComponent> componentHolder = ComponentHolder2.create();
    /**
     * The component drawn inside cpButton; componentHolder binds it to this view model with the
     * CSS component style.
     */
    private final LogoTextCurveH72AdaptiveComponent curveComponent = new LogoTextCurveH72AdaptiveComponent();
    /**
     * Cached follow state, compared in setFollowing so only changes redraw; onUnbindView resets it
     * to false.
     */
    private boolean following = false;
    /**
     * Set by a logged-out follow click and cleared on focus loss, on detach, or when
     * onFollowUpdateEvent uses it.
     */
    private boolean pendingLogin = false;
    private String pgcId = "";
    /**
     * Holds only the newest update received while detached.
     */
    private FollowUpdateEvent pendingFollowUpdate;
    /**
     * Created on the first follow click and reused, with pgc_id rewritten on every click.
     */
    private ItemInfo followItemInfo = null;
    /**
     * The bound item captured in applyViewInfo and restored for clicks not on the follow button.
     */
    private ItemInfo defaultItemInfo = null;
    /**
     * The layout reads this observable width through data binding; it starts at 408.
     */
    private final ObservableInt sizeWidth = new ObservableInt(408);

    @Override
    public boolean accept(Object data) {
        // Non-CPViewInfo data fails the cast; null reaches applyViewInfo, which returns early.
        return bindViewInfo((CPViewInfo) data);
    }

    @Override
    public void initView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.follow_button_w408_h72, parent, false);
        setRootView(binding.getRoot());
        // The width must be set on the binding before the layout can use it.
        binding.setSizeWidth(this.sizeWidth);
        bindFollowComponent();
    }

    private void bindFollowComponent() {
        binding.cpButton.bindComponent(curveComponent, getTVLifecycleOwner());
        componentHolder.setComponent(curveComponent);
        // The cast depends on createCss returning a CssStyle.
        componentHolder.bind(this, ((CssStyle) getCss()).componentStyle);
    }

    @Override
    protected void onRebind() {
        super.onRebind();
    }

    @Override
    protected void onLifecycleAttach(ComponentBinder host) {
        super.onLifecycleAttach(host);
        // Highlight and adaptive width are reset on every attach, not on rebind.
        curveComponent.setHighlighted(false);
        curveComponent.setAdaptiveWidth(true);
        binding.cpButton.setOnFocusChangeListener(this);
        binding.followButton.setOnFocusChangeListener(this);
        binding.followButton.setOnClickListener(this);
        binding.cpButton.setOnClickListener(this);
        // EventBus rejects a second registration of the same subscriber, hence the check.
        if (!InterfaceTools.getEventBus().isRegistered(this)) {
            InterfaceTools.getEventBus().register(this);
        }
        // Replaying the held update first lets the state read below see its effect.
        if (pendingFollowUpdate != null) {
            onFollowUpdateEvent(pendingFollowUpdate);
            pendingFollowUpdate = null;
        }
        // Shown on attach unless following; updateFollowView hides it while following.
        binding.followIcon.setVisibility(following ? View.GONE : View.VISIBLE);
        // Refreshes state that may have changed while detached; skipped until data with a
        // non-empty pgcId is bound.
        if (!TextUtils.isEmpty(pgcId)) {
            setFollowing(FollowStateUtils.isFollowing(pgcId));
        }
    }

    @Override
    protected void onUnbindView() {
        super.onUnbindView();
        // Set directly instead of through setFollowing, so the flag is cleared without the change
        // check.
        following = false;
        updateFollowView(isFollowButtonFocused());
        pendingFollowUpdate = null;
    }

    @Override
    protected void onLifecycleDetach(ComponentBinder host) {
        super.onLifecycleDetach(host);
        // Clearing pendingLogin stops a later login from adding a follow for a detached row.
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
        // One UI-type resource backs both the follow focus background and the curve component;
        // applyViewInfo also sets the curve background, so the later call wins.
        int res = BackgroundResUtils.getH72ButtonBgRes(uiType);
        binding.followFocusBg.setBackgroundResource(res);
        Drawable d = DrawableGetter.getDrawable(res);
        curveComponent.setBackgroundDrawable(d);
    }

    @Override
    protected void onStateChanged(int reason) {
        super.onStateChanged(reason);
        // Only state 2 changes the alpha: 1 while the state is set, 0.8 once it is cleared.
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
        // The focused view decides the branch, whichever view v is.
        if (isFollowButtonFocused()) {
            boolean isLogin = UserAccountInfoServer.getInstance().getAccountInfo().isLoggedIn();
            // When logged out, the follow item carries an empty pgc_id.
            bindItemInfo(buildItemInfo(isLogin ? pgcId : ""));
            if (!isLogin) {
                startLoginToFollow();
            }
        } else {
            // Restores the item captured at bind for clicks elsewhere.
            bindItemInfo(defaultItemInfo);
        }
        // Base click handling uses the ItemInfo bound just above.
        super.onClick(v);
    }

    private void startLoginToFollow() {
        ToastTipsNew.getInstance().showToast(QQLiveApplication.getAppContext().getString(R.string.track_to_follow));
        // This is set before checking the activity, so it remains set even if login cannot be
        // opened.
        pendingLogin = true;
        Activity activity = FrameManager.getInstance().getTopActivity();
        if (activity == null || activity.isFinishing()) {
            TVCommonLog.e(logTag, "loginAndFollow: can not start login: " + activity);
        } else {
            ActionValueMap values = new ActionValueMap();
            values.put("from", "135");
            // Opens action 53 with a from value on the top activity.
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
            // Rewritten each call, so the reused item always holds the latest click's id.
            DateUtils.putString(followItemInfo.action.actionArgs, "pgc_id", pgcId);
        }

        return followItemInfo;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        super.onFocusChange(v, hasFocus);
        // Only the view gaining focus yields a true flag; a loss gives both false and the follow
        // button is drawn unfocused.
        boolean focusButton = (binding.cpButton == v && hasFocus);
        boolean focusFollowButton = (binding.followButton == v && hasFocus);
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

        // Focus loss produces no target, so only focus gain is animated.
        if (runTarget == null) return;
        // State 5 selects the state-aware animation.
        if (!hasState(5)) {
            animateFocus(runTarget, hasFocus);
        } else {
            animateFocusWithState(runTarget, hasFocus);
        }

    }

    public boolean bindViewInfo(CPViewInfo viewInfo) {
        // The base class keeps the data; this method always returns true regardless.
        super.accept(viewInfo);
        applyViewInfo(viewInfo);
        return true;
    }

    @Override
    protected Class<CPViewInfo> getDataClass() {
        return CPViewInfo.class;
    }

    private void applyViewInfo(CPViewInfo viewInfo) {
        // The normal drawable is applied even for null data, before the early return.
        Drawable d = DrawableGetter.getDrawable(R.drawable.common_72_button_normal);
        curveComponent.setBackgroundDrawable(d);
        // Taken after super.accept so it matches the item just stored.
        defaultItemInfo = getItemInfo();

        if (viewInfo == null) {
            return;
        }
        pgcId = viewInfo.pgcId;
        // Both the maximum and the starting content width are 172, with a 20 gap between logo and
        // text.
        curveComponent.setMaxContentWidth(172);
        curveComponent.setContentWidth(172);
        curveComponent.setContentGap(20);
        curveComponent.setText(viewInfo.title);
        // The logo loads asynchronously into the component, with the same drawable used as
        // placeholder and error fallback.
        GlideTV.into(this,
                GlideTV
                        .with(CPFollowButtonW408H72ViewModel.this)
                        .asDrawable()
                        .placeholder(R.drawable.action_btn_bg_focus)
                        .error(R.drawable.action_btn_bg_focus)
                        .load(viewInfo.logoUrl),
                binding.cpButton, curveComponent::setLogoDrawable);
        // Redraws only if the stored follow state differs from the cached flag.
        setFollowing(FollowStateUtils.isFollowing(viewInfo.pgcId));
    }

    private void updateFollowView(boolean focusFollowButton) {
        // Leaving the follow button drops a login-then-follow that has not completed.
        if (!focusFollowButton && pendingLogin) {
            pendingLogin = false;
        }
        binding.followFocusBg.setVisibility(focusFollowButton ? View.VISIBLE : View.INVISIBLE);
        boolean following = this.following;
        binding.followText.setTextColor(focusFollowButton
                ? DrawableGetter.getColor(R.color.ui_color_black_300)
                : DrawableGetter.getColor(R.color.ui_color_white_100));
        binding.followText.setText(following ? R.string.following : R.string.follow);
        // While following, the icon is hidden, so the drawable chosen below shows only in the
        // unfollowed state.
        binding.followIcon.setVisibility(following ? View.GONE : View.VISIBLE);
        int drawableId;
        if (following) {
            drawableId = focusFollowButton ? R.drawable.ic_following_focused : R.drawable.ic_following_normal;
        } else {
            drawableId = focusFollowButton ? R.drawable.ic_follow_focused : R.drawable.ic_follow_normal;
        }
        binding.followIcon.setImageResource(drawableId);
    }

    private void setFollowing(boolean following) {
        if (following != this.following) {
            this.following = following;
            // Unlike a plain redraw, this runs only on a real change; it sends no report events.
            updateFollowView(isFollowButtonFocused());
        }
    }

    private boolean isFollowButtonFocused() {
        // Also true when a descendant of the follow button has focus.
        return binding.followButton.hasFocus();
    }

    /** ================== for Follow Event ======================== **/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent event) {
        // Ignores events with no id or another row's id, so an unbound row never reacts.
        if (event == null || TextUtils.isEmpty(event.pgcId) || !TextUtils.equals(event.pgcId, pgcId)) {
            TVCommonLog.d(logTag, "onFollowEvent invalid return!");
            return;
        }

        // 首先判断加入事件
        if (TextUtils.equals(event.type, "FOLLOW_CLOUD_ADD_SUCCESS")) {
            // An add success sets the state and then shows a toast; a delete success shows its
            // toast first, then clears the state.
            setFollowing(true);
            ToastTipsNew.getInstance().showToastWithOffset(QQLiveApplication.getAppContext().getString(R.string.track_follow_done),
                    AutoDesignUtils.designpx2px(100));
        } else if (TextUtils.equals(event.type, "FOLLOW_CLOUD_ADD_FAIL")) {
            // Failure types only show a toast; unknown types do nothing.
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
        // While detached, the event is stored and replayed on attach.
        if (!isLifecycleAttached()) {
            pendingFollowUpdate = event;
            return;
        }
        // This checks isLoginValid, whereas onClick checks isLoggedIn.
        boolean isLogin = UserAccountInfoServer.getInstance().getAccountInfo().isLoginValid();
        // The flag is cleared before adding, so one login produces at most one follow.
        if (isLogin && pendingLogin) {
            pendingLogin = false;
            doFollowInner();
        }
        TVCommonLog.d(logTag, "onFollowUpdateEvent : " + event);
        // The state is re-read on every attached update, covering changes made elsewhere.
        setFollowing(FollowStateUtils.isFollowing(pgcId));
    }

    private void doFollowInner() {
        // An empty id leaves nothing to follow.
        if (TextUtils.isEmpty(pgcId)) {
            TVCommonLog.w(logTag, "doFollowInner with empty id return");
            return;
        }
        PgcInfo pg = new PgcInfo();
        pg.pgcId = pgcId;
        PgcInfo v = FollowRecordManager.getPgc(pg.pgcId);
        // Adds a record only when no stored record with a non-empty id exists, so a repeat does
        // not duplicate it.
        if (v == null || TextUtils.isEmpty(v.pgcId)) {
            FollowRecordManager.addPgc(pg);
        }
    }
}
