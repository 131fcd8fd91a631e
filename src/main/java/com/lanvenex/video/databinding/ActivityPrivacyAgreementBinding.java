/*
 * Looks up six views of the privacy agreement layout once, at construction, and exposes them as
 * final fields. The public constructor has mapBindings walk the root's view tree and place each
 * view whose id is a key in VIEW_ID_MAP into the array slot given by that key's value. The private
 * constructor then casts slots 1 to 6 into the fields.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.lanvenex.video.R;
import com.tencent.qqlivetv.uikit.widget.TVCompatLinearLayout;
import com.tencent.qqlivetv.uikit.widget.TVCompatTextView;
import com.tencent.qqlivetv.widget.NinePatchTextButton;
import com.tencent.qqlivetv.widget.gridview.VerticalGridView;

/**
 * Binding of layout/activity_privacy_agreement: the views that the code reaches, with no
 * variables.
 */
public class ActivityPrivacyAgreementBinding extends RootOnlyBinding {

    /**
     * Keys are view ids and values are slot indexes into the array that mapBindings fills. Every
     * index must stay below the size 7 passed in the public constructor.
     */
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.scroll_content, 1);
        VIEW_ID_MAP.put(R.id.title_text, 2);
        VIEW_ID_MAP.put(R.id.description_text, 3);
        VIEW_ID_MAP.put(R.id.protocol_list, 4);
        VIEW_ID_MAP.put(R.id.agree_button, 5);
        VIEW_ID_MAP.put(R.id.disagree_button, 6);
    }

    public final TVCompatLinearLayout scrollContent;

    public final TVCompatTextView titleText;

    public final TVCompatTextView descriptionText;

    public final VerticalGridView protocolList;

    public final NinePatchTextButton agreeButton;

    public final NinePatchTextButton disagreeButton;

    public ActivityPrivacyAgreementBinding(DataBindingComponent bindingComponent, View root) {
        // The size 7 covers the highest index, 6, plus slot 0, which this class never reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEW_ID_MAP));
    }

    /**
     * Each cast must match the view class in the layout, or construction throws
     * ClassCastException.
     */
    private ActivityPrivacyAgreementBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.scrollContent = (TVCompatLinearLayout) bindings[1];
        this.titleText = (TVCompatTextView) bindings[2];
        this.descriptionText = (TVCompatTextView) bindings[3];
        this.protocolList = (VerticalGridView) bindings[4];
        this.agreeButton = (NinePatchTextButton) bindings[5];
        this.disagreeButton = (NinePatchTextButton) bindings[6];
    }
}
