/*
 * Obtains from their pools the four drawing elements a SimpleTextItemComponent needs, which must
 * happen before its onCreate adds and styles them. On recycling, it returns each element to its
 * pool and nulls the field, so no pooled element stays referenced.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.util;

import com.lanvenex.hive.node.base.DetailSingleBase;
import com.lanvenex.video.hive.element.DetailGroupPresenter;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;

public class SimpleTextItemComponent_NodeCp extends DetailSingleBase {

  public SimpleTextItemComponent_NodeCp(Class<?> classType) {
    super(classType);
  }

  @Override
  public void createNodes(Object component) {
    beforeCreate(component);

    // The cast throws ClassCastException for any other component type.
    SimpleTextItemComponent cmp = (SimpleTextItemComponent) component;

    cmp.background = DrawableElement.obtain();
    cmp.text = HiveNode.obtain();
    cmp.icon = DrawableElement.obtain();
    cmp.focusLight = DetailGroupPresenter.obtain();
  }

  @Override
  public void recycleNodes(Object component) {
    beforeRecycle(component);

    SimpleTextItemComponent cmp = (SimpleTextItemComponent) component;

    // Recycling covers the same four fields that createNodes filled.
    DrawableElement.recycle(cmp.background);
    cmp.background = null;
    HiveNode.recycle(cmp.text);
    cmp.text = null;
    DrawableElement.recycle(cmp.icon);
    cmp.icon = null;
    DetailGroupPresenter.recycle(cmp.focusLight);
    cmp.focusLight = null;
  }
}
