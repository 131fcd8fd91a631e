/*
 * Keeps an ordered list of children with no duplicates and ties their claim state to the node's
 * own. Claiming goes down the tree parent-first, releasing goes children-first, and a child
 * attached to a claimed node is claimed at once. Dispatch adds the node, then each child
 * depth-first in list order, so the items the page collects follow the order of the tree.
 */
package com.tencent.qqlivetv.detail.datamodel.base;

import com.tencent.qqlivetv.search.model.viewmodel.SearchItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A unit with child units: they are claimed and released with it, events go down to them and
 * their content is dispatched in order.
 */
public class DetailNode extends BaseUnitModel {
    /**
     * Only attachChild and detachChild change this list, and they keep each child's parent link in
     * step with it.
     */
    private final List<BaseUnitModel> children = new ArrayList<>();

    public DetailNode(String name) {
        super(name);
    }

    public List<BaseUnitModel> getChildren() {
        // A read-only view backed by the list, so it reflects later attaches and detaches.
        return Collections.unmodifiableList(children);
    }

    protected void attachChild(BaseUnitModel child) {
        // Null and already attached children are ignored, so attaching twice neither adds a
        // duplicate nor claims twice.
        if (child == null || children.contains(child)) {
            return;
        }
        children.add(child);
        child.setParent(this);
        // A child added under a node that is already claimed must be claimed here, because the
        // node's own claim walk has already run.
        if (isClaimed()) {
            child.performClaim(this);
        }
    }

    protected void detachChild(BaseUnitModel child) {
        // Only a child that was really in the list gets released.
        if (child == null || !children.remove(child)) {
            return;
        }
        // The child is released while its parent link still points here, so shared-data lookups
        // made in onReleased still reach this node.
        child.performRelease(this);
        child.setParent(null);
    }

    @Override
    void performClaim(DetailNode parent) {
        // Returning early stops a repeated claim from walking the children again.
        if (isClaimed()) {
            return;
        }
        // The node's own onClaimed runs before any child's.
        super.performClaim(parent);
        // The loop runs over a copy because a child's onClaimed may attach or detach siblings
        // while the loop is running.
        for (BaseUnitModel child : new ArrayList<>(children)) {
            child.performClaim(this);
        }
    }

    @Override
    void performRelease(DetailNode parent) {
        if (!isClaimed()) {
            return;
        }
        // Children are released before the node itself, the reverse of claiming; the copy lets the
        // list change during their onReleased.
        for (BaseUnitModel child : new ArrayList<>(children)) {
            child.performRelease(this);
        }
        super.performRelease(parent);
    }

    @Override
    public <T> void dispatch(Collection<T> result, Class<T> elementType) {
        super.dispatch(result, elementType);
        // This loop runs over the live list, unlike the other walks, so a dispatch must not attach
        // or detach children.
        for (BaseUnitModel child : children) {
            child.dispatch(result, elementType);
        }
    }

    @Override
    public void onDataNotified(int what, int arg1, int arg2, SearchItem data) {
        super.onDataNotified(what, arg1, arg2, data);
        // The node hears the event first, then each child hears it, over a copy of the list.
        for (BaseUnitModel child : new ArrayList<>(children)) {
            child.onDataNotified(what, arg1, arg2, data);
        }
    }
}
