/*
 * Abstract holder for an entry view made of a horizontal grid and a background image, plus one
 * bound ChildListEntryInfo. The constructor keeps the two views in final fields. entryInfo starts
 * null, and setEntryInfo is left to the subclass.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.tencent.qqlivetv.arch.observable.ChildListEntryInfo;
import com.tencent.qqlivetv.uikit.widget.TVCompatImageView;
import com.tencent.qqlivetv.widget.gridview.HorizontalGridView;

/**
 * The views and variables of layout/view_child_list_entry that the code reaches;
 * ViewChildListEntryBinding binds them.
 */
public abstract class ChildListBinding extends RootOnlyBinding {

    public final HorizontalGridView listView;

    public final TVCompatImageView bgView;

    protected ChildListEntryInfo entryInfo;

    protected ChildListBinding(DataBindingComponent bindingComponent, View root, HorizontalGridView listView, TVCompatImageView bgView) {
        super(bindingComponent, root);
        this.listView = listView;
        this.bgView = bgView;
    }

    public abstract void setEntryInfo(ChildListEntryInfo entryInfo);
}
