/*
 * Builds a 408×278 search poster card from PosterViewInfo. The gray background, focus shadow and
 * focus border cover only the top 230 px. A 180×180 image is centered horizontally in that area,
 * and a one-line title is pinned to the bottom-left corner. initView sets the view size, while
 * bindData, reached through onUpdateUI, installs a new SearchCard on each update. The image and
 * title layers are lambdas, built from the info when the card invokes them.
 */
package com.tencent.qqlivetv.arch.viewmodels;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.lanvenex.video.data.jce.tvVideoSuper.PosterViewInfo;
import com.lanvenex.video.hive.canvas.HiveNode;
import com.lanvenex.video.ui.canvas.ImageCanvas;
import com.lanvenex.video.ui.node.DetailSingleBase;
import com.lanvenex.video.ui.node.NodeLayer;
import com.ktkid.video.R;
import com.tencent.qqlivetv.arch.base.NodeCardViewModel;
import com.tencent.qqlivetv.arch.util.TextStyleUtils;
import com.tencent.qqlivetv.arch.yjviewutils.StyleColors;
import com.tencent.qqlivetv.search.utils.SearchCardFactory;
import com.tencent.qqlivetv.search.utils.card.SearchCard;

import java.util.Arrays;

public class PosterW408H278ViewModel extends NodeCardViewModel {
    @Override
    protected Class<PosterViewInfo> getDataClass() {
        return PosterViewInfo.class;
    }

    @Override
    protected boolean onUpdateUI(Object data) {
        // A ClassCastException is thrown if the data is not a PosterViewInfo.
        return bindData((PosterViewInfo)data);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        setSize(408, 278);
    }

    protected boolean bindData(PosterViewInfo info) {
        super.onUpdateUI(info);

        setCard(new SearchCard(408, 278, Arrays.asList(
                NodeLayer.normal(SearchCardFactory.createBackgroundNode(R.drawable.common_view_bg_gray, 408, 230)),
                NodeLayer.focused(SearchCardFactory.createShadowNode(R.drawable.common_view_focus_shadow_normal, 408, 230)),
                NodeLayer.normal((context, parent) -> createBackground(info, context, parent)),
                NodeLayer.normal((context, parent) -> createTitle(info, context, parent)),
                NodeLayer.focused(SearchCardFactory.createBorderNode(408, 230))
        )));
        return true;
    }


    private static ImageCanvas createBackground(PosterViewInfo info, Context context, DetailSingleBase parent) {
        Drawable bg = ContextCompat.getDrawable(context, 2131165609);
        ImageCanvas background = ImageCanvas.create();
        background.setDrawable(bg);
        // The image spans x 114..294, leaving 114 px on each side of the 408 width. It spans y
        // 25..205, leaving 25 px above and below within the 230 px area.
        background.setDesignRect(114, 25, 114 + 180, 180 + 25);
        background.setDrawRect(114, 25, 114 + 180, 180 + 25);
        background.setScaleEnabled(true);
        background.markDirty();

        background.setImageUrl(info.imageUrl);
        return background;
    }

    private static HiveNode createTitle(PosterViewInfo info, Context context, DetailSingleBase parent) {
        HiveNode title = HiveNode.obtain();
        title.setTextSize(32.0F);
        title.setText(TextStyleUtils.applyHighlight(info.mainText, StyleColors.getNormalColor(), StyleColors.getHighlightColor()));
        title.setTextColor(ContextCompat.getColor(context, R.color.ui_color_white_90));
        title.setMaxLines(1);
        // 408 - 32 = 376 px leaves a 16 px margin on each side, matching the left offset of 16.
        // Longer text ends in an ellipsis on one line.
        title.setMaxWidth(408 - 32);
        title.setEllipsize(TextUtils.TruncateAt.END);
        final int height = title.getTextHeight();
        final int width = title.getTextWidth();
        final int left = 16;
        // The title is bottom-aligned to the card's 278 px edge. For example, height 40 gives y
        // 238..278, below the 230 px image area, and width 200 gives x 16..216.
        title.setLayoutRect(left, 278 - height, width + left, 278);
        title.getTextHeight();
        return title;
    }
}
