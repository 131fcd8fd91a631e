/*
 * Shows a child-mode account card that switches between a logged-in look and a logged-out look
 * with a login button. initView inflates the layout, adds the login button, sets the fallback pay
 * URL and starts an avatar-panel request. Every data bind re-reads the account state and redraws
 * the card. When the avatar panel reply arrives, it can replace the title and hint and stores a
 * jump config. onClick uses that jump config for the page action's URL and hippy config, or
 * built-in defaults while there is none. Successful type-1 VIP panel events redraw the card at
 * once while it is bound; otherwise the event is held until onEnter.
 */
package com.tencent.qqlivetv.child;

import com.tencent.qqlive.module.videoreport.tracker.BindUpBuriedPoint;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvenex.partner.PartnerEnv;
import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.QQLiveApplication;
import com.lanvenex.video.R;
import com.lanvenex.video.data.ButtonInfo;
import com.lanvenex.video.data.TextIconType;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.vipPannelInfo.VipNarrowInfoPanel;
import com.lanvenex.video.databinding.ChildPersonalAccountBinding;
import com.lanvenex.video.util.DrawableGetter;
import com.lanvenex.video.util.ThreadPoolUtils;
import com.tencent.qqlivetv.arch.util.SpanUtils;
import com.tencent.qqlivetv.arch.viewmodels.BaseViewModel;
import com.tencent.qqlivetv.arch.viewmodels.ItemViewModel;
import com.tencent.qqlivetv.arch.viewmodels.LocalTextViewModelFactory;
import com.tencent.qqlivetv.arch.viewmodels.event.VipPanelInfoEvent;
import com.tencent.qqlivetv.child.avatar.AvatarPanelData;
import com.tencent.qqlivetv.child.avatar.AvatarPanelRequest;
import com.tencent.qqlivetv.child.avatar.JumpConfig;
import com.tencent.qqlivetv.framemgr.ActionValueMap;
import com.tencent.qqlivetv.framemgr.FrameManager;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.model.home.HomeTypeManager;
import com.tencent.qqlivetv.model.report.child.HistoryReporter;
import com.tencent.qqlivetv.model.user.UserAccountInfoServer;
import com.tencent.qqlivetv.modules.ott.network.ITVResponse;
import com.tencent.qqlivetv.modules.ott.network.TVRespErrorData;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The name, tip and login texts are written into the same two TextViews, titleText and tipsText,
 * by both the account-state methods and the avatar-panel callback, so whichever runs last decides
 * what is shown.
 */
public class ChildPersonalAccountViewModel extends ItemViewModel {
    private String pageId;
    private ChildPersonalAccountBinding binding;
    /**
     * Only the most recent qualifying event is kept; a later one received while unbound overwrites
     * it, and onEnter replays it once and clears it.
     */
    private VipPanelInfoEvent pendingVipEvent;//vip事件待处理的任务
    private BaseViewModel loginButton;
    private String nameText = "";
    private String hintText = "";
    private String vipText = "";
    private String loginText = "";
    private Context context;
    /**
     * Static, so it is shared by every instance; each initView rewrites it from the channel check
     * before any click can read it.
     */
    private static String payUrl;
    /**
     * Written only on the main thread from the avatar panel reply; while it is null,
     * resolveActionUrl and getHippyConfig fall back to their defaults.
     */
    private JumpConfig jumpConfig;

    @Override
    public boolean updateViewData(Object obj) {
        return bindItem((ItemInfo) obj);
    }

    public ChildPersonalAccountViewModel(String pageId) {
        this.pageId=pageId;
    }

    @Override
    public void initView(ViewGroup viewGroup) {
        context = viewGroup.getContext();
        // The layout is inflated without attaching it to the parent, and its root is passed to
        // onViewBound.
        binding =  DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.child_personal_account, viewGroup, false);
        onViewBound(binding.getRoot());
        // The login button is a child view model: addViewModel ties it to this model, and its root
        // view is then placed inside the container it was created for.
        loginButton = LocalTextViewModelFactory.createTextViewModel(binding.loginButtonContainer, TextIconType.TIT_LABEL_BUTTON_180X56);
        ButtonInfo buttonInfo = new ButtonInfo();
        buttonInfo.iconType = TextIconType.TIT_LABEL_BUTTON_180X56;
        buttonInfo.text = "登录";
        loginButton.updateViewData(buttonInfo);
        addViewModel(loginButton);
        binding.loginButtonContainer.addView(loginButton.getRootView());
        // initPayUrl runs before the request starts, so payUrl is set even if the avatar panel
        // reply never arrives.
        initPayUrl();
        fetchAvatarPanel();

    }

    @Override
    protected Class<ItemInfo> getItemClass() {
        return ItemInfo.class;
    }

    protected boolean bindItem(ItemInfo item) {
        // The item content is not read here; what the card shows depends only on the account state
        // read in refreshState.
        super.updateViewData(item);
        refreshState();
        return true;
    }

    private void refreshState() {
        boolean loggedIn = UserAccountInfoServer.getInstance().getAccountManager().isLogin();
        boolean isVip = UserAccountInfoServer.getInstance().getAccountManager().isLoginNotExpired();
        // Both isLogin and isLoginNotExpired must hold for the logged-in look; a login that fails
        // the second check gets the logged-out look and the login prompt.
        if (loggedIn && isVip) {
            showLoggedInState();
            showVipState();
        } else {
            showLoggedOutState();
            showLoginPrompt();
        }
    }

    private void showLoggedOutState() {
        // The URL is cleared as well as hidden, so the previous user's avatar is not kept in the
        // view.
        binding.avatarImage.setImageUrl("");
        binding.avatarImage.setVisibility(View.INVISIBLE);
        binding.defaultAvatarImage.setImageDrawable(DrawableGetter.getDrawable(R.drawable.icon_profile_default_bg));
        binding.defaultAvatarImage.setVisibility(View.VISIBLE);
        binding.loginTypeIcon.setVisibility(View.INVISIBLE);
        binding.vipIcon.setVisibility(View.INVISIBLE);
    }

    private void showLoggedInState() {

        //头像
        String icon = UserAccountInfoServer.getInstance().getAccountManager().getLogo();
        // Without a logo, the fallback avatar drawable changes, and avatarImage keeps whatever
        // visibility it already had.
        if (TextUtils.isEmpty(icon)) {
            binding.avatarImage.setImageUrl("");
            binding.defaultAvatarImage.setImageDrawable(DrawableGetter.getDrawable(R.drawable.icon_profile_setting_avatar));
        } else {
            binding.avatarImage.setVisibility(View.VISIBLE);
            binding.avatarImage.setImageUrl(icon);
        }

        //图标
        String iconType = UserAccountInfoServer.getInstance().getAccountManager().getLoginType();
        binding.loginTypeIcon.setVisibility(View.VISIBLE);
        // Only "qq", "wx" and "ph" pick an icon; any other type still makes the icon visible, but
        // it keeps its previous drawable.
        if (TextUtils.equals(iconType, "qq")) {
            binding.loginTypeIcon.setImageDrawable(DrawableGetter.getDrawable(R.drawable.icon_profile_setting_qq));
        } else if (TextUtils.equals(iconType, "wx")) {
            binding.loginTypeIcon.setImageDrawable(DrawableGetter.getDrawable(R.drawable.icon_profile_setting_wechat));
        } else if (TextUtils.equals(iconType, "ph")) {
            binding.loginTypeIcon.setImageDrawable(DrawableGetter.getDrawable(R.drawable.icon_profile_setting_phone));
        }

    }

    private void showVipState() {
        if (binding == null) {
            return;
        }
        boolean isVip = UserAccountInfoServer.getInstance().getVipManager().isVip();
        binding.loginButtonContainer.setVisibility(View.INVISIBLE);
        nameText = UserAccountInfoServer.getInstance().getAccountManager().getNickName();
        // This color is used both for the nickname and as the highlight color of the tips, e.g.
        // vip_fill for a VIP and sub_fill otherwise.
        int color = DrawableGetter.getColor(R.color.sub_fill);
        if (isVip) {
            color = DrawableGetter.getColor(R.color.vip_fill);
        }
        setTextAndColor(binding.titleText, nameText, color);

        VipNarrowInfoPanel vipNarrowInfoPanel = UserAccountInfoServer.getInstance().getVipPanelManager().getVipNarrowInfoPanel();
        // Server panel data takes precedence over the fixed strings. Only the first icon URL is
        // used, and an empty tipText leaves the tips text as it was.
        if (vipNarrowInfoPanel != null) {
            //img
            if (vipNarrowInfoPanel.iconUrls != null && !vipNarrowInfoPanel.iconUrls.isEmpty()) {
                String image = vipNarrowInfoPanel.iconUrls.get(0);
                if (!TextUtils.isEmpty(image)) {
                    binding.vipIcon.setVisibility(View.VISIBLE);
                    binding.vipIcon.setImageUrl(image);
                }
            }
            if (!TextUtils.isEmpty(vipNarrowInfoPanel.tipText)) {
                binding.tipsText.setText(SpanUtils.getHighlightText(vipNarrowInfoPanel.tipText, color));
                binding.tipsText.setVisibility(View.VISIBLE);
            }
        } else {//固定文案
            String tips;
            if (isVip) {
                tips = QQLiveApplication.getAppContext().getString(R.string.child_vip_tips_1);
            } else {
                tips = QQLiveApplication.getAppContext().getString(R.string.child_vip_tips_3);
            }
            binding.tipsText.setText(SpanUtils.getHighlightText(tips, color));
            binding.tipsText.setVisibility(View.VISIBLE);
        }
    }

    private void showLoginPrompt() {
        if (binding == null) {
            return;
        }
        // Defaults apply only while the field is empty. A value stored earlier is kept.
        if(TextUtils.isEmpty(vipText)){
            vipText = QQLiveApplication.getAppContext().getString(R.string.child_vip_tips_4);
        }
        if(TextUtils.isEmpty(loginText)){
            loginText = QQLiveApplication.getAppContext().getString(R.string.child_vip_tips_5);
        }
        // -1 keeps each TextView's current color. The title gets vipText and the tips line gets
        // loginText.
        int color = -1;
        setTextAndColor(binding.tipsText, loginText, color);
        setTextAndColor(binding.titleText, vipText, color);
        binding.loginButtonContainer.setVisibility(View.VISIBLE);
    }

    // 颜色为负数时不修改文字颜色
    private void setTextAndColor(TextView textView, String text, int color) {
        if (color >= 0) {
            textView.setTextColor(color);
        }
        textView.setText(text);
        textView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        super.setOnClickListener(onClickListener);
        // The login button reports its clicks to this model's onClick, so it starts the same
        // action as the card.
        loginButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        ActionValueMap args = new ActionValueMap();
        args.put("actionurl", resolveActionUrl());
        args.put("hippyConfig", getHippyConfig());
        // The context kept by initView is cast to Activity here, so this needs the view to have
        // been created with an Activity context.
        FrameManager.getInstance().startAction((Activity) context, 13, args);
        HistoryReporter.reportLoginClick(pageId, HomeTypeManager.getInstance().getHomeType());
        BindUpBuriedPoint.getInstance().doReport(v);
    }

    private String resolveActionUrl() {
        JumpConfig config = jumpConfig;
        // A non-empty action URL from the jump config wins; otherwise the channel-dependent payUrl
        // is used.
        if (config != null && config.actionUrl != null && !TextUtils.isEmpty(jumpConfig.actionUrl)) return config.actionUrl;
        return payUrl;
    }

    private void initPayUrl() {
        // The two pay URLs differ in the channel parameter and in the list of supported login
        // types.
        if (PartnerEnv.isSnmChannel()) {
            payUrl = "/ktweb/pay/sonic?bid=31001&cid=&from=143&kt_boss_channel=snm&kt_login_support=qq%2cwx&mid=&pid=&type=0&vid=&viewid=&vipbid=38&sonic=1";
        } else {
            payUrl = "/ktweb/pay/sonic?bid=31001&cid=&from=143&kt_boss_channel=tx_snm&kt_login_support=qq%2Cwx%2Cph&mid=&pid=&type=0&vid=&viewid=&vipbid=38&sonic=1";
        }
    }

    public String getHippyConfig() {
        JumpConfig config = jumpConfig;
        // A non-empty hippy config from the jump config wins and is logged at debug level;
        // otherwise the built-in Login config below is returned.
        if (config != null && config.hippyConfig != null && !TextUtils.isEmpty(jumpConfig.hippyConfig)) {
            String hippyConfig = config.hippyConfig;
            TVCommonLog.d("ChildSettingPersonalAccountViewModel", "hippyconfig=" + hippyConfig);
            return hippyConfig;
        }
        return "{\"hippyModule\":\"Login\",\"hippyEntryPage\":\"Login\",\"hippyQuery\":\"bid=31001\\u0026cid=\\u0026from=113\\u0026kt_boss_channel=tx_snm\\u0026kt_login_support=qq%2Cwx%2Cph\\u0026mid=\\u0026pid=\\u0026type=0\\u0026vid=\\u0026viewid=\\u0026vipbid=38\\u0026\",\"hippyTransparent\":false}}";
    }

    @Override
    protected void registerEventBus() {
        super.registerEventBus();
        // The check keeps a second registerEventBus call from registering twice, which EventBus
        // rejects with an exception.
        if (!InterfaceTools.getEventBus().isRegistered(this)) {
            InterfaceTools.getEventBus().register(this);
        }
    }

    @Override
    protected void onEnter(ComponentBinder componentBinder) {
        super.onEnter(componentBinder);
        if (pendingVipEvent != null) {
            onVipPannelInfoUpdateEvent(pendingVipEvent);
            pendingVipEvent = null;
        }
    }

    @Override
    protected void onExit(ComponentBinder componentBinder) {
        super.onExit(componentBinder);
    }

    @Override
    protected void onDestroyView() {
        super.onDestroyView();
        // This pairs with registerEventBus, so no events reach this model after its view is gone.
        InterfaceTools.getEventBus().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipPannelInfoUpdateEvent(VipPanelInfoEvent e) {
        if (e == null) return;
        // Only successful events of type 1 count; all other events are dropped, not queued.
        if (e.getType() == 1 && e.isSuccess()) {
            if (isBound()) {
                refreshState();
            } else {
                pendingVipEvent = e;
            }
        }
    }


    private void fetchAvatarPanel() {
        AvatarPanelRequest request = new AvatarPanelRequest("get_avatar_panel");
        request.setRequestMode(3);
        request.setMethod(0);
        AvatarPanelCallback callback = new AvatarPanelCallback();
        // The callback is an inner class, so its reply writes jumpConfig and the views of this
        // model.
        InterfaceTools.netWorkService().get(request, callback);
    }

    public void reportExposure() {
        // The exposure is reported only while the login button is visible, which showLoginPrompt
        // sets and showVipState clears.
        if(binding != null && binding.loginButtonContainer.getVisibility() == View.VISIBLE ) {
            HistoryReporter.reportLoginShow(pageId, HomeTypeManager.getInstance().getHomeType());
        }
    }

    /**
     * Non-static inner class, so each callback holds its model; a failure leaves jumpConfig and
     * the texts unchanged.
     */
    public class AvatarPanelCallback extends ITVResponse<AvatarPanelData> {
        @Override
        public void onSuccess(AvatarPanelData data, boolean isCache) {
            handleAvatarPanel(data, isCache);
        }

        @Override
        public void onFailure(TVRespErrorData error) {

        }

        public void handleAvatarPanel(final AvatarPanelData data, boolean isCache) {
            if (data == null) {
                return;
            }
            // Both the view updates and the jumpConfig write are posted to the main thread, the
            // same thread that onClick reads it on.
            ThreadPoolUtils.postRunnableOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // A disabled panel changes nothing, not even the stored jump config.
                    if(data.disabled) return;
                    String name = data.title;
                    String hint = data.subtitle;
                    // This assignment happens even when the reply has no jump config, so a null
                    // here puts clicks back on the defaults.
                    jumpConfig = data.jumpConfig;

                    // Server texts replace the title and tips without changing their color; a
                    // later refreshState overwrites them again.
                    if (name != null && !TextUtils.isEmpty(name))
                        setTextAndColor(binding.titleText, name, -1);
                    if (hint != null && !TextUtils.isEmpty(hint))
                        setTextAndColor(binding.tipsText, hint, -1);
                }
            });
        }
    }

    /** Binds the model to the lifecycle of the page (fragment) that shows it. */
    public void bindFragment(ComponentBinder fragment) {
        bind(fragment);
    }

    /**
     * Detaches the model from the page's lifecycle and undoes bindFragment.
     */
    public void unbindFragment(ComponentBinder fragment) {
        unbind(fragment);
    }
}
