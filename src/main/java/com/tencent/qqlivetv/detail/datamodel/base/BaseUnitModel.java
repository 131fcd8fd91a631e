package com.tencent.qqlivetv.detail.datamodel.base;

import com.tencent.qqlivetv.search.model.viewmodel.SearchItem;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * A unit of the detail page's model tree (a section, a line, a charge block...). A unit is
 * claimed while it hangs under a claimed parent (the page claims the root); it then builds its
 * content (onClaimed) and gives it up when released (onReleased). A change of its content goes up
 * the tree (notifyDataChanged) to the page, which collects the content again (dispatch).
 */
public class BaseUnitModel {
    /** Told when the content of the tree under the root changes. */
    public interface DataChangeListener {
        void onDataChanged(BaseUnitModel source);
    }

    public final String modelId;
    private DetailNode parent;
    private boolean claimed = false;
    private Map<String, Object> sharedData;
    private DataChangeListener listener;

    public BaseUnitModel(String name) {
        this.modelId = name;
    }

    public DetailNode getParent() {
        return parent;
    }

    /** The same as getParent, under the name the detail layout units call it by. */
    public DetailNode getParentUnit() {
        return getParent();
    }

    public final boolean isClaimed() {
        return claimed;
    }

    void setParent(DetailNode parent) {
        this.parent = parent;
    }

    /** Claims the unit as the root of a page; the listener hears of every change under it. */
    public void claimAsRoot(DataChangeListener listener) {
        this.listener = listener;
        performClaim(null);
    }

    void performClaim(DetailNode parent) {
        if (!claimed) {
            claimed = true;
            onClaimed(parent);
        }
    }

    void performRelease(DetailNode parent) {
        if (claimed) {
            claimed = false;
            onReleased(parent);
        }
    }

    protected void onClaimed(DetailNode parent) {
    }

    protected void onReleased(DetailNode parent) {
    }

    /** The page has shown the given row of this unit. */
    public void visitRow(int row) {
        onRowVisited(row);
    }

    protected void onRowVisited(int row) {
    }

    /** Tells the page (through the parents) that the content of this unit changed. */
    public void notifyDataChanged() {
        if (parent != null) {
            parent.notifyDataChanged();
        } else if (listener != null) {
            listener.onDataChanged(this);
        }
    }

    /** Adds this unit to the result if it is of the element type (the units add their parts). */
    public <T> void dispatch(Collection<T> result, Class<T> elementType) {
        if (elementType.isInstance(this)) {
            result.add(elementType.cast(this));
        }
    }

    /** The same as dispatch, under the name the detail layout units give it. */
    public <T> void collectItems(Collection<T> result, Class<T> elementType) {
        dispatch(result, elementType);
    }

    /** An event of the page's list (what) at a position, with the item concerned. */
    public void onDataNotified(int what, int arg1, int arg2, SearchItem data) {
    }

    /** Data shared with all units below: the value under the key, or null to remove it. */
    public void putSharedData(String key, Object value) {
        if (sharedData == null) {
            sharedData = new HashMap<>();
        }
        if (value == null) {
            sharedData.remove(key);
        } else {
            sharedData.put(key, value);
        }
    }

    /** The value shared under the key by this unit or the nearest parent, or the default. */
    public <T> T getSharedData(String key, T defaultValue, Class<T> cls) {
        for (BaseUnitModel unit = this; unit != null; unit = unit.parent) {
            Object value = unit.sharedData == null ? null : unit.sharedData.get(key);
            if (cls.isInstance(value)) {
                return cls.cast(value);
            }
        }
        return defaultValue;
    }
}
