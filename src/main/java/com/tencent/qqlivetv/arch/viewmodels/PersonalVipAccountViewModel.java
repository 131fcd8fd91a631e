/*
 * Shows a personal account card with an avatar, a nickname, a license line, an account button
 * built from the first mine-panel button and a VIP button child view model. Data arrives through
 * accept, which calls updateInfo; updateUI then reads login state and the mine panel from
 * UserAccountInfoServer and pushes them into the binding and the child view models. When the card
 * is shown, the login prompt config is on and the login is not valid, a prompt plays on the
 * account button. It runs a scale pulse (step 1), then loginAnimView (step 2), and step 2 ends up
 * playing twice. The flags isAnimStarted, isCardShown and isAnimShowing, plus animCount, are
 * shared by the lifecycle callbacks, the posted runnables and the animator listeners. The view
 * model registers on the event bus in onBindAsync and unregisters in onUnbindAsync, so it gets
 * license account updates only while bound.
 */
package com.tencent.qqlivetv.arch.viewmodels;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ktkid.video.R;
import com.lanvenex.utils.helper.TvBaseHelper;
import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.QQLiveApplication;
import com.lanvenex.video.data.ButtonInfo;
import com.lanvenex.video.data.TextIconType;
import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoComm.ReportInfo;
import com.lanvenex.video.data.jce.vipPannelInfo.MinePanel;
import com.lanvenex.video.data.jce.vipPannelInfo.VipPanelButton;
import com.lanvenex.video.databinding.PersonalVipAccountBinding;
import com.lanvenex.video.helper.DeviceHelper;
import com.lanvenex.video.helper.ViewHelper;
import com.lanvenex.video.ui.animation.AnimatorManager;
import com.lanvenex.video.util.DrawableGetter;
import com.lanvenex.video.util.MainThreadUtils;
import com.lanvenex.video.util.ThreadPoolUtils;
import com.lanvenex.video.widget.SimpleAnimatorListener;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.model.config.CommonCfgUtils;
import com.tencent.qqlivetv.model.license.LicenseAccountEvent;
import com.tencent.qqlivetv.model.user.UserAccountInfoServer;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;
import com.tencent.qqlivetv.uikit.lifecycle.TVLifecycle;
import com.tencent.qqlivetv.widget.anim.Interpolator.EaseCubicInOutInterpolator;

import java.util.ArrayList;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalVipAccountViewModel extends ItemViewModel {
    /**
     * Text button view model inside accountButtonContainer, filled from the first mine-panel
     * button in updateVipButton. It is the target of the scale pulse, and its view's tag holds the
     * running pulse animator so other methods can cancel it.
     */
    private BaseViewModel accountButton;
    private PersonalVipAccountBinding binding;
    /**
     * Number of completed step 2 playbacks in the current prompt run. showAnim and hideAnim reset
     * it to 0.
     */
    private int animCount = 0;
    /**
     * Reused output rect for ViewHelper.getAnchorRect, so scroll events do not allocate a new one.
     */
    private Rect anchorRect = new Rect();
    /**
     * Set by startAnim and cleared by stopAnim, so repeated show or scroll events post showAnim
     * only once. showAnim rechecks it because its post can be delayed past an onHide.
     */
    private boolean isAnimStarted = false;
    /**
     * True between onShow and onHide. updateAccountButtonRect ignores scroll events while it is
     * false.
     */
    private boolean isCardShown = false;
    /**
     * True from showAnim until the prompt run finishes or hideAnim runs. Both animation steps
     * check it, so callbacks that arrive after hideAnim do nothing.
     */
    private boolean isAnimShowing = false;
    /**
     * Refreshed on every updateUI and may be null. The name, color, VIP icon and account button
     * all fall back when it or its parts are missing.
     */
    private MinePanel minePanel;
    private String licenseAccountText = "";
    /**
     * A single listener instance for loginAnimView. animLoginStep2 removes it before adding it, so
     * it is never attached twice.
     */
    private LoginStep2AnimatorListener loginStep2Listener = new LoginStep2AnimatorListener();
    private BaseViewModel vipButton;

    /**
     * Decides after each step 2 playback whether to loop again, keeping its count in the outer
     * animCount.
     */
    private class LoginStep2AnimatorListener extends SimpleAnimatorListener {
        /**
         * Set when the playback is canceled, so the onAnimationEnd that follows a cancel does not
         * start another loop. resetCanceled clears it before each playback.
         */
        boolean isCanceled;

        private LoginStep2AnimatorListener() {
            this.isCanceled = false;
        }

        private void resetCanceled() {
            this.isCanceled = false;
        }

        @Override
        public void onAnimationCancel(Animator animator) {
            super.onAnimationCancel(animator);
            this.isCanceled = true;
            if (TVCommonLog.isDebug()) {
                TVCommonLog.d("PersonalVipAccountViewModel", "mAnimLoginStep2AnimatorListener:onAnimationCancel");
            }
        }

        @Override
        public void onAnimationEnd(final Animator animator) {
            super.onAnimationEnd(animator);
            if (TVCommonLog.isDebug()) {
                TVCommonLog.d("PersonalVipAccountViewModel", "mAnimLoginStep2AnimatorListener:onAnimationEnd,count=" + PersonalVipAccountViewModel.this.animCount + ",isCanceled=" + this.isCanceled);
            }
            PersonalVipAccountViewModel personalVipAccountViewModel = PersonalVipAccountViewModel.this;
            personalVipAccountViewModel.animCount = personalVipAccountViewModel.animCount + 1;
            // Trace: the first end makes the count 1, which is below 2, so the prompt replays; the
            // second end makes it 2, so the run stops and isAnimShowing is cleared.
            if (PersonalVipAccountViewModel.this.animCount < 2 && !this.isCanceled) {
                // An unfocused button replays the scale pulse first. A focused button skips
                // straight to step 2, posted so the replay starts in a later main-thread message
                // rather than inside this end callback.
                if (PersonalVipAccountViewModel.this.accountButton.getView() == null || !PersonalVipAccountViewModel.this.accountButton.getView().isFocused()) {
                    PersonalVipAccountViewModel.this.animLoginStep1();
                } else {
                    MainThreadUtils.post(() -> runStep2(PersonalVipAccountViewModel.this));
                }
            } else {
                PersonalVipAccountViewModel.this.isAnimShowing = false;
            }
        }

        private void runStep2(PersonalVipAccountViewModel viewModel) {
            viewModel.animLoginStep2();
        }
    }

    @Override
    protected boolean accept(Object data) {
        return updateInfo((ItemInfo) data);
    }

    @Override
    public void initView(ViewGroup viewGroup) {
        // Inflated without attaching to the parent; onViewBound registers the root as this view
        // model's view.
        this.binding = (PersonalVipAccountBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), 2131362345, viewGroup, false);
        onViewBound(this.binding.getRoot());
        // The text view model is created against the container but still has to be added to it
        // explicitly, as the next lines do.
        this.accountButton = LocalTextViewModelFactory.createTextViewModel(this.binding.accountButtonContainer, TextIconType.TIT_LABEL_BUTTON_204X56);
        addViewModel(this.accountButton);
        this.binding.accountButtonContainer.addView(this.accountButton.getView());
        // Unlike the account button, the VIP button is built with its constructor and then
        // initialised against its container.
        this.vipButton = new VipPanelButtonViewModel();
        vipButton.initView(this.binding.vipButtonContainer);
        addViewModel(vipButton);
        binding.vipButtonContainer.addView(vipButton.getView());
        // Focusing the account button stops a running scale pulse through onAccountButtonFocus.
        this.accountButton.setFocusListener((view, hasFocus) -> PersonalVipAccountViewModel.this.onAccountButtonFocus(view, hasFocus));
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d("PersonalVipAccountViewModel", "### initView");
        }
    }

    private void onAccountButtonFocus(View view, boolean hasFocus) {
        if (hasFocus && this.accountButton != null) {
            // The pulse animator is stored on the view's tag by animLoginStep1 under this key.
            ObjectAnimator objectAnimator = (ObjectAnimator) this.accountButton.getView().getTag(2131232061);
            if (objectAnimator != null) {
                if (TVCommonLog.isDebug()) {
                    TVCommonLog.d("PersonalVipAccountViewModel", "cancel animatorScale when focus");
                }
                // Cancel runs before the listeners are removed. Android's cancel also fires
                // onAnimationEnd, so a pulse interrupted by focus still hands over to step 2
                // through its end listener.
                objectAnimator.cancel();
                objectAnimator.removeAllListeners();
            }
        }
    }

    @Override
    protected Class<ItemInfo> getItemClass() {
        return ItemInfo.class;
    }

    /**
     * Stores the item through the base accept, rebuilds every part of the card, then passes the
     * same item to the VIP button. It always reports the data as accepted.
     */
    protected boolean updateInfo(ItemInfo itemInfo) {
        super.accept(itemInfo);
        updateUI();
        if (vipButton != null) {
            ((VipPanelButtonViewModel) vipButton).updateViewData((Object) itemInfo);
        }
        return true;
    }

    /**
     * Returns the focused child's action, checking the account button before the VIP button. It
     * falls back to the base action when neither child is focused or the focused child has no
     * action.
     */
    @Override
    public Action getAction() {
        boolean accountFocused;
        boolean vipFocused;
        Action action = null;
        if (this.accountButton != null && this.accountButton.getView().hasFocus()) {
            action = this.accountButton.getAction();
            accountFocused = true;
            vipFocused = false;
        } else if (this.vipButton == null || !this.vipButton.getView().hasFocus()) {
            accountFocused = false;
            vipFocused = false;
        } else {
            action = this.vipButton.getAction();
            accountFocused = false;
            vipFocused = true;
        }
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d("PersonalVipAccountViewModel", "### getAction accountBtn:" + accountFocused + ", vipBtn:" + vipFocused);
        }
        return action != null ? action : super.getAction();
    }

    /**
     * Unlike getAction, there is no base fallback here, so the result is null when neither child
     * has focus.
     */
    @Override
    public ReportInfo getReportInfo() {
        ReportInfo reportInfo = null;
        if (this.accountButton != null && this.accountButton.getView().hasFocus()) {
            reportInfo = this.accountButton.getReportInfo();
        } else if (this.vipButton != null && this.vipButton.getView().hasFocus()) {
            reportInfo = this.vipButton.getReportInfo();
        }
        if (TVCommonLog.isDebug() && reportInfo != null) {
            TVCommonLog.d("PersonalVipAccountViewModel", "### getReportInfo: " + reportInfo.reportData);
        }
        return reportInfo;
    }

    /**
     * Only children whose container is visible contribute report entries. A gone account button,
     * for example with no mine-panel button, adds nothing.
     */
    @Override
    public ArrayList<ReportInfo> getReportInfoList() {
        ArrayList<ReportInfo> arrayList = new ArrayList();
        if (this.binding.accountButtonContainer.getVisibility() == View.VISIBLE && this.accountButton != null) {
            arrayList.addAll(this.accountButton.getReportInfoList());
        }
        if (this.binding.vipButtonContainer.getVisibility() == View.VISIBLE && this.vipButton != null) {
            arrayList.addAll(this.vipButton.getReportInfoList());
        }
        return arrayList;
    }

    @Override
    public void registerEvents(Set set) {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d("PersonalVipAccountViewModel", "### onRegisterEvent");
        }
        // Scroll-end events are needed because updateAccountButtonRect rechecks the button's
        // on-screen position after each scroll.
        set.add(TVLifecycle.EventType.ON_SCROLLING_END);
        super.registerEvents(set);
    }

    @Override
    public void onShow() {
        super.onShow();
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d("PersonalVipAccountViewModel", "onShow");
        }
        this.isCardShown = true;
        // The prompt starts 300 ms after the card is shown; onHide can cancel it first, because
        // showAnim rechecks isAnimStarted.
        startAnim(300);
    }

    @Override
    public void onHide() {
        super.onHide();
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d("PersonalVipAccountViewModel", "onHide");
        }
        this.isCardShown = false;
        stopAnim();
    }

    @Override
    public void onEvent(ComponentBinder componentBinder, TVLifecycle.LifecycleEvent event) {
        super.onEvent(componentBinder, event);
        if (event != null && event.getType() == TVLifecycle.EventType.ON_SCROLLING_END) {
            if (TVCommonLog.isDebug()) {
                TVCommonLog.d("PersonalVipAccountViewModel", "onEvent:ON_SCROLLING_END");
            }
            // After scrolling, the prompt is started or stopped depending on whether the button
            // can still be anchored in the root view.
            updateAccountButtonRect();
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        handleFocusChange(view, hasFocus);
    }

    @Override
    protected void onBindAsync() {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d("PersonalVipAccountViewModel", "### onBindAsync");
        }
        super.onBindAsync();
        // EventBus register throws for a subscriber that is already registered, hence the check;
        // an earlier bind may already have registered this instance.
        if (!InterfaceTools.getEventBus().isRegistered(this)) {
            InterfaceTools.getEventBus().register(this);
        }
    }

    @Override
    protected void onBind(ComponentBinder componentBinder) {
        super.onBind(componentBinder);
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d("PersonalVipAccountViewModel", "### onBind");
        }
    }

    @Override
    protected void onUnbind(ComponentBinder componentBinder) {
        super.onUnbind(componentBinder);
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d("PersonalVipAccountViewModel", "### onUnbind");
        }
    }

    @Override
    protected void onUnbindAsync() {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d("PersonalVipAccountViewModel", "### onUnbindAsync");
        }
        super.onUnbindAsync();
        InterfaceTools.getEventBus().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLicenseAccountEvent(LicenseAccountEvent event) {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d("PersonalVipAccountViewModel", "### onLicenseAccountEvent");
        }
        updateLicenseAccount();
        // Writes the label only while it is visible and only when the text actually changed.
        if (this.binding.licenseText.getVisibility() == View.VISIBLE && !TextUtils.equals(this.binding.licenseText.getText(), this.licenseAccountText)) {
            this.binding.licenseText.setText(this.licenseAccountText);
        }
    }

    private void updateLicenseAccount() {
        String licenseAccount;
        // The show-license type is compared as a string. Type "2" on a launcher, and any
        // non-launcher build, formats the stored license account into the text; type "1" on a
        // launcher clears it.
        if (TvBaseHelper.isLauncher() && TvBaseHelper.getShowLicenseType().compareTo("2") == 0) {
            licenseAccount = DeviceHelper.getStringForKey("license_account", "");
            // The stored account, or an empty string when none is stored, is the single format
            // argument of the string resource.
            this.licenseAccountText = QQLiveApplication.getAppContext().getString(2131493595, new Object[]{licenseAccount});
        } else if (TvBaseHelper.isLauncher() && TvBaseHelper.getShowLicenseType().compareTo("1") == 0) {
            this.licenseAccountText = "";
        } else {
            licenseAccount = DeviceHelper.getStringForKey("license_account", "");
            this.licenseAccountText = QQLiveApplication.getAppContext().getString(2131493595, new Object[]{licenseAccount});
        }
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d("PersonalVipAccountViewModel", "onLicenseAccountEvent licenseAccount=" + this.licenseAccountText);
        }
    }

    private void updateUI() {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d("PersonalVipAccountViewModel", "### updateUI");
        }
        // Counts as logged in only when the account is logged in and the login has not expired.
        boolean isLogin = UserAccountInfoServer.getInstance().getAccountInfo().isLogin();
        boolean isLoginNotExpired = UserAccountInfoServer.getInstance().getAccountInfo().isLoginNotExpired();
        boolean isLoggedIn = false;
        if (isLogin && isLoginNotExpired) {
            isLoggedIn = true;
        }
        this.minePanel = UserAccountInfoServer.getInstance().getVipPanelInfo().getMinePanel();
        updateAvatar(isLoggedIn);
        updateNameText(isLoggedIn);
        updateLicenseText();
        updateVipButton();
        // The content layout is made visible only after every part has been filled.
        this.binding.contentLayout.setVisibility(View.VISIBLE);
    }

    private void showLoggedOutAvatar() {
        // The URL is cleared before hiding, so an earlier user's avatar cannot reappear later.
        this.binding.avatarImage.setImageUrl("");
        this.binding.avatarImage.setVisibility(View.INVISIBLE);
        this.binding.defaultAvatarImage.setImageDrawable(DrawableGetter.getDrawable(2131166158));
        this.binding.defaultAvatarImage.setVisibility(View.VISIBLE);
        this.binding.loginTypeIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the account logo URL, or a default drawable when the logo is empty. It then picks a
     * login-type badge for three login types, matched case-insensitively, and hides the badge for
     * any other type, including null.
     */
    private void showLoggedInAvatar() {
        String value = UserAccountInfoServer.getInstance().getAccountInfo().getLogo();
        if (TextUtils.isEmpty(value)) {
            this.binding.avatarImage.setImageUrl("");
            this.binding.avatarImage.setVisibility(View.INVISIBLE);
            this.binding.defaultAvatarImage.setImageDrawable(DrawableGetter.getDrawable(2131166159));
            this.binding.defaultAvatarImage.setVisibility(View.VISIBLE);
        } else {
            this.binding.defaultAvatarImage.setVisibility(View.INVISIBLE);
            this.binding.avatarImage.setVisibility(View.VISIBLE);
            this.binding.avatarImage.setImageUrl(value);
        }
        value = UserAccountInfoServer.getInstance().getAccountInfo().getLoginType();
        this.binding.loginTypeIcon.setVisibility(View.VISIBLE);
        if ("qq".equalsIgnoreCase(value)) {
            this.binding.loginTypeIcon.setImageDrawable(DrawableGetter.getDrawable(2131165867));
        } else if ("wx".equalsIgnoreCase(value)) {
            this.binding.loginTypeIcon.setImageDrawable(DrawableGetter.getDrawable(2131165869));
        } else if ("ph".equalsIgnoreCase(value)) {
            this.binding.loginTypeIcon.setImageDrawable(DrawableGetter.getDrawable(2131165865));
        } else {
            this.binding.loginTypeIcon.setVisibility(View.INVISIBLE);
        }
    }

    private void updateAvatar(boolean isLoggedIn) {
        if (isLoggedIn) {
            showLoggedInAvatar();
        } else {
            showLoggedOutAvatar();
        }
    }

    /**
     * When logged in, uses the nickname, or a fallback string when it is empty. When logged out,
     * uses the panel's user text, or another fallback when the panel, its user info or that text
     * is missing.
     */
    private void updateNameText(boolean isLoggedIn) {
        String name;
        if (isLoggedIn) {
            name = UserAccountInfoServer.getInstance().getAccountInfo().getNickName();
            if (TextUtils.isEmpty(name)) {
                name = QQLiveApplication.getAppContext().getString(2131493596);
            }
        } else if (this.minePanel == null || this.minePanel.userInfo == null || TextUtils.isEmpty(this.minePanel.userInfo.text)) {
            name = QQLiveApplication.getAppContext().getString(2131493597);
        } else {
            name = this.minePanel.userInfo.text;
        }
        // A missing panel or user info counts as color type 0, which gets the default white, as
        // does any type other than 1 and 2.
        int colorType = (this.minePanel == null || this.minePanel.userInfo == null) ? 0 : this.minePanel.userInfo.textColorType;
        if (1 == colorType) {
            this.binding.nickNameText.setTextColor(DrawableGetter.getColor(2131034372));
        } else if (2 == colorType) {
            this.binding.nickNameText.setTextColor(DrawableGetter.getColor(2131034410));
        } else {
            this.binding.nickNameText.setTextColor(DrawableGetter.getColor(R.color.ui_color_white_100));
        }
        this.binding.nickNameText.setText(name);
        this.binding.nickNameText.setVisibility(View.VISIBLE);
        String iconUrl = (this.minePanel == null || this.minePanel.userInfo == null) ? "" : this.minePanel.userInfo.iconUrl;
        // With no icon URL the VIP icon is GONE rather than INVISIBLE, so it takes no space in the
        // layout.
        if (TextUtils.isEmpty(iconUrl)) {
            this.binding.vipIconImage.setVisibility(View.GONE);
            return;
        }
        this.binding.vipIconImage.setVisibility(View.VISIBLE);
        this.binding.vipIconImage.setImageUrl(iconUrl);
    }

    private void updateLicenseText() {
        // The license line is always made visible here, even when the text is empty.
        updateLicenseAccount();
        this.binding.licenseText.setText(this.licenseAccountText);
        this.binding.licenseText.setVisibility(View.VISIBLE);
    }

    /**
     * Only the first mine-panel button is used. With none, the account button container is GONE,
     * which also keeps showAnim from starting the prompt.
     */
    private void updateVipButton() {
        VipPanelButton vipPanelButton = null;
        if (!(this.minePanel == null || this.minePanel.buttons == null || this.minePanel.buttons.size() <= 0)) {
            vipPanelButton = this.minePanel.buttons.get(0);
        }
        if (vipPanelButton == null) {
            this.binding.accountButtonContainer.setVisibility(View.GONE);
            return;
        }
        // Copies the panel button's action, report and extra info into a fresh item, so the
        // account button's getAction and getReportInfo return the panel button's values.
        ItemInfo itemInfo = new ItemInfo();
        itemInfo.action = vipPanelButton.action;
        itemInfo.reportInfo = vipPanelButton.reportInfo;
        itemInfo.extraInfo = vipPanelButton.extraInfo;
        ButtonInfo buttonInfo = new ButtonInfo();
        buttonInfo.iconType = TextIconType.TIT_LABEL_BUTTON_204X56;
        buttonInfo.text = vipPanelButton.text;
        buttonInfo.textColor = DrawableGetter.getColor(R.color.ui_color_white_90);
        if (TextUtils.isEmpty(vipPanelButton.text)) {
            // An empty button text falls back to one of two strings, chosen by whether the login
            // is still valid.
            buttonInfo.text = QQLiveApplication.getAppContext().getString(UserAccountInfoServer.getInstance().getAccountInfo().isLoginNotExpired() ? 2131493117 : 2131493124);
        }
        this.binding.accountButtonContainer.setVisibility(View.VISIBLE);
        this.accountButton.updateViewData(buttonInfo);
        this.accountButton.bindItemInfo(itemInfo);
    }

    /**
     * Posts showAnim only when no run is pending, using a delayed post for a positive delay (300
     * ms from onShow) and an immediate post for 0 (from a scroll end). The flag is set either way.
     */
    private void startAnim(long delayMillis) {
        if (!this.isAnimStarted) {
            if (delayMillis > 0) {
                ThreadPoolUtils.postDelayRunnableOnMainThread(() -> showAnim(), delayMillis);
            } else {
                MainThreadUtils.post(() -> showAnim());
            }
        }
        this.isAnimStarted = true;
    }

    /**
     * Posts hideAnim only when a run was started, then clears the flag so the next startAnim can
     * post again.
     */
    private void stopAnim() {
        if (this.isAnimStarted) {
            MainThreadUtils.post(() -> PersonalVipAccountViewModel.this.hideAnim());
        }
        this.isAnimStarted = false;
    }

    /**
     * The prompt is needed only when the config enables it, the login is not valid and no run is
     * already playing.
     */
    private boolean isNeedShowAnim() {
        boolean isShowPersonalAccountLoginAnim = CommonCfgUtils.isShowPersonalAccountLoginAnim();
        boolean isLoginNotExpired = UserAccountInfoServer.getInstance().getAccountInfo().isLoginNotExpired();
        boolean needShow = isShowPersonalAccountLoginAnim && !isLoginNotExpired && !this.isAnimShowing;
        TVCommonLog.i("PersonalVipAccountViewModel", "isNeedShowAnim:" + needShow + ", isCfgOpen[" + isShowPersonalAccountLoginAnim + "], isLoginNotExpired[" + isLoginNotExpired + ", mIsAnimShowing[" + this.isAnimShowing + "]");
        return needShow;
    }

    private void showAnim() {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d("PersonalVipAccountViewModel", "showAnim");
        }
        // The conditions are rechecked when the post runs, because login, visibility or
        // isAnimStarted may have changed during the delay.
        if (this.isAnimStarted && this.accountButton.getView() != null && this.accountButton.getView().getVisibility() == View.VISIBLE && this.binding.accountButtonContainer.getVisibility() == View.VISIBLE && isNeedShowAnim()) {
            this.animCount = 0;
            this.isAnimShowing = true;
            // A focused button skips the scale pulse and goes straight to the loginAnimView step.
            if (this.accountButton.getView() == null || !this.accountButton.getView().isFocused()) {
                animLoginStep1();
            } else {
                animLoginStep2();
            }
        }
    }

    private void animLoginStep1() {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d("PersonalVipAccountViewModel", "animLoginStep1 mIsAnimShowing =" + this.isAnimShowing);
        }
        if (this.isAnimShowing) {
            View view = this.accountButton.getView();
            // An earlier pulse loses its listeners before it is canceled, so the cancel's
            // onAnimationEnd does not also start step 2.
            ObjectAnimator objectAnimator = (ObjectAnimator) view.getTag(2131232061);
            if (objectAnimator != null) {
                if (TVCommonLog.isDebug()) {
                    TVCommonLog.d("PersonalVipAccountViewModel", "animLoginStep1 cancel");
                }
                objectAnimator.removeAllListeners();
                objectAnimator.cancel();
            }
            view.setTag(2131232061, null);
            view.setDrawingCacheEnabled(true);
            // Scales both axes through 1.1, 0.92 and back to 1.0 over 500 ms, with an ease-in-out
            // curve and no repeat.
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat(View.SCALE_X, new float[]{1.1f, 0.92f, 1.0f}), PropertyValuesHolder.ofFloat(View.SCALE_Y, new float[]{1.1f, 0.92f, 1.0f})});
            animator.removeAllListeners();
            animator.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    if (TVCommonLog.isDebug()) {
                        TVCommonLog.d("PersonalVipAccountViewModel", "animLoginStep1 onAnimationEnd");
                    }
                    // Fires when the pulse completes, or when a focus-driven cancel ends it, and
                    // hands over to step 2.
                    PersonalVipAccountViewModel.this.animLoginStep2();
                }
            });
            animator.setInterpolator(new EaseCubicInOutInterpolator());
            animator.setDuration(500);
            animator.setRepeatCount(0);
            // The new animator is stored on the tag, so onAccountButtonFocus, hideAnim and the
            // next step 1 can cancel it.
            view.setTag(2131232061, animator);
            AnimatorManager.addAnimator(animator);
            animator.start();
        }
    }

    private void animLoginStep2() {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d("PersonalVipAccountViewModel", "animLoginStep2 mIsAnimShowing =" + this.isAnimShowing);
        }
        if (this.isAnimShowing) {
            this.binding.loginAnimView.setVisibility(View.VISIBLE);
            // The shared listener is detached and reattached to avoid duplicates. Its canceled
            // flag is reset so a cancel from an earlier run does not end this one.
            this.binding.loginAnimView.removeAnimatorListener(this.loginStep2Listener);
            this.loginStep2Listener.resetCanceled();
            this.binding.loginAnimView.addAnimatorListener(this.loginStep2Listener);
            // Playback is rewound to the start before each loop.
            this.binding.loginAnimView.setProgress(0.0f);
            this.binding.loginAnimView.playAnimation();
        }
    }

    private void hideAnim() {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d("PersonalVipAccountViewModel", "hideAnim");
        }
        // Flags are cleared before canceling, so any end callbacks fired by the cancels see
        // isAnimShowing false and do nothing.
        this.animCount = 0;
        this.isAnimShowing = false;
        if (!(this.accountButton == null || this.accountButton.getView() == null)) {
            ObjectAnimator objectAnimator = (ObjectAnimator) this.accountButton.getView().getTag(2131232061);
            if (objectAnimator != null) {
                objectAnimator.cancel();
                objectAnimator.removeAllListeners();
            }
        }
        this.binding.loginAnimView.setVisibility(View.INVISIBLE);
        // The loop listener is removed before cancelAnimation, so this cancel does not reach it.
        this.binding.loginAnimView.removeAnimatorListener(this.loginStep2Listener);
        this.binding.loginAnimView.setProgress(0.0f);
        this.binding.loginAnimView.cancelAnimation();
    }

    private void updateAccountButtonRect() {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d("PersonalVipAccountViewModel", "updateAccountButtonViewRect mIsStartedAnim:" + this.isAnimStarted);
        }
        // Only acts while the card is shown. A button without an anchor rect in the root
        // view stops the animation.
        if (this.isCardShown) {
            if (ViewHelper.getAnchorRect(getView().getRootView(), this.accountButton.getView(), this.anchorRect)) {
                // startAnim does nothing while a run is already started, so repeated scroll ends
                // do not restart the prompt.
                startAnim(0);
            } else {
                stopAnim();
            }
        }
    }

    @Override
    protected boolean isAutoFocusable() {
        return true;
    }
}
