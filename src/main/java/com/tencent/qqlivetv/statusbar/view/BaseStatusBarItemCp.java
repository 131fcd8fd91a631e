package com.tencent.qqlivetv.statusbar.view;

import com.lanvenex.binding.core.base.FieldBinder;

public class BaseStatusBarItemCp extends FieldBinder {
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
