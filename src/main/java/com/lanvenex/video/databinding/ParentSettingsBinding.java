/*
 * Base for the parent settings menu binding. It keeps the VIP icon, the time-limit grid and a
 * proxy for the blacklist stub, plus two flags that subclasses fill through the abstract setters.
 * Only blacklistVisible can be read back here.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewStubProxy;
import android.view.View;

import com.tencent.qqlivetv.uikit.widget.TVCompatImageView;
import com.tencent.qqlivetv.widget.gridview.HorizontalGridView;

/**
 * The views and variables of layout/menu_layout_parent_settings that the code reaches;
 * MenuLayoutParentSettingsBinding binds them.
 */
public abstract class ParentSettingsBinding extends RootOnlyBinding {

    public final TVCompatImageView vipIcon;

    public final HorizontalGridView timeLimitList;

    /**
     * This is a ViewStubProxy, not a view. The blacklist layout's views exist only once the stub
     * is inflated, so reach them through this proxy.
     */
    public final ViewStubProxy blacklistStub;

    protected boolean expanded;

    protected boolean blacklistVisible;

    protected ParentSettingsBinding(DataBindingComponent bindingComponent, View root, TVCompatImageView vipIcon, HorizontalGridView timeLimitList, ViewStubProxy blacklistStub) {
        super(bindingComponent, root);
        this.vipIcon = vipIcon;
        this.timeLimitList = timeLimitList;
        this.blacklistStub = blacklistStub;
    }

    public abstract void setExpanded(boolean expanded);

    public abstract void setBlacklistVisible(boolean blacklistVisible);

    public boolean isBlacklistVisible() {
        return blacklistVisible;
    }
}
