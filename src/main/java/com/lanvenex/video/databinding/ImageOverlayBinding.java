/*
 * Binds six values into an overlay layout of twelve views. It writes three texts, uses the icon as
 * the content layout's background, lets the visible flag control the content layout's visibility,
 * and sets the badge image's height from the badge count. The public constructor locates the views
 * with mapBindings(), and the private one hands ten of them to the base class by position while
 * keeping the root and content layout itself. Setters and executeBindings() share dirtyFlags under
 * the lock on this.
 */
package com.lanvenex.video.databinding;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import com.lanvenex.video.R;
import com.tencent.qqlivetv.arch.util.ViewUtils;
import com.tencent.qqlivetv.uikit.widget.TVCompatImageView;
import com.tencent.qqlivetv.uikit.widget.TVCompatTextView;
import com.tencent.qqlivetv.uikit.widget.safeinvalidate.SafeInvalidateFrameLayout;
import com.tencent.qqlivetv.widget.NinePatchFrameLayout;
import com.tencent.qqlivetv.widget.NinePatchTextButton;
import com.tencent.qqlivetv.widget.RecyclerView;
import com.tencent.qqlivetv.widget.autolayout.AutoConstraintLayout;

/**
 * Binds six variables (title, icon, visible, subtitle, badgeCount, summary) into the overlay
 * layout. Each setter sets one dirty bit. executeBindings() reads and clears the bits and touches only the views
 * whose inputs changed.
 */
public class ImageOverlayBinding extends BaseOverlayBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Ids fill slots 6 to 11. Slots 0 to 5 are found through the layout's binding tags, which the
     * constructor clears with setTag(null).
     */
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.icon_split, 6);
        VIEW_ID_MAP.put(R.id.icon_pad, 7);
        VIEW_ID_MAP.put(R.id.badge_image, 8);
        VIEW_ID_MAP.put(R.id.hot_view, 9);
        VIEW_ID_MAP.put(R.id.delete_view, 10);
        VIEW_ID_MAP.put(R.id.overlay_start_pause, 11);
    }

    /**
     * Slot 0, the root view. Only its tag is touched.
     */
    private final SafeInvalidateFrameLayout rootLayout;


    /**
     * Slot 1. executeBindings() sets its background from icon and its visibility from visible.
     */
    private final AutoConstraintLayout contentLayout;


    /**
     * Bits are 1 title, 2 icon, 4 visible, 8 subtitle, 16 badgeCount, 32 summary and 64 full
     * rebind. Starting at -1 keeps every bit dirty until invalidateAll() runs in the constructor.
     */
    private long dirtyFlags = -1;

    public ImageOverlayBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 12 is the slot count, covering indices 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, INCLUDES, VIEW_ID_MAP));
    }

    private ImageOverlayBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // Slots reach the base class by position, so reordering these casts changes which view
        // each inherited field holds. A layout view of another type throws ClassCastException. The
        // 0 means no observable fields are registered, which is why onFieldChange() always returns
        // false.
        super(bindingComponent, root, 0, (TVCompatImageView) bindings[7], (TVCompatImageView) bindings[6], (TVCompatImageView) bindings[8], (NinePatchFrameLayout) bindings[5], (RecyclerView) bindings[10], (TVCompatTextView) bindings[9], (TVCompatTextView) bindings[3], (TVCompatTextView) bindings[4], (TVCompatTextView) bindings[2], (NinePatchTextButton) bindings[11]);

        this.rootLayout = (SafeInvalidateFrameLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.contentLayout = (AutoConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);

        this.badgeImage.setTag(null);
        this.subtitleView.setTag(null);
        this.summaryView.setTag(null);
        this.titleView.setTag(null);

        setRootTag(root);

        // Called after all fields are set, so the first pass finds every view in place.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int bindingId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask tested in executeBindings() includes 64, so this forces all six views to refresh on the
            // next pass.
            dirtyFlags = 64;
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
        // Each id maps to one setter and matches the id that setter passes to
        // notifyPropertyChanged(). An unknown id returns false and changes nothing, and a value of
        // the wrong type throws ClassCastException.
        boolean variableSet = true;
        if (93 == variableId) {
            setTitle((CharSequence) variable);
        } else if (62 == variableId) {
            setIcon((Drawable) variable);
        } else if (91 == variableId) {
            // Unboxing a null here throws NullPointerException. The same holds for the int cast of
            // badgeCount.
            setVisible((boolean) variable);
        } else if (85 == variableId) {
            setSubtitle((CharSequence) variable);
        } else if (42 == variableId) {
            setBadgeCount((int) variable);
        } else if (95 == variableId) {
            setSummary((CharSequence) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(CharSequence title) {
        // The value is stored outside the lock, and only the dirty bit is guarded. requestRebind()
        // schedules executeBindings() for later rather than running it now; the other five setters
        // follow the same steps.
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    @Override
    public void setIcon(Drawable icon) {
        this.icon = icon;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    public void setBadgeCount(int badgeCount) {
        // A new count only changes the height while visible is true.
        this.badgeCount = badgeCount;
        synchronized (this) {
            dirtyFlags |= 16;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public void setSummary(CharSequence summary) {
        this.summary = summary;
        synchronized (this) {
            dirtyFlags |= 32;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the bits in one locked step means a setter running during this
            // pass sets its bit again and gets its own later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Fields are copied once, so every view in this pass sees the same values.
        CharSequence title = this.title;
        Drawable icon = this.icon;
        boolean visible = this.visible;
        CharSequence subtitle = this.subtitle;
        int badgeCount = this.badgeCount;
        CharSequence summary = this.summary;

        int j = 0;

        // 84 is 64 | 16 | 4, which covers full rebind, badgeCount and visible, the inputs of the
        // badge height.
        long dirtyValue = dirtyFlags & 84;

        if (dirtyValue != 0) {
            if (dirtyValue != 0) {
                dirtyFlags |= visible ? 256 : 128;
            }
            if ((dirtyFlags & 68) != 0) {
                dirtyFlags |= visible ? 1024 : 512;
            }
            // j is contentLayout's visibility: 0 (View.VISIBLE) when visible is true and 8
            // (View.GONE) otherwise. With only bit 16 set, 16 & 68 is 0, so j stays 0 and is not
            // applied.
            j = ((dirtyFlags & 68) != 0) ? (visible ? 0 : 8) : 0;
        } else {
            j = 0;
        }
        // 72 is 64 | 8, and 96 is 64 | 32. Outside those masks null is chosen, but the matching
        // setText call is then skipped as well.
        CharSequence subtitleAndroidStringNullValue = ((dirtyFlags & 72) != 0) ? subtitle : null;
        CharSequence summaryAndroidStringNullValue = ((dirtyFlags & 96) != 0) ? summary : null;

        dirtyValue = dirtyFlags & 84;

        int badgeCountAndVisibleBadgeCount = 0;

        if (dirtyValue != 0) {

            // Example: badgeCount 12 with visible true gives 12, so the height becomes 82. With
            // visible false it gives 0, and the height is 70.
            badgeCountAndVisibleBadgeCount = visible ? badgeCount : 0;
        }
        // 66 is 64 | 2. A null icon is passed on unchanged.
        if ((dirtyFlags & 66) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.contentLayout, icon);
        }
        if ((dirtyFlags & 68) != 0) {
            this.contentLayout.setVisibility(j);
        }
        if (dirtyValue != 0) {
            // 70 plus the badge count while visible
            ViewUtils.setLayoutHeight(this.badgeImage, badgeCountAndVisibleBadgeCount + 70);
        }
        if ((dirtyFlags & 72) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitleAndroidStringNullValue);
        }
        if ((dirtyFlags & 96) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.summaryView, summaryAndroidStringNullValue);
        }
        // 65 is 64 | 1, so the title is written only on a title change or a full rebind.
        if ((dirtyFlags & 65) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
    }
}
