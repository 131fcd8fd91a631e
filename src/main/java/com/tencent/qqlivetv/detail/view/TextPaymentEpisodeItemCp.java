/*
 * A field binder that adds no fields: attaching and detaching only pass the component on to
 * attachSuperFields and detachSuperFields.
 */
package com.tencent.qqlivetv.detail.view;

import com.lanvenex.binding.core.base.FieldBinder;

public class TextPaymentEpisodeItemCp extends FieldBinder {
    public TextPaymentEpisodeItemCp(Class<?> parentClass) {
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
