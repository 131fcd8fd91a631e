package com.tencent.qqlivetv.widget;

import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;

/**
 * Gives an owner the recycled pool its views and view models go to: the app keeps one pool, which
 * serves every owner, holder creator and holder type.
 */
public final class ModelRecycledPoolFactory {
    private ModelRecycledPoolFactory() {
    }

    public static ModelRecycledPool getPool(ComponentBinder binder, ModelRecycledPool sharedPool,
            ModelRecycledPool.ViewHolderCreator creator, Class type, boolean poolEnabled) {
        return sharedPool;
    }
}
