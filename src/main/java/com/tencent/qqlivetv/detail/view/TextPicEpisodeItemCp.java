/*
 * A field binder with no fields of its own: attachFields and detachFields only hand the component
 * on to attachSuperFields and detachSuperFields.
 */
package com.tencent.qqlivetv.detail.view;

import com.lanvenex.binding.core.base.FieldBinder;

public class TextPicEpisodeItemCp extends FieldBinder {
    public TextPicEpisodeItemCp(Class<?> parentClass) {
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
