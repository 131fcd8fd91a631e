/*
 * Builds focusable rows for a RecyclerView list of privacy agreement items, each showing the
 * item's title and opening its URL when clicked. onCreateViewHolder makes a bare HiveView per row.
 * onBindViewHolder attaches a text component, a click listener that jumps to the item's page and
 * reports the click, and the focus listener given to the constructor. The list is held by
 * reference and indexed by adapter position.
 */
package com.tencent.qqlivetv.privacy;

import com.tencent.qqlive.module.videoreport.tracker.BindUpBuriedPoint;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.helper.SchemeUtils;
import com.lanvenex.video.hive.HiveView;
import com.lanvenex.video.kit.AutoDesignUtils;
import com.lanvenex.video.util.DrawableGetter;
import com.lanvenex.video.util.ViewUtils;
import com.tencent.qqlivetv.arch.yjview.LogoTextCurveH56AdaptiveComponent;
import com.tencent.qqlivetv.arch.yjviewutils.BackgroundResUtils;
import com.tencent.qqlivetv.framemgr.FrameManager;
import com.tencent.qqlivetv.model.open.OpenJumpAction;
import com.tencent.qqlivetv.model.open.OpenJumpActions;
import com.tencent.qqlivetv.uikit.UiType;
import com.tencent.qqlivetv.widget.RecyclerView;

import java.util.List;

/**
 * 隐私协议列表项的Adapter
 */
public class ProtocolListAdapter extends RecyclerView.Adapter<ProtocolListAdapter.ProtocolViewHolder> {
    /**
     * Positions index straight into this list and getItemCount reads its size, so a null item is
     * allowed but a missing index is not.
     */
    private final List<PrivacyAgreementItem> items;
    private final View.OnFocusChangeListener focusChangeListener;

    public ProtocolListAdapter(List<PrivacyAgreementItem> items, View.OnFocusChangeListener listener) {
        this.items = items;
        this.focusChangeListener = listener;
    }

    @Override
    public ProtocolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    public ProtocolViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        HiveView hiveView = new HiveView(context);
        hiveView.setFocusable(true);
        hiveView.setFocusableInTouchMode(true);
        // -2 matches Android's WRAP_CONTENT value, so the width follows the title while the height
        // stays fixed at 56 design pixels.
        ViewUtils.setLayoutWidth(hiveView, -2);
        ViewUtils.setLayoutHeight(hiveView, AutoDesignUtils.designpx2px(56.0F));
        return new ProtocolViewHolder(hiveView);
    }

    @Override
    public void onBindViewHolder(ProtocolViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(ProtocolViewHolder holder, int position) {
        final PrivacyAgreementItem item = items.get(position);
        if (item != null) {
            // Each bind makes a new component and sets it on the view, replacing whatever a
            // recycled holder showed before.
            LogoTextCurveH56AdaptiveComponent component = new LogoTextCurveH56AdaptiveComponent();
            holder.hiveView.setComponent(component, null);
            component.attachView(holder.hiveView);

            component.setBackgroundDrawable(DrawableGetter.getDrawable(BackgroundResUtils.getButtonBackgroundRes(UiType.UI_NORMAL)));
            component.setSizeParams(68, 552, 32, 32);
            component.setText(item.getTitle());
        }
        // This listener is attached even for a null item; clicking such a row still reports the
        // click, but jumpToAgreement returns at once.
        holder.hiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToAgreement(item);
                BindUpBuriedPoint.getInstance().doReport(view);
            }
        });

        // Every row shares this single listener instance.
        holder.hiveView.setOnFocusChangeListener(focusChangeListener);
    }

    private void jumpToAgreement(PrivacyAgreementItem item) {
        // An item with a null or empty URL never jumps.
        if (item == null || TextUtils.isEmpty(item.getUrl())) {
            return;
        }
        String url = SchemeUtils.wrap(item.getUrl());
        // The jump is started from the current top activity; when no action is created, nothing is
        // logged or opened.
        OpenJumpAction jumpAction = OpenJumpActions.createAction(FrameManager.getInstance().getTopActivity(), url);
        if (jumpAction != null) {
            TVCommonLog.i("ProtocolListAdapter", "jumpToAgreement! url: " + url);
            jumpAction.doAction(true);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 隐私协议列表项的ViewHolder
     */
    protected static class ProtocolViewHolder extends RecyclerView.ViewHolder {
        HiveView hiveView;

        public ProtocolViewHolder(HiveView hiveView) {
            super(hiveView);
            this.hiveView = hiveView;
        }
    }
}
