/*
 * Shows a text menu item whose title, text colour, width range, fixed-width mode and text marquee
 * come from a TextMenuItemInfo. The info's selected flag is copied into a field. Together with
 * focus and state 1, that field drives updateStyle's choice of highlight, underline badge, marquee
 * and title colour. updateStyle runs once the component is created and again after every bind,
 * state change, focus change and applyKeys.
 */
package com.tencent.qqlivetv.detail.header;

import android.view.View;

import com.lanvenex.video.util.DrawableGetter;
import com.ktkid.video.R;
import com.tencent.qqlivetv.arch.cards.ComponentViewModel;
import com.tencent.qqlivetv.detail.view.TextMenuItemComponent;
import com.tencent.qqlivetv.uikit.UiType;

public class TextMenuPresenter extends ComponentViewModel<TextMenuItemComponent, TextMenuPresenter.TextMenuItemInfo> {

    /**
     * Copied from the last bound info and false before any bind; updateStyle reads it.
     */
    private boolean selected = false;

    @Override
    protected boolean acceptData(TextMenuItemInfo data) {
        return bindMenuItem(data);
    }

    @Override
    public TextMenuItemComponent createComponent() {
        return new TextMenuItemComponent();
    }

    @Override
    protected Class<TextMenuItemInfo> getDataClass() {
        return TextMenuItemInfo.class;
    }

    @Override
    protected void onUnbindView() {
        super.onUnbindView();
    }

    @Override
    public void initRootView(View rootView) {
        super.initRootView(rootView);
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        rootView.setClickable(true);
    }

    @Override
    protected void onComponentCreated() {
        super.onComponentCreated();

        updateStyle();
    }

    protected boolean bindMenuItem(TextMenuItemInfo res) {
        // With no component the bind is refused with false and the base acceptData is never
        // called.
        if (getComponent() == null) {
            return false;
        }
        super.acceptData(res);

        getComponent().setTitle(res.title, res.textColor);
        getComponent().setWidthRange(res.width, res.height);
        // Fixed width is the inverse of selected, so a selected item is the only one not held to a
        // fixed width.
        getComponent().setFixedWidth(!res.selected);
        // Driven by the info's enabled flag; updateStyle's setMarqueeEnabled calls are separate
        // and follow focus and state.
        getComponent().setTextMarquee(res.enabled);

        // Stored before updateStyle, which reads it to choose the highlight and badge.
        selected = res.selected;
        updateStyle();
        return true;
    }

    @Override
    protected void onStateChanged(int state) {
        super.onStateChanged(state);
        updateStyle();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        super.onFocusChange(view, hasFocus);
        updateStyle();
    }

    @Override
    public void applyKeys(String normalId, UiType uiType, String updateMark, String poster) {
        super.applyKeys(normalId, uiType, updateMark, poster);
        updateStyle();
    }

    private void updateStyle() {

        // There is no null check here; the method relies on a component already existing and only
        // waits until it is created.
        if (!getComponent().isCreated()) {
            return;
        }

        // Focus overrides both state and selection: marquee off, focused colour, normal or VIP
        // button highlight, no badge.
        if (getRootView().hasFocus()) {
            getComponent().setMarqueeEnabled(false);
            getComponent().setTitleSize(com.tencent.qqlivetv.arch.yjviewutils.TextColors.getFocusedColor());
            getComponent().setHighlightDrawable(DrawableGetter.getDrawable(getUiType().getDrawableId(R.drawable.common_56_button_normal, R.drawable.common_56_button_vip)));
            getComponent().setBadgeDrawable(null);
        } else {
            // When unfocused, a selected item gets the gray button highlight and any other item
            // gets none.
            if (selected) {
                getComponent().setHighlightDrawable(DrawableGetter.getDrawable(R.drawable.common_56_button_gray));
            } else {
                getComponent().setHighlightDrawable(null);
            }

            // In state 1 the marquee is on and the title uses the selected colour; the underline
            // badge, chosen by UI mode from four drawables, is set only when not selected.
            if (hasState(1)) {
                getComponent().setMarqueeEnabled(true);
                getComponent().setTitleSize(com.tencent.qqlivetv.arch.yjviewutils.TextColors.getSelectedColor());
                if (!selected) {
                    getComponent().setBadgeDrawable(DrawableGetter.getDrawable(getUiType().getModeDrawableId(R.drawable.common_navigate_underline_horizontal_normal, R.drawable.common_navigate_underline_horizontal_vip,
                            R.drawable.common_navigate_underline_horizontal_child, R.drawable.common_navigate_underline_horizontal_normal)));
                }
            } else {
                // Outside state 1 the badge is cleared, the marquee is off and the title gets the
                // normal colour at 0.7.
                getComponent().setBadgeDrawable(null);
                getComponent().setMarqueeEnabled(false);
                if (hasState(2)) {
                    getComponent().setTitleSize(com.tencent.qqlivetv.arch.yjviewutils.TextColors.getNormalColor(0.7f));
                } else {
                    getComponent().setTitleSize(com.tencent.qqlivetv.arch.yjviewutils.TextColors.getNormalColor(0.7f));
                }
            }
        }
    }


    /**
     * The constructor assigns all seven public fields straight from its arguments; the fields stay
     * writable afterwards.
     */
    public static final class TextMenuItemInfo {

        public String title;
        public int textColor;
        public int width;
        public int height;
        public boolean selected;
        public boolean vip;
        public boolean enabled;

        public TextMenuItemInfo(String title, int textColor, int width, int height, boolean selected, boolean vip, boolean enabled) {
            this.title = title;
            this.textColor = textColor;
            this.width = width;
            this.height = height;
            this.selected = selected;
            this.vip = vip;
            this.enabled = enabled;
        }
    }
}
