package com.tencent.qqlivetv.child.adapter;

import com.lanvenex.video.widget.component.WheelPickerView;

import java.util.Locale;

/** The minutes of an hour in steps (a step of 15 gives 0, 15, 30, 45), each with its unit. */
public class MinuteWheelAdapter implements WheelPickerView.Adapter {
    private final int step;
    private final String unit;

    public MinuteWheelAdapter(int step, String unit) {
        this.step = step <= 0 ? 1 : step;
        this.unit = unit == null ? "" : unit;
    }

    @Override
    public int getCount() {
        return (59 / step) + 1;
    }

    public int getMinute(int position) {
        return position * step;
    }

    /** The position of a minute, or -1 when the minute is not one of the steps. */
    public int getPosition(int minute) {
        if (minute < 0 || minute >= 60 || minute % step != 0) {
            return -1;
        }
        return minute / step;
    }

    @Override
    public String getItemText(int position) {
        return String.format(Locale.US, "%02d", getMinute(position)) + unit;
    }
}
