/*
 * Binds a circular-image card. bindData casts the data to CircleImageViewInfo, and bindInfo fills
 * the component with the subtitle, picture URL and optional corner radius, then loads images
 * through GlideTV and sizes the card by info.type. The action's arguments drive two extras.
 * checkPgcUpdate decides whether to load an update badge and stores the badge URL in pgcUpdateTag.
 * getReportInfo adds a subscription status for the pgc_id to the report data, and getItemInfo
 * attaches that report to the item. Card size and the scaling pivot both come from
 * CircleImageSizeUtils.
 */
package com.tencent.qqlivetv.arch.cards;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.request.target.Target;
import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoComm.ReportInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.CircleImageViewInfo;
import com.lanvenex.video.hive.BaseComponent;
import com.tencent.qqlivetv.arch.binding.CircleImageBindingBase;
import com.tencent.qqlivetv.arch.binding.HPicHolder;
import com.tencent.qqlivetv.arch.component.CircleImageW260H260Component;
import com.tencent.qqlivetv.arch.css.CircleImageCss;
import com.tencent.qqlivetv.arch.css.CssImageStyle;
import com.tencent.qqlivetv.arch.size.CircleImageSizeUtils;
import com.tencent.qqlivetv.arch.viewmodels.CircleImageBaseViewModel;
import com.tencent.qqlivetv.model.record.FollowRecordManager;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;
import com.tencent.qqlivetv.tvglide.GlideTV;

/**
 * 圆形头像卡片的 ViewModel，PGC 有更新时额外显示更新角标
 */
public class CircleImageViewModel extends BasePicViewModel<CircleImageViewInfo, CircleImageW260H260Component, HPicHolder> {
    /**
     * Badge URL written only by checkPgcUpdate. It holds the tag when pgc_update is true and a tag
     * exists, becomes empty when those keys are present but the check fails, and is left as it was
     * when the keys are missing.
     */
    private String pgcUpdateTag;

    @Override
    protected HPicHolder getPresenter() {
        return createPresenter();
    }

    @Override
    protected boolean bindData(Object data) {
        return bindInfo((CircleImageViewInfo) data);
    }

    @Override
    public BaseComponent createViewComponent() {
        return createComponent();
    }

    @Override
    public void onBindView(ViewGroup vp, int level) {
        super.onBindView(vp, level);
        applyCardSize(level);
    }

    protected CircleImageBindingBase<CircleImageW260H260Component> createPresenter() {
        return new CircleImageBindingBase<>();
    }

    public CircleImageW260H260Component createComponent() {
        return new CircleImageW260H260Component();
    }

    @Override
    public ItemInfo getItemInfo() {
        ItemInfo itemInfo = super.getItemInfo();
        if (itemInfo != null) {
            // The item's report is replaced with the one built by getReportInfo, so the item
            // carries the btn_status entry as well.
            itemInfo.reportInfo = getReportInfo();
        }
        return itemInfo;
    }

    @Override
    public ReportInfo getReportInfo() {
        ReportInfo reportInfo = super.getReportInfo();
        Action action = getAction();
        // btn_status is written only when the action has a non-empty pgc_id and the report has a
        // data map; otherwise the superclass report is returned unchanged.
        if (action != null && action.actionArgs != null
                && action.actionArgs.containsKey("pgc_id")) {
            if (reportInfo != null && reportInfo.reportData != null) {
                String pgcId = action.actionArgs.get("pgc_id").strVal;
                if (!TextUtils.isEmpty(pgcId)) {
                    // A follow record for the pgc id marks the card "subscribed"; no record gives
                    // "subscribe".
                    if (FollowRecordManager.getPgc(pgcId) != null
                            && !TextUtils.isEmpty(pgcId)) {
                        reportInfo.reportData.put("btn_status", "subscribed");
                    } else {
                        reportInfo.reportData.put("btn_status", "subscribe");
                    }
                }
            }
        }
        return reportInfo;
    }

    @Override
    protected boolean bindInfo(CircleImageViewInfo info) {
        super.bindInfo(info);
        // Type 3 sets a corner radius of 32 on the container; other types leave the container's
        // radius as it is.
        if (info.type == 3) {
            getContainerView().setRadius(32);
        }
        getContainerView().setSubtitle(info.subtitle);
        getContainerView().setPicUrl(info.picUrl);
        GlideTV.into(this, GlideTV.with(getRootView()).asDrawable().load(info.title).circleCrop(), getContainerView().getImageView(), getContainerView()::setImageDrawable);

        // checkPgcUpdate runs first and refreshes pgcUpdateTag, so the isEmpty test reads the new
        // value. When no badge applies, the drawable is cleared so a reused view does not keep an
        // earlier card's badge.
        if (checkPgcUpdate() && !TextUtils.isEmpty(pgcUpdateTag)) {
            // Target.SIZE_ORIGINAL loads the badge at its source pixel size instead of fitting it
            // to the view.
            GlideTV.into(this, GlideTV.with(this).asDrawable().load(pgcUpdateTag).override(Target.SIZE_ORIGINAL), getContainerView().getPgcUpdateImageView(), getContainerView()::setPgcUpdateDrawable);
        } else {
            getContainerView().setPgcUpdateDrawable(null);
        }
        // When there is no square tag, nothing is loaded or cleared for the square image view.
        if (info.squareTag != null) {
            GlideTV.into(this, info.squareTag.imageUrl, getContainerView().getSquareImageView(), getContainerView()::setSquareTag);
        }
        // One picUrl feeds both the left and the right tag views; a missing or empty URL clears
        // both.
        if (info.textTag != null && !TextUtils.isEmpty(info.textTag.picUrl)) {
            GlideTV.into(this, info.textTag.picUrl, getContainerView().getLeftTagView(), getContainerView()::setLeftTag);
            GlideTV.into(this, info.textTag.picUrl, getContainerView().getRightTagView(), getContainerView()::setRightTag);
        } else {
            getContainerView().setLeftTag((Drawable) null);
            getContainerView().setRightTag(null);
        }
        // The card is sized by info.type, the same path onBindView takes with its level.
        applyCardSize(info.type);
        return true;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        super.onFocusChange(view, hasFocus);
    }

    @Override
    protected void applyCardSize(int level) {
        // Both pivots use the width size[0], so scaling is centred horizontally and anchored half
        // a width from the top. For example, a size of {260, 300} puts the pivot at (130, 130).
        int[] size = CircleImageSizeUtils.getSize(level);
        int size0 = size[0];
        getRootView().setPivotX(size0 / 2.0f);
        getRootView().setPivotY(size0 / 2.0f);
        super.setSize(size[0], size[1]);
    }

    @Override
    protected void onLifecycleDetach(ComponentBinder cls) {
        super.onLifecycleDetach(cls);
    }

    @Override
    protected void onUnbindView() {
        super.onUnbindView();
    }

    @Override
    public CssImageStyle createCss() {
        return new CircleImageCss();
    }

    // 只有 pgc_update 为真且带有更新角标地址时才显示更新角标
    private boolean checkPgcUpdate() {
        // Returns true only when pgc_id is non-empty, pgc_update is present and true, and
        // pgc_update_tag is present and non-empty. For example, pgc_update true with an empty tag
        // returns false and sets pgcUpdateTag to empty.
        Action action = getAction();
        if (action != null && action.actionArgs != null
                && action.actionArgs.containsKey("pgc_id")
                && !TextUtils.isEmpty(action.actionArgs.get("pgc_id").strVal)
                && action.actionArgs.containsKey("pgc_update")
                && action.actionArgs.containsKey("pgc_update_tag")) {
            boolean pgcUpdate = action.actionArgs.get("pgc_update").boolVal;
            String pgcUpdateTagLocal = action.actionArgs.get("pgc_update_tag").strVal;

            if (pgcUpdate && !TextUtils.isEmpty(pgcUpdateTagLocal)) {
                pgcUpdateTag = pgcUpdateTagLocal;
                return true;
            }
            pgcUpdateTag = "";
        }
        return false;
    }
}
