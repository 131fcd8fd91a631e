package com.tencent.qqlivetv.arch.yjview;

import android.content.res.ColorStateList;

import com.lanvenex.video.hive.canvas.HiveNode;
import com.lanvenex.video.ui.view.component.TVBaseComponent;
import com.lanvenex.video.ui.view.setter.TextColorSetter;

/**
 * Logo text rect component: a 260x96 rect with its main text centred in one line.
 */
public class LogoTextRectW260H96Component extends TVBaseComponent implements TextColorSetter {
    private static final int WIDTH = 260;
    private static final int HEIGHT = 96;
    private final HiveNode mainText = HiveNode.obtain();

    @Override
    public void onCreate() {
        super.onCreate();
        setSize(WIDTH, HEIGHT);
        mainText.setTextSize(28);
        mainText.setMaxLines(1);
        addElement(mainText);
    }

    public void setMainText(String text) {
        mainText.setText(text);
        requestLayout();
    }

    /** The main text takes the colour while the card has the focus, and keeps its own otherwise. */
    @Override
    public void setFocusedTextColor(int color) {
        int normal = mainText.getTextColors().getDefaultColor();
        mainText.setTextColors(new ColorStateList(
                new int[][]{{android.R.attr.state_focused}, {}}, new int[]{color, normal}));
        invalidate();
    }

    @Override
    protected void onMeasure(int w, int h, boolean changed, MeasureInfo info) {
        super.onMeasure(w, h, changed, info);
        int textHeight = mainText.getTextHeight();
        int top = (HEIGHT - textHeight) / 2;
        mainText.setDesignRect(16, top, WIDTH - 16, top + textHeight);
    }
}
