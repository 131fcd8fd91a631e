/*
 * Reads two argument lists side by side by index: the i-th cid pairs with the i-th language name,
 * and each cid gets a button in one horizontal row. The current cid is tinted, and picking it
 * closes the dialog without posting anything.
 */
package com.tencent.qqlivetv.detail.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tencent.qqlivetv.detail.event.LanguageSwitchEvent;
import com.tencent.qqlivetv.infmgr.InterfaceTools;

import java.util.ArrayList;

/**
 * Lists the language versions of a cover (arguments "arg.cids" and "arg.languages", the current
 * one "arg.current.cid"); picking another posts a LanguageSwitchEvent and closes the dialog.
 */
public class LanguageSwitchDialog extends DialogFragment {
    public static LanguageSwitchDialog newInstance(Bundle args) {
        LanguageSwitchDialog dialog = new LanguageSwitchDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Missing arguments count as an empty bundle, which shows an empty row.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        final String currentCid = args.getString("arg.current.cid");
        ArrayList<String> cids = args.getStringArrayList("arg.cids");
        ArrayList<String> languages = args.getStringArrayList("arg.languages");
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(0xF0101318);
        layout.setPadding(60, 40, 60, 40);
        // The number of buttons follows cids; languages may be shorter or absent.
        int count = cids == null ? 0 : cids.size();
        for (int i = 0; i < count; i++) {
            final String cid = cids.get(i);
            Button button = new Button(inflater.getContext());
            // A cid with no matching language label shows the cid itself. For example, three cids
            // and two languages give the third button its cid as its label.
            button.setText(languages != null && i < languages.size() ? languages.get(i) : cid);
            // The current version is marked only by its text colour; it stays clickable.
            button.setTextColor(TextUtils.equals(cid, currentCid) ? 0xFFFF6633 : Color.WHITE);
            // currentCid is captured once, when the view is built, and each click uses that value.
            button.setOnClickListener(v -> onLanguagePicked(currentCid, cid));
            layout.addView(button);
        }
        return layout;
    }

    private void onLanguagePicked(String currentCid, String cid) {
        // TextUtils.equals treats two nulls as equal, so a null current cid and a null cid post
        // nothing.
        if (!TextUtils.equals(currentCid, cid)) {
            InterfaceTools.getEventBus().post(new LanguageSwitchEvent(currentCid, cid));
        }
        // State loss is allowed, so a click that comes after the activity has saved its state does
        // not throw.
        dismissAllowingStateLoss();
    }
}
