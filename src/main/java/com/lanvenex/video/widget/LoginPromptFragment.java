package com.lanvenex.video.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lanvenex.video.R;

/**
 * The login guide of a new user on a page opened from outside the app. It tells its listener when it starts and when the user has read it
 * (the OK button, or back).
 */
public class LoginPromptFragment extends Fragment {

    public interface LoginGuideListener {
        void onLoginGuideStart();

        void onLoginGuideEnd();
    }

    private LoginGuideListener listener;
    private boolean ended;

    public static LoginPromptFragment newInstance() {
        return new LoginPromptFragment();
    }

    public void setListener(LoginGuideListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_guide, container, false);
        ((TextView) view.findViewById(R.id.login_guide_text)).setText(R.string.login_guide_text);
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
        if (listener != null && !ended) {
            listener.onLoginGuideStart();
        }
    }

    /** Back or escape ends the guide; other keys go on. */
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP
                && (event.getKeyCode() == KeyEvent.KEYCODE_BACK || event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE)) {
            end();
        }
        return true;
    }

    private void end() {
        if (ended) {
            return;
        }
        ended = true;
        if (listener != null) {
            listener.onLoginGuideEnd();
        }
    }
}
