package com.lanvenex.video.widget;

import android.view.KeyEvent;

import com.lanvenex.video.R;

/**
 * The notice that the login has expired, on a page opened from outside the app. It tells its listener when it starts and when the user has read it
 * (the OK button, or back).
 */
public class LoginExpiredFragment extends BaseLoginGuideFragment {

    public interface LoginExpiredGuideListener {
        void onLoginExpiredGuideStart();

        void onLoginExpiredGuideEnd();
    }

    private LoginExpiredGuideListener listener;

    public static LoginExpiredFragment newInstance() {
        return new LoginExpiredFragment();
    }

    public void setListener(LoginExpiredGuideListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getGuideTextRes() {
        return R.string.login_expired_guide_text;
    }

    @Override
    protected void notifyGuideStart() {
        if (listener != null) {
            listener.onLoginExpiredGuideStart();
        }
    }

    @Override
    protected void notifyGuideEnd() {
        if (listener != null) {
            listener.onLoginExpiredGuideEnd();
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
