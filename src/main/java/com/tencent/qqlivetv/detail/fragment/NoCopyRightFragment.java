package com.tencent.qqlivetv.detail.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvenex.video.R;

/** Tells that a video cannot be played for copyright reasons, with the message it is given. */
public class NoCopyRightFragment extends Fragment {
    /**
     * The arguments key that newInstance writes and onCreateView reads.
     */
    private static final String ARG_MESSAGE = "message";

    public static NoCopyRightFragment newInstance(String message) {
        NoCopyRightFragment fragment = new NoCopyRightFragment();
        Bundle args = new Bundle();
        // A null message is stored as given and later shows as empty text.
        args.putString(ARG_MESSAGE, message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_no_copyright, container, false);
        TextView message = view.findViewById(R.id.no_copyright_message);
        Bundle args = getArguments();
        // Missing arguments, or a missing or null value under the key, both show an empty string.
        message.setText(args == null ? "" : args.getString(ARG_MESSAGE, ""));
        return view;
    }
}
