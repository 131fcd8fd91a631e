/*
 * Builds a vertical container by inflating a layout that holds a horizontal scrolling grid and a
 * heading text. It styles the grid once, at construction: fixed height, side padding, item
 * spacing, no clipping and no item animation. The grid is handed out so a caller can set an
 * adapter on it, and the heading stays as the layout defines it until non-null text is set.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvenex.video.R;
import com.lanvenex.video.kit.AutoDesignUtils;
import com.tencent.qqlivetv.uikit.widget.percent.PercentLinearLayout;
import com.tencent.qqlivetv.widget.HorizontalScrollGridView;
import com.tencent.qqlivetv.widget.gridview.HorizontalGridView;

public class OttChargeListView extends PercentLinearLayout {

    /**
     * Converted from design pixels once, when the class loads, so these sizes stay fixed for the
     * whole process.
     */
    private static final int LIST_HEIGHT = AutoDesignUtils.designpx2px(400f);
    private static final int HORIZONTAL_PADDING = AutoDesignUtils.designpx2px(90f);
    private static final int ITEM_SPACING = AutoDesignUtils.designpx2px(24f);

    private Context context;
    private HorizontalScrollGridView gridView = null;
    private TextView mainText = null;

    public OttChargeListView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * Runs from the constructor after the context field is set, because inflation reads that
     * field; the layout is attached directly to this view.
     */
    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.ott_chage_list_view, this, true);
        gridView = findViewById(R.id.grid_view);
        // Replaces whatever layout params the inflated grid had: full width, with a fixed height
        // of LIST_HEIGHT.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LIST_HEIGHT);
        gridView.setLayoutParams(params);
        gridView.setPadding(HORIZONTAL_PADDING, 0, HORIZONTAL_PADDING, 0);
        gridView.setItemSpacing(ITEM_SPACING);
        // With child and padding clipping turned off, items drawn past the grid's edges or into
        // its padding stay visible.
        gridView.setClipChildren(false);
        gridView.setClipToPadding(false);
        // Keeps focus on the selected item when the grid lays out again, for example after its
        // items are replaced.
        gridView.setPreserveFocusAfterLayout(true);
        gridView.setItemAnimator(null);
        gridView.setItemViewCacheSize(10);
        gridView.setHasFixedSize(true);

        mainText = findViewById(R.id.main_text);
        // Uses the same left padding as the grid, so the heading lines up with the start of the
        // first item.
        mainText.setPadding(HORIZONTAL_PADDING, 0, 0, 0);
    }


    public HorizontalGridView getGridView() {
        return gridView;
    }


    /**
     * Null text is ignored, and the view keeps its previous text and visibility; the heading is
     * shown only once text has been set.
     */
    public void setMainText(String text) {
        if (mainText != null && text != null) {
            mainText.setText(text);
            mainText.setVisibility(View.VISIBLE);
        }
    }
}
