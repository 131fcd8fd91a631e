/*
 * Supplies and releases the hive elements that ProtocolButtonComponent draws with. bind takes one
 * DrawableElement or HiveNode from the shared pools for each field, and unbind returns each one
 * and nulls the field. The target must be a ProtocolButtonComponent or the cast throws. bind must
 * come before the component's onCreate, which uses these fields without null checks.
 */
package com.lanvenex.video.activity.self.protocol;

import com.lanvenex.elementbind.api.base.ElementBinder;
import com.lanvenex.video.hive.elements.DrawableElement;
import com.lanvenex.video.hive.elements.HiveNode;

public
class ProtocolButtonComponentPool extends ElementBinder {


    public ProtocolButtonComponentPool(Class<?> clazz) {
        super(clazz);
    }

    @Override
    public
    void bind(Object target) {
        // The base hook runs before the fields are filled.
        onBind(target);

        ProtocolButtonComponent cv = (ProtocolButtonComponent)target;
        cv.focusBackground = DrawableElement.obtain();
        cv.normalBackground = DrawableElement.obtain();
        cv.arrowView = DrawableElement.obtain();
        cv.leftText = HiveNode.obtain();
        cv.rightText = HiveNode.obtain();
        cv.focusLeftText = HiveNode.obtain();
        cv.focusRightText = HiveNode.obtain();
    }

    @Override
    public
    void unbind(Object target) {
        onUnbind(target);


        ProtocolButtonComponent cv = (ProtocolButtonComponent)target;
        DrawableElement.recycle(cv.focusBackground);
        // Nulling after recycling keeps the component from reaching an element that may be handed
        // out again.
        cv.focusBackground = null;
        DrawableElement.recycle(cv.normalBackground);
        cv.normalBackground = null;
        DrawableElement.recycle(cv.arrowView);
        cv.arrowView = null;
        HiveNode.recycle(cv.leftText);
        cv.leftText = null;
        HiveNode.recycle(cv.rightText);
        cv.rightText = null;
        HiveNode.recycle(cv.focusLeftText);
        cv.focusLeftText = null;
        HiveNode.recycle(cv.focusRightText);
        cv.focusRightText = null;
    }
}
