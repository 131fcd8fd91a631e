package com.lanvenex.video.widget;

import com.lanvenex.video.R;

/**
 * The notice on the home screen that the login has expired. It tells its listener when it starts and when the user has read it
 * (the OK button, or back).
 */
public class LoginExpiredGuideFragment extends BaseLoginGuideFragment {

    public interface Listener {
        void onLoginExpiredGuideStart();

        void onLoginExpiredGuideEnd();
    }

    private Listener listener;

    public static LoginExpiredGuideFragment newInstance() {
        return new LoginExpiredGuideFragment();
    }

    public void setListener(Listener listener) {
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
}
