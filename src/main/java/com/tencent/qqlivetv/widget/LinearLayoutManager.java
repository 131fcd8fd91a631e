/*
 * Subclasses the support library LinearLayoutManager under the app's package; both constructors
 * pass straight through and add no behaviour.
 */
package com.tencent.qqlivetv.widget;

import android.content.Context;

/** The support library's LinearLayoutManager for the app's RecyclerView. */
public class LinearLayoutManager extends android.support.v7.widget.LinearLayoutManager {

    public LinearLayoutManager(Context context) {
        super(context);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
