/*
 * Shows the account panel's secondary button as a data-bound view whose title, subtitle, tip text
 * and visibility are observable fields. On each accept the button is fetched from
 * AccountPanelHelper rather than read from the item, and the item serves only for merged report
 * info. With no button, all text, the action and the report info are cleared and the view is
 * hidden. Focus changes swap the tip between its normal and focused texts.
 */
package com.tencent.qqlivetv.arch.viewmodels;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvenex.video.R;
import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoComm.ReportInfo;
import com.lanvenex.video.data.jce.vipPannelInfo.VipPanelButton;
import com.lanvenex.video.databinding.ItemVipPannelButtonBinding;
import com.tencent.qqlivetv.model.imageslide.DetailSingleBase;
import com.tencent.qqlivetv.statusbar.bar.AccountPanelHelper;

import java.util.ArrayList;

public class VipButtonViewModel extends TypedItemViewModel {
    public final ObservableField<String> titleText = new ObservableField<>();
    public final ObservableField<String> subtitleText = new ObservableField<>();
    public final ObservableField<String> focusText = new ObservableField<>();
    public final ObservableBoolean visible = new ObservableBoolean();
    /**
     * Collects the inflated button view; each createView call adds one.
     */
    private final ArrayList<DetailSingleBase> views = new ArrayList<>();
    private Action action;
    private ReportInfo reportInfo;
    private String normalText;
    private String focusedText;

    @Override
    protected boolean accept(Object data) {
        // Data must be an ItemInfo. getTypedClass makes adapt hand over an ItemInfo, or a grid's
        // first item.
        return bindItem((ItemInfo) data);
    }

    @Override
    public void createView(ViewGroup parent) {
        ItemVipPannelButtonBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_vip_pannel_button, parent, false);
        binding.setViewModel(this);
        setRootView(binding.getRoot());
        views.add(binding.vipButton);
    }

    protected boolean bindItem(ItemInfo item) {
        super.accept(item);
        VipPanelButton button = AccountPanelHelper.getMinePanelSecondaryButton(0);
        if (button != null) {
            titleText.set(button.title);
            subtitleText.set(button.subTitle);
            action = button.action;
            reportInfo = AccountPanelHelper.mergeReportInfo(button, item);
            normalText = button.tips;
            focusedText = button.focusTips;
            // Applies the tip for the current focus state, so a rebind while focused still shows
            // the focused tip.
            updateFocusText(isFocused());
            visible.set(true);
        } else {
            titleText.set(null);
            subtitleText.set(null);
            action = null;
            reportInfo = null;
            focusedText = normalText = null;
            focusText.set(null);
            visible.set(false);
        }
        // Always reports the item as accepted, even when the button is missing.
        return true;
    }

    @Override
    public void onFocusChange(View view, boolean focused) {
        super.onFocusChange(view, focused);
        updateFocusText(focused);
    }

    @Override
    public Action getAction() {
        return action;
    }

    @Override
    public ReportInfo getReportInfo() {
        return reportInfo;
    }

    @Override
    protected Class<ItemInfo> getTypedClass() {
        return ItemInfo.class;
    }

    private void updateFocusText(boolean focused) {
        // An empty or null focused tip falls back to the normal tip. For example, when focused
        // with focusTips empty, tips is shown.
        if (focused && !TextUtils.isEmpty(focusedText)) {
            focusText.set(focusedText);
        } else {
            focusText.set(normalText);
        }
    }

    /**
     * VIP按钮聚焦时放大1.1倍
     */
    @Override
    public float getFocusScale() {
        return 1.1f;
    }
}
