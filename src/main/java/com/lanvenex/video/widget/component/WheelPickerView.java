/*
 * Draws five rows of adapter text, each centred horizontally, with the selected value in the
 * middle row, and keeps the selection as a single index. Key presses go through move, which asks
 * positionAt for the neighbour and passes it to setSelection, so the redraw and the listener call
 * happen in one place. The text size and colour of each row come from the style factory, chosen by
 * the row's offset and by whether the wheel has focus.
 */
package com.lanvenex.video.widget.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.tencent.qqlivetv.child.picker.PickerTextStyleFactory;

/**
 * A wheel of values: the selected value stands in the middle with its neighbours above and below.
 * Up and down keys turn the wheel by one; a cyclic wheel goes round from the last value to the
 * first. The listener hears each change of the selection.
 */
public class WheelPickerView extends View {

    /** The values of a wheel. */
    public interface Adapter {
        int getCount();

        String getItemText(int position);
    }

    public interface OnSelectionChangedListener {
        void onSelectionChanged(WheelPickerView view, int newPosition, int oldPosition);
    }

    /** Values shown above and below the selected one. */
    private static final int SIDE_ITEMS = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Adapter adapter;
    /**
     * Never null, because setTextStyleFactory replaces null with a default and onDraw calls the
     * factory without checking.
     */
    private PickerTextStyleFactory styleFactory = new PickerTextStyleFactory();
    private OnSelectionChangedListener listener;
    private boolean cyclic;
    private int selection;

    public WheelPickerView(Context context) {
        this(context, null);
    }

    public WheelPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFocusable(true);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        // Resets to the first position without telling the listener, even when the new adapter is
        // empty.
        selection = 0;
        invalidate();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setTextStyleFactory(PickerTextStyleFactory factory) {
        this.styleFactory = factory == null ? new PickerTextStyleFactory() : factory;
        invalidate();
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }

    public int getSelection() {
        return selection;
    }

    /** Selects a position (smooth: turning the wheel rather than jumping); the listener hears it. */
    public void setSelection(int position, boolean smooth) {
        int count = getCount();
        // Out-of-range positions and the current selection are ignored, so the listener hears only
        // real changes.
        if (count == 0 || position < 0 || position >= count || position == selection) {
            return;
        }
        int old = selection;
        selection = position;
        invalidate();
        if (listener != null) {
            listener.onSelectionChanged(this, position, old);
        }
    }

    private int getCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    /** The position offset steps away from the selection, or -1 when there is none. */
    private int positionAt(int offset) {
        int count = getCount();
        int position = selection + offset;
        if (cyclic && count > 0) {
            // The double modulo keeps the result in 0..count-1 for negative offsets: with count 5,
            // selection 0 and offset -2, ((-2 % 5) + 5) % 5 = 3.
            return ((position % count) + count) % count;
        }
        // A non-cyclic wheel gives -1 past either end, and also whenever count is 0.
        return position >= 0 && position < count ? position : -1;
    }

    private boolean move(int step) {
        int target = positionAt(step);
        if (target < 0) {
            return false;
        }
        setSelection(target, true);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            // When the wheel cannot turn, for example at the end of a non-cyclic wheel, the key
            // falls back to View's own handling rather than being reported as consumed.
            return move(-1) || super.onKeyDown(keyCode, event);
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            return move(1) || super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Redraws because each row's colour depends on hasFocus.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getCount() == 0) {
            return;
        }
        // The height is split into 2 * SIDE_ITEMS + 1 equal rows; a 250 px tall view gets 50 px
        // rows.
        float rowHeight = getHeight() / (2f * SIDE_ITEMS + 1);
        float centerX = getWidth() / 2f;
        for (int offset = -SIDE_ITEMS; offset <= SIDE_ITEMS; offset++) {
            int position = positionAt(offset);
            if (position < 0) {
                continue;
            }
            paint.setTextSize(styleFactory.getTextSize(getContext(), offset));
            paint.setColor(styleFactory.getTextColor(offset, hasFocus()));
            // Offset -2 maps to row 0 and offset 0 to the middle row; with 50 px rows the
            // selection's centre is (0 + 2 + 0.5) * 50 = 125.
            float rowCenter = (offset + SIDE_ITEMS + 0.5f) * rowHeight;
            // ascent is negative, so subtracting half of descent + ascent moves the baseline down
            // until the text is centred vertically on rowCenter.
            float baseline = rowCenter - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(adapter.getItemText(position), centerX, baseline, paint);
        }
    }
}
