/*
 * Supplies a LogoTextRectW1740H180Component with six elements (two HiveNode, three DrawableElement
 * and one ViewElement) and releases them. After onObtain, obtain assigns each field from its
 * type's static obtain. After onRecycle, recycle passes each field to its type's static recycle
 * and sets it to null, in the same order as obtain.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.component.binder.base.ComponentBinder;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.hive.element.ViewElement;

public class LogoTextRectW1740H180ComponentBinder extends ComponentBinder {
    public LogoTextRectW1740H180ComponentBinder(Class<?> cls) {
        super(cls);
    }

    /**
     * The cast follows onObtain, so a component of another class has been through onObtain by the
     * time ClassCastException is thrown, and no element is taken for it.
     */
    @Override // com.lanvenex.component.binder.base.ComponentBinder
    public void obtain(Object component) {
        onObtain(component);
        LogoTextRectW1740H180Component logoTextRectW1740H180Component = (LogoTextRectW1740H180Component) component;
        logoTextRectW1740H180Component.titleNode = HiveNode.obtain();
        logoTextRectW1740H180Component.subtitleNode = HiveNode.obtain();
        logoTextRectW1740H180Component.backgroundDrawable = DrawableElement.obtain();
        logoTextRectW1740H180Component.focusedBackgroundDrawable = DrawableElement.obtain();
        logoTextRectW1740H180Component.logoDrawable = DrawableElement.obtain();
        logoTextRectW1740H180Component.contentView = ViewElement.obtain();
    }

    @Override // com.lanvenex.component.binder.base.ComponentBinder
    public void recycle(Object component) {
        // After a normal return all six fields read null, so a second recycle with no obtain in
        // between passes null to every static recycle.
        onRecycle(component);
        LogoTextRectW1740H180Component logoTextRectW1740H180Component = (LogoTextRectW1740H180Component) component;
        HiveNode.recycle(logoTextRectW1740H180Component.titleNode);
        logoTextRectW1740H180Component.titleNode = null;
        HiveNode.recycle(logoTextRectW1740H180Component.subtitleNode);
        logoTextRectW1740H180Component.subtitleNode = null;
        DrawableElement.recycle(logoTextRectW1740H180Component.backgroundDrawable);
        logoTextRectW1740H180Component.backgroundDrawable = null;
        DrawableElement.recycle(logoTextRectW1740H180Component.focusedBackgroundDrawable);
        logoTextRectW1740H180Component.focusedBackgroundDrawable = null;
        DrawableElement.recycle(logoTextRectW1740H180Component.logoDrawable);
        logoTextRectW1740H180Component.logoDrawable = null;
        ViewElement.recycle(logoTextRectW1740H180Component.contentView);
        logoTextRectW1740H180Component.contentView = null;
    }
}
