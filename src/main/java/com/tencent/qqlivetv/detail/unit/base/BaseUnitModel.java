package com.tencent.qqlivetv.detail.unit.base;

import com.tencent.qqlivetv.search.detail.UnitEventDispatcher;
import com.tencent.qqlivetv.search.model.viewmodel.SearchItem;

/**
 * A detail unit (see datamodel's BaseUnitModel) that is bound to a node of the page while it is
 * claimed, reads the page's shared values and owns rows of items (unitManager) whose events the
 * page hands on to it.
 */
public class BaseUnitModel extends com.tencent.qqlivetv.detail.datamodel.base.BaseUnitModel {
    /** The unit's rows and the callbacks that hear their items' events. */
    protected final UnitEventDispatcher unitManager = new UnitEventDispatcher();

    private DetailNode node = null;

    public BaseUnitModel(String name) {
        super(name);
    }

    @Override
    protected void onClaimed(com.tencent.qqlivetv.detail.datamodel.base.DetailNode parent) {
        super.onClaimed(parent);
        node = new DetailNode(parent);
        onBind(node);
    }

    @Override
    protected void onReleased(com.tencent.qqlivetv.detail.datamodel.base.DetailNode parent) {
        DetailNode old = node;
        node = null;
        if (old != null) {
            onUnbind(old);
        }
        super.onReleased(parent);
    }

    /** The unit is bound to the node; shared values can be read from here on. */
    protected void onBind(DetailNode detailNode) {
    }

    protected void onUnbind(DetailNode detailNode) {
    }

    /** The node while bound, else null. */
    public DetailNode getNode() {
        return node;
    }

    /** The value shared under the key by this unit or the nearest parent, or the default. */
    public <T> T getSharedValue(String key, T defaultValue, Class<T> cls) {
        return getSharedData(key, defaultValue, cls);
    }

    /** The value shared under the key now; the unit reads it again on its next bind. */
    public <T> T observeSharedValue(String key, T defaultValue, Class<T> cls) {
        return getSharedData(key, defaultValue, cls);
    }

    /** Asks the page to play this unit: the page collects the play lists again and plays the newest. */
    protected void requestPlay() {
        notifyDataChanged();
    }

    /** Tells the page that a part of this unit (the play list, for one) changed. */
    protected void notifyUpdate(int what) {
        notifyDataChanged();
    }

    @Override
    public void onDataNotified(int what, int arg1, int arg2, SearchItem data) {
        super.onDataNotified(what, arg1, arg2, data);
        unitManager.dispatch(what, arg1, data);
    }
}
