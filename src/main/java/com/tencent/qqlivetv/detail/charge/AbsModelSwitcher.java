/*
 * Holds one child model built from input data and picks its kind from the parent: under a
 * ChargeViewModel parent it calls createLineModel, otherwise createChargeModel. Data set before
 * the node is claimed is kept as dirty and applied on claim, while null detaches the current model
 * at once. Both factories receive the current model so they can reuse it, and dispatch forwards
 * only to that child.
 */
package com.tencent.qqlivetv.detail.charge;

import com.tencent.qqlivetv.detail.datamodel.base.BaseUnitModel;
import com.tencent.qqlivetv.detail.datamodel.base.DetailNode;
import com.tencent.qqlivetv.search.model.viewmodel.ChargeViewModel;

import java.util.Collection;

/**
 * 根据父节点类型来切换用哪个model
 *
 * @param <Data> 用于创建model的数据
 */
public abstract class AbsModelSwitcher<Data> extends DetailNode {
    private BaseUnitModel currentModel = null;
    /**
     * True while input has not yet been turned into a model; refresh clears it, so a repeated
     * claim with unchanged data does not rebuild.
     */
    private boolean dirty = false;
    private Data input = null;

    protected AbsModelSwitcher(String name) {
        super(name);
    }

    public void setData(Data data) {
        if (data == null) {
            dirty = false;
            input = null;
            // Null detaches the current model even when the node is not claimed.
            switchModel(null);
        } else {
            dirty = true;

            input = data;
            refresh();
        }
    }

    @Override
    protected void onClaimed(DetailNode parent) {
        super.onClaimed(parent);
        refresh();
    }

    private void refresh() {
        if (!isClaimed())
            return;
        if (input == null)
            return;
        if (!dirty)
            return;
        // Cleared before the factory runs, so the same input is applied only once.
        dirty = false;
        switchModel(getParent() instanceof ChargeViewModel
                ? createLineModel(currentModel, input) : createChargeModel(currentModel, input));
    }

    private void switchModel(BaseUnitModel newModel) {
        // When a factory returns the same instance, there is no detach, attach or notification.
        if (newModel == currentModel)
            return;
        if (currentModel != null)
            detachChild(currentModel);
        currentModel = newModel;
        if (currentModel != null)
            attachChild(currentModel);
        notifyDataChanged();
    }

    @Override
    public <T> void dispatch(Collection<T> result, Class<T> elementType) {
        if (currentModel != null)
            currentModel.dispatch(result, elementType);
    }

    protected abstract BaseUnitModel createChargeModel(BaseUnitModel currentModel, Data data);

    protected abstract BaseUnitModel createLineModel(BaseUnitModel currentModel, Data data);
}
