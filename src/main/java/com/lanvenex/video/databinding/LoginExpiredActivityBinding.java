package com.lanvenex.video.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.util.SparseIntArray;
import android.view.View;

import com.lanvenex.video.R;
import com.tencent.qqlivetv.model.imageslide.NetworkImageView;
import com.tencent.qqlivetv.uikit.widget.TVCompatImageView;
import com.tencent.qqlivetv.uikit.widget.TVCompatTextView;
import com.tencent.qqlivetv.widget.NinePatchTextButton;

/**
 * Binds layout/login_expired_activity to DialogLoginExpiredBinding.
 */
public class LoginExpiredActivityBinding extends DialogLoginExpiredBinding {

    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.background, 1);
        VIEW_ID_MAP.put(R.id.avatar, 2);
        VIEW_ID_MAP.put(R.id.login_type_icon, 3);
        VIEW_ID_MAP.put(R.id.nick_text, 4);
        VIEW_ID_MAP.put(R.id.title_text, 5);
        VIEW_ID_MAP.put(R.id.confirm_button, 6);
    }

    /**
     * One bit a variable, in declaration order, and the top bit for a full rebind. -1 keeps
     * everything dirty until invalidateAll() runs in the constructor.
     */
    private long dirtyFlags = -1;

    public LoginExpiredActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEW_ID_MAP));
    }

    private LoginExpiredActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (TVCompatImageView) bindings[1], (NetworkImageView) bindings[2], (TVCompatImageView) bindings[3], (TVCompatTextView) bindings[4], (TVCompatTextView) bindings[5], (NinePatchTextButton) bindings[6]);
        // The layout's tag has served to find this binding; the root keeps none.
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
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
        // Field ids follow the observable variables' order: 0 isVip.
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 1;
                }
                return true;
        }
        return false;
    }

    @Override
    public void setIsVip(ObservableBoolean isVip) {
        updateRegistration(0, isVip);
        this.isVip = isVip;
        synchronized (this) {
            dirtyFlags |= 1;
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
