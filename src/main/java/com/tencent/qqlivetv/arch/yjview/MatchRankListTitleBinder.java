/*
 * Manages two pooled elements on a MatchRankListTitleComponent: one HiveNode, then one
 * TextElement. Both methods run the inherited base step first. Recycling returns each element
 * through its own type and nulls the field.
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
    public void obtainElements(Object obj) {
        obtainBaseElements(obj);
        MatchRankListTitleComponent matchRankListTitleComponent = (MatchRankListTitleComponent) obj;
        // The node is obtained before the text, and recycleElements returns them in that same
        // order.
        matchRankListTitleComponent.node = HiveNode.obtain();
        matchRankListTitleComponent.text = TextElement.obtain();
    }

    @Override
    public void recycleElements(Object obj) {
        recycleBaseElements(obj);
        MatchRankListTitleComponent matchRankListTitleComponent = (MatchRankListTitleComponent) obj;
        // Each field is cleared right after its recycle call, so the title keeps no reference to
        // returned elements.
        HiveNode.recycle(matchRankListTitleComponent.node);
        matchRankListTitleComponent.node = null;
        TextElement.recycle(matchRankListTitleComponent.text);
        matchRankListTitleComponent.text = null;
    }
}
