package com.tencent.qqlivetv.detail.view;

public class TextMenuItemCp extends com.lanvenex.binding.core.base.FieldBinder {
    public TextMenuItemCp(Class<?> parentClass) {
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
