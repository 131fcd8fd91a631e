package com.lanvenex.video.activity;

import android.view.View;

import com.tencent.qqlivetv.activity.TvBaseActivity;

/** The children's music video page. */
public class YoungMvActivity extends TvBaseActivity {

    /** Told when an action of a list item (its like button, say) is used. */
    public interface ItemActionListener {
        void onItemAction(View view, int position);
    }
}
