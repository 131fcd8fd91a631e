package com.lanvenex.video.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;

import com.lanvenex.video.R;
import com.tencent.qqlive.module.videoreport.tracker.BindUpBuriedPoint;
import com.tencent.qqlivetv.arch.TVActivity;
import com.tencent.qqlivetv.detail.fragment.NoCopyRightFragment;
import com.tencent.qqlivetv.detail.utils.FollowStateUtils;

public class NoCopyRightActivity extends TVActivity {
    public static final String FT_NO_COPY_RIGHT = "fragment_tag.no_copy_right";

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_nocopyright);
        String msg = getString(R.string.copy_right_not_owned);
        // This call has to come after setContentView, because the fragment is added to
        // R.id.container from that layout.
        showNoCopyRight(msg);
    }

    @Override
    protected String getPathName() {
        return "NoCopyRight";
    }

    @Override
    protected String getExtras() {
        return "";
    }

    /**
     * Shows msg in a NoCopyRightFragment inside R.id.container, tagged FT_NO_COPY_RIGHT. Returns
     * without changes once the fragment manager has saved its state.
     */
    public void showNoCopyRight(String msg) {
        FragmentManager fm = getSupportFragmentManager();
        if(fm.isStateSaved()) {
            return;
        }
        // Pending transactions are run first, so removeByTag can also find a fragment with this
        // tag whose add is still queued, and the old message is replaced rather than stacked.
        fm.executePendingTransactions();
        FragmentTransaction ft = fm.beginTransaction();
        FollowStateUtils.removeByTag(fm, ft, FT_NO_COPY_RIGHT);
        ft.add(R.id.container, NoCopyRightFragment.newInstance(msg), FT_NO_COPY_RIGHT);
        ft.setTransition(-1);
        ft.commit();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The tracker is told about the event before dispatch, and again afterwards with the value
        // the normal dispatch returned. That value is passed back unchanged.
        BindUpBuriedPoint.getInstance().reportTouchEvent(this, ev, false, true);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(ev);
        BindUpBuriedPoint.getInstance().reportTouchEvent(this, ev, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The tracker is told after the normal configuration handling has run.
        BindUpBuriedPoint.getInstance().reportConfigurationChanged(this, newConfig);
    }
}
