package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.lanvenex.video.R;
import com.lanvenex.video.hive.HiveView;
import com.tencent.qqlivetv.uikit.widget.TVCompatFrameLayout;
import com.tencent.qqlivetv.uikit.widget.TVCompatImageView;
import com.tencent.qqlivetv.uikit.widget.TVCompatTextView;
import com.tencent.qqlivetv.uikit.widget.TVCompatView;

/**
 * Binding of layout/view_follow_pgc_uper_line: the views that the code reaches, with no variables.
 */
public class ViewFollowPgcUperLineBinding extends ViewDataBinding {

    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.pgc_container, 1);
        VIEW_ID_MAP.put(R.id.pgc_info_view, 2);
        VIEW_ID_MAP.put(R.id.pgc_divider, 3);
        VIEW_ID_MAP.put(R.id.follow_button, 4);
        VIEW_ID_MAP.put(R.id.follow_focus_view, 5);
        VIEW_ID_MAP.put(R.id.follow_icon, 6);
        VIEW_ID_MAP.put(R.id.follow_text, 7);
    }

    public final TVCompatFrameLayout pgcContainer;

    public final HiveView pgcInfoView;

    public final TVCompatView pgcDivider;

    public final TVCompatFrameLayout followButton;

    public final TVCompatView followFocusView;

    public final TVCompatImageView followIcon;

    public final TVCompatTextView followText;

    /**
     * One bit a variable, in declaration order, and the top bit for a full rebind. -1 keeps
     * everything dirty until invalidateAll() runs in the constructor.
     */
    private long dirtyFlags = -1;

    public ViewFollowPgcUperLineBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, VIEW_ID_MAP));
    }

    private ViewFollowPgcUperLineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.pgcContainer = (TVCompatFrameLayout) bindings[1];
        this.pgcInfoView = (HiveView) bindings[2];
        this.pgcDivider = (TVCompatView) bindings[3];
        this.followButton = (TVCompatFrameLayout) bindings[4];
        this.followFocusView = (TVCompatView) bindings[5];
        this.followIcon = (TVCompatImageView) bindings[6];
        this.followText = (TVCompatTextView) bindings[7];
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
