/*
 * Supplies and returns the pooled drawing elements of a PicTextEpisodeComponent. createNodes
 * obtains a fresh element for each of its ten fields, and recycleNodes hands each one back to its
 * pool and nulls the field. createNodes has to run before the component's onCreate, which adds and
 * styles these fields, and nothing may use them after recycleNodes.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.util;

import com.lanvenex.hive.node.base.DetailSingleBase;
import com.lanvenex.video.hive.element.DetailGroupPresenter;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.hive.element.ShapeElement;

public class PicTextEpisodeComponent_NodeCp extends DetailSingleBase {

  public PicTextEpisodeComponent_NodeCp(Class<?> classType) {
    super(classType);
  }

  @Override
  public void createNodes(Object component) {
    beforeCreate(component);

    // The cast throws ClassCastException for any other component type.
    PicTextEpisodeComponent cmp = (PicTextEpisodeComponent) component;

    cmp.topCover = DrawableElement.obtain();
    cmp.posterImage = DrawableElement.obtain();
    cmp.gradientMask = DrawableElement.obtain();
    cmp.subtitleText = HiveNode.obtain();
    cmp.subtitleBg = DrawableElement.obtain();
    cmp.titleText = HiveNode.obtain();
    cmp.bottomBar = ShapeElement.obtain();
    cmp.playIcon = DrawableElement.obtain();
    cmp.tagImage = DrawableElement.obtain();
    cmp.focusLight = DetailGroupPresenter.obtain();
  }

  @Override
  public void recycleNodes(Object component) {
    beforeRecycle(component);

    PicTextEpisodeComponent cmp = (PicTextEpisodeComponent) component;

    DrawableElement.recycle(cmp.topCover);
    // Each field is nulled right after recycling so the component keeps no reference to an element
    // the pool may give out again.
    cmp.topCover = null;
    DrawableElement.recycle(cmp.posterImage);
    cmp.posterImage = null;
    DrawableElement.recycle(cmp.gradientMask);
    cmp.gradientMask = null;
    HiveNode.recycle(cmp.subtitleText);
    cmp.subtitleText = null;
    DrawableElement.recycle(cmp.subtitleBg);
    cmp.subtitleBg = null;
    HiveNode.recycle(cmp.titleText);
    cmp.titleText = null;
    ShapeElement.recycle(cmp.bottomBar);
    cmp.bottomBar = null;
    DrawableElement.recycle(cmp.playIcon);
    cmp.playIcon = null;
    DrawableElement.recycle(cmp.tagImage);
    cmp.tagImage = null;
    DetailGroupPresenter.recycle(cmp.focusLight);
    cmp.focusLight = null;
  }
}
