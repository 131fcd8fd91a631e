/*
 * Binds a small VIP header cell with a round picture on the left and main and secondary text on
 * the right, drawn by a VipH580HeaderPosterPicLeftTextRightComponent. Binding data loads the
 * pic_214x120 image from the item's extraData and sets both texts. A style change loads a right
 * edge bar image and sets the focused and selected text colors, taken from the item's style data
 * when present and otherwise from default VIP colors.
 */
package com.tencent.qqlivetv.arch.viewmodels;

import android.text.TextUtils;
import android.view.View;

import com.ktkid.video.R;
import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.data.jce.tvVideoSuper.PosterViewInfo;
import com.lanvenex.video.util.DrawableGetter;
import com.tencent.qqlivetv.arch.cards.BaseFilterViewModel;
import com.tencent.qqlivetv.arch.component.VipH580HeaderPosterPicLeftTextRightComponent;
import com.tencent.qqlivetv.arch.css.ColorParser;
import com.tencent.qqlivetv.arch.holder.HPicHolder;
import com.tencent.qqlivetv.model.style.ItemData;
import com.tencent.qqlivetv.tvglide.GlideTV;
import com.tencent.qqlivetv.uikit.UiType;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;

public class VipPosterPicLeftTextRightViewModel extends BaseFilterViewModel {

    @Override
    protected HPicHolder<VipH580HeaderPosterPicLeftTextRightComponent, PosterViewInfo> createPicHolder() {
        return new HPicHolder<>();
    }

    @Override
    public VipH580HeaderPosterPicLeftTextRightComponent createComponent() {
        return new VipH580HeaderPosterPicLeftTextRightComponent();
    }

    @Override
    public void onViewBound(View view) {
        super.onViewBound(view);
        // Fixed 408x120 cell. It is made focusable, including in touch mode, so it can take focus
        // either way.
        setSize(408, 120);
        view.setFocusableInTouchMode(true);
        view.setFocusable(true);
    }

    @Override
    protected void onLifecycleAttach(ComponentBinder binder) {
        super.onLifecycleAttach(binder);
    }

    @Override
    protected Class<PosterViewInfo> getDataClass() {
        return PosterViewInfo.class;
    }

    @Override
    protected void onLifecycleDetach(ComponentBinder binder) {
        super.onLifecycleDetach(binder);
    }

    @Override
    protected boolean onUpdateUI(Object poster) {
        // The cast assumes the bound value is a PosterViewInfo.
        return bindPosterInfo((PosterViewInfo) poster);
    }

    protected boolean bindPosterInfo(PosterViewInfo posterViewInfo) {
        super.onUpdateUI(posterViewInfo);

        // Starts empty, so a missing item, extraData or key skips the image load and leaves the
        // current round image as it is.
        String sourceImage = "";
        if (getItemInfo() != null && getItemInfo().extraData != null && getItemInfo().extraData.containsKey("pic_214x120")) {
            sourceImage = (getItemInfo().extraData.get("pic_214x120")).strVal;
        }
        if (!TextUtils.isEmpty(sourceImage)) {
            GlideTV.into(this, GlideTV.with(this).load(sourceImage),
                    ((VipH580HeaderPosterPicLeftTextRightComponent) getComponent()).getRoundImage(),
                    ((VipH580HeaderPosterPicLeftTextRightComponent) getComponent())::setRoundImageDrawable);
        }
        ((VipH580HeaderPosterPicLeftTextRightComponent) getComponent()).setTexts(posterViewInfo.mainText, posterViewInfo.secondaryText);
        return true;

    }

    @Override
    public int getBackgroundResId() {
        return 2131232938;
    }

    @Override
    public void onStyleChanged(String tagString, UiType type, String displayStyle, String styleDynamic) {
        super.onStyleChanged(tagString, type, displayStyle, styleDynamic);
        ItemData itemData = getItemData();
        // Without item data the whole style pass is skipped, and earlier colors and edge bar stay
        // as they were.
        if (itemData == null) {
            return;
        }

        // 景框图
        String rightEdgeBarUrl = itemData.rightEdgeBarUrl;
        // An empty URL leaves the edge bar drawable unchanged.
        if (!TextUtils.isEmpty(rightEdgeBarUrl)) {
            GlideTV.into(this, GlideTV.with(this).load(rightEdgeBarUrl),
                    ((VipH580HeaderPosterPicLeftTextRightComponent) getComponent()).getRightEdgeBar(),
                    ((VipH580HeaderPosterPicLeftTextRightComponent) getComponent())::setRightEdgeBarDrawable);
        }

        // 聚焦标题
        String focusColor = itemData.focusTitleColor;
        // An empty value uses ui_color_vip_text. A value that fails to parse is logged and leaves
        // the focused color unchanged.
        if (TextUtils.isEmpty(focusColor)) {
            ((VipH580HeaderPosterPicLeftTextRightComponent) getComponent()).setFocusedColor(DrawableGetter.getColor(R.color.ui_color_vip_text));
        } else {
            try {
                ((VipH580HeaderPosterPicLeftTextRightComponent) getComponent()).setFocusedColor(ColorParser.parseColorOrThrow(focusColor));
            } catch (Exception e) {
                TVCommonLog.e("VipPosterPicLeftTextRightViewModel", "onStyleChanged exception occor focusTitleColor=" + focusColor);
            }
        }

        // 高亮标题
        String buttonTitleSelectedColor = itemData.titleHighlightColor;
        // One color string drives both the selected title and subtitle, and ui_color_vip_label is
        // the default for both. The same string is parsed twice, so a bad value throws on the
        // first call and neither color changes.
        if (TextUtils.isEmpty(buttonTitleSelectedColor)) {
            ((VipH580HeaderPosterPicLeftTextRightComponent) getComponent()).setSelectedTitleColor(DrawableGetter.getColor(R.color.ui_color_vip_label));
            ((VipH580HeaderPosterPicLeftTextRightComponent) getComponent()).setSelectedSubtitleColor(DrawableGetter.getColor(R.color.ui_color_vip_label));
        } else {
            try {
                ((VipH580HeaderPosterPicLeftTextRightComponent) getComponent()).setSelectedTitleColor(ColorParser.parseColorOrThrow(buttonTitleSelectedColor));
                ((VipH580HeaderPosterPicLeftTextRightComponent) getComponent()).setSelectedSubtitleColor(ColorParser.parseColorOrThrow(buttonTitleSelectedColor));
            } catch (Exception e) {
                TVCommonLog.e("VipPosterPicLeftTextRightViewModel", "onStyleChanged exception occor titleHighlightColor=" + buttonTitleSelectedColor);
            }
        }
    }


}
