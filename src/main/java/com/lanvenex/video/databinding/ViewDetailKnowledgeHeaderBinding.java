package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Binding of layout/view_detail_knowledge_header: its root alone, with no variables.
 */
public class ViewDetailKnowledgeHeaderBinding extends RootOnlyBinding {

    public ViewDetailKnowledgeHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
