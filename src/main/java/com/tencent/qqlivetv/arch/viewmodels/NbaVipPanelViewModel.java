/*
 * Drives a membership panel card whose content depends on the account state and on panel data held
 * by the account server's panel manager, not on the bound item. When an item arrives its report
 * info is stored and the panel is redrawn. A logged-in member sees the user-info title, a renew
 * button and up to two item buttons. Anyone else sees the login tip, the open button and a
 * downloaded image. Child view models are built once in createView and reused by every refresh.
 * While bound, the instance listens on the event bus so that panel-info events rerun the same
 * refresh, and each exposure asks the manager for panel info again.
 */
package com.tencent.qqlivetv.arch.viewmodels;

import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.RequestBuilder;
import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.data.ButtonInfo;
import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoComm.ReportInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.LogoTextViewInfo;
import com.lanvenex.video.data.jce.vipPannelInfo.NbaVipPanel;
import com.lanvenex.video.data.jce.vipPannelInfo.VipPanelButton;
import com.lanvenex.video.databinding.NbaVipPanelBinding;
import com.lanvenex.video.util.DrawableGetter;
import com.tencent.qqlivetv.arch.cards.CardComponent;
import com.tencent.qqlivetv.arch.viewmodels.event.VipPanelInfoEvent;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.model.user.UserAccountInfoServer;
import com.tencent.qqlivetv.model.vip.VipSourceManager;
import com.tencent.qqlivetv.tvglide.GlideTV;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;
import com.tencent.qqlivetv.uikit.lifecycle.TVLifecycle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NbaVipPanelViewModel extends ItemViewModel {
    private NbaVipPanelBinding binding;
    private CardComponent loginTipButton;
    private CardComponent openVipButton;
    private CardComponent vipButton;
    private ButtonViewModel firstItemButton;
    private ButtonViewModel secondItemButton;
    private TitleViewModel titleComponent;
    /**
     * Report info of the bound item; mergeReportInfo combines it with each button's own report
     * info, so it has to be stored before the buttons are bound, which bindPanelItem does.
     */
    private ReportInfo reportInfo;

    /**
     * Casts without a check, so data that is not an ItemInfo fails with a ClassCastException;
     * otherwise the result is always true from bindPanelItem.
     */
    @Override protected boolean acceptData(Object data) {
        return bindPanelItem((ItemInfo) data);
    }

    /**
     * Inflates the panel layout and builds each child inside its own container. A child left from
     * an earlier call is passed to removeViewModel before its replacement is added, so only the
     * new children stay registered. Every child gets this model as click listener, so onClick sees
     * each child click before the base handling.
     */
    @Override
    public void createView(ViewGroup parent) {
        binding = (NbaVipPanelBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), 2131362334, parent, false);
        onViewBound(binding.getRoot());

        binding.panelLayout.setTag(2131231337, 0);

        if (null != titleComponent) {
            removeViewModel(titleComponent);
        }
        titleComponent = new TitleViewModel();
        titleComponent.createView(binding.userInfoContainer);
        addViewModel(titleComponent);
        binding.userInfoContainer.addView(titleComponent.getRootView());

        if (loginTipButton != null) {
            removeViewModel(loginTipButton);
        }
        loginTipButton = new CardComponent();
        loginTipButton.createView(binding.loginTipContainer);
        addViewModel(loginTipButton);
        binding.loginTipContainer.addView(loginTipButton.getRootView());
        loginTipButton.setOnClickListener(this);

        if (openVipButton != null) {
            removeViewModel(openVipButton);
        }
        openVipButton = new CardComponent();
        openVipButton.createView(binding.openVipContainer);
        addViewModel(openVipButton);
        binding.openVipContainer.addView(openVipButton.getRootView());
        openVipButton.setOnClickListener(this);

        if (vipButton != null) {
            removeViewModel(vipButton);
        }
        vipButton = new CardComponent();
        vipButton.createView(binding.vipButtonContainer);
        addViewModel(vipButton);
        binding.vipButtonContainer.addView(vipButton.getRootView());
        vipButton.setOnClickListener(this);

        if (firstItemButton != null) {
            removeViewModel(firstItemButton);
        }
        firstItemButton = new ButtonViewModel();
        firstItemButton.createView(binding.firstButtonContainer);
        addViewModel(firstItemButton);
        binding.firstButtonContainer.addView(firstItemButton.getRootView());
        firstItemButton.setOnClickListener(this);

        if (secondItemButton != null) {
            removeViewModel(secondItemButton);
        }
        secondItemButton = new ButtonViewModel();
        secondItemButton.createView(binding.secondButtonContainer);
        addViewModel(secondItemButton);
        binding.secondButtonContainer.addView(secondItemButton.getRootView());
        secondItemButton.setOnClickListener(this);
    }

    /**
     * Used when the panel manager holds no panel data, so neither the member layout nor the
     * non-member layout is shown.
     */
    private void hideAllViews(){
        binding.userInfoContainer.setVisibility(View.GONE);
        binding.firstButtonContainer.setVisibility(View.GONE);
        binding.secondButtonContainer.setVisibility(View.GONE);
        binding.vipButtonContainer.setVisibility(View.GONE);
        binding.openVipContainer.setVisibility(View.GONE);
        binding.loginTipContainer.setVisibility(View.GONE);
        binding.panelImage.setVisibility(View.GONE);
    }

    /**
     * Shows exactly one of the two layouts. With true, the user info, both item buttons and the
     * renew button are visible and the login tip, open button and image are gone; with false the
     * two groups swap.
     */
    private void setViewsVisible(boolean vipVisible) {
        int vipVisibility = vipVisible ? View.VISIBLE : View.GONE;
        int notVipVisibility = vipVisible ? View.GONE : View.VISIBLE;
        binding.userInfoContainer.setVisibility(vipVisibility);
        binding.firstButtonContainer.setVisibility(vipVisibility);
        binding.secondButtonContainer.setVisibility(vipVisibility);
        binding.vipButtonContainer.setVisibility(vipVisibility);
        binding.openVipContainer.setVisibility(notVipVisibility);
        binding.loginTipContainer.setVisibility(notVipVisibility);
        binding.panelImage.setVisibility(notVipVisibility);
    }

    @Override
    protected Class<ItemInfo> getDataClass() {
        return ItemInfo.class;
    }

    /**
     * The base acceptData runs first, then the item's report info is kept before the refresh,
     * because every button binding in the refresh merges with it.
     */
    protected boolean bindPanelItem(ItemInfo itemInfo) {
        super.acceptData(itemInfo);
        reportInfo = itemInfo.reportInfo;
        refreshVipPanel();
        return true;
    }

    /**
     * Member means logged in and member at once; for example an account that reports member but is
     * not logged in still gets the non-member layout.
     */
    private void refreshVipPanel() {
        boolean isVip = UserAccountInfoServer
                .getInstance()
                .getAccountInfo()
                .isLogin() && UserAccountInfoServer
                .getInstance()
                .getAccountInfo()
                .isVip();

        // Reading the panel from the account server lets event-driven refreshes redraw without any
        // new item data.
        NbaVipPanel data = UserAccountInfoServer.getInstance().getVipPanelManager().getNbaVipPanel();

        // Without panel data the title text is not touched and no child is rebound.
        if (null == data) {
            hideAllViews();
            return;
        }

        // Visibility is set before binding so the chosen layout shows even if a later binding step
        // returns early.
        setViewsVisible(isVip);

        binding.titleText.setText(data.panelTitle);

        if (isVip) {
            bindPanel(data);
        } else {
            bindLoggedOutPanel(data);
        }
    }

    /**
     * Runs on the main thread because it touches views. Events only arrive while registered, which
     * onRebind does and onUnbind undoes; the update flag is only logged and every event causes a
     * full refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipPannelInfoUpdateEvent(VipPanelInfoEvent event) {
        TVCommonLog.i("NBAPanelViewModel", "onVipPannelInfoUpdateEvent update:" + event.getUpdateFlag());
        refreshVipPanel();
    }

    /**
     * Member layout: title first, then the renew button, then the item buttons.
     */
    private void bindPanel(NbaVipPanel panel) {
        bindTitle(panel);
        bindRenewButton(panel);
        bindButtons(panel);
    }

    /**
     * Maps the first two entries of the panel's buttons onto the two item buttons; entries past
     * index 1 are ignored. A null or empty list leaves both buttons as they were, and a list of
     * one updates only the first, so the second keeps earlier data.
     */
    private void bindButtons(NbaVipPanel panel) {
        ArrayList<VipPanelButton> vipPanelButtons = panel.buttons;
        if (null != vipPanelButtons && !vipPanelButtons.isEmpty()) {
            ButtonInfo btnInfo = new ButtonInfo();
            btnInfo.text = vipPanelButtons.get(0).text;
            btnInfo.subText = vipPanelButtons.get(0).subText;
            // The existing item info is reused, so any field not set here keeps its earlier value;
            // a new one is made only when the child has none.
            ItemInfo firstInfo = firstItemButton.getItemInfo();
            if (null == firstInfo) {
                firstInfo = new ItemInfo();
            }
            firstInfo.action = vipPanelButtons.get(0).action;
            firstInfo.reportInfo = mergeReportInfo(vipPanelButtons.get(0).reportInfo);
            firstItemButton.setItemInfo(firstInfo);
            firstItemButton.updateViewData(btnInfo);

            if (vipPanelButtons.size() <= 1) {
                return;
            }

            btnInfo = new ButtonInfo();
            btnInfo.text = vipPanelButtons.get(1).text;
            btnInfo.subText = vipPanelButtons.get(1).subText;
            ItemInfo secondInfo = secondItemButton.getItemInfo();
            if (null == secondInfo) {
                secondInfo = new ItemInfo();
            }
            secondInfo.action = vipPanelButtons.get(1).action;
            secondInfo.reportInfo = mergeReportInfo(vipPanelButtons.get(1).reportInfo);
            secondItemButton.setItemInfo(secondInfo);
            secondItemButton.updateViewData(btnInfo);

        }

    }

    /**
     * Combines the account's display name, avatar and user id with the panel's member title,
     * subtitle, tag and tip into one object for the title view model. The item info is only
     * ensured to exist; nothing is written into it.
     */
    private void bindTitle(NbaVipPanel panel) {
        com.lanvenex.video.data.NbaUserInfo title = new com.lanvenex.video.data.NbaUserInfo();
        title.displayName = UserAccountInfoServer.getInstance().getAccountInfo().getDisplayName();
        title.avatarUrl = UserAccountInfoServer.getInstance().getAccountInfo().getAvatarUrl();
        title.userId = UserAccountInfoServer.getInstance().getAccountInfo().getUserId();
        title.vipTitle = panel.vipTitle;
        title.vipSubtitle = panel.vipSubtitle;
        title.vipTag = panel.vipTag;
        title.vipTip = panel.vipTip;
        ItemInfo itemInfo = titleComponent.getItemInfo();
        if (null == itemInfo) {
            itemInfo = new ItemInfo();
        }
        titleComponent.setItemInfo(itemInfo);
        titleComponent.updateViewData(title);
    }

    /**
     * The image is loaded only when the URL is non-empty; with an empty URL the image view keeps
     * its earlier drawable. onUnbind cancels any pending load.
     */
    private void bindLoggedOutPanel(NbaVipPanel panel) {
        bindLoginTip(panel);
        bindOpenButton(panel);
        if (!TextUtils.isEmpty(panel.imageUrl)) {
            RequestBuilder builder = GlideTV.with(this)
                    .load(panel.imageUrl);
            GlideTV.into(binding.panelImage, builder, binding.panelImage::setImageDrawable);
        }
    }


    /**
     * Clicks on the renew or open button first record a fixed first source in VipSourceManager;
     * clicks on other children go straight to the base handling.
     */
    @Override
    public void onClick(View v) {
        if (v == vipButton.getRootView() || v == openVipButton.getRootView()) {
            VipSourceManager.getInstance().setFirstSource(7000);
        }
        super.onClick(v);
    }

    /**
     * Expects data.loginButton to be non-null, as its text and action are read directly. An empty
     * text falls back to a fixed default, and the width is fixed at 260.
     */
    private void bindLoginTip(NbaVipPanel data) {
        LogoTextViewInfo info = new LogoTextViewInfo();
        info.type = 25;
        String tipContent = data.loginButton.text;
        if (TextUtils.isEmpty(tipContent)) {
            tipContent = "已是会员请登录";
        }
        info.text = tipContent;
        ItemInfo loginTipInfo = loginTipButton.getItemInfo();
        if (null == loginTipInfo) {
            loginTipInfo = new ItemInfo();
        }
        loginTipInfo.action = data.loginButton.action;
        loginTipInfo.reportInfo = mergeReportInfo(data.loginButton.reportInfo);
        loginTipButton.setItemInfo(loginTipInfo);
        loginTipButton.updateViewData(info);
        loginTipButton.setViewWidth(260);
    }

    /**
     * Expects data.openButton to be non-null. Unlike the login tip, the text goes in through
     * setLogoTextInfo and a focused text color is set; an empty text falls back to a fixed
     * default.
     */
    private void bindOpenButton(NbaVipPanel data) {
        LogoTextViewInfo viewInfo = new LogoTextViewInfo();
        viewInfo.type = 25;
        VipPanelButton buttonInfo = data.openButton;
        String buttonText = buttonInfo.text;
        if (TextUtils.isEmpty(buttonInfo.text)) {
            buttonText = "立即开通NBA会员";
        }
        viewInfo.text = buttonText;
        ItemInfo buttonItemInfo = openVipButton.getItemInfo();
        if (null == buttonItemInfo) {
            buttonItemInfo = new ItemInfo();
        }
        buttonItemInfo.action = buttonInfo.action;
        buttonItemInfo.reportInfo = mergeReportInfo(buttonInfo.reportInfo);
        openVipButton.setItemInfo(buttonItemInfo);
        openVipButton.setLogoTextInfo(viewInfo);
        openVipButton.setFocusedTextColor(DrawableGetter.getColor(2131034372));
        openVipButton.setViewWidth(260);
    }

    /**
     * Builds the member layout's renew button from the panel's openButton, the same entry the open
     * button uses, and also copies its logo and focus logo.
     */
    private void bindRenewButton(NbaVipPanel data) {
        LogoTextViewInfo viewInfo = new LogoTextViewInfo();
        viewInfo.type = 25;
        VipPanelButton buttonInfo = data.openButton;
        String buttonText = buttonInfo.text;
        if (TextUtils.isEmpty(buttonInfo.text)) {
            buttonText = "立即开通NBA会员";
        }
        viewInfo.text = buttonText;
        viewInfo.focusLogo = data.openButton.focusLogo;
        viewInfo.logo = data.openButton.logo;
        ItemInfo buttonItemInfo = vipButton.getItemInfo();
        if (null == buttonItemInfo) {
            buttonItemInfo = new ItemInfo();
        }
        buttonItemInfo.action = buttonInfo.action;
        buttonItemInfo.reportInfo = mergeReportInfo(buttonInfo.reportInfo);
        vipButton.setItemInfo(buttonItemInfo);
        vipButton.setLogoTextInfo(viewInfo);
        vipButton.setFocusedTextColor(DrawableGetter.getColor(2131034372));
        vipButton.setViewWidth(260);
    }


    /**
     * The isRegistered check keeps a second rebind from registering the same instance twice on the
     * event bus.
     */
    @Override
    protected void onRebind() {
        super.onRebind();
        if (!InterfaceTools.getEventBus().isRegistered(this)) {
            InterfaceTools.getEventBus().register(this);
        }
    }

    @Override
    public void onLifecycleAttach(ComponentBinder componentBinder) {
        super.onLifecycleAttach(componentBinder);
    }

    @Override
    public void onLifecycleDetach(ComponentBinder componentBinder) {
        super.onLifecycleDetach(componentBinder);
    }

    /**
     * Cancels the image load and unregisters, so an unbound model neither receives a late drawable
     * nor refreshes on panel events.
     */
    @Override
    protected void onUnbind() {
        super.onUnbind();
        GlideTV.cancel(binding.panelImage);
        if (InterfaceTools.getEventBus().isRegistered(this)) {
            InterfaceTools.getEventBus().unregister(this);
        }
    }

    /**
     * Children are checked in a fixed order and the first focused one supplies the action; with
     * none focused the base item's action is used. getReportInfo below follows the same order.
     */
    @Override
    public Action getAction() {
        if (loginTipButton.isFocused()) {
            return loginTipButton.getAction();
        } else if (openVipButton.isFocused()) {
            return openVipButton.getAction();
        } else if (vipButton.isFocused()) {
            return vipButton.getAction();
        } else if (firstItemButton.isFocused()) {
            return firstItemButton.getAction();
        } else if (secondItemButton.isFocused()) {
            return secondItemButton.getAction();
        } else {
            return super.getAction();
        }
    }

    // Entries of the panel's own report info override those of the button.
    private ReportInfo mergeReportInfo(ReportInfo subReportInfo) {
        // If either side is empty the other object itself is returned, not a copy. Otherwise a new
        // map gets the button entries first and the panel entries second. Example: button {a=1,
        // b=2} and panel {b=3} give {a=1, b=3}.
        if (isEmptyReport(reportInfo)) {
            return subReportInfo;
        }
        if (isEmptyReport(subReportInfo)) {
            return reportInfo;
        }
        ReportInfo mergeReportInfo = new ReportInfo();
        mergeReportInfo.reportData = new HashMap<>();
        for (Map.Entry<String, String> entry : subReportInfo.reportData.entrySet()) {
            mergeReportInfo.reportData.put(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, String> entry : reportInfo.reportData.entrySet()) {
            mergeReportInfo.reportData.put(entry.getKey(), entry.getValue());
        }
        return mergeReportInfo;
    }

    /**
     * A null info, a null map and an empty map all count as empty.
     */
    private boolean isEmptyReport(ReportInfo reportInfo) {
        return reportInfo == null || reportInfo.reportData == null || reportInfo.reportData.isEmpty();
    }

    @Override
    public ReportInfo getReportInfo() {
        if (loginTipButton.isFocused()) {
            return loginTipButton.getReportInfo();
        } else if (openVipButton.isFocused()) {
            return openVipButton.getReportInfo();
        } else if (vipButton.isFocused()) {
            return vipButton.getReportInfo();
        } else if (firstItemButton.isFocused()) {
            return firstItemButton.getReportInfo();
        } else if (secondItemButton.isFocused()) {
            return secondItemButton.getReportInfo();
        }
        return super.getReportInfo();
    }

    /**
     * Lists the report info of the buttons the current layout shows, decided by the same
     * login-and-member test as refreshVipPanel: three entries for a member, two otherwise.
     */
    @Override
    public ArrayList<ReportInfo> getReportInfoList() {
        ArrayList<ReportInfo> exposureReportList = new ArrayList<>();
        boolean isLogin = UserAccountInfoServer.getInstance().getAccountInfo().isLogin();
        boolean isVip = UserAccountInfoServer.getInstance().getAccountInfo().isVip();
        if (isLogin && isVip) {
            exposureReportList.add(firstItemButton.getReportInfo());
            exposureReportList.add(secondItemButton.getReportInfo());
            exposureReportList.add(vipButton.getReportInfo());
        } else {
            exposureReportList.add(loginTipButton.getReportInfo());
            exposureReportList.add(openVipButton.getReportInfo());
        }
        return exposureReportList;
    }

    /**
     * Each exposure start asks the panel manager to request panel info again.
     */
    @Override
    public void onExposeStart() {
        super.onExposeStart();
        UserAccountInfoServer.getInstance().getVipPanelManager().requestVipPanelInfo();
    }

    @Override
    public void onLifecycleAttached(ComponentBinder binder, TVLifecycle.Event event) {
        super.onLifecycleAttached(binder, event);
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d("NBAPanelViewModel", "onEvent " + event.getType());
        }
    }

    /**
     * Adding show and hide to the set subscribes this model to those lifecycle events, which
     * onLifecycleAttached logs in debug builds.
     */
    @Override
    public void setLifecycleEvents(Set events) {
        super.setLifecycleEvents(events);
        events.add(TVLifecycle.EventType.ON_SHOW);
        events.add(TVLifecycle.EventType.ON_HIDE);
    }

    @Override
    protected boolean shouldCache() {
        return true;
    }
}
