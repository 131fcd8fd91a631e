/*
 * Shows a news entry as a focusable, clickable component of fixed size whose text is the entry's
 * subtitle and whose text color and background alpha follow focus and state flags. Incoming data
 * is converted to NewsItemData, bound by setting the text, then styled. Focus changes, state
 * changes while attached and exposure starts all reapply the style through updateFocusStyle.
 */
package com.tencent.qqlivetv.arch.viewmodels;

import android.view.View;

import com.ktkid.video.R;
import com.lanvenex.video.hive.BaseComponent;
import com.tencent.qqlivetv.arch.cards.ComponentViewModel;
import com.tencent.qqlivetv.arch.css.CssImageStyle;
import com.tencent.qqlivetv.arch.css.CssStyle;
import com.tencent.qqlivetv.arch.yjview.NewsItemVideoComponent;

public class NewsItemViewModel extends ComponentViewModel {
    @Override
    public Object convertData(Object data) {
        return asNewsItemData(data);
    }

    @Override
    protected boolean acceptData(Object data) {
        return bindNewsItem((NewsItemData) data);
    }

    @Override
    public BaseComponent getComponent() {
        return createComponent();
    }

    public NewsItemVideoComponent createComponent() {
        return new NewsItemVideoComponent();
    }

    @Override
    protected Class<NewsItemData> getDataClass() {
        return NewsItemData.class;
    }

    /**
     * Immutable title and subtitle pair; bindNewsItem passes only the subtitle to the component.
     */
    public static final class NewsItemData {
        final String title;
        final String subtitle;

        public NewsItemData(String title, String subtitle) {
            this.title = title;
            this.subtitle = subtitle;
        }
    }


    /**
     * The root view is made focusable and clickable and sized 442 by 120.
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setClickable(true);
        setViewSize(442, 120);
    }

    /**
     * A NewsItemData is returned unchanged; anything else goes through the base conversion and the
     * result is cast, which throws a ClassCastException if it is another type.
     */
    public <Data> NewsItemData asNewsItemData(Data data) {
        if (data instanceof NewsItemData) {
            return (NewsItemData) data;
        } else {
            return (NewsItemData) super.convertData(data);
        }
    }


    /**
     * Passing 1 makes updateFocusStyle recompute the style right after the text is set.
     */
    protected boolean bindNewsItem(NewsItemData data) {
        super.acceptData(data);
        ((NewsItemVideoComponent) getCurrentComponent()).setText(data.subtitle);
        updateFocusStyle(1);
        return true;
    }

    @Override
    protected void onRebind() {
        super.onRebind();
    }

    @Override
    public void onFocusChange(View parent, boolean gainFocus) {
        super.onFocusChange(parent, gainFocus);
        updateFocusStyle(1);
    }

    /**
     * State changes before the view is attached are ignored; the mask is passed through, so only
     * masks 1 and 2 restyle.
     */
    @Override
    protected void onStateChanged(int mask) {
        super.onStateChanged(mask);
        if (!isAttached()) {
            return;
        }
        updateFocusStyle(mask);
    }

    @Override
    public void onExposeStart() {
        super.onExposeStart();
        updateFocusStyle(1);
    }

    @Override
    public CssImageStyle createCss() {
        return new CssStyle();
    }

    // Only states 1 and 2 affect the text color and background alpha.
    protected void updateFocusStyle(int mask) {
        if (mask != 1 && mask != 2) {
            return;
        }
        // Focus wins over both state flags and gives white text on a transparent background.
        // Example: not focused with states 1 and 2 set gives style text at alpha 0.6.
        if (isFocused()) {
            ((NewsItemVideoComponent) getCurrentComponent()).setTextColorResource(R.color.ui_color_white_100);
            ((NewsItemVideoComponent) getCurrentComponent()).setBackgroundAlpha(0.0f);
        } else if (hasState(1) && hasState(2)) {
            ((NewsItemVideoComponent) getCurrentComponent()).setTextColorResource(R.color.ui_color_style_text);
            ((NewsItemVideoComponent) getCurrentComponent()).setBackgroundAlpha(0.6f);
        } else {
            // State 1 alone gives style text on a fully opaque background; with neither flag the
            // text is the 90 white on a transparent background.
            if (hasState(1)) {
                ((NewsItemVideoComponent) getCurrentComponent()).setTextColorResource(R.color.ui_color_style_text);
                ((NewsItemVideoComponent) getCurrentComponent()).setBackgroundAlpha(1.0f);
            } else {
                ((NewsItemVideoComponent) getCurrentComponent()).setTextColorResource(R.color.ui_color_white_90);
                ((NewsItemVideoComponent) getCurrentComponent()).setBackgroundAlpha(0.0f);
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return 2131232863;
    }


    @Override
    protected boolean shouldCache() {
        return true;
    }
}
