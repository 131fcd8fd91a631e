package com.tencent.qqlivetv.statusbar.view;

public class BaseStatusBarItemCp extends com.lanvenex.binding.core.base.FieldBinder {
    public BaseStatusBarItemCp(Class<?> parentClass) {
        super(parentClass);
    }

    @Override
    public void attachFields(Object component) {
        attachSuperFields(component);
    }

    @Override
    public void detachFields(Object component) {
        detachSuperFields(component);
    }
}
