/*
 * Obtains from their pools the five drawing elements a SimpleNumberItemComponent needs, which must
 * happen before its onCreate uses them. On recycling, it returns each element to its pool and
 * nulls the field, so the component keeps no reference to a pooled element.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.util;

import com.lanvenex.hive.node.base.DetailSingleBase;
import com.lanvenex.video.hive.element.DetailGroupPresenter;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;

public class SimpleNumberItemComponent_NodeCp extends DetailSingleBase {

  public SimpleNumberItemComponent_NodeCp(Class<?> classType) {
    super(classType);
  }

  @Override
  public void createNodes(Object component) {
    beforeCreate(component);

    // The cast throws ClassCastException for any other component type.
    SimpleNumberItemComponent cmp = (SimpleNumberItemComponent) component;

    cmp.background = DrawableElement.obtain();
    cmp.numberText = HiveNode.obtain();
    cmp.icon = DrawableElement.obtain();
    cmp.badge = DrawableElement.obtain();
    cmp.focusLight = DetailGroupPresenter.obtain();
  }

  @Override
  public void recycleNodes(Object component) {
    beforeRecycle(component);

    SimpleNumberItemComponent cmp = (SimpleNumberItemComponent) component;

    // Recycling covers the same five fields that createNodes filled, so no element is left out of
    // its pool.
    DrawableElement.recycle(cmp.background);
    cmp.background = null;
    HiveNode.recycle(cmp.numberText);
    cmp.numberText = null;
    DrawableElement.recycle(cmp.icon);
    cmp.icon = null;
    DrawableElement.recycle(cmp.badge);
    cmp.badge = null;
    DetailGroupPresenter.recycle(cmp.focusLight);
    cmp.focusLight = null;
  }
}
