/*
 * A circle-image tile with a title, a circle-cropped image from data.title, background and focus
 * background images from jumpUrl, and an optional update tag. For type 4 items, the tag shows
 * while the server's pgc_update_time differs from the time stored locally for that pgc_id. A click
 * stores the server time so the tag disappears, and report info marks the tile as new or old from
 * the same test. The size comes from CircleImageSizeUtils, first by style id and then by
 * data.type.
 */
package com.tencent.qqlivetv.arch.cards;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.request.target.Target;
import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.lanvenex.video.data.jce.tvVideoComm.ReportInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.CircleImageViewInfo;
import com.tencent.qqlivetv.arch.component.CircleImageW186H186Component;
import com.tencent.qqlivetv.arch.css.CircleImageStyle;
import com.tencent.qqlivetv.arch.css.CssImageStyle;
import com.tencent.qqlivetv.arch.layout.CircleImageSizeUtils;
import com.tencent.qqlivetv.arch.presenter.CircleImageBindingBase;
import com.tencent.qqlivetv.arch.viewmodels.CircleImageBaseViewModel;
import com.tencent.qqlivetv.model.prefs.SharedPrefs;
import com.tencent.qqlivetv.tvglide.GlideTV;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;

public class CircleImageW186H186ViewModel extends CircleImageBaseViewModel<CircleImageW186H186Component, CircleImageBindingBase<CircleImageW186H186Component>> {

    private static final String TAG = "CircleImageViewW186H186Model";

    @Override
    protected CircleImageBindingBase<CircleImageW186H186Component> createPresenter() {
        return new CircleImageBindingBase<>();
    }

    @Override
    public void bindView(ViewGroup parent, int styleResId) {
        super.bindView(parent, styleResId);
        updateLayoutSize(styleResId);
    }

    @Override
    public CircleImageW186H186Component createPanelComponent() {
        return new CircleImageW186H186Component();
    }

    @Override
    public ReportInfo getReportInfo() {
        ReportInfo reportInfo = super.getReportInfo();
        // Reads the bound data from the presenter, so the upgrade status follows the current data.
        CircleImageViewInfo circleImageViewInfo = (CircleImageViewInfo) ((CircleImageBindingBase) getPresenter()).getData();
        if (circleImageViewInfo != null && circleImageViewInfo.squareTag != null && reportInfo != null && reportInfo.reportData != null) {
            // "new" only when the tag would show and has an image URL; otherwise "old". Nothing is
            // added without squareTag or report data.
            if (needShowUpdateTag(circleImageViewInfo) && !TextUtils.isEmpty(circleImageViewInfo.squareTag.picUrl)) {
                reportInfo.reportData.put("upgrade_status","new");
            } else {
                reportInfo.reportData.put("upgrade_status","old");
            }
        }
        return reportInfo;
    }

    @Override
    protected boolean updateUI(CircleImageViewInfo data) {
        super.updateUI(data);
        ((CircleImageW186H186Component)getComponent()).setTitle(data.subtitle);
        // data must be non-null; data.title is the address of the circle image.
        GlideTV.into(this,
                GlideTV.with(getRootView())
                        .asDrawable().load(data.title)
                        .circleCrop(),
                ((CircleImageW186H186Component)getComponent()).getCircleCanvas(), ((CircleImageW186H186Component)getComponent())::setCircleImage);

        boolean needShowUpdateTag = needShowUpdateTag(data);
        // When a tag is needed but has no picUrl, the current tag is left as it is; it is cleared
        // only when no tag is needed.
        if (data.squareTag != null && needShowUpdateTag && !TextUtils.isEmpty(data.squareTag.picUrl)) {
            GlideTV.into(this,
                    GlideTV.with(this)
                            .asDrawable().load(data.squareTag.picUrl)
                            .override(Target.SIZE_ORIGINAL),
                    ((CircleImageW186H186Component)getComponent()).getUpdateTagCanvas(), ((CircleImageW186H186Component)getComponent())::setUpdateTag);
        } else if (!needShowUpdateTag) {//不需要显示更新标签时清空当前更新标签的drawable
            ((CircleImageW186H186Component)getComponent()).setUpdateTag(null);
        }

        // The same jumpUrl image fills both the normal and the focused background; with no URL
        // both are cleared.
        if (!TextUtils.isEmpty(data.jumpUrl)) {
            GlideTV.into(this,
                    data.jumpUrl, ((CircleImageW186H186Component)getComponent()).getBackgroundCanvas(), ((CircleImageW186H186Component)getComponent())::setBackgroundImage);
            GlideTV.into(this,
                    data.jumpUrl, ((CircleImageW186H186Component)getComponent()).getFocusBackgroundCanvas(), ((CircleImageW186H186Component)getComponent())::setFocusBackgroundImage);
        } else {
            ((CircleImageW186H186Component)getComponent()).setBackgroundImage(null);
            ((CircleImageW186H186Component)getComponent()).setFocusBackgroundImage(null);
        }

        // Resizes from data.type, which replaces the size set in bindView from the style id.
        updateLayoutSize(data.type);
        return true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // super.onClick runs first; the rest applies only to type 4 data.
        if (((CircleImageBindingBase) getPresenter()).getData() != null
                && ((CircleImageViewInfo) ((CircleImageBindingBase) getPresenter()).getData()).type == 4) {

            Action action = getAction();
            if (action == null || action.actionArgs == null || !action.actionArgs.containsKey("pgc_id")
                    || ((CircleImageViewInfo) ((CircleImageBindingBase) getPresenter()).getData()).squareTag == null) {
                TVCommonLog.d(TAG, "onClick pgc_id is not exist!");
                return;
            }
            String pgcId = action.actionArgs.get("pgc_id").strVal;
            if (!TextUtils.isEmpty(pgcId)) {
                String updateTime = getItemInfo() != null && getItemInfo().extraData != null && getItemInfo().extraData.containsKey("pgc_update_time")
                    ? getItemInfo().extraData.get("pgc_update_time").strVal : "";
                // Storing the server time makes needShowUpdateTag false next time. For example, a
                // stored "100" against a server "100" gives no tag. With no server time nothing is
                // stored.
                if (!TextUtils.isEmpty(updateTime)) {
                    TVCommonLog.d(TAG, "onClick updateTime=" + updateTime + ",pgc_id=" + pgcId);
                    SharedPrefs.saveUpdateTime(pgcId, updateTime);
                    // The pending tag load is cancelled before clearing, so a late load cannot put
                    // the tag back.
                    GlideTV.cancel(getRootView(), ((CircleImageW186H186Component)getComponent()).getUpdateTagCanvas());
                    ((CircleImageW186H186Component)getComponent()).setUpdateTag(null);
                }
            }
        }

    }

    private boolean needShowUpdateTag(CircleImageViewInfo data) {
        boolean isNeedShow = false;
        // Only type 4 items with a pgc_id argument and a squareTag can show the tag.
        if (data.type == 4) {
            Action action = getAction();
            if (action == null || action.actionArgs == null || !action.actionArgs.containsKey("pgc_id")
                    || data.squareTag == null) {
                return isNeedShow;
            }
            String pgcId = action.actionArgs.get("pgc_id").strVal;
            if (!TextUtils.isEmpty(pgcId)) {
                String localTime = SharedPrefs.getUpdateTime(pgcId);
                String updateTime = getItemInfo() != null && getItemInfo().extraData != null
                    && getItemInfo().extraData.containsKey("pgc_update_time") ? getItemInfo().extraData.get("pgc_update_time").strVal : "";
                TVCommonLog.d(TAG, "isNeedShowTag pgc_id=" + pgcId + ",localTime=" + localTime + ",updateTime=" + updateTime);
                // True when the server time is empty, when no time is stored, or when they differ.
                // For example, stored "100" with server "120" shows the tag; stored "120" with
                // server "120" hides it.
                isNeedShow = TextUtils.isEmpty(updateTime)
                        || TextUtils.isEmpty(localTime) || !TextUtils.equals(localTime, updateTime);
            }
        }
        return isNeedShow;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        super.onFocusChange(v, hasFocus);
    }

    @Override
    protected void updateLayoutSize(int styleResId) {
        int[] size = CircleImageSizeUtils.getSize(styleResId);
        // Both pivots use half the width, so scaling centers on the square at the top. For a
        // 186-wide tile that is (93, 93) even if the height is larger.
        getRootView().setPivotX(size[0] / 2f);
        getRootView().setPivotY(size[0] / 2f);
        super.setSize(size[0], size[1]);
    }

    @Override
    protected void onStop(ComponentBinder component) {
        super.onStop(component);
    }

    @Override
    public void onReset() {
        super.onReset();
    }

    @Override
    public CssImageStyle createStyle() {
        return new CircleImageStyle();
    }
}
