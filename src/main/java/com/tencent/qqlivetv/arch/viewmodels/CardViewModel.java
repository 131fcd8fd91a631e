/*
 * Adapts a ButtonInfo into a data-bound card view and styles it through a ButtonCss. Data arrives
 * through bindItem or updateFromData, which forward to bindCardData and bindCardFocus;
 * bindCardFocus pushes the info into the binding and sets whether the subtitle and title are
 * shown. Colors come from applyCssColors, which runs when the style is created, when the UI type
 * changes and when the focus state becomes 1. The ButtonCss from createButtonCss keeps the last
 * ItemData it received in cardCss, so a later focus change can apply that data again. Its main and
 * alternate styles get a gradient or a single color only while flag 1 is set.
 */
package com.tencent.qqlivetv.arch.viewmodels;

import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvenex.video.data.ButtonInfo;
import com.lanvenex.video.databinding.DetailCardItemBinding;
import com.ktkid.video.R;
import com.tencent.qqlivetv.arch.css.ButtonCss;
import com.tencent.qqlivetv.arch.css.CssImageStyle;
import com.tencent.qqlivetv.arch.yjviewutils.FocusBackgroundUtils;
import com.tencent.qqlivetv.model.style.ItemData;
import com.tencent.qqlivetv.uikit.UiType;

public class CardViewModel extends StyleViewModel {

    /**
     * Set in onCreateView; bindCardFocus, onRebind and the visibility changes expect it to be
     * non-null.
     */
    private DetailCardItemBinding binding;

    /**
     * Last ItemData passed to the css's applyData. It stays null until that first call and is
     * applied again in onFocusStateChanged.
     */
    private ItemData cardCss;

    @Override
    public void bindItem(Object data) {
        // Casts without a check, so data must be a ButtonInfo.
        bindCardData((ButtonInfo) data);
    }

    @Override
    public Object toDataModel(Object item) {
        return toCardData(item);
    }
    @Override
    protected boolean updateFromData(Object data) {
        return bindCardFocus((ButtonInfo) data);
    }

    @Override
    public CssImageStyle createCss() {
        return createButtonCss();
    }

    @Override
    public void onCreateView(ViewGroup parent) {
        // Inflated without attaching to parent; the root then goes to onViewBound so the base
        // class holds the view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.detail_card_item, parent, false);
        this.onViewBound(binding.getRoot());
    }

    /**
     * 把 Data 转为 ButtonInfo
     */
    public <Data> ButtonInfo toCardData(Data item) {
        // A ButtonInfo is returned as it is. Anything else goes to the base conversion, whose
        // result must also be a ButtonInfo or the cast fails.
        if(item instanceof ButtonInfo) {
            return (ButtonInfo) item;
        }

        return (ButtonInfo) super.toDataModel(item);
    }

    public void bindCardData(ButtonInfo cardInfo) {
        super.bindItem(cardInfo);
        onDataBound(cardInfo);
    }

    /**
     * Returns true on every call. The subtitle is hidden when it is null or empty. The title shows
     * only when it is non-empty and either flag 1 is set or the root view has focus; for example,
     * a title with flag 1 clear stays hidden unless the root is focused at the time of this call.
     */
    protected boolean bindCardFocus(ButtonInfo cardInfo) {
        super.updateFromData(cardInfo);
        binding.setInfo(cardInfo);
        if (TextUtils.isEmpty(cardInfo.subtitle)) {
            binding.subtitleView.setVisibility(View.GONE);
        }
        else {
            binding.subtitleView.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(cardInfo.title) && (hasFlag(1) || getRootView().isFocused())) {
            binding.titleView.setVisibility(View.VISIBLE);
        }
        else {
            binding.titleView.setVisibility(View.GONE);
        }
        return true;
    }

    @Override
    protected void onRebind() {
        super.onRebind();
        // Flushes the values set through setInfo at once rather than at the next frame.
        binding.executePendingBindings();
    }

    @Override
    protected void onFocusStateChanged(int focusState) {
        super.onFocusStateChanged(focusState);
        ButtonCss css = (ButtonCss) getCss();
        if (css != null) {
            // Only focus state 1 triggers a reapply: first the colors for the current UI type,
            // then the stored cardCss, which is still null if applyData has never run.
            if (focusState == 1) {
                applyCssColors(css, getUiType());
                css.applyData(cardCss);
            }
        }
    }

    /**
     * 创建随样式数据更新颜色的 css
     * @return 新的 css 实例
     */
    public ButtonCss createButtonCss() {


        return new ButtonCss() {

            @Override
            public void applyData(ItemData mCardCss) {
                super.applyData(mCardCss);
                // Remembered so that onFocusStateChanged can apply the same data again later.
                CardViewModel.this.cardCss = mCardCss;

            }

            @Override
            protected void applyMainStyle(ItemData css) {
                boolean isNoDFStyle = CardViewModel.this.hasFlag(1);
                boolean isCanExpose = false;
                if (css != null) {
                    // A parsed value of 0 counts as no color. Colors are used only while flag 1 is
                    // set. If both colors are present they form a start-to-end gradient; if only
                    // endColor is present it sets the end; if only startColor is present it sets
                    // the start. For example, startColor parsing to 0 with a non-zero endColor
                    // leads to setEndColor.
                    int exposureKey = parseColor(css.endColor);
                    int exposureKeyNodisplay = parseColor(css.startColor);
                    isCanExpose = ((exposureKey != 0 || exposureKeyNodisplay != 0) && isNoDFStyle);

                    if (isCanExpose) {
                        if (exposureKeyNodisplay != 0 && exposureKey != 0) {
                            mainStyle.setGradient(exposureKeyNodisplay, exposureKey);
                        } else if (exposureKey != 0) {
                            mainStyle.setEndColor(exposureKey);
                        } else {
                            mainStyle.setStartColor(exposureKeyNodisplay);
                        }
                    }
                }

                // Null data, no usable color, or flag 1 being clear all end here and clear the
                // main style.
                if (!isCanExpose) {
                    mainStyle.clear();
                }
            }

            @Override
            protected void applyAltStyle(ItemData css) {
                // Same rules as applyMainStyle, applied to altStyle.
                boolean isNoDFStyle = CardViewModel.this.hasFlag(1);
                boolean isCanExpose = false;
                if (css != null) {
                    int exposureKey = parseColor(css.endColor);
                    int exposureKeyNodisplay = parseColor(css.startColor);
                    isCanExpose = ((exposureKey != 0 || exposureKeyNodisplay != 0) && isNoDFStyle);

                    if (isCanExpose) {
                        if (exposureKeyNodisplay != 0 && exposureKey != 0) {
                            altStyle.setGradient(exposureKeyNodisplay, exposureKey);
                        } else if (exposureKey != 0) {
                            altStyle.setEndColor(exposureKey);
                        } else {
                            altStyle.setStartColor(exposureKeyNodisplay);
                        }
                    }
                }

                if (!isCanExpose) {
                    altStyle.clear();
                }
            }
        };

    }

    @Override
    public void onUiUpdate(String skinId, UiType uiType, String componentKey,
            String componentScope) {
        ButtonCss css = (ButtonCss) getCss();
        if (css != null) {
            // A null uiType falls back to UI_NORMAL, and the colors are set before the base update
            // runs.
            applyCssColors(css, uiType == null ? UiType.UI_NORMAL : uiType);
        }
        super.onUiUpdate(skinId, uiType, componentKey, componentScope);
    }

    @Override
    protected void onStyleCreated(CssImageStyle style) {
        super.onStyleCreated(style);
        // Any other style type is left as the base class set it up.
        if (style instanceof ButtonCss) {
            ButtonCss css = (ButtonCss) style;
            applyCssColors(css, getUiType());
        }
    }

    private void applyCssColors(ButtonCss css, UiType uiType) {
        // Main and alternate styles always receive identical values. With flag 1 set, the
        // background and text resources are chosen by uiType.pick. Otherwise a fixed
        // surface-variant background with white text is used, whatever the uiType.
        boolean isNoDFStyle = hasFlag(1);
        if (isNoDFStyle) {
            css.mainStyle.setBackground(css.resolveRes(uiType.pick(FocusBackgroundUtils.getFocusBackgroundRes(), R.color.ui_color_vip_label)));
            css.altStyle.setBackground(css.resolveRes(uiType.pick(FocusBackgroundUtils.getFocusBackgroundRes(), R.color.ui_color_vip_label)));
            css.mainStyle.setTextColor(css.resolveRes(uiType.pick(R.color.ui_color_white_100, R.color.skin_color_on_primary_ui_child)));
            css.altStyle.setTextColor(css.resolveRes(uiType.pick(R.color.ui_color_white_100, R.color.skin_color_on_primary_ui_child)));
        } else {
            css.mainStyle.setBackground(css.resolveRes(R.color.skin_color_surface_variant));
            css.altStyle.setBackground(css.resolveRes(R.color.skin_color_surface_variant));
            css.mainStyle.setTextColor(css.resolveRes(R.color.ui_color_white_100));
            css.altStyle.setTextColor(css.resolveRes(R.color.ui_color_white_100));
        }
    }
}
