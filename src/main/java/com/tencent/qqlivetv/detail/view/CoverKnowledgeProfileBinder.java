/*
 * Gives a CoverKnowledgeProfileComponent its drawing elements and takes them back for the binder
 * framework. bind first runs bindParent, then casts the object and fills four drawable slots with
 * pooled DrawableElement instances and nine text slots with pooled HiveNode instances. unbind runs
 * unbindParent, then hands each of the same thirteen elements back to its pool and nulls the
 * field, so a later bind starts from fresh elements. Because of the cast, both methods throw
 * ClassCastException for any other object type.
 */
package com.tencent.qqlivetv.detail.view;

import com.lanvenex.binder.core.base.ElementBinder;
import com.lanvenex.video.hive.canvas.DrawableElement;
import com.lanvenex.video.hive.canvas.HiveNode;

public class CoverKnowledgeProfileBinder extends ElementBinder {
    public CoverKnowledgeProfileBinder(Class<?> cls) {
        super(cls);
    }

    @Override
    public void bind(Object obj) {
        // Both bind and unbind deal with the parent's part first and only then with this
        // component's own fields.
        bindParent(obj);
        CoverKnowledgeProfileComponent coverKnowledgeProfileComponent = (CoverKnowledgeProfileComponent) obj;
        // Every obtain here is paired with a recycle in unbind. A field added to the component
        // needs a line in both methods, or its element is never returned to the pool.
        coverKnowledgeProfileComponent.background = DrawableElement.obtain();
        coverKnowledgeProfileComponent.focusShadow = DrawableElement.obtain();
        coverKnowledgeProfileComponent.coverImage = DrawableElement.obtain();
        coverKnowledgeProfileComponent.iconView = DrawableElement.obtain();
        coverKnowledgeProfileComponent.titleText = HiveNode.obtain();
        coverKnowledgeProfileComponent.subtitleText = HiveNode.obtain();
        coverKnowledgeProfileComponent.scoreText = HiveNode.obtain();
        coverKnowledgeProfileComponent.categoryText = HiveNode.obtain();
        coverKnowledgeProfileComponent.yearText = HiveNode.obtain();
        coverKnowledgeProfileComponent.areaText = HiveNode.obtain();
        coverKnowledgeProfileComponent.descText = HiveNode.obtain();
        coverKnowledgeProfileComponent.tagText = HiveNode.obtain();
        coverKnowledgeProfileComponent.extraText = HiveNode.obtain();
    }

    @Override
    public void unbind(Object obj) {
        unbindParent(obj);
        CoverKnowledgeProfileComponent coverKnowledgeProfileComponent = (CoverKnowledgeProfileComponent) obj;
        // Each field is nulled right after its recycle, so the component keeps no reference to an
        // element that is already back in the pool.
        DrawableElement.recycle(coverKnowledgeProfileComponent.background);
        coverKnowledgeProfileComponent.background = null;
        DrawableElement.recycle(coverKnowledgeProfileComponent.focusShadow);
        coverKnowledgeProfileComponent.focusShadow = null;
        DrawableElement.recycle(coverKnowledgeProfileComponent.coverImage);
        coverKnowledgeProfileComponent.coverImage = null;
        DrawableElement.recycle(coverKnowledgeProfileComponent.iconView);
        coverKnowledgeProfileComponent.iconView = null;
        HiveNode.recycle(coverKnowledgeProfileComponent.titleText);
        coverKnowledgeProfileComponent.titleText = null;
        HiveNode.recycle(coverKnowledgeProfileComponent.subtitleText);
        coverKnowledgeProfileComponent.subtitleText = null;
        HiveNode.recycle(coverKnowledgeProfileComponent.scoreText);
        coverKnowledgeProfileComponent.scoreText = null;
        HiveNode.recycle(coverKnowledgeProfileComponent.categoryText);
        coverKnowledgeProfileComponent.categoryText = null;
        HiveNode.recycle(coverKnowledgeProfileComponent.yearText);
        coverKnowledgeProfileComponent.yearText = null;
        HiveNode.recycle(coverKnowledgeProfileComponent.areaText);
        coverKnowledgeProfileComponent.areaText = null;
        HiveNode.recycle(coverKnowledgeProfileComponent.descText);
        coverKnowledgeProfileComponent.descText = null;
        HiveNode.recycle(coverKnowledgeProfileComponent.tagText);
        coverKnowledgeProfileComponent.tagText = null;
        HiveNode.recycle(coverKnowledgeProfileComponent.extraText);
        coverKnowledgeProfileComponent.extraText = null;
    }
}
