/*
 * Builds a 259×364 search poster card from PosterViewInfo: a gray background, a 180×180 image, a
 * centered title and a centered subtitle under it. A shadow and a border appear only on focus.
 * onUpdateUI casts the data and passes it to bindData, which sizes the view and installs a
 * SearchCard built from an ordered layer list. The image, title and subtitle layers are lambdas,
 * so they are built from the info only when the card invokes them with a context and its parent.
 * The subtitle looks up the title by list index, so the layer order must stay fixed.
 */
package com.tencent.qqlivetv.arch.viewmodels;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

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

public class PosterW259H364ViewModel extends NodeCardViewModel {
    @Override
    protected Class<PosterViewInfo> getDataClass() {
        return PosterViewInfo.class;
    }

    @Override
    protected boolean onUpdateUI(Object data) {
        // A ClassCastException is thrown if the data is not a PosterViewInfo.
        return bindData((PosterViewInfo)data);
    }

    protected boolean bindData(PosterViewInfo info) {
        // The base update runs before the size is set and a new card replaces the old one.
        super.onUpdateUI(info);
        setSize(259, 364);

        setCard(new SearchCard(259, 364, Arrays.asList(
                NodeLayer.normal(SearchCardFactory.createBackgroundNode(R.drawable.common_view_bg_gray, 259, 364)),
                NodeLayer.focused(SearchCardFactory.createShadowNode(R.drawable.common_view_focus_shadow_normal, 259, 364)),
                NodeLayer.normal((context, parent) -> createBackground(info, context, parent)),
                NodeLayer.normal((context, parent) -> createTitle(info, context, parent)),
                NodeLayer.normal((context, parent) -> createSubtitle(info, context, parent)),
                NodeLayer.focused(SearchCardFactory.createBorderNode(259, 364))
        )));

        return true;
    }

    private static ImageCanvas createBackground(PosterViewInfo info, Context context, DetailSingleBase parent) {
        Drawable bg = ContextCompat.getDrawable(context, 2131165609);
        ImageCanvas background = ImageCanvas.create();
        background.setDrawable(bg);
        // The square spans x 39..219 and y 35..215, and the design and draw rects are kept
        // identical.
        background.setDesignRect(39, 35, 39 + 180, 180 + 35);
        background.setDrawRect(39, 35, 39 + 180, 180 + 35);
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
        // Caps the title at 205 px on one line; longer text is cut with a trailing ellipsis.
        title.setMaxWidth(180 + 25);
        title.setEllipsize(TextUtils.TruncateAt.END);
        final int height = title.getTextHeight();
        final int width = title.getTextWidth();
        final int top = 240;
        // Centers the title horizontally. For example, width 151 gives left (259-151)>>1 = 54 and
        // right (259+151)>>1 = 205. Top 240 sits 25 px below the image bottom at 215.
        title.setLayoutRect((259 - width) >> 1, top, (259 + width) >> 1, top + height);
        title.getTextHeight();
        return title;
    }

    // placed below the title node (index 3 of the card)
    private static HiveNode createSubtitle(PosterViewInfo info, Context context, DetailSingleBase parent) {
        HiveNode subtitle = HiveNode.obtain();
        subtitle.setTextSize(28.0F);
        subtitle.setText(TextStyleUtils.applyHighlight(info.secondaryText, StyleColors.getNormalColor(), StyleColors.getHighlightColor()));
        subtitle.setTextColor(ContextCompat.getColor(context, R.color.ui_color_white_60));
        subtitle.setMaxLines(1);
        subtitle.setMaxWidth(180 + 25);
        subtitle.setEllipsize(TextUtils.TruncateAt.END);
        final int height = subtitle.getTextHeight();
        final int width = subtitle.getTextWidth();
        // The top is the title node's height plus 240 plus a 29 px gap. For example, a title
        // height of 40 puts the top at 309. The subtitle's x span is centered in the same way as
        // the title's.
        final int top = parent.getNode(3).getHeight() + 240 + 29;
        subtitle.setLayoutRect((259 - width) >> 1, top, (259 + width) >> 1, top + height);
        subtitle.getTextHeight();
        return subtitle;
    }
}
