package com.tencent.qqlivetv.arch.component;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import com.lanvenex.video.data.jce.tvVideoSuper.TextTag;
import com.lanvenex.video.hive.base.LayoutHelper;
import java.util.ArrayList;
import com.lanvenex.video.hive.canvas.HiveNode;
import com.lanvenex.video.hive.canvas.ImageElement;

/**
 * Component whose elements are supplied by its binder (registered in ComponentCpRegistry).
 */
public class PosterDailyRecommendComponent extends PosterComponent {
    ImageElement dailyImage;
    HiveNode titleView;
    HiveNode subtitleView;
    HiveNode descriptionView;

    @Override
    public void onCreate() {
        super.onCreate();
        // dailyImage is the card's background; over the picture's foot: the title, the subtitles
        // joined in one line, the info line (descriptionView); the tag is the top-left label.
        addElementBefore(posterImage, dailyImage);
        addElement(titleView, subtitleView, descriptionView, leftLabel);
        initText(titleView, 28, 0xFFFFFFFF, 1);
        initText(subtitleView, 24, 0xCCFFFFFF, 1);
        initText(descriptionView, 22, 0x99FFFFFF, 1);
        initText(leftLabel, 22, 0xFFFFFFFF, 1);
    }

    public void setTitle(String title) {
        titleView.setText(title);
        requestLayout();
    }

    /** The subtitles' texts, in order, in one line. */
    public void setSubtitles(ArrayList<TextTag> subtitles) {
        StringBuilder text = new StringBuilder();
        if (subtitles != null) {
            for (TextTag tag : subtitles) {
                if (tag != null && !TextUtils.isEmpty(tag.text)) {
                    text.append(text.length() == 0 ? "" : "  ").append(tag.text);
                }
            }
        }
        subtitleView.setText(text);
        requestLayout();
    }

    public void setInfoText(String text) {
        descriptionView.setText(text);
        requestLayout();
    }

    public void setTagText(String text) {
        leftLabel.setText(text);
        leftLabel.setVisible(!TextUtils.isEmpty(text));
        requestLayout();
    }

    public void setBackgroundDrawable(Drawable drawable) {
        dailyImage.setDrawable(drawable);
    }

    /** The text sizes: of the info line and the tag, of the subtitles and of the title. */
    public void setTextSizes(int infoSize, int subtitleSize, int titleSize) {
        descriptionView.setTextSize(infoSize);
        leftLabel.setTextSize(infoSize);
        subtitleView.setTextSize(subtitleSize);
        titleView.setTextSize(titleSize);
        requestLayout();
    }

    @Override
    protected void onLayout(int width, int height, boolean changed, LayoutHelper.Result result) {
        super.onLayout(width, height, changed, result);
        int w = getWidth();
        int h = getHeight();
        dailyImage.setDesignRect(0, 0, w, h);
        leftLabel.setDesignRect(12, 8, w - 12, 8 + leftLabel.getTextHeight());
        int bottom = h - 12;
        for (HiveNode node : new HiveNode[]{descriptionView, subtitleView, titleView}) {
            node.setDesignRect(16, bottom - node.getTextHeight(), w - 16, bottom);
            bottom -= node.getTextHeight() + 4;
        }
    }
}
