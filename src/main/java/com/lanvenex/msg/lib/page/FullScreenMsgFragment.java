/*
 * Shows one received message full-screen as a dialog fragment. The sender, text and receive time
 * come from the arguments bundle and fill three centered text views built in code, without a
 * layout file. The no-title full-screen style is set in onCreate, before the dialog is built. A
 * separate method shows an instance that is already added rather than adding a new one.
 */
package com.lanvenex.msg.lib.page;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/** One message over the whole screen: its sender, text and time (arguments msg_act_name, msg_content, msg_rcv_time). */
public class FullScreenMsgFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before the dialog is created, or it has no effect on this
        // fragment's dialog.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        // With no arguments an empty bundle stands in, so every field falls back to its default
        // and the screen shows blank text instead of crashing.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        TextView from = new TextView(inflater.getContext());
        from.setText(args.getString("msg_act_name", ""));
        TextView content = new TextView(inflater.getContext());
        content.setText(args.getString("msg_content", ""));
        TextView time = new TextView(inflater.getContext());
        long rcv = args.getLong("msg_rcv_time", 0);
        // The receive time is epoch milliseconds; a stored 0, a missing value or a negative value
        // gives an empty line rather than a 1970 date.
        time.setText(rcv > 0 ? DateFormat.format("yyyy-MM-dd HH:mm", rcv) : "");
        root.addView(from);
        root.addView(content);
        root.addView(time);
        return root;
    }

    /** Brings back the message fragment that is already added. */
    public void showExisting(FragmentManager manager, Fragment existing) {
        // Allowing state loss lets this run after the host has saved its state, but then the show
        // may be lost if that state is restored.
        manager.beginTransaction().show(existing).commitAllowingStateLoss();
    }
}
