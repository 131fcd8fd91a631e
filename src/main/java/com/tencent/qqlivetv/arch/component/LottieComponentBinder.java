/*
 * Obtains the single LottieCanvas of a LottieComponent on bind and recycles it on unbind;
 * VipH580HeaderPosterPicLeftTextRightComponent inherits this lottieCanvas field and uses it in
 * onCreate and onMeasure.
 */
package com.tencent.qqlivetv.arch.component;

import com.lanvenex.binder.runtime.core.BaseBinder;
import com.lanvenex.video.ui.canvas.LottieCanvas;

public class LottieComponentBinder extends BaseBinder {
    
    public LottieComponentBinder(Class<?> componentClass) {
        super(componentClass);
    }

    @Override
    public void bind(Object target) {
        bindParent(target);
        LottieComponent component = (LottieComponent) target;
        component.lottieCanvas = LottieCanvas.obtain();
    }

    @Override
    public void unbind(Object target) {
        unbindParent(target);
        LottieComponent component = (LottieComponent) target;
        LottieCanvas.recycle(component.lottieCanvas);
        // Cleared after recycling so the component keeps no reference to the canvas.
        component.lottieCanvas = null;
    }

}
