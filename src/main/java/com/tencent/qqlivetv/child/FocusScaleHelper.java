/*
 * Applies focus effects to a HiveNode: on each real change of focus it floats the node on top when
 * that effect is globally enabled. For scalable helpers with scaling enabled, it also switches the
 * node between its normal and focused scale and then asks a LayoutRequester to lay out again on
 * the main thread. Factory methods build either an unscaled or a scaled helper.
 */
package com.tencent.qqlivetv.child;

import com.lanvenex.video.hive.canvas.HiveNode;
import com.lanvenex.video.util.ThreadPoolUtils;

public class FocusScaleHelper {

    private HiveNode node;
    private boolean scalable = false;
    private float normalScale;
    private float currentScale;
    private final LayoutRequester listener;

    private float focusScale;
    private boolean focused = false;

    /**
     * Scales are stored only when scalable; the focused scale is normal plus focus, for example
     * 1.0 + 2.0 = 3.0, while an unscalable helper keeps both at 0.
     */
    public FocusScaleHelper(HiveNode node, boolean scalable, float normalScale, float focusScale, LayoutRequester listener) {
        this.node = node;
        this.scalable = scalable;
        if(scalable) {
            this.normalScale = normalScale;
            this.focusScale = focusScale;
            this.currentScale =  normalScale + focusScale;
        }
        this.listener = listener;
    }

    FocusScaleHelper (HiveNode node, boolean scalable){
        // No scale values and no layout listener, for helpers that only float on focus.
        this(node, scalable, 0f, null);
    }
    FocusScaleHelper (HiveNode node, boolean scalable, float normalScale, LayoutRequester listener){
        // The focus increment defaults to 2, so the focused scale is normalScale + 2.
        this(node, scalable, normalScale, 2f, listener);
    }

    public void setFocused(boolean focused) {
        // Repeated calls with the same state do nothing, so the float flag, scale and layout
        // request run once per change.
        if(this.focused == focused) return;
        this.focused = focused;
        node.setFloatOnTop(focused && ChildModeHelper.isFloatEnabled()); //最前方浮起效果
        if(isScalable() && ChildModeHelper.isScaleEnabled()) {
            //跟随View缩放
            node.setScale(focused ? currentScale : normalScale);
            if(listener != null) {
                // The layout request is posted to the main thread so it runs after the scale has
                // been set.
                ThreadPoolUtils.postRunnableOnMainThread(() -> requestListenerLayout());
            }

        }
    }

    private void requestListenerLayout() {
        if(listener != null)listener.requestLayout();
    }

    /**
     * Drops the node reference and resets the focus flag to unfocused.
     */
    public void release() {
        node = null;
        focused = false;
    }

    public boolean isScalable(){
        return scalable;
    }

    public static FocusScaleHelper createUnscaled(HiveNode node) {
        return new FocusScaleHelper(node, false);
    }

    public static FocusScaleHelper createScaled(HiveNode node, float defaultScale, LayoutRequester listener) {
        return new FocusScaleHelper(node, true, defaultScale, listener);
    }

    public interface LayoutRequester{
        void requestLayout();
    }

}
