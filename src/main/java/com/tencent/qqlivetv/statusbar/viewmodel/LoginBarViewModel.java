/*
 * Drives a status-bar login entry and two temporary guide tips beside it: an exit-fullscreen tip
 * and a VIP-expired tip. The static fields loginSource, isLoginGuideActive and isLoginGuideIdle
 * are shared by all instances and record which guide last showed. Show paths set them and start an
 * auto-hide timer. hideBar and scheduleAutoHide hide the tip view and later post hideGuideRunnable
 * to reset the state. Event-bus events trigger the tips. Focus loss, lifecycle changes and a
 * StatusPopBarManager state callback close them. A click launches an action whose hippy config
 * "from" value depends on the guide state, then reports the click.
 */
package com.tencent.qqlivetv.statusbar.viewmodel;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.databinding.ObservableMap;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanvenex.partner.PartnerHelper;
import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.activity.detail.DetailBaseActivity;
import com.lanvenex.video.data.jce.base_struct.Value;
import com.lanvenex.video.util.DrawableGetter;
import com.tencent.qqlivetv.arch.css.CssImageStyle;
import com.tencent.qqlivetv.arch.css.CssTextStyle;
import com.tencent.qqlivetv.arch.viewmodels.event.AccountChangeEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.CloseVipLoginSmallBarEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.LoginSmallBarEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.VipLoginSmallBarEvent;
import com.tencent.qqlivetv.arch.yjview.LottieSpecifySizeView;
import com.tencent.qqlivetv.framemgr.ActionValueMap;
import com.tencent.qqlivetv.framemgr.FrameManager;
import com.tencent.qqlivetv.model.user.UserAccountInfoServer;
import com.tencent.qqlivetv.statusbar.bar.LoginSmallBarLogic;
import com.tencent.qqlivetv.statusbar.bar.MyViewCompat;
import com.tencent.qqlivetv.statusbar.bar.KidsStatusBarReport;
import com.tencent.qqlivetv.statusbar.bar.StatusPopBarManager;
import com.tencent.qqlivetv.statusbar.bar.StatusBarReport;
import com.tencent.qqlivetv.statusbar.bar.VipLoginSmallBarLogic;
import com.tencent.qqlivetv.statusbar.data.Item;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录小蓝条公共逻辑
 *
 */
public class LoginBarViewModel extends StatusBarItemViewModel {
    /**
     * Static, so every instance sees it. It holds "vip", "fullscreen" or empty after a reset, and
     * it is passed to the reports and used to choose the "from" value.
     */
    public static String loginSource = "";
    /**
     * The pair isLoginGuideActive && !isLoginGuideIdle marks a guide as showing or recently
     * closed. The hippy config, the click report and the auto-close flag all branch on it.
     */
    public static boolean isLoginGuideActive;
    public static boolean isLoginGuideIdle;

    /**
     * Adding hashCode keeps log lines from several instances apart.
     */
    private final String logTag = "LoginViewModel_" + hashCode();

    private LoginStateCallback loginStateCallback;

    /**
     * Posted 15 s after the VIP tip shows and 8 s after the fullscreen tip shows. It closes the
     * tip with isAutoClose "0".
     */
    private Runnable autoHideRunnable = this::onAutoHide;
    /**
     * Posted by scheduleAutoHide and cancelled when a new tip shows, so an older timer cannot wipe
     * a newer guide's state.
     */
    private Runnable hideGuideRunnable = () -> {
        resetLoginState();
    };

    /**
     * Static fallback action URL, rewritten on every bind by initSonicUrl.
     */
    private static String sonicUrl;
    private static boolean pendingRefresh;

    /**
     * Set when the VIP tip shows and cleared only by scheduleAutoHide with a non-null isAutoClose.
     * While it is set, the fullscreen tip is refused and focus loss does not close the VIP tip.
     */
    public boolean isVipBarShowing;

    public LoginBarViewModel() {
    }

    @Override
    public CssImageStyle createCssStyle() {
        return refreshVisibility();
    }

    private static void resetLoginState() {
        isLoginGuideIdle = true;
        isLoginGuideActive = false;
        loginSource = "";
    }

    private void onAutoHide() {
        hideBar(loginSource, "0");
    }

    /**
     * Posted 500 ms after resume by scheduleStateRefresh. Visibility is checked again when it
     * runs, so a page hidden within that delay is not reported.
     */
    private final Runnable refreshRunnable = this::reportBarShown;

    private void reportBarShown() {
        if (isShownAndAttached() && isUserVisible()) {
            KidsStatusBarReport.reportLoginShow(getPageName(), getPageId(), loginSource, getReportInfo());
        }
    }

    @Override
    public void onBindView(View root) {
        super.onBindView(root);
        initSonicUrl();
    }

    /**
     * 初始化检查动态Logo
     */
    private void initDynamicLogo() {
        // The listener is added before the first update so the drawable swap in onAnimationStart
        // covers any later playback. Passing false means this initial call always hides the logo.
        getItemComponent().addAnimatorListener(animationListener);
        updateDynamicLogo(false);
    }

    /**
     * 更新logo
     */
    private void updateDynamicLogo(boolean isExposure) {
        // The logo plays only on exposure (resume), only while logged out, and only if
        // MyViewCompat allows it. Every other case hides it.
        if (isExposure && !UserAccountInfoServer.getInstance().getLoginState().isLoggedIn() && MyViewCompat.shouldShowDynamicLogo()) {
            TVCommonLog.d(logTag, "show Dynamic Logo");
            showDynamicLogo();
        } else {
            TVCommonLog.d(logTag, "hide Dynamic Logo");
            getItemComponent().setDynamicLogoVisible(false);
            getItemComponent().setDynamicLogoVisible(false);
        }
    }

    /**
     * 展示动态logo
     */
    private void showDynamicLogo() {
        // If the hive view is missing or not visible, or the animation is not ready, nothing
        // happens and nothing retries here; the next resume tries again.
        if (getHiveView() != null
                && getHiveView().getVisibility() == View.VISIBLE
                && getItemComponent() != null
                && getItemComponent().isAnimationReady()) {
            getItemComponent().setDynamicLogoVisible(true);
            getItemComponent().setAnimationRes(2131427351);
            // A repeat count of -1 loops without end. Auto-play is off and progress is reset to 0,
            // so the explicit play starts from the first frame.
            getItemComponent().setRepeatCount(-1);
            getItemComponent().setAutoPlay(false);
            getItemComponent().setProgress(0f);

            getItemComponent().playAnimation();
        }
    }

    /**
     * 初始生成会员登录链接
     */
    private void initSonicUrl() {
        // Partner builds use a different channel value and a shorter login-support list in the
        // fallback URL.
        if (PartnerHelper.isPartner()) {
            sonicUrl = "/ktweb/pay/sonic?bid=31001&cid=&from=100&kt_boss_channel=snm&kt_login_support=qq%2cwx&mid=&pid=&type=0&vid=&viewid=&vipbid=38&sonic=1";
        } else {
            sonicUrl = "/ktweb/pay/sonic?bid=31001&cid=&from=100&kt_boss_channel=tx_snm&kt_login_support=qq%2Cwx%2Cph&mid=&pid=&type=0&vid=&viewid=&vipbid=38&sonic=1";
        }
    }

    @Override
    protected void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        TVCommonLog.d(logTag, "onResumed:resumed=" + visible);
        // Only the first switch to visible flips isResumed. Hiding calls hideBar with null
        // arguments, so no close is reported and no state-reset timer starts.
        if (visible) {
            if (!isResumed) {
                isResumed = true;
                isSupportShow();
            }
        } else {
            isResumed = false;
            hideBar((String) null, (String) null);
        }
    }

    @Override
    protected void onResumeChanged(boolean shownAndAttached) {
        super.onResumeChanged(shownAndAttached);
        TVCommonLog.d(logTag, "onShownAndAttached: isShownAndAttached=" + shownAndAttached);
        // On resume: debounce the exposure report, refresh the VIP state, then try the dynamic
        // logo with exposure set to true.
        if (shownAndAttached) {
            scheduleStateRefresh();
            VipLoginSmallBarLogic.refreshVipState();
            updateDynamicLogo(true);
        } else {
            hideBar((String) null, (String) null);
        }
    }

    @Override
    protected void onFocusStateChanged(boolean shownAndAttached) {
        super.onFocusStateChanged(shownAndAttached);
        if (!shownAndAttached && getFocusView() != null && getFocusView().hasFocus()) {
            setBarState(9);
        }
    }

    @Override
    protected void onAttach(ComponentBinder holder) {
        super.onAttach(holder);
        registerCallbacks();
        // A new callback is made on each attach and removed in onDetach, so the manager never
        // keeps a listener from an earlier attach.
        loginStateCallback = new LoginStateCallback();
        StatusPopBarManager.getInstance().addBarStateListener(loginStateCallback);
        //初始化动态Logo
        initDynamicLogo();
    }

    class LoginStateCallback extends ObservableMap.OnMapChangedCallback<ObservableMap<Integer, Integer>, Integer, Integer> {

        @Override
        public void onMapChanged(ObservableMap<Integer, Integer> sender, Integer key) {
            // Reacts only when key 1 changes to the value 2. The hide work is posted to the
            // handler instead of running inside the map-change dispatch.
            if (1 == key) {
                TVCommonLog.d(logTag, "sender: key=" + key + ", state=" + sender.get(key));
                if (2 != sender.get(key)) {
                    return;
                }
                getHandler().post(this::onLoginStateReady);
            }
        }

        /**
         * Closes any tip without reporting, because both arguments are null. Then it asks the
         * manager to show again the bar it hid earlier.
         */
        private void onLoginStateReady() {
            //销毁引导小框
            hideBar((String) null, (String) null);
            //展示被隐藏的账号框
            StatusPopBarManager.getInstance().showNeedAgainBar();
        }
    }

    @Override
    @SuppressLint({"NetworkClearLack", "ViewModelSetCallbackLack"})
    protected void onDetach(ComponentBinder holder) {
        super.onDetach(holder);
        // Teardown reverses onAttach. The animation is cancelled before its listener is removed,
        // so the end callback can still hide the logo.
        unregisterCallbacks();
        isResumed = false;
        //销毁动态Logo
        getItemComponent().cancelAnimation();
        getItemComponent().removeAnimatorListener(animationListener);
        if (loginStateCallback != null) {
            StatusPopBarManager.getInstance().removeBarStateListener(loginStateCallback);
            loginStateCallback = null;
        }
    }

    @Override
    public boolean isSupportShow() {
        // Shows the entry only while the account is not logged in.
        return !UserAccountInfoServer.getInstance().getAccountInfo().isLogin();
    }

    @Override
    public void onFocusChange(View view, boolean focused) {
        super.onFocusChange(view, focused);
        // Gaining focus is ignored. Losing it closes the fullscreen tip as a user close ("1"), but
        // not while the VIP tip owns the focus change.
        if (focused) {
            return;
        }
        //失去焦点有可能是VipLoginSmallBarLogic激活VipLoginSmallBar导致
        //这种情况使用自己的逻辑
        if (!isVipBarShowing) {
            hideBar(loginSource, "1");
        }
    }

    /**
     * Uses the item's non-empty "actionurl" argument if there is one, otherwise sonicUrl. For
     * example, if actionArgs exists but has no "actionurl", the value is null, counts as empty,
     * and sonicUrl is returned.
     */
    private String getActionUrl() {
        String actionUrl = sonicUrl;
        if (getItem() != null
                && getItem().action != null
                && getItem().action.actionArgs != null) {
            Value actionUrlValue = getItem().action.actionArgs.get("actionurl");
            actionUrl = actionUrlValue != null ? actionUrlValue.strVal : null;
            if (TextUtils.isEmpty(actionUrl)) {
                actionUrl = sonicUrl;
            }
        }
        return actionUrl;
    }

    /**
     * Three cases. If the item carries actionArgs, the config comes from the item. Otherwise,
     * while a guide is active, "from" is 136 for the VIP source and 128 for any other. Otherwise
     * "from" is 113.
     */
    public String updateItemContent() {
        String hippyConfig;
        if (getItem() != null
                && getItem().action != null
                && getItem().action.actionArgs != null) {
            hippyConfig = getHippyConfigFromItem();
            TVCommonLog.d(logTag, "hippyconfig=" + hippyConfig);
        } else if (isLoginGuideActive && !isLoginGuideIdle) {
            if (TextUtils.equals("vip", loginSource)) {
                hippyConfig = "{\"hippyModule\":\"Login\",\"hippyEntryPage\":\"Login\",\"hippyQuery\":\"bid=31001\\u0026cid=\\u0026from=136\\u0026kt_boss_channel=tx_snm\\u0026kt_login_support=qq%2Cwx%2Cph\\u0026mid=\\u0026pid=\\u0026type=0\\u0026vid=\\u0026viewid=\\u0026vipbid=38\\u0026\",\"hippyTransparent\":false}}";
            } else {
                hippyConfig = "{\"hippyModule\":\"Login\",\"hippyEntryPage\":\"Login\",\"hippyQuery\":\"bid=31001\\u0026cid=\\u0026from=128\\u0026kt_boss_channel=tx_snm\\u0026kt_login_support=qq%2Cwx%2Cph\\u0026mid=\\u0026pid=\\u0026type=0\\u0026vid=\\u0026viewid=\\u0026vipbid=38\\u0026\",\"hippyTransparent\":false}}";
            }
        } else {
            hippyConfig = "{\"hippyModule\":\"Login\",\"hippyEntryPage\":\"Login\",\"hippyQuery\":\"bid=31001\\u0026cid=\\u0026from=113\\u0026kt_boss_channel=tx_snm\\u0026kt_login_support=qq%2Cwx%2Cph\\u0026mid=\\u0026pid=\\u0026type=0\\u0026vid=\\u0026viewid=\\u0026vipbid=38\\u0026\",\"hippyTransparent\":false}}";
        }
        return hippyConfig;
    }

    /**
     * The caller checks that action and actionArgs are non-null; here they are dereferenced
     * without a check.
     */
    private String getHippyConfigFromItem() {
        Item item = getItem();
        String defaultResult = "{\"hippyModule\":\"Login\",\"hippyEntryPage\":\"Login\",\"hippyQuery\":\"bid=31001\\u0026cid=\\u0026from=113\\u0026kt_boss_channel=tx_snm\\u0026kt_login_support=qq%2Cwx%2Cph\\u0026mid=\\u0026pid=\\u0026type=0\\u0026vid=\\u0026viewid=\\u0026vipbid=38\\u0026\",\"hippyTransparent\":false}}";
        if (item == null) {
            return defaultResult;
        }
        Map<String, Value> actionArgs = getItem().action.actionArgs;
        // Starts from the default "from=113" config. A "hippyConfig" argument replaces it, and an
        // empty strVal is returned unchanged.
        String hippyConfig = defaultResult;
        Value value = actionArgs.get("hippyConfig");
        if (value != null) {
            hippyConfig = value.strVal;
        }
        // Only the "from=113" marker is rewritten. For example, during a fullscreen guide
        // "…from=113…" becomes "…from=128…". A config with any other "from" value passes through
        // untouched.
        if (isLoginGuideActive
                && !isLoginGuideIdle
                && !TextUtils.isEmpty(hippyConfig)
                && hippyConfig.contains("from=113")) {
            if (TextUtils.equals(loginSource, "vip")) {
                hippyConfig = hippyConfig.replace("from=113", "from=136");
            } else {
                hippyConfig = hippyConfig.replace("from=113", "from=128");
            }
        }
        return hippyConfig;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        // Both the action URL and the hippy config go into the action extras, so the target page
        // gets both.
        ActionValueMap extra = new ActionValueMap();
        extra.put("actionurl", getActionUrl());
        extra.put("hippyConfig", updateItemContent());
        FrameManager.getInstance().startAction(getActivity(), 13, extra);

        String isAutoClose;
        // The reported flag is "0" while a guide is active and not idle, and "1" otherwise.
        if (isLoginGuideActive && !isLoginGuideIdle) {
            isAutoClose = "0";
        } else {
            isAutoClose = "1";
        }
        KidsStatusBarReport.reportLoginClick(getPageName(), getPageId(), isAutoClose, loginSource, getReportInfo());
        // Clearing the active flag makes later clicks report "1" and get the plain "from=113"
        // config until a guide shows again.
        isLoginGuideActive = false;
    }

    /**
     * Animation start swaps the focused and selected drawables to a single resource. Animation end
     * hides the logo layer.
     */
    protected Animator.AnimatorListener animationListener = new LottieSpecifySizeView.AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);
            getItemComponent().setFocusedDrawable(DrawableGetter.getDrawable(2131166097));
            getItemComponent().setSelectedDrawable(DrawableGetter.getDrawable(2131166097));
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            TVCommonLog.d(logTag, "animation end");
            if (getHiveView() != null) {
                getItemComponent().setDynamicLogoVisible(false);
                getItemComponent().setDynamicLogoVisible(false);
            }
        }
    };

    /**
     * Returns a fresh style on every call; createCssStyle relies on this.
     */
    public CssTextStyle refreshVisibility() {
        return new CssTextStyle();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountStatusChanged(AccountChangeEvent event) {
        isSupportShow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowLoginSmallBarEvent(LoginSmallBarEvent event) {
        showFullscreenBar();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowVipLoginSmallBarEvent(VipLoginSmallBarEvent event) {
        TVCommonLog.d(logTag, "onShowVipLoginSmallBarEvent");
        updateIconDrawable();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseVipLoginSmallBarEvent(CloseVipLoginSmallBarEvent event) {
        // Only a VIP tip that is flagged as showing is closed, and the close is reported as a user
        // close with source "vip".
        if (isVipBarShowing) {
            TVCommonLog.d(logTag, "onCloseVipLoginSmallBarEvent");
            hideBar("vip", "1");
        }
    }

    /**
     * Order matters. The view update is posted, so it runs after the shared flags below are set.
     * The pending state reset is cancelled so it cannot clear the new guide, and the 15 s
     * auto-hide is restarted.
     */
    public void updateIconDrawable() {
        //检查Vip登录引导条件是否满足（小蓝条需要展示，当前的页面可以展示小蓝条）
        if (!canShowVipTip()) {
            return;
        }
        getHandler().post(this::showVipTip);
        getHandler().removeCallbacks(hideGuideRunnable);
        loginSource = "vip";
        isLoginGuideIdle = false;
        isLoginGuideActive = true;
        isVipBarShowing = true;

        StatusPopBarManager.getInstance().setBarState(2, 1);

        // getFocusView must be non-null here, because it is dereferenced without a check.
        StatusBarReport.reportLoginGuideTipsShow(getPageName(), loginSource, getFocusView().isFocused() || getFocusView().isFocused());
        getHandler().removeCallbacks(autoHideRunnable);
        getHandler().postDelayed(autoHideRunnable, 15 * 1000);

        // Lets VipLoginSmallBarLogic record this showing and drop any queued tip.
        VipLoginSmallBarLogic.onVipTipShown();
        VipLoginSmallBarLogic.clearPendingTip();
        VipLoginSmallBarLogic.updateShowRecord();
    }

    public TextView vipTipView;

    private void showVipTip() {
        if (vipTipView == null) {
            // The tip view is created lazily once and reused for later showings.
            vipTipView = createTipTextView(900, 124, -20);
        }
        String nick = VipLoginSmallBarLogic.getLastLoginNick();
        String type = VipLoginSmallBarLogic.getLoginType();
        // Maps the three known login-type codes to display labels. Any other code passes through
        // as it is.
        if (TextUtils.equals(type, "qq")) {
            type = "QQ账号";
        } else if (TextUtils.equals(type, "wx")) {
            type = "微信账号";
        } else if (TextUtils.equals(type, "ph")) {
            type = "手机账号";
        }
        nick = ellipsizeNick(type, nick);
        vipTipView.setVisibility(View.VISIBLE);
        vipTipView.setBackgroundResource(2131166174);
        // The label and the shortened nick fill an HTML-formatted string resource.
        vipTipView.setText(Html.fromHtml(getContext().getString(2131493936, type, nick)));
    }

    public boolean canShowVipTip() {
        // Refuses when the login-expired dialog has already shown, or when the current activity is
        // not a detail page.
        if (VipLoginSmallBarLogic.isLoginExpiredDialogShown()) {
            TVCommonLog.d(logTag, "already ShowLoginExpiredDialog");
            return false;
        }
        if (!(getActivity() instanceof DetailBaseActivity)) {
            TVCommonLog.d(logTag, "topActivity is not detailActivity");
            return false;
        }
        return true;
    }

    /**
     * 昵称过长省略
     */
    private String ellipsizeNick(String type, String nick) {
        // Empty nicks, phone accounts and nicks of four characters or fewer are returned
        // unchanged.
        if (TextUtils.isEmpty(nick)) {
            return nick;
        }
        if (TextUtils.equals("手机账号", type)) {
            return nick;
        }
        int length = nick.length();
        if (length <= 4) {
            return nick;
        }
        // Width is measured with a standalone Paint at text size 16, not with the tip view's own
        // paint.
        Paint textPaint = new Paint();
        float textSize = 16;
        textPaint.setTextSize(textSize);
        //最大支持显示的长度
        float maxLength = 65f;
        if (textPaint.measureText(nick) <= maxLength) {
            return nick;
        }
        // The width of "..." is subtracted from the 65 budget. The loop tries prefixes from
        // length-2 characters downward, so at least two characters are always dropped. For
        // example, a 6-character nick tries 4, 3, 2… characters and returns the first prefix that
        // fits, plus "...".
        maxLength -= textPaint.measureText("...");
        for (int i = length - 2; i >= 0; i--) {
            String tempText = nick.substring(0, i);
            float textLength = textPaint.measureText(tempText);
            if (textLength <= maxLength) {
                return tempText + "...";
            }
        }
        TVCommonLog.d(logTag, "nick=" + nick);
        return nick;
    }

    public TextView exitTipView;

    private void showFullscreenBar() {
        // Skipped before the entry is attached, and while the VIP tip is showing, so the two tips
        // never stack.
        if (!isAttached()) {
            //入口未加载
            TVCommonLog.d(logTag, "showExitFullTipsBar: isNotAttached");
            return;
        }

        if (isVipBarShowing) {
            TVCommonLog.i(logTag, "vipLoginSmallBar is showing.");
            return;
        }

        // Cancels a pending state reset from an earlier tip before claiming the shared state for
        // "fullscreen".
        getHandler().removeCallbacks(hideGuideRunnable);
        loginSource = "fullscreen";
        isLoginGuideIdle = false;
        isLoginGuideActive = true;

        getHandler().post(this::showExitFullTips);
        //替换展示
        StatusPopBarManager.getInstance().setBarState(1, 1);

        StatusBarReport.reportLoginGuideTipsShow(getPageName(), "", getHiveView().isFocused() || getHiveView().isFocused());
        getHandler().removeCallbacks(autoHideRunnable);
        // The fullscreen tip auto-hides after 8 s, shorter than the VIP tip's 15 s.
        getHandler().postDelayed(autoHideRunnable, 8 * 1000);

        LoginSmallBarLogic.markSmallBarPoppedToday();
    }

    private void showExitFullTips() {
        // On detail pages the entry takes focus, so a later focus loss closes the tip through
        // onFocusChange.
        if (FrameManager.getInstance().getTopActivity() instanceof DetailBaseActivity) {
            getFocusView().requestFocus();
        }
        if (exitTipView == null) {
            exitTipView = createTipTextView(800, 124, -20);
        }

        exitTipView.setVisibility(View.VISIBLE);
        String title = "登录同步观看历史，下次观看更方便";
        TVCommonLog.i(logTag, "showExitFullTipsBar: title=" + title);

        exitTipView.setBackgroundResource(2131165864);
        exitTipView.setText(title);
    }

    public void hideBar(String source, String isAutoClose) {
        //退出全屏引导小蓝条
        if (exitTipView != null && exitTipView.getVisibility() == View.VISIBLE) {
            exitTipView.setVisibility(View.GONE);
            scheduleAutoHide(source, isAutoClose);
            StatusPopBarManager.getInstance().setBarState(1, Integer.MAX_VALUE);
            TVCommonLog.d(logTag, "hideSmallBar_EXIT_FULLSCREEN_LOGIN_GUIDE_BAR");
        }
        //vip过期引导小蓝条
        else if (vipTipView != null && vipTipView.getVisibility() == View.VISIBLE) {
            vipTipView.setVisibility(View.GONE);
            scheduleAutoHide(source, isAutoClose);
            StatusPopBarManager.getInstance().setBarState(2, Integer.MAX_VALUE);
            TVCommonLog.d(logTag, "hideSmallBar_SVIP_EXPIRED_LOGIN_GUIDE_BAR");
        } else {
            isLoginGuideActive = false;
        }
    }

    /**
     * A null isAutoClose, which comes from lifecycle hides, skips the report and the reset timer,
     * so the guide state and isVipBarShowing stay as they were.
     */
    private void scheduleAutoHide(String source, String isAutoClose) {
        //页面辅助暂停的情况下不记录
        if (isAutoClose != null) {
            StatusBarReport.reportLoginGuideTipsClose(getPageName(), source, isAutoClose);
            // The guide stays active through a grace period, 30 s for the VIP source and 15 s
            // otherwise, before hideGuideRunnable marks it idle. Clicks in that window still get
            // the guide "from" value.
            isLoginGuideActive = true;
            isVipBarShowing = false;
            if (TextUtils.equals("vip", source)) {
                getHandler().postDelayed(hideGuideRunnable, 30 * 1000);
            } else {
                getHandler().postDelayed(hideGuideRunnable, 15 * 1000);
            }
        }
    }

    public void scheduleStateRefresh() {
        // Debounces the report: resuming several times within 500 ms produces one report.
        getHandler().removeCallbacks(refreshRunnable);
        getHandler().postDelayed(refreshRunnable, 500);
    }

    @Override
    protected int getBarType() {
        return 8;
    }
}
