package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.video.hive.canvas.HiveNode;
import com.lanvenex.video.ui.view.component.TVBaseComponent;

/**
 * Logo text rect component: a 260x96 rect with its main text centred in one line.
 */
public class LogoTextRectW260H96Component extends TVBaseComponent {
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

    @Override
    protected void onMeasure(int w, int h, boolean changed, MeasureInfo info) {
        super.onMeasure(w, h, changed, info);
        int textHeight = mainText.getTextHeight();
        int top = (HEIGHT - textHeight) / 2;
        mainText.setDesignRect(16, top, WIDTH - 16, top + textHeight);
    }
}
