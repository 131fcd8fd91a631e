package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base of the bindings whose layout declares no variables: the code reaches their views through
 * the root, or through view fields that a subclass sets from mapBindings(). setVariable accepts no
 * id, and a pass only clears the dirty flag.
 */
public abstract class RootOnlyBinding extends ViewDataBinding {

    /**
     * Stays -1 until the constructor's invalidateAll() sets it to 1.
     */
    private long dirtyFlags = -1;

    protected RootOnlyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The layout's tag ("layout/NAME_0") has served to find this binding; the root keeps none.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * For a layout with several root views; each of them is tagged with this binding.
     */
    protected RootOnlyBinding(DataBindingComponent bindingComponent, View[] roots) {
        super(bindingComponent, roots[0], 0);
        for (View root : roots) {
            root.setTag(null);
        }
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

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
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
