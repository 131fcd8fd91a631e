/*
 * Finds the settings list by id and passes it to PrivacySettingsBinding: mapBindings fills a
 * two-slot array, and the private constructor casts slot 1.
 */
package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.lanvenex.video.R;
import com.tencent.qqlivetv.widget.gridview.VerticalGridView;

/**
 * Binds layout/fragment_privacy_setting to PrivacySettingsBinding.
 */
public class FragmentPrivacySettingBinding extends PrivacySettingsBinding {

    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.settings_list, 1);
    }

    public FragmentPrivacySettingBinding(DataBindingComponent bindingComponent, View root) {
        // Size 2 holds slot 0 and the list's slot 1 from VIEW_ID_MAP; a second view would need a
        // third slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, VIEW_ID_MAP));
    }

    private FragmentPrivacySettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is not passed on; only the list goes to the parent.
        super(bindingComponent, root, (VerticalGridView) bindings[1]);
    }
}
