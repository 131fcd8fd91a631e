package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewStubProxy;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import com.lanvenex.video.R;
import com.tencent.qqlivetv.uikit.widget.TVCompatImageView;
import com.tencent.qqlivetv.widget.gridview.HorizontalGridView;

/**
 * Binds layout/menu_layout_parent_settings to ParentSettingsBinding.
 */
public class MenuLayoutParentSettingsBinding extends ParentSettingsBinding {

    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.vip_icon, 1);
        VIEW_ID_MAP.put(R.id.time_limit_list, 2);
        VIEW_ID_MAP.put(R.id.blacklist_stub, 3);
    }

    /**
     * One bit a variable, in declaration order, and the top bit for a full rebind. -1 keeps
     * everything dirty until invalidateAll() runs in the constructor.
     */
    private long dirtyFlags = -1;

    public MenuLayoutParentSettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_ID_MAP));
    }

    private MenuLayoutParentSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TVCompatImageView) bindings[1], (HorizontalGridView) bindings[2], new ViewStubProxy((ViewStub) bindings[3]));
        this.blacklistStub.setContainingBinding(this);
        // The layout's tag has served to find this binding; the root keeps none.
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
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
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        requestRebind();
    }

    @Override
    public void setBlacklistVisible(boolean blacklistVisible) {
        this.blacklistVisible = blacklistVisible;
        synchronized (this) {
            dirtyFlags |= 2;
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
