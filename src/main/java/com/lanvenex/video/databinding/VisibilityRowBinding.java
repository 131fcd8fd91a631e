/*
 * Binds three ObservableBoolean variables to a row layout of five views, where the badge flag
 * decides which views are shown. setShowBadge registers the observable as local field 2, so either
 * replacing the object or changing its value sets bit 4 and leads to a rebind. executeBindings()
 * then reads the flag once and sets three visibilities. Dirty bits are read and written under the
 * lock on this.
 */
package com.lanvenex.video.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.lanvenex.video.R;
import com.tencent.qqlivetv.uikit.widget.TVCompatImageView;
import com.tencent.qqlivetv.uikit.widget.TVCompatTextView;
import com.tencent.qqlivetv.widget.VerticalRowView;
import com.tencent.qqlivetv.widget.autolayout.AutoConstraintLayout;

/**
 * Only showBadge reaches the views. True shows icon and title and hides rowView, while false or
 * null does the reverse. showIcon and showTitle are stored but never read in executeBindings().
 */
public class VisibilityRowBinding extends ObservableRowBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Only container, slot 4, is found by id. Slots 0 to 3 come from the layout's binding tags,
     * which the constructor clears.
     */
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.container, 4);
    }


    /**
     * Slot 0, the root. Only its tag is touched here.
     */
    private final AutoConstraintLayout contentLayout;


    /**
     * Bits are 1 showIcon changed, 2 showTitle changed, 4 showBadge and 8 full rebind. -1 keeps
     * everything dirty until invalidateAll() runs in the constructor.
     */
    private long dirtyFlags = -1;

    public VisibilityRowBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 is the slot count, covering indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_ID_MAP));
    }

    private VisibilityRowBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // The 3 local fields match ids 0 to 2, which are handled in onFieldChange(int, Object, int).
        super(bindingComponent, root, 3, (TVCompatImageView) bindings[2], (TVCompatTextView) bindings[3], (VerticalRowView) bindings[1], (FrameLayout) bindings[4]);

        // Slots go to the base class by position: 2 becomes iconImage, 3 titleView, 1 rowView and
        // 4 container.
        this.iconImage.setTag(null);
        this.titleView.setTag(null);
        this.rowView.setTag(null);

        this.contentLayout = (AutoConstraintLayout) bindings[0];
        this.contentLayout.setTag(null);

        setRootTag(root);

        // Runs after every field is assigned, so the first pass finds all views in place.
        invalidateAll();
    }

    /**
     * ObservableBoolean.set() notifies with id 0, so a value change sets bit 1 and returns true,
     * which makes the library schedule a rebind. Any other id returns false.
     */
    private boolean onShowIconChanged(ObservableBoolean newShowIcon, int bindingId) {
        if (bindingId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern as onShowIconChanged, setting bit 2.
     */
    private boolean onShowTitleChanged(ObservableBoolean newShowTitle, int bindingId) {
        if (bindingId == 0) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern, setting bit 4, which feeds the mask that executeBindings() tests.
     */
    private boolean onShowBadgeChanged(ObservableBoolean newShowBadge, int bindingId) {
        if (bindingId == 0) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int bindingId) {
        switch (localFieldId) {
            case 0:
                return onShowIconChanged((ObservableBoolean) obj, bindingId);
            case 1:
                return onShowTitleChanged((ObservableBoolean) obj, bindingId);
            case 2:
                return onShowBadgeChanged((ObservableBoolean) obj, bindingId);
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 is the full-rebind bit. Together with 4 it forms mask 12, the only mask executeBindings() tests.
            dirtyFlags = 8;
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (33 == variableId) {
            setShowIcon((ObservableBoolean) variable);
        } else if (57 == variableId) {
            setShowTitle((ObservableBoolean) variable);
        } else if (92 == variableId) {
            setShowBadge((ObservableBoolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setShowIcon(ObservableBoolean showIcon) {
        this.showIcon = showIcon;
    }

    @Override
    public void setShowTitle(ObservableBoolean showTitle) {
        this.showTitle = showTitle;
    }

    @Override
    public void setShowBadge(ObservableBoolean showBadge) {
        // Field id 2 has to match case 2 in onFieldChange(int, Object, int), so that changes to this
        // observable reach onShowBadgeChanged.
        this.updateRegistration(2, showBadge);

        // The field is stored after the registration, and bit 4 is set. updateRegistration(2,
        // null) drops the listener, and a later pass then reads the flag as false.
        this.showBadge = showBadge;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the bits together means a change during this pass sets bit 4
            // again and gets another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ObservableBoolean showBadge = this.showBadge;

        int iconImageAndroidVisibilityShowBadgeVisibleInvisibleGone = 0;

        int rowViewAndroidVisibilityShowBadgeInvisibleVisibleGone = 0;

        boolean showBadgeGet = false;

        // 12 is 4 | 8, so the views update on a badge change or a full rebind.
        long dirtyValue = dirtyFlags & 12;

        if (dirtyValue != 0) {
            // A null showBadge reads as false, so icon and title become GONE and rowView VISIBLE.
            showBadgeGet = (showBadge != null) ? showBadge.get() : false;
            if (dirtyValue != 0) {
                dirtyFlags |= showBadgeGet ? 32 : 16;
                dirtyFlags |= showBadgeGet ? 128 : 64;
            }

            // Example: showBadge holding true gives VISIBLE for iconImage and titleView and GONE
            // for rowView.
            iconImageAndroidVisibilityShowBadgeVisibleInvisibleGone = showBadgeGet ? View.VISIBLE : View.GONE;

            rowViewAndroidVisibilityShowBadgeInvisibleVisibleGone = showBadgeGet ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 12) != 0) {
            this.iconImage.setVisibility(iconImageAndroidVisibilityShowBadgeVisibleInvisibleGone);

            this.titleView.setVisibility(iconImageAndroidVisibilityShowBadgeVisibleInvisibleGone);

            this.rowView.setVisibility(rowViewAndroidVisibilityShowBadgeInvisibleVisibleGone);

        }
    }
}
