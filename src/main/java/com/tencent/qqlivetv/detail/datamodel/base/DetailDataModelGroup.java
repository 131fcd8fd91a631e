package com.tencent.qqlivetv.detail.datamodel.base;

/**
 * A section of the detail page made of models, which are found by their names.
 */
public class DetailDataModelGroup extends DetailNode {
    public DetailDataModelGroup(String name) {
        super(name);
    }

    public void addModel(BaseUnitModel model) {
        attachChild(model);
    }

    public void removeModel(BaseUnitModel model) {
        detachChild(model);
    }

    /** The first model with the name, or null. */
    public BaseUnitModel findModel(String name) {
        for (BaseUnitModel model : getChildren()) {
            if (model.modelId != null && model.modelId.equals(name)) {
                return model;
            }
        }
        return null;
    }
}
