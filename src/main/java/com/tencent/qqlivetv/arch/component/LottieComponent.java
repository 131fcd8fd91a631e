package com.tencent.qqlivetv.arch.component;

import com.lanvenex.video.ui.canvas.LottieCanvas;
import com.lanvenex.video.ui.view.component.TVBaseComponent;

/**
 * Base of the components that draw a Lottie animation. LottieComponentBinder supplies
 * lottieCanvas; subclasses read the same canvas as lottieElement.
 */
public class LottieComponent extends TVBaseComponent {
    protected LottieCanvas lottieCanvas;
    protected LottieCanvas lottieElement;

    @Override
    public void onCreate() {
        super.onCreate();
        lottieElement = lottieCanvas;
    }

    public void setLottieResource(int rawRes) {
        lottieCanvas.setAnimation(rawRes);
    }

    /** The picture that marks the item as playing; components that show one override this. */
    public void setPlayingDrawable(android.graphics.drawable.Drawable drawable) {
    }

    /** Shows or hides the playing animation. */
    public void setPlayingVisible(boolean visible) {
        if (lottieCanvas != null) {
            lottieCanvas.setVisible(visible);
        }
    }

    public void setLottieScale(float scale) {
        lottieCanvas.setScale(scale);
    }
}
