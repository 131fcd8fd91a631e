package com.lanvenex.video.widget;

import android.view.KeyEvent;

import com.lanvenex.video.R;

/**
 * The login guide of a new user on a page opened from outside the app. It tells its listener when it starts and when the user has read it
 * (the OK button, or back).
 */
public class LoginPromptFragment extends BaseLoginGuideFragment {

    public interface LoginGuideListener {
        void onLoginGuideStart();

        void onLoginGuideEnd();
    }

    private LoginGuideListener listener;

    public static LoginPromptFragment newInstance() {
        return new LoginPromptFragment();
    }

    public void setListener(LoginGuideListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getGuideTextRes() {
        return R.string.login_guide_text;
    }

    @Override
    protected void notifyGuideStart() {
        if (listener != null) {
            listener.onLoginGuideStart();
        }
    }

    @Override
    protected void notifyGuideEnd() {
        if (listener != null) {
            listener.onLoginGuideEnd();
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
}
