/*
 * Binds one row of a sports match ranking list to a MatchRankListRowComponent. On each update,
 * bindRow sets focusability from focusType and can load an icon with Glide, circle-cropped when
 * imgStyle is 1. It then hands the items and the rank and highlight flags to the component, and
 * sizes the row by whether rank is negative. When the lifecycle is bound, an optional "bg_alpha"
 * entry in the item's extraData sets the row background alpha.
 */
package com.tencent.qqlivetv.arch.cards;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.RequestBuilder;
import com.lanvenex.video.data.jce.base_struct.Value;
import com.lanvenex.video.data.jce.match.MatchRankModuleRow;
import com.lanvenex.video.hive.BaseComponent;
import com.tencent.qqlivetv.arch.yjview.MatchRankListRowComponent;
import com.tencent.qqlivetv.tvglide.GlideTV;
import com.tencent.qqlivetv.tvglide.target.TagSetterTarget;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;

/*
* 运动比赛榜单
* */
public class MatchRankRowViewModel extends ComponentViewModel {
    /**
     * Holds the imgStyle of the item whose icon was last loaded; only the value 1 switches on
     * circle cropping.
     */
    private int imageStyle = 0;
    @Override
    protected Class<MatchRankModuleRow> getDataClass() {
        return MatchRankModuleRow.class;
    }

    @Override
    protected boolean onUpdateUI(Object o) {
        MatchRankModuleRow moduleRow = (MatchRankModuleRow) o;
        return bindRow(moduleRow);
    }

    @Override
    public BaseComponent createComponent() {
        return createRowComponent();
    }

    @Override
    public void initView(View view) {
        setRootView(view);
    }

    public MatchRankListRowComponent createRowComponent(){
        return new MatchRankListRowComponent();
    }

    protected boolean bindRow(MatchRankModuleRow moduleRow) {
        super.onUpdateUI(moduleRow);
        // Only focusType 0 makes the row unfocusable; any other value, including negatives, makes
        // it focusable.
        if (moduleRow.focusType == 0) {
            getRootView().setFocusable(false);
            getRootView().setFocusableInTouchMode(false);
        } else {
            getRootView().setFocusable(true);
            getRootView().setFocusableInTouchMode(true);
        }
        // Any highlight above 0 marks the row as highlighted; the same test is repeated for
        // setRowData below.
        boolean isBlink = false;
        if (moduleRow.highlight > 0) {
            isBlink = true;
        }

        // The icon is used only when there are at least two items. A highlighted row takes it from
        // items[1] and any other row from items[0], so highlight 2 with three items loads
        // items.get(1).imgUrl. With an empty URL no load starts and the icon visibility is left
        // unchanged.
        if (moduleRow.items.size() > 1) {
            int index = isBlink?1:0;
            String url = moduleRow.items.get(index).imgUrl;
            if (!TextUtils.isEmpty(url)) {
                imageStyle = moduleRow.items.get(index).imgStyle; // 圆形图 还是方形图
                RequestBuilder<Drawable> builder = GlideTV.with(getRootView())
                        .asDrawable()
                        .load(url);
                if (imageStyle == 1) {
                    // 是圆形
                    builder = builder.circleCrop();
                }
                GlideTV.into(this, builder, new TagSetterTarget<View>(getRootView(), ((MatchRankListRowComponent)getComponent()).getIconCanvas()));
                ((MatchRankListRowComponent)getComponent()).setIconVisible(true);
            }
        }
        ((MatchRankListRowComponent)getComponent()).setRowData(moduleRow.rank < 0, moduleRow.highlight > 0, moduleRow.items);
        // A negative rank gives the wider 1430x60 row and any other rank 1128x60. The same rank <
        // 0 test is the first argument to setRowData.
        if (moduleRow.rank < 0) {
            setSize(1430,60);
        }else {
            setSize(1128,60);
        }
        return true;
    }

    @Override
    protected void onBindLifecycle(ComponentBinder binder) {
        super.onBindLifecycle(binder);
        // Both the item info and its extraData may be absent, so the alpha is set only when the
        // "bg_alpha" key is present.
        if(getItemInfo() != null && getItemInfo().extraData != null) {
            // 背景透明度
            Value value = getItemInfo().extraData.get("bg_alpha");
            // intVal is narrowed to int with a plain cast before it reaches the component.
            if (value != null) {
                ((MatchRankListRowComponent) getComponent()).setBackgroundAlpha((int) value.intVal);
            }
        }

    }

    @Override
    public float getFocusScale() {
        return 1.05f;
    }


}
