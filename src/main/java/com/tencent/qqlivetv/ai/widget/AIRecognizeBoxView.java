/*
 * Draws one framed overlay view per recognized item on top of a screenshot area, mapping each
 * item's box from picture coordinates into this view's measured size. showResult stores the
 * result's items and picture size, then selectBox rebuilds every child. For each item that has a
 * box, scaleBox scales, pads and squares it, and createBoxView adds an image view whose frame
 * drawable depends on the scaled width. The entry at the chosen index either loads the image URL
 * for its size tier or is marked selected. selectStar finds the first matching star item and
 * reselects it. Scaling reads the measured size, so this view should have been measured before
 * showResult runs.
 */
package com.tencent.qqlivetv.ai.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.R;
import com.lanvenex.video.kit.AutoDesignUtils;
import com.tencent.qqlivetv.ai.AIRecognizeConfig;
import com.tencent.qqlivetv.ai.model.AIRecognizeStarModel;
import com.tencent.qqlivetv.ai.model.RecognizeBox;
import com.tencent.qqlivetv.ai.model.RecognizeItem;
import com.tencent.qqlivetv.ai.model.RecognizeResult;
import com.tencent.qqlivetv.model.imageslide.NetworkImageView;

import java.util.ArrayList;

public class AIRecognizeBoxView extends FrameLayout {
    /**
     * Scaled-width thresholds in device pixels, converted once at class load. A width of at least
     * largeBoxSize picks the large frame and the large image URL. At least mediumBoxSize picks the
     * medium ones, and anything smaller picks the small ones.
     */
    private static final int largeBoxSize = AutoDesignUtils.designpx2px(120.0f);
    private static final int mediumBoxSize = AutoDesignUtils.designpx2px(60.0f);
    /**
     * Added on every side of the scaled box, so width and height each grow by twice this value.
     */
    private static final int boxPadding = AutoDesignUtils.designpx2px(10.0f);
    private Context context;
    /**
     * Child box views created since the last clearBoxes, in item order, and cleared together with
     * the children.
     */
    private ArrayList<View> boxViews;
    /**
     * Items from the last successful result, held by reference rather than copied. This can be
     * null when the result carried no list, which selectBox and selectStar both check.
     */
    ArrayList<RecognizeItem> boxes;
    /**
     * When null, scaleBox falls back to the default picture size from AIRecognizeConfig.
     */
    private RecognizeResult.PicSize picSize;

    public AIRecognizeBoxView(Context context) {
        super(context);
        this.boxViews = new ArrayList<>(5);
        this.boxes = new ArrayList<>();
        this.picSize = null;
        initView(context);
    }

    public AIRecognizeBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.boxViews = new ArrayList<>(5);
        this.boxes = new ArrayList<>();
        this.picSize = null;
        initView(context);
    }

    public AIRecognizeBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.boxViews = new ArrayList<>(5);
        this.boxes = new ArrayList<>();
        this.picSize = null;
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // clearBoxes calls removeAllViews, which also drops whatever this inflation attached.
        LayoutInflater.from(context).inflate(R.layout.layout_ai_recognize_box, this, true);
    }

    public void clearBoxes() {
        removeAllViews();
        this.boxViews.clear();
    }

    public void showResult(RecognizeResult recognizeResult) {
        showResult(recognizeResult, 0);
    }

    /**
     * A null or unsuccessful result returns early and leaves the current boxes on screen. An index
     * outside the item range still draws every box but highlights none.
     */
    public void showResult(RecognizeResult recognizeResult, int index) {
        if (recognizeResult == null || !recognizeResult.isSuccess()) {
            return;
        }
        this.boxes = recognizeResult.items;
        this.picSize = recognizeResult.picSize;
        selectBox(index);
    }

    private void selectBox(int index) {
        if (this.boxes == null) {
            return;
        }
        // Every call rebuilds all boxes from scratch, so only the box at index ends up
        // highlighted.
        clearBoxes();
        for (int i = 0; i < this.boxes.size(); i++) {
            RecognizeItem recognizeItem = this.boxes.get(i);
            NetworkImageView view = null;
            String imageUrl = "";
            // A null item, or an item without a box, makes no view but still uses up its index, so
            // index stays aligned with positions in boxes.
            if (recognizeItem != null && recognizeItem.box != null) {
                RecognizeBox scaleBox = scaleBox(recognizeItem.box);
                // The URL is picked from the scaled box, so its size tier matches the frame
                // drawable chosen in createBoxView.
                imageUrl = pickImageUrl(scaleBox);
                if (scaleBox != null) {
                    view = createBoxView(scaleBox);
                }
            }
            // On the highlighted box, a non-empty tier URL replaces the frame image. A null or
            // empty URL falls back to marking the view selected.
            if (i == index && view != null) {
                if (!TextUtils.isEmpty(imageUrl)) {
                    view.setImageUrl(imageUrl);
                } else {
                    view.setSelected(true);
                }
            }
        }
        requestLayout();
    }

    /**
     * Matches only items of type 1 whose star model isSameStar accepts, and the first match wins.
     * If nothing matches, the current selection is left unchanged.
     */
    public void selectStar(AIRecognizeStarModel starModel) {
        if (starModel == null) {
            return;
        }
        ArrayList<RecognizeItem> arrayList = this.boxes;
        if (arrayList == null || arrayList.isEmpty()) {
            return;
        }
        for (int i = 0; i < this.boxes.size(); i++) {
            RecognizeItem recognizeItem = this.boxes.get(i);
            if (recognizeItem != null && recognizeItem.type == 1 && starModel.isSameStar(recognizeItem.starModel)) {
                selectBox(i);
                return;
            }
        }
    }

    private NetworkImageView createBoxView(RecognizeBox recognizeBox) {
        TVCommonLog.i("AIRecognizeBoxView", "box = " + recognizeBox);
        // The same thresholds as pickImageUrl, compared against the already padded and squared
        // width.
        Drawable drawable = recognizeBox.width >= largeBoxSize ? this.context.getResources().getDrawable(R.drawable.ai_rec_box_large) : recognizeBox.width >= mediumBoxSize ? this.context.getResources().getDrawable(R.drawable.ai_rec_box_medium) : this.context.getResources().getDrawable(R.drawable.ai_rec_box_small);
        NetworkImageView networkImageView = new NetworkImageView(this.context);
        networkImageView.setImageDrawable(drawable);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(recognizeBox.width, recognizeBox.height);
        // Places the box by its top-left margins inside this FrameLayout, sized exactly to the
        // scaled box.
        layoutParams.setMargins(recognizeBox.x, recognizeBox.y, 0, 0);
        networkImageView.setLayoutParams(layoutParams);
        this.boxViews.add(networkImageView);
        addView(networkImageView);
        return networkImageView;
    }

    /**
     * Worked example: a 1280x720 picture in a 1920x1080 view gives both ratios as 1.5. With 10 px
     * padding, box x=100, y=50, w=40, h=60 becomes 150, 75, 60, 90. Padding makes it 140, 65, 80,
     * 110. Squaring then moves x to 125 and sets w to 110.
     */
    private RecognizeBox scaleBox(RecognizeBox recognizeBox) {
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();

        int picWidth = picSize == null ? AIRecognizeConfig.getDefaultPicWidth() : picSize.width;
        int picHeight = picSize == null ? AIRecognizeConfig.getDefaultPicHeight() : picSize.height;

        if (TVCommonLog.isDebug()) {
            TVCommonLog.i("AIRecognizeBoxView", "addBoxToView : parentWidth = " + measuredWidth + ", parentHeight = " + measuredHeight + ", picWidth = " + picWidth + ", picHeight = " + picHeight);
        }

        float widthScale = (float) measuredWidth / picWidth;
        float heightScale = (float) measuredHeight / picHeight;
        float picScale = (float) picWidth / picHeight;
        float layoutScale = (float) measuredWidth / measuredHeight;
        // Size uses one ratio so the box keeps its aspect. A picture that is relatively wider than
        // the view uses the width ratio, otherwise the height ratio. Position uses each axis's own
        // ratio.
        float scale = picScale >= layoutScale ? widthScale : heightScale;

        if (TVCommonLog.isDebug()) {
            TVCommonLog.i("AIRecognizeBoxView", "addBoxToView : widthScale = " + widthScale + ", heightScale = " + heightScale + ", picScale = " + picScale + ", layoutScale = " + layoutScale + ", scale = " + scale);
        }

        RecognizeBox drawableBox = new RecognizeBox();
        drawableBox.largeImageUrl = recognizeBox.largeImageUrl;
        drawableBox.mediumImageUrl = recognizeBox.mediumImageUrl;
        drawableBox.smallImageUrl = recognizeBox.smallImageUrl;

        drawableBox.x = (int) (recognizeBox.x * widthScale);
        drawableBox.y = (int) (recognizeBox.y * heightScale);
        drawableBox.width = (int) (recognizeBox.width * scale);
        drawableBox.height = (int) (recognizeBox.height * scale);

        drawableBox.width += boxPadding * 2;
        drawableBox.height += boxPadding * 2;
        drawableBox.x -= boxPadding;
        drawableBox.y -= boxPadding;

        // Clamps the top-left after padding, so a box touching the picture's edge does not start
        // at a negative margin.
        drawableBox.x = drawableBox.x < 0 ? 0 : drawableBox.x;
        drawableBox.y = drawableBox.y >= 0 ? drawableBox.y : 0;

        // Make the box square by growing its shorter side around the center
        if (drawableBox.width != drawableBox.height) {
            // Integer halving puts the extra pixel of an odd difference on the far side. For
            // example, diff 31 moves y up by 15 and grows height by 31.
            if (drawableBox.width > drawableBox.height) {
                int diff = drawableBox.width - drawableBox.height;
                drawableBox.y -= diff / 2;
                drawableBox.height += diff;
            } else {
                int diff = drawableBox.height - drawableBox.width;
                drawableBox.x -= diff / 2;
                drawableBox.width += diff;
            }
        }

        if (TVCommonLog.isDebug()) {
            TVCommonLog.i("AIRecognizeBoxView", "addBoxToView : drawableBox.x = " + drawableBox.x + ", drawableBox.y = " + drawableBox.y + ", drawableBox.width = " + drawableBox.width + ", drawableBox.height = " + drawableBox.height);
        }

        if (TVCommonLog.isDebug()) {
            TVCommonLog.i("AIRecognizeBoxView", "drawableBox.width : " + drawableBox.width + "LARGE_SIZE : " + largeBoxSize);
        }

        return drawableBox;
    }

    /**
     * May return a null or empty URL, which selectBox's TextUtils.isEmpty check treats as having
     * no image.
     */
    private String pickImageUrl(RecognizeBox recognizeBox) {
        if (recognizeBox == null) {
            return "";
        }
        if (recognizeBox.width >= largeBoxSize) {
            return recognizeBox.largeImageUrl;
        }
        if (recognizeBox.width >= mediumBoxSize) {
            return recognizeBox.mediumImageUrl;
        }
        return recognizeBox.smallImageUrl;
    }
}
