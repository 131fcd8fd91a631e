package com.tencent.qqlivetv.child.adapter;

import com.lanvenex.video.widget.component.WheelPickerView;

import java.util.Locale;

/** The hours 0 to 23 of a wheel picker, each with its unit; the position is the hour. */
public class HourWheelAdapter implements WheelPickerView.Adapter {
    private final String unit;

    public HourWheelAdapter(String unit) {
        this.unit = unit == null ? "" : unit;
    }

    @Override
    public int getCount() {
        return 24;
    }

    @Override
    public String getItemText(int position) {
        return String.format(Locale.US, "%02d", position) + unit;
    }
}
