package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.lanvenex.video.R;
import com.lanvenex.video.hive.HiveView;
import com.tencent.qqlivetv.uikit.widget.TVCompatConstraintLayout;
import com.tencent.qqlivetv.uikit.widget.TVCompatTextView;

/**
 * Binds layout/view_mixfeeds_player_item to MixFeedsPlayerBinding.
 */
public class ViewMixfeedsPlayerItemBinding extends MixFeedsPlayerBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(8);

    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        // Included layouts are found under the root (slot 0) by their own "layout/NAME_0" tag.
        INCLUDES.setIncludes(0, new String[] {"view_follow_pgc_uper_line"}, new int[] {4}, new int[] {R.layout.view_follow_pgc_uper_line});
        VIEW_ID_MAP.put(R.id.content_layout, 1);
        VIEW_ID_MAP.put(R.id.poster_view, 2);
        VIEW_ID_MAP.put(R.id.progress_text, 3);
        VIEW_ID_MAP.put(R.id.watch_all_view, 5);
        VIEW_ID_MAP.put(R.id.like_view, 6);
        VIEW_ID_MAP.put(R.id.fullscreen_view, 7);
    }

    /**
     * One bit a variable, in declaration order, and the top bit for a full rebind. -1 keeps
     * everything dirty until invalidateAll() runs in the constructor.
     */
    private long dirtyFlags = -1;

    public ViewMixfeedsPlayerItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, VIEW_ID_MAP));
    }

    private ViewMixfeedsPlayerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TVCompatConstraintLayout) bindings[1], (HiveView) bindings[2], (TVCompatTextView) bindings[3], (ViewFollowPgcUperLineBinding) bindings[4], (HiveView) bindings[5], (HiveView) bindings[6], (HiveView) bindings[7]);
        // The layout's tag has served to find this binding; the root keeps none.
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        pgcLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return pgcLayout.hasPendingBindings();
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
        executeBindingsOn(pgcLayout);
    }
}
