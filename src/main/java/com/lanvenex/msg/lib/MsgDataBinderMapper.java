/*
 * Resolves Android data binding objects for two layouts of this module. A layout resource id is
 * first mapped through layoutIdsByCode to a small local code. The root view's tag string is then
 * checked against the expected tag before the matching binding class is built. getLayoutId does
 * the reverse lookup from tag to resource id, and collectDependencies returns the mappers of other
 * modules so the framework can resolve their layouts too.
 */
package com.lanvenex.msg.lib;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.lanvenex.msg.lib.databinding.ActivityPushMsgBinding;
import com.lanvenex.msg.lib.databinding.ViewVerticalMsgItemDrawBinding;
import com.app.lib.ui.binding.AppDataBinderMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MsgDataBinderMapper extends DataBinderMapper {
    private static final int LAYOUT_ACTIVITYPUSHMSG = 1;

    private static final int LAYOUT_VIEWVERTICALMSGITEMDRAW = 2;

    /**
     * Keys are layout resource ids and values are the local codes. SparseIntArray.get returns 0
     * for absent keys, which is why the codes start at 1.
     */
    private static final SparseIntArray layoutIdsByCode;

    static {
        layoutIdsByCode = new SparseIntArray(2);
        layoutIdsByCode.put(AppResources.LayoutRes.activity_push_msg, LAYOUT_ACTIVITYPUSHMSG);
        layoutIdsByCode.put(AppResources.LayoutRes.view_vertical_msg_item_draw, LAYOUT_VIEWVERTICALMSGITEMDRAW);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedId = layoutIdsByCode.get(layoutId);
        // A zero code means the layout is not one of this module's, so the method falls through to
        // null.
        if(localizedId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedId) {
                case  LAYOUT_ACTIVITYPUSHMSG: {
                    // The layout and the tag must both agree. A view of the right layout whose tag
                    // differs throws IllegalArgumentException instead of returning null.
                    if("layout/activity_push_msg_0".equals(tag)) {
                        return new ActivityPushMsgBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_push_msg is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWVERTICALMSGITEMDRAW: {
                    if("layout/view_vertical_msg_item_draw_0".equals(tag)) {
                        return new ViewVerticalMsgItemDrawBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_vertical_msg_item_draw is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
        if(view == null || view.length == 0) {
            return null;
        }
        int localizedId = layoutIdsByCode.get(layoutId);
        if(localizedId > 0) {
            final Object tag = view[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null or unknown tag yields 0, the same no-match value that the SparseIntArray lookup
        // uses.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutTagMap.layoutTagIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new AppDataBinderMapper());
        result.add(new com.tencent.module.binding.ModuleDataBinderMapper());
        return result;
    }

    /**
     * Kept in a nested class so the map is built only when getLayoutId first touches it.
     */
    private static class LayoutTagMap {
        final static HashMap<String, Integer> layoutTagIds;
        static {
            layoutTagIds = new HashMap<String, Integer>(2);
            layoutTagIds.put("layout/activity_push_msg_0", AppResources.LayoutRes.activity_push_msg);
            layoutTagIds.put("layout/view_vertical_msg_item_draw_0", AppResources.LayoutRes.view_vertical_msg_item_draw);
        }
    }
}
