/*
 * Backs a status-bar account entry through data binding: initView binds this instance to the
 * layout, which reads the public observable fields. updateInfo fills those fields from
 * AccountPanelHelper, with separate values for logged-in and logged-out states. The action and
 * report info come from the first mine-panel button. Focus changes, key application and data
 * updates recompute the ring color from the CSS style that createCss supplies. A license event
 * refreshes the license text through an event bus registration held between onBindAsync and
 * onUnbindAsync.
 */
package com.tencent.qqlivetv.arch.viewmodels;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvenex.video.QQLiveApplication;
import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoComm.ReportInfo;
import com.lanvenex.video.data.jce.vipPannelInfo.VipPanelButton;
import com.lanvenex.video.databinding.StatusBarAccountBinding;
import com.tencent.qqlivetv.arch.css.CssButtonStyle;
import com.tencent.qqlivetv.arch.css.CssImageStyle;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.model.imageslide.SlideImage;
import com.tencent.qqlivetv.model.license.LicenseAccountEvent;
import com.tencent.qqlivetv.statusbar.bar.AccountPanelHelper;
import com.tencent.qqlivetv.uikit.UiType;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StatusBarViewModel extends TypedItemViewModel {
    public final ObservableField<CharSequence> title = new ObservableField();
    public final ObservableField<CharSequence> subtitle = new ObservableField();
    public final ObservableField<String> licenseAccount = new ObservableField();
    /**
     * Holds the account avatar URL while logged in, and null otherwise.
     */
    public final ObservableField<String> description = new ObservableField();
    public final ObservableField<Drawable> icon = new ObservableField();
    public final ObservableField<String> buttonText = new ObservableField();
    public final ObservableBoolean buttonTextVisible = new ObservableBoolean();
    public final ObservableField<String> vipText = new ObservableField();
    public final ObservableInt ringColor = new ObservableInt();
    public final ObservableBoolean vipTextVisible = new ObservableBoolean();
    /**
     * Holds the avatar and badge image views, collected in initView.
     */
    private final ArrayList<SlideImage> slideViews = new ArrayList();
    private Action action;
    private ReportInfo reportInfo;
    /**
     * Assigned by createCss. Until then it is null, and updateRingColor uses colorStrong even when
     * focused.
     */
    private CssButtonStyle styleHelper;

    @Override
    protected boolean accept(Object data) {
        return updateInfo((ItemInfo) data);
    }

    @Override
    public void initView(ViewGroup viewGroup) {
        StatusBarAccountBinding binding = (StatusBarAccountBinding) DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), 2131362344, viewGroup, false);
        binding.setViewModel(this);
        onViewBound(binding.getRoot());
        binding.avatarImage.setCircle(true);
        this.slideViews.add(binding.avatarImage);
        this.slideViews.add(binding.badgeImage);
    }

    protected boolean updateInfo(ItemInfo itemInfo) {
        super.accept(itemInfo);
        if (AccountPanelHelper.isLogin()) {
            int panelType = AccountPanelHelper.getPanelType();
            // Nickname and subtitle are styled for the current panel type, with the normal and
            // weak colors respectively.
            this.title.set(CssButtonStyle.buildStyledText(AccountPanelHelper.getAccountNickname(), panelType, CssButtonStyle.colorNormal));
            this.subtitle.set(CssButtonStyle.buildStyledText(AccountPanelHelper.getPanelSubtitle(), panelType, CssButtonStyle.colorWeak));
            this.description.set(AccountPanelHelper.getAccountAvatarUrl());
            this.icon.set(AccountPanelHelper.getLoginTypeIcon());
            setButtonText(AccountPanelHelper.getPanelName());
        } else {
            // When logged out, a fixed string becomes the title, the panel name moves into the
            // subtitle, and the avatar, icon and button text are cleared.
            this.title.set(QQLiveApplication.getAppContext().getString(2131493128));
            this.subtitle.set(AccountPanelHelper.getPanelName());
            this.description.set(null);
            this.icon.set(null);
            setButtonText(null);
        }
        updateLicenseAccount();
        // Only the first mine-panel button supplies the action, VIP text and report info. With no
        // button, all three are cleared, so getAction and getReportInfo return null.
        VipPanelButton minePanelButton = AccountPanelHelper.getMinePanelButton(0);
        if (minePanelButton != null) {
            this.action = minePanelButton.action;
            setVipText(minePanelButton.text);
            // The report info combines the panel button's data with the bound item's data.
            this.reportInfo = AccountPanelHelper.mergeReportInfo(minePanelButton, itemInfo);
        } else {
            this.action = null;
            setVipText(null);
            this.reportInfo = null;
        }
        // Uses the current focus state, so the ring is right even when the data changes while the
        // entry is focused.
        updateRingColor(isFocused());
        return true;
    }

    @Override
    protected void onBindAsync() {
        super.onBindAsync();
        // EventBus register throws for a subscriber that is already registered, hence the check.
        if (!InterfaceTools.getEventBus().isRegistered(this)) {
            InterfaceTools.getEventBus().register(this);
        }
    }

    @Override
    protected void onUnbindAsync() {
        super.onUnbindAsync();
        InterfaceTools.getEventBus().unregister(this);
    }

    @Override
    public void applyKeys(String pageKey, UiType uiType, String blockKey, String moduleKey) {
        super.applyKeys(pageKey, uiType, blockKey, moduleKey);
        updateRingColor(isFocused());
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        super.onFocusChange(view, hasFocus);
        updateRingColor(hasFocus);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLicenseAccountEvent(LicenseAccountEvent event) {
        updateLicenseAccount();
    }

    private void setButtonText(String text) {
        this.buttonText.set(text);
        // Null or empty text hides the button label.
        this.buttonTextVisible.set(!TextUtils.isEmpty(text));
    }

    private void setVipText(String text) {
        this.vipText.set(text);
        this.vipTextVisible.set(!TextUtils.isEmpty(text));
    }

    private void updateLicenseAccount() {
        this.licenseAccount.set(AccountPanelHelper.getLicenseText());
    }

    /**
     * Focused with a style available: the ring takes the style's tint color. Unfocused, or focused
     * before createCss has run: it falls back to colorStrong.
     */
    private void updateRingColor(boolean hasFocus) {
        if (hasFocus) {
            CssButtonStyle cssButtonStyle = this.styleHelper;
            if (cssButtonStyle != null) {
                this.ringColor.set(cssButtonStyle.getTintColor());
                return;
            }
        }
        this.ringColor.set(CssButtonStyle.colorStrong);
    }

    @Override
    public float getFocusScale() {
        // The entry scales to 110% when focused.
        return 1.1f;
    }

    @Override
    public Action getAction() {
        return this.action;
    }

    @Override
    public ReportInfo getReportInfo() {
        return this.reportInfo;
    }

    @Override
    public CssImageStyle createCss() {
        this.styleHelper = new CssButtonStyle();
        return this.styleHelper;
    }

    @Override
    protected Class<ItemInfo> getTypedClass() {
        return ItemInfo.class;
    }
}
