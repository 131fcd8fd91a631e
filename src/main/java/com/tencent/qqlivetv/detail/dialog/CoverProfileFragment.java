/*
 * The data travels as a Serializable in the arguments and is read back by getData each time the
 * view is created. It is rendered into a single focusable TextView whose click pops the back
 * stack. withData is generic, so subclasses reuse the same argument key and get their own type
 * back.
 */
package com.tencent.qqlivetv.detail.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The cover's profile over the detail page: its title, label and description, and its main star.
 * Back closes it.
 */
public class CoverProfileFragment extends Fragment {
    /**
     * Protected so that subclasses reading the arguments use the same key.
     */
    protected static final String ARG_DATA = "arg.profile.data";

    public static CoverProfileFragment newInstance(CoverProfileFragmentDataWrapper data) {
        return withData(new CoverProfileFragment(), data);
    }

    /**
     * Returns the fragment typed as it was passed in, so a subclass's factory can return it
     * directly.
     */
    protected static <F extends CoverProfileFragment> F withData(F fragment, CoverProfileFragmentDataWrapper data) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_DATA, data);
        fragment.setArguments(args);
        return fragment;
    }

    public CoverProfileFragmentDataWrapper getData() {
        Bundle args = getArguments();
        // No arguments, or anything else under the key, gives null, and buildText then gives an
        // empty string.
        Object data = args == null ? null : args.getSerializable(ARG_DATA);
        return data instanceof CoverProfileFragmentDataWrapper ? (CoverProfileFragmentDataWrapper) data : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setBackgroundColor(0xF0101318);
        view.setTextColor(Color.WHITE);
        view.setTextSize(20);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(90, 60, 90, 60);
        // Focusable so the view can take key focus and be clicked.
        view.setFocusable(true);
        view.setText(buildText(getData()));
        // A click closes the profile the same way back does, by popping the back stack.
        view.setOnClickListener(v -> close());
        return view;
    }

    /** Title, label, main star and description, one to a line; missing parts are left out. */
    static String buildText(CoverProfileFragmentDataWrapper data) {
        if (data == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // The order is fixed. For example, title "T", a null label, an empty star name and
        // description "D" give "T\nD".
        for (String part : new String[]{data.title, data.label, data.mainStarName, data.description}) {
            if (!TextUtils.isEmpty(part)) {
                // The newline goes before every part after the first, so the text never ends with
                // one.
                if (builder.length() > 0) {
                    builder.append('\n');
                }
                builder.append(part);
            }
        }
        return builder.toString();
    }

    protected void close() {
        // A fragment that is not attached has no fragment manager, and then close does nothing.
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }
}
