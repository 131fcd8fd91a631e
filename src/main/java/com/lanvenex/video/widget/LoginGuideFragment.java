package com.lanvenex.video.widget;

import com.lanvenex.video.R;

/**
 * The login guide of a new user on the home screen. It tells its listener when it starts and when the user has read it
 * (the OK button, or back).
 */
public class LoginGuideFragment extends BaseLoginGuideFragment {

    public interface Listener {
        void onLoginGuideStart();

        void onLoginGuideEnd();
    }

    private Listener listener;

    public static LoginGuideFragment newInstance() {
        return new LoginGuideFragment();
    }

    public void setListener(Listener listener) {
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
}
