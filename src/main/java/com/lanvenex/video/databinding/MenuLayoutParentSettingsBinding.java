/*
 * Finds a VIP icon, a horizontal time-limit list and a blacklist stub by id and passes them to
 * ParentSettingsBinding. The stub is wrapped in a ViewStubProxy. Its two setters store a flag and
 * then call invalidateAll.
 */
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

    public MenuLayoutParentSettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_ID_MAP));
    }

    private MenuLayoutParentSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The raw ViewStub goes into a ViewStubProxy before reaching the parent, so it is reached
        // through blacklistStub rather than as a plain view.
        super(bindingComponent, root, (TVCompatImageView) bindings[1], (HorizontalGridView) bindings[2], new ViewStubProxy((ViewStub) bindings[3]));
        // Links the proxy to this binding, so a binding made when the stub inflates is contained
        // by this one; it must come after super has set blacklistStub.
        this.blacklistStub.setContainingBinding(this);
    }

    @Override
    public void setExpanded(boolean expanded) {
        // The flag is stored before invalidateAll runs, so any rebind it asks for sees the new
        // value; this class keeps no per-flag dirty bit.
        this.expanded = expanded;
        invalidateAll();
    }

    @Override
    public void setBlacklistVisible(boolean blacklistVisible) {
        this.blacklistVisible = blacklistVisible;
        invalidateAll();
    }
}
