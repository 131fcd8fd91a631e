/*
 * Builds a binding for view_cp_button_w262h56 that holds seven views in public final fields and no
 * variables. The public constructor lets mapBindings find the views by id. The private constructor
 * casts each slot to its widget type and assigns the matching field. RootOnlyBinding receives only
 * the component and the root, so these fields are the only way to reach the views.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.lanvenex.video.R;
import com.lanvenex.video.hive.HiveView;
import com.tencent.qqlivetv.uikit.widget.TVCompatFrameLayout;
import com.tencent.qqlivetv.uikit.widget.TVCompatImageView;
import com.tencent.qqlivetv.uikit.widget.TVCompatTextView;

/**
 * Binding of layout/view_cp_button_w262h56: the views that the code reaches, with no variables.
 */
public class ViewCpButtonW262h56Binding extends RootOnlyBinding {

    /**
     * The slot numbers 1 to 7 decide which array entry each field reads in the private
     * constructor.
     */
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.container, 1);
        VIEW_ID_MAP.put(R.id.cover_button, 2);
        VIEW_ID_MAP.put(R.id.subscribe_button, 3);
        VIEW_ID_MAP.put(R.id.info_label, 4);
        VIEW_ID_MAP.put(R.id.follow_hint, 5);
        VIEW_ID_MAP.put(R.id.follow_icon, 6);
        VIEW_ID_MAP.put(R.id.follow_text, 7);
    }

    public final TVCompatFrameLayout container;

    public final HiveView coverButton;

    public final HiveView subscribeButton;

    public final TVCompatTextView infoLabel;

    public final TVCompatTextView followHint;

    public final TVCompatImageView followIcon;

    public final TVCompatTextView followText;

    public ViewCpButtonW262h56Binding(DataBindingComponent bindingComponent, View root) {
        // Eight slots are needed: slot 0 plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEW_ID_MAP));
    }

    private ViewCpButtonW262h56Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // If the layout lacks one of these ids, mapBindings leaves that slot null and the field
        // stays null for the binding's whole life.
        this.container = (TVCompatFrameLayout) bindings[1];
        this.coverButton = (HiveView) bindings[2];
        this.subscribeButton = (HiveView) bindings[3];
        this.infoLabel = (TVCompatTextView) bindings[4];
        this.followHint = (TVCompatTextView) bindings[5];
        this.followIcon = (TVCompatImageView) bindings[6];
        this.followText = (TVCompatTextView) bindings[7];
    }
}
