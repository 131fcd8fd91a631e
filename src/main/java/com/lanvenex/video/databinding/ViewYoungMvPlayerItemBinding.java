/*
 * Builds the binding of layout/view_young_mv_player_item, which includes another layout:
 * mapBindings fills twelve slots, slot 8 holding the included layout's own binding, and the
 * constructor hands eleven of them to YoungMvItemBinding. With no variables of its own, the dirty
 * state is a single bit, and invalidateAll, hasPendingBindings and executeBindings each pass on to
 * followLayout, the included binding.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.lanvenex.video.R;
import com.lanvenex.video.hive.HiveView;
import com.tencent.qqlivetv.model.imageslide.NetworkImageView;
import com.tencent.qqlivetv.uikit.widget.TVCompatConstraintLayout;
import com.tencent.qqlivetv.uikit.widget.TVCompatTextView;
import com.tencent.qqlivetv.uikit.widget.TVCompatView;
import com.tencent.qqlivetv.widget.NinePatchFrameLayout;

/**
 * Binds layout/view_young_mv_player_item to YoungMvItemBinding.
 */
public class ViewYoungMvPlayerItemBinding extends YoungMvItemBinding {

    /**
     * Twelve slots match the twelve passed to mapBindings; only slot 0 carries an include.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(12);

    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        // Included layouts are found under the root (slot 0) by their own "layout/NAME_0" tag.
        INCLUDES.setIncludes(0, new String[] {"view_cp_button_w262h56"}, new int[] {8}, new int[] {R.layout.view_cp_button_w262h56});
        // Slot 8 is absent here because the include fills it; like_button through share_button
        // take 9 to 11.
        VIEW_ID_MAP.put(R.id.item_layout, 1);
        VIEW_ID_MAP.put(R.id.poster_image, 2);
        VIEW_ID_MAP.put(R.id.overlay, 3);
        VIEW_ID_MAP.put(R.id.focus_shadow, 4);
        VIEW_ID_MAP.put(R.id.loading_view, 5);
        VIEW_ID_MAP.put(R.id.title, 6);
        VIEW_ID_MAP.put(R.id.duration_text, 7);
        VIEW_ID_MAP.put(R.id.like_button, 9);
        VIEW_ID_MAP.put(R.id.comment_button, 10);
        VIEW_ID_MAP.put(R.id.share_button, 11);
    }

    /**
     * One bit a variable, in declaration order, and the top bit for a full rebind. -1 keeps
     * everything dirty until invalidateAll() runs in the constructor.
     */
    private long dirtyFlags = -1;

    public ViewYoungMvPlayerItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, INCLUDES, VIEW_ID_MAP));
    }

    private ViewYoungMvPlayerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing observable is registered, so onFieldChange never has a field
        // to handle.
        super(bindingComponent, root, 0, (TVCompatConstraintLayout) bindings[1], (NetworkImageView) bindings[2], (TVCompatView) bindings[3], (NinePatchFrameLayout) bindings[4], (LottieAnimationView) bindings[5], (TVCompatTextView) bindings[6], (TVCompatTextView) bindings[7], (ViewCpButtonW262h56Binding) bindings[8], (HiveView) bindings[9], (HiveView) bindings[10], (HiveView) bindings[11]);
        // The layout's tag has served to find this binding; the root keeps none.
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables the only bit is the full-rebind bit, 1, instead of one bit a
            // variable plus a top bit.
            dirtyFlags = 1;
        }
        // Invalidating only this binding would leave the included button's flags clean and its
        // views unbound.
        followLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, since this binding's
        // executeBindings runs it.
        return followLayout.hasPendingBindings();
    }

    /**
     * The variables are set through their setters alone.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Nothing of this layout itself is bound; after the flags are cleared the pass only runs
        // the included binding's pending bindings.
        executeBindingsOn(followLayout);
    }
}
