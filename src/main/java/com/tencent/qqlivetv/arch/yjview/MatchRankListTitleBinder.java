/*
 * Gives a MatchRankListTitleComponent one HiveNode and one TextElement after the base elements are
 * obtained, and recycles both, nulling their fields, after the base elements are recycled.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.component.binding.base.ComponentBinder;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.hive.element.TextElement;

public class MatchRankListTitleBinder extends ComponentBinder {
    public MatchRankListTitleBinder(Class<?> cls) {
        super(cls);
    }

    @Override
    public void obtainElements(Object component) {
        obtainBaseElements(component);
        // Throws ClassCastException unless component is a MatchRankListTitleComponent.
        MatchRankListTitleComponent matchRankListTitleComponent = (MatchRankListTitleComponent) component;
        matchRankListTitleComponent.node = HiveNode.obtain();
        matchRankListTitleComponent.text = TextElement.obtain();
    }

    /**
     * Leaves node and text null, so obtainElements has to run again before the component uses
     * them.
     */
    @Override
    public void recycleElements(Object component) {
        recycleBaseElements(component);
        MatchRankListTitleComponent matchRankListTitleComponent = (MatchRankListTitleComponent) component;
        HiveNode.recycle(matchRankListTitleComponent.node);
        matchRankListTitleComponent.node = null;
        TextElement.recycle(matchRankListTitleComponent.text);
        matchRankListTitleComponent.text = null;
    }
}
