// Stand-in (stubs/): the page-event reporting SDK's click reporter; it reports nothing.
package com.tencent.qqlive.module.videoreport.event;

import android.view.View;

public class ViewEventReporter {
    private static final ViewEventReporter INSTANCE = new ViewEventReporter();

    public static ViewEventReporter getInstance() {
        return INSTANCE;
    }

    public void onViewClicked(View view) {
    }
}
