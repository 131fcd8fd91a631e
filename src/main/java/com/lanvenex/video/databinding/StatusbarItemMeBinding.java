package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.lanvenex.video.R;
import com.tencent.qqlivetv.model.imageslide.ImageSlideView;
import com.tencent.qqlivetv.uikit.widget.TVCompatImageView;

/**
 * Binds layout/statusbar_item_me to MeEntryBinding.
 */
public class StatusbarItemMeBinding extends MeEntryBinding {

    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.first_slide_image, 1);
        VIEW_ID_MAP.put(R.id.second_slide_image, 2);
        VIEW_ID_MAP.put(R.id.red_dot, 3);
    }

    /**
     * One bit a variable, in declaration order, and the top bit for a full rebind. -1 keeps
     * everything dirty until invalidateAll() runs in the constructor.
     */
    private long dirtyFlags = -1;

    public StatusbarItemMeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_ID_MAP));
    }

    private StatusbarItemMeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageSlideView) bindings[1], (ImageSlideView) bindings[2], (TVCompatImageView) bindings[3]);
        // The layout's tag has served to find this binding; the root keeps none.
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
    public void setViewModel(Object viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // No variable reaches a view.
    }
}
