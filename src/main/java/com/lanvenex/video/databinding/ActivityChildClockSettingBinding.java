package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.lanvenex.video.R;
import com.lanvenex.video.hive.HiveView;
import com.tencent.qqlivetv.uikit.widget.TVCompatImageView;

/**
 * Binds layout/activity_child_clock_setting to ActivityVideoClockSettingBinding.
 */
public class ActivityChildClockSettingBinding extends ActivityVideoClockSettingBinding {

    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.once_item, 1);
        VIEW_ID_MAP.put(R.id.today_item, 2);
        VIEW_ID_MAP.put(R.id.background_image, 3);
    }

    /**
     * One bit a variable, in declaration order, and the top bit for a full rebind. -1 keeps
     * everything dirty until invalidateAll() runs in the constructor.
     */
    private long dirtyFlags = -1;

    public ActivityChildClockSettingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_ID_MAP));
    }

    private ActivityChildClockSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (HiveView) bindings[1], (HiveView) bindings[2], (TVCompatImageView) bindings[3]);
        // The layout's tag has served to find this binding; the root keeps none.
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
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
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // No variable reaches a view.
    }
}
