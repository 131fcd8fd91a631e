/*
 * Creates and releases the drawable elements and the node that a SettingButtonComponent draws
 * with, through the FieldBinder attach and detach hooks. attachFields fills each of the six
 * element fields from its pool after handling the superclass fields. detachFields returns each one
 * to the same pool and nulls the field, so a detached component holds no reference to a recycled
 * element.
 */
package com.lanvenex.video.activity.self;

import com.lanvenex.binding.core.base.FieldBinder;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.hive.element.ImageElement;

public class SettingButtonComponentBinder extends FieldBinder {

    public SettingButtonComponentBinder(Class<?> clz) {
        super(clz);
    }

    @Override
    public void attachFields(Object obj) {
        // Superclass fields are handled first in both attach and detach.
        attachSuperFields(obj);
        // The cast assumes this binder is only used with SettingButtonComponent objects; any other
        // type throws ClassCastException.
        SettingButtonComponent settingButtonComponent = (SettingButtonComponent)obj;
        settingButtonComponent.backgroundElement = DrawableElement.obtain();
        settingButtonComponent.titleElement = DrawableElement.obtain();
        settingButtonComponent.tagElement = DrawableElement.obtain();
        settingButtonComponent.imageElement = ImageElement.obtain();
        settingButtonComponent.containerNode = HiveNode.obtain();
        settingButtonComponent.subtitleElement = DrawableElement.obtain();
    }

    @Override
    public void detachFields(Object obj) {
        detachSuperFields(obj);
        SettingButtonComponent settingButtonComponent = (SettingButtonComponent)obj;
        DrawableElement.recycle(settingButtonComponent.backgroundElement);
        settingButtonComponent.backgroundElement = null;
        DrawableElement.recycle(settingButtonComponent.titleElement);
        settingButtonComponent.titleElement = null;
        DrawableElement.recycle(settingButtonComponent.tagElement);
        settingButtonComponent.tagElement = null;
        ImageElement.recycle(settingButtonComponent.imageElement);
        settingButtonComponent.imageElement = null;
        HiveNode.recycle(settingButtonComponent.containerNode);
        settingButtonComponent.containerNode = null;
        DrawableElement.recycle(settingButtonComponent.subtitleElement);
        settingButtonComponent.subtitleElement = null;
    }
}
