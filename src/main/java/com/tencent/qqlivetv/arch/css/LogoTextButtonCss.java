/*
 * Picks the background of a logo text button and can also load a pair of extra images with result
 * listeners. applyBackground first runs updateFocusShadow, which loads the images stored by
 * setImages. It then sets a nine-patch from the panel's large URL or the focus background URL,
 * falling back to a ui-type button drawable. setImages must come before a bind to take effect, and
 * the images load only when both URLs are non-empty. ImageCallback relays load results to the
 * listeners.
 */
package com.tencent.qqlivetv.arch.css;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.util.NetworkImageHelper;
import com.ktkid.video.R;
import com.tencent.qqlivetv.arch.css.field.CssNetworkDrawable;
import com.tencent.qqlivetv.model.style.ItemData;

public class LogoTextButtonCss extends ImageBaseCss {
    /**
     * Stored by setImages and read only by updateFocusShadow; both must be non-empty for any
     * loading to start.
     */
    private String backgroundUrl;
    private String focusBackgroundUrl;

    public final CssNetworkDrawable backgroundDrawable = new CssNetworkDrawable();
    public final CssNetworkDrawable focusBackgroundDrawable = new CssNetworkDrawable();

    /**
     * May be null; ImageCallback checks before forwarding.
     */
    private ImageListener backgroundListener;
    private ImageListener focusBackgroundListener;

    private ImageCallback backgroundCallback;
    private ImageCallback focusBackgroundCallback;

    public LogoTextButtonCss() {
        super();
        addListener(backgroundDrawable);
        addListener(focusBackgroundDrawable);
    }

    @Override
    protected void applyBackground(ItemData data) {
        // Runs before the data checks, so the extra images load even when a data branch returns
        // early.
        updateFocusShadow();
        if (data != null) {
            if (!data.panelBackground.isEmpty()) {
                // Uses the panel's largeUrl, not normalUrl, with fixed Rect values; the panel
                // background wins over focusBackgroundUrl.
                background.setNinePatchUrl(data.panelBackground.largeUrl, new Rect(60, 20, 60, 20), new Rect(60, 20, 140, 90));
                return;
            } else if (!TextUtils.isEmpty(data.focusBackgroundUrl)) {
                background.setNinePatchUrl(data.focusBackgroundUrl, new Rect(60, 20, 60, 20), new Rect(60, 20, 140, 90));
                return;
            }
        }
        background.setDefaultDrawable(uiType.pickDrawable(R.drawable.common_72_button_normal,
                R.drawable.common_72_button_vip,
                R.drawable.common_72_button_child,
                R.drawable.common_72_button_doki));
    }

    private boolean hasImageUrls() {
        return !TextUtils.isEmpty(backgroundUrl) && !TextUtils.isEmpty(focusBackgroundUrl);
    }

    /**
     * Only stores values; nothing loads until the next applyBackground calls updateFocusShadow.
     * Passing an empty URL stops later loads but leaves the drawables already set untouched.
     */
    public void setImages(String backgroundUrl, ImageListener backgroundListener, String focusBackgroundUrl, ImageListener focusBackgroundListener) {
        this.backgroundUrl = backgroundUrl;
        this.focusBackgroundUrl = focusBackgroundUrl;
        this.backgroundListener = backgroundListener;
        this.focusBackgroundListener = focusBackgroundListener;
    }

    private void updateFocusShadow() {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d("LogoTextButtonH72VipPanelBtnCss", "### updateFocusShadow this:" + this);
            TVCommonLog.d("LogoTextButtonH72VipPanelBtnCss", "### updateFocusShadow mAdActivityBackground:" + backgroundUrl);
            TVCommonLog.d("LogoTextButtonH72VipPanelBtnCss", "### updateFocusShadow mAdActivityBackgroundFocus:" + focusBackgroundUrl);
        }
        if (hasImageUrls()) {
            // Callbacks are created once and reused; their listener is taken from the latest
            // setImages call.
            if (backgroundCallback == null) {
                backgroundCallback = new ImageCallback(false, backgroundListener);
            }
            backgroundCallback.listener = backgroundListener;
            // Callbacks are attached first and the URLs set after. setUrl runs again on every
            // applyBackground while both URLs exist.
            backgroundDrawable.setCallback(backgroundCallback);
            if (focusBackgroundCallback == null) {
                focusBackgroundCallback = new ImageCallback(true, focusBackgroundListener);
            }
            focusBackgroundCallback.listener = focusBackgroundListener;
            focusBackgroundDrawable.setCallback(focusBackgroundCallback);
            backgroundDrawable.setUrl(backgroundUrl);
            focusBackgroundDrawable.setUrl(focusBackgroundUrl);
        }
    }

    /**
     * Tags each result with focusBackground for logging. Success and error are forwarded to the
     * current listener, while default-image events are only logged.
     */
    private class ImageCallback implements NetworkImageHelper.Callback {
        boolean focusBackground;
        ImageListener listener;

        private ImageCallback(boolean focusBackground, ImageListener listener) {
            this.focusBackground = focusBackground;
            this.listener = listener;
        }

        @Override
        public void showDefaultImage() {
            if (TVCommonLog.isDebug()) {
                TVCommonLog.d("LogoTextButtonH72VipPanelBtnCss", "### showDefaultImage, isFocusBackground:" + focusBackground);
            }
        }

        @Override
        public void showNormalImage(Bitmap res) {
            if (TVCommonLog.isDebug()) {
                TVCommonLog.d("LogoTextButtonH72VipPanelBtnCss", "### showNormalImage, isFocusBackground:" + focusBackground);
            }
            if (listener != null) {
                listener.onImageShown();
            }
        }

        @Override
        public boolean showErrorImage() {
            if (TVCommonLog.isDebug()) {
                TVCommonLog.d("LogoTextButtonH72VipPanelBtnCss", "### showErrorImage, isFocusBackground:" + focusBackground);
            }
            if (listener != null) {
                listener.onImageError();
            }
            return false;
        }
    }

    /**
     * Each of the two images reports separately, so one button can receive both onImageShown and
     * onImageError.
     */
    public interface ImageListener {
        void onImageShown();
        void onImageError();
    }
}
