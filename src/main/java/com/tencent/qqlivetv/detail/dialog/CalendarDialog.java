/*
 * The lines are built once, in newInstance, and carried in the fragment arguments, so the text
 * survives when the fragment is recreated. onCreateView only joins them with newlines into a plain
 * TextView.
 */
package com.tencent.qqlivetv.detail.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvenex.video.data.jce.base_struct.Value;
import com.tencent.qqlivetv.utils.DateUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/** The update calendar of a cover: one line for each entry the calendar item carries. */
public class CalendarDialog extends DialogFragment {
    private static final String ARG_LINES = "calendar.lines";
    private static final String ARG_CHARGE = "calendar.is_charge";
    private static final String ARG_COVER_ID = "calendar.cover_id";

    /** Null when the item carries no calendar entries. */
    public static CalendarDialog newInstance(Map<String, Value> extraData, boolean isCharge, String coverId) {
        // A null or empty map gives no dialog, so callers must check the result for null before
        // showing it.
        if (extraData == null || extraData.isEmpty()) {
            return null;
        }
        ArrayList<String> lines = new ArrayList<>();
        // The TreeMap copy orders the lines by key: keys "b" and "a" put the "a" line first.
        // Values are still read from the original map.
        for (String key : new TreeMap<>(extraData).keySet()) {
            // Each line is "key: value", with the value read by DateUtils.getStringValue and an
            // empty default.
            lines.add(key + ": " + DateUtils.getStringValue(extraData, key, ""));
        }
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_LINES, lines);
        args.putBoolean(ARG_CHARGE, isCharge);
        args.putString(ARG_COVER_ID, coverId);
        CalendarDialog dialog = new CalendarDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(inflater.getContext());
        // When the fragment has no arguments, for example when it was built without newInstance,
        // the text is empty.
        ArrayList<String> lines = getArguments() == null ? null : getArguments().getStringArrayList(ARG_LINES);
        text.setText(lines == null ? "" : android.text.TextUtils.join("\n", lines));
        return text;
    }
}
