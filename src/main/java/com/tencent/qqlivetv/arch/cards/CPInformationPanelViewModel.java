/*
 * Shows a creator panel with name, follower text, description, avatar, badge and a follow button,
 * and keeps the button in step with the user's follow state. updateUI binds the BigVViewInfo and
 * reads the follower count and pgc id from the bound item, which the rest of the class reuses. A
 * click binds a follow item carrying the pgc id; if the user is not logged in, it also starts a
 * login flow and marks a follow as pending. Follow state arrives as event bus events, with
 * subscription between onStart and onStop. FollowEvent sets the state and shows a toast, and
 * FollowUpdateEvent (held while hidden) completes a pending follow and re-reads the state.
 */
package com.tencent.qqlivetv.arch.cards;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.QQLiveApplication;
import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.lanvenex.video.data.jce.tvVideoComm.DTReportInfo;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.BigVViewInfo;
import com.lanvenex.video.kit.AutoDesignUtils;
import com.lanvenex.video.util.DrawableGetter;
import com.ktkid.video.R;
import com.tencent.qqlivetv.arch.css.CPInformationPanelStyle;
import com.tencent.qqlivetv.arch.css.CssImageStyle;
import com.tencent.qqlivetv.arch.presenter.ComponentPresenter;
import com.tencent.qqlivetv.arch.viewmodels.PosterFocusListener;
import com.tencent.qqlivetv.arch.viewmodels.event.FollowEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.FollowUpdateEvent;
import com.tencent.qqlivetv.arch.yjview.CPInformationPanelComponent;
import com.tencent.qqlivetv.detail.utils.FollowStateUtils;
import com.tencent.qqlivetv.framemgr.ActionValueMap;
import com.tencent.qqlivetv.framemgr.FrameManager;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.model.jce.Database.PgcInfo;
import com.tencent.qqlivetv.model.record.FollowRecordManager;
import com.tencent.qqlivetv.model.user.UserAccountInfoServer;
import com.tencent.qqlivetv.report.ReportBase;
import com.tencent.qqlivetv.report.VideoReportUtils;
import com.tencent.qqlivetv.tvglide.GlideTV;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;
import com.tencent.qqlivetv.utils.DateUtils;
import com.tencent.qqlivetv.widget.toast.ToastTipsNew;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CPInformationPanelViewModel extends BaseFilterViewModel<BigVViewInfo, CPInformationPanelComponent, ComponentPresenter<CPInformationPanelComponent>> {
    /**
     * The hashCode suffix lets log lines from several panels be told apart.
     */
    private final String logTag = "CPInformationPanelViewModel_" + hashCode();
    private PosterFocusListener focusListener;
    /**
     * Taken from the item's "pgc_sub_cnt" extra; the displayed count is this value plus one while
     * followed.
     */
    private long followerCount;
    private boolean followed = false;
    private String pgcId = "";
    /**
     * Holds the latest FollowUpdateEvent received while the panel was hidden; onStart replays it
     * and onReset drops it.
     */
    private FollowUpdateEvent pendingFollowUpdate;

    /**
     * Created once and reused on every click; only its "pgc_id" argument changes between clicks.
     */
    private ItemInfo followItem = null;
    /**
     * Set when a click starts login; onFollowUpdateEvent consumes it after login, and onShow (when
     * still logged out) and onStop clear it.
     */
    private boolean inLoginToFollow = false;

    @Override
    protected ComponentPresenter<CPInformationPanelComponent> createPresenter() {
        return new ComponentPresenter<>();
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        rootView.setClickable(true);
        setSize(140, 274);
    }

    @Override
    public CPInformationPanelComponent createPanelComponent() {
        return new CPInformationPanelComponent();
    }

    @Override
    protected boolean updateUI(BigVViewInfo data) {
        super.updateUI(data);
        // pgcId must be set before the report call below, because getReportKey builds its key from
        // pgcId.
        followerCount = getFollowerCount();
        pgcId = getPgcId();
        VideoReportUtils.reportEventAlt(getRootView(), getReportKey());
        if(TVCommonLog.isDebug()){
            TVCommonLog.i(logTag, "updateUI followers:" + followerCount + ",mPgcId:" + getPgcId());
        }

        if (data != null) {
            getComponent().setName(data.name);
            getComponent().setFollowerText(data.followerText);
            getComponent().setDescription(data.description);
            String followText = getRootView().getResources().getString(R.string.vip_mark_come);
            getComponent().setFollowButtonText(followText);
            getComponent().setFollowIcon(DrawableGetter.getDrawable(R.drawable.common_24_follow));
            // Resetting to false matches the "come" text and icon set just above, so
            // updateFollowState below refreshes only when the item is already followed.
            followed = false;

            if (!TextUtils.isEmpty(data.avatarUrl)) {
                GlideTV.into(this,
                    GlideTV.with(this).load(data.avatarUrl).circleCrop(),
                    getComponent().getAvatarCanvas(),
                    getComponent()::setAvatar);
            }
            if (!TextUtils.isEmpty(data.badgeUrl)) {
                GlideTV.into(this,
                    GlideTV.with(this).load(data.badgeUrl).circleCrop(),
                    getComponent().getBadgeCanvas(),
                    getComponent()::setBadge);
            } else {
                // Clears any badge left from an earlier bind when this item has no badge URL.
                getComponent().setBadge(null);
            }
            if (!TextUtils.isEmpty(data.description)) {
                getComponent().setDescriptionIcon(DrawableGetter.getDrawable(R.drawable.common_pointer_orange));
            } else {
                // The pointer icon only appears next to a non-empty description.
                getComponent().setDescriptionIcon(null);
            }
            updateFollowState(FollowStateUtils.isFollowed(getPgcId()));
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        boolean isLogin = UserAccountInfoServer.getInstance().getAccountInfo().isLoginNotExpired();

        // When logged out, the action gets an empty "pgc_id"; the follow is then done later by
        // doFollowInner once login completes.
        ItemInfo itemInfo = buildFollowItem(isLogin ? pgcId : "");
        // The follow item is bound before super.onClick, so the base click handling runs with it
        // in place.
        bindItemInfo(itemInfo);

        if (!isLogin) {
            // The login flow starts after the item is bound and before super.onClick.
            startLoginToFollow();
        }

        super.onClick(v);
    }

    private void startLoginToFollow() {
        ToastTipsNew.getInstance().showToast(QQLiveApplication.getAppContext().getString(R.string.login_after_follow));
        // The flag is set before the login action starts, so a FollowUpdateEvent after login can
        // finish the follow.
        inLoginToFollow = true;
        Activity activity = FrameManager.getInstance().getTopActivity();
        // Login opens only on a live top activity; otherwise the failure is only logged and
        // inLoginToFollow stays true until onShow or onStop clears it.
        if (activity != null && !activity.isFinishing()) {
            ActionValueMap extraData = new ActionValueMap();
            extraData.put("from", "135");
            FrameManager.getInstance().startAction(activity,
                53, extraData);
        } else {
            TVCommonLog.e(logTag, "loginAndFollow: can not start login: " + activity);
        }
    }

    private ItemInfo buildFollowItem(String pgcId) {
        if (followItem == null) {
            followItem = new ItemInfo();

            Action action = new Action();
            followItem.action = action;
            action.actionId = 73;
            action.actionArgs = new HashMap<>();

            // The report info comes from the base class once, when the item is first built, and is
            // flagged for reporting.
            followItem.reportInfo = super.getReportInfo();
            followItem.reportInfo.needReport = true;
        }
        if (followItem != null && followItem.action != null) {
            // Overwritten on each call: a logged-in click puts the real id, and a later logged-out
            // click replaces it with "".
            DateUtils.putStringValue(followItem.action.actionArgs, "pgc_id", pgcId);
        }

        return followItem;
    }

    @Override
    protected String getReportKey() {
        // The key joins the class name, the pgc id and the hash code with no separator after the
        // id, e.g. pgc id "p1" gives "CPInformationPanelViewModel_p1" followed by the hash digits.
        return getClass().getSimpleName() + "_" + pgcId + hashCode();
    }

    private void updateFollowState(boolean isFollowed) {
        if(TVCommonLog.isDebug()){
            TVCommonLog.i(logTag, "updateFollowDataState isFollowed:" + isFollowed + ",mIsFollowed:" + this.followed);
        }

        // Refreshing only on a real change keeps repeated events from re-sending the
        // follow/unfollow reports in refreshFollowState.
        if (isFollowed != this.followed) {
            this.followed = isFollowed;
            refreshFollowState();
        }
    }

    private void refreshFollowState() {
        boolean followed = this.followed;
        int followTextId = followed ? R.string.vip_mark_gone : R.string.vip_mark_come;

        String followText = getRootView().getResources().getString(followTextId);
        getComponent().setFollowButtonText(followText);

        int followIcon = followed ? -1 : R.drawable.common_24_follow;
        getComponent().setFollowIcon(DrawableGetter.getDrawable(followIcon));
        // 已关注时粉丝数显示加一
        getComponent()
            .setFollowerText(FollowStateUtils.formatCount(followed ? followerCount + 1L : followerCount) + "粉丝");

        // Each state change sends a follow or unfollow event and then a fresh impression with the
        // view's current params.
        VideoReportUtils.reportEvent(getRootView(), followed ? "follow" : "unfollow");
        Map<String, Object> params = VideoReportUtils.getViewParams("dt_imp", getRootView());
        VideoReportUtils.reportImpression(getRootView(), params);
    }

    @Override
    protected Class<BigVViewInfo> getInfoClass() {
        return BigVViewInfo.class;
    }

    @Override
    public CssImageStyle createStyle() {
        return new CPInformationPanelStyle();
    }

    private long getFollowerCount() {
        if (getItemInfo() != null && getItemInfo().extraData != null
            && getItemInfo().extraData.containsKey("pgc_sub_cnt")) {
            // A missing item, extras or key yields 0; the int value widens to long.
            return getItemInfo().extraData.get("pgc_sub_cnt").intVal;
        }
        return 0;
    }

    private String getPgcId() {
        if (getItemInfo() != null && getItemInfo().action != null && getItemInfo().action.actionArgs != null
            && getItemInfo().action.actionArgs.containsKey("pgc_id")) {
            // Falls back to "", which makes doFollowInner return early and onStart skip its state
            // sync.
            return getItemInfo().action.actionArgs.get("pgc_id").strVal;
        }
        return "";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent event) {
        // Events for other creators, or with no pgc id, are ignored, since every panel on screen
        // receives every event.
        if (event == null || TextUtils.isEmpty(event.pgcId)
            || !TextUtils.equals(event.pgcId, pgcId)) {
            TVCommonLog.d(logTag, "onFollowEvent invalid return!");
            return;
        }

        // Only the two success types change the state; the fail types only show a toast, and
        // unknown types do nothing.
        if (TextUtils.equals(event.type, "FOLLOW_CLOUD_ADD_SUCCESS")) {
            updateFollowState(true);
            ToastTipsNew.getInstance()
                .showToastWithOffset(QQLiveApplication.getAppContext().getString(R.string.follow_success),
                    AutoDesignUtils.designpx2px(100.0f));
        } else if (TextUtils.equals(event.type, "FOLLOW_CLOUD_ADD_FAIL")) {
            ToastTipsNew.getInstance()
                .showToastWithOffset(QQLiveApplication.getAppContext().getString(R.string.follow_fail),
                    AutoDesignUtils.designpx2px(100.0f));
        } else if (TextUtils.equals(event.type, "FOLLOW_CLOUD_DELETE_SUCCESS")) {
            ToastTipsNew.getInstance()
                .showToastWithOffset(QQLiveApplication.getAppContext().getString(R.string.follow_cancel),
                    AutoDesignUtils.designpx2px(100.0f));
            updateFollowState(false);
        } else if (TextUtils.equals(event.type, "FOLLOW_CLOUD_DELETE_FAIL")) {
            ToastTipsNew.getInstance()
                .showToastWithOffset(QQLiveApplication.getAppContext().getString(R.string.cancel_follow_fail),
                    AutoDesignUtils.designpx2px(100.0f));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowUpdateEvent(FollowUpdateEvent event) {
        if (!isShown()) {
            // Only the latest event is kept; an earlier pending one is overwritten.
            pendingFollowUpdate = event;
            return;
        }

        // The flag is cleared before following, so a second update event does not add the creator
        // again.
        if (UserAccountInfoServer.getInstance().getAccountInfo().isLogin() && inLoginToFollow) {
            inLoginToFollow = false;
            doFollowInner();
        }

        TVCommonLog.d(logTag, "onFollowUpdateEvent : " + event);
        // The state is re-read from the follow records after any update, whether or not a follow
        // was just added.
        updateFollowState(FollowStateUtils.isFollowed(pgcId));
    }

    private void doFollowInner(){
        if (TextUtils.isEmpty(pgcId)) {
            TVCommonLog.w(logTag,"doFollowInner with empty id return");
            return;
        }
        PgcInfo pgcInfo = new PgcInfo();
        pgcInfo.pgcId = pgcId;
        PgcInfo localPgcInfo = FollowRecordManager.getPgc(pgcInfo.pgcId);
        // The creator is added only when the local record is missing or has an empty id.
        if (localPgcInfo == null || TextUtils.isEmpty(localPgcInfo.pgcId)) { //不能重复关注
            FollowRecordManager.addPgc(pgcInfo);
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        // Returning without logging in abandons the pending follow, so a later login does not
        // follow this creator.
        if(!UserAccountInfoServer.getInstance().getAccountInfo().isLogin()){
           inLoginToFollow = false;
        }
        TVCommonLog.i(logTag,"onShow mInLoginToFollowState:" + inLoginToFollow + ",isLogin:" + UserAccountInfoServer.getInstance().getAccountInfo().isLogin());
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        super.onFocusChange(v, hasFocus);
        // 通知focus
        if (focusListener != null) {
            focusListener.onFocusChanged(hasFocus);
        }
    }

    public void setFocusListener(PosterFocusListener listener) {
        focusListener = listener;
    }

    @Override
    protected boolean isFocusEnabled() {
        return true;
    }

    @Override
    public float getFocusScale() {
        return 1.0f;
    }

    @Override
    protected void onStart(ComponentBinder binder) {
        super.onStart(binder);
        // The guard is needed because greenrobot EventBus throws when an already registered
        // subscriber is registered again.
        if (!InterfaceTools.getEventBus().isRegistered(this)) {
            InterfaceTools.getEventBus().register(this);
        }

        // Replayed after registration, so a follow pending from before the panel was hidden is
        // still completed.
        if(pendingFollowUpdate != null){
            onFollowUpdateEvent(pendingFollowUpdate);
            pendingFollowUpdate = null;
        }

        // onStop resets followed to false, so this call redraws the panel as followed when the
        // records say it is.
        if (!TextUtils.isEmpty(pgcId)) {
            updateFollowState(FollowStateUtils.isFollowed(pgcId));
        }

        Map<String,String> map = new HashMap<>();
        DTReportInfo dtReportInfo = getDtReportInfo();
        if (dtReportInfo != null && dtReportInfo.reportData != null) {
            // The DT report data is reused as the base params with three keys removed; "jump_to"
            // is then always set to 73.
            map = dtReportInfo.reportData;
            map.remove("icon_name");
            map.remove("jump_to");
            map.remove("jump_to_extra");
        }
        map.put("jump_to", String.valueOf(73));
        // The module report names follow or unfollow from the state just synced above.
        VideoReportUtils.reportWithParams(getRootView(),followed?"follow":"unfollow",
                VideoReportUtils.buildModuleParams(new ReportBase(),map,true));
    }

    @Override
    public void onReset() {
        super.onReset();
        // Clears per-item state so the next bound item starts unfollowed with no deferred event.
        followed = false;
        pendingFollowUpdate = null;
    }

    @Override
    protected void onStop(ComponentBinder binder) {
        super.onStop(binder);
        // After unregistering, no follow events reach a stopped panel; the next onStart re-syncs
        // state instead.
        InterfaceTools.getEventBus().unregister(this);
        inLoginToFollow = false;

        followed = false;
    }
}
