package com.lanvenex.video.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lanvenex.video.R;

/**
 * The page that the login guides and login expired notices share: their text and an OK button. It tells the
 * subclass's listener when it starts and, once, when the user has read it.
 */
abstract class BaseLoginGuideFragment extends Fragment {
    private boolean ended;

    /** The text that the page shows. */
    protected abstract int getGuideTextRes();

    protected abstract void notifyGuideStart();

    protected abstract void notifyGuideEnd();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_guide, container, false);
        ((TextView) view.findViewById(R.id.login_guide_text)).setText(getGuideTextRes());
        Button ok = view.findViewById(R.id.login_guide_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                end();
            }
        });
        ok.requestFocus();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!ended) {
            notifyGuideStart();
        }
    }

    void end() {
        if (ended) {
            return;
        }
        ended = true;
        notifyGuideEnd();
    }
}
