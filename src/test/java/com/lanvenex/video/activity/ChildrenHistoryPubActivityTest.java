package com.lanvenex.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import com.lanvenex.video.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChildrenHistoryPubActivityTest {

    @Test
    public void opensWithTheQrCodeAndShowsEitherTheProgressOrTheFailureTexts() {
        ChildrenHistoryPubActivity activity = Robolectric.buildActivity(ChildrenHistoryPubActivity.class).setup().get();

        assertNotNull(activity.findViewById(R.id.childern_pub_qr_image_view));
        // While the code loads the progress shows and the tip and subtitle are hidden; when the
        // download fails (no network in the test, which may already have happened) the progress
        // goes and both texts show.
        boolean loading = activity.findViewById(R.id.children_wechat_pub_progress).getVisibility() == View.VISIBLE;
        TextView tip = activity.findViewById(R.id.children_privilege_qr_code_tip);
        TextView subtitle = activity.findViewById(R.id.children_privilege_qr_code_subtitle);
        int textVisibility = loading ? View.INVISIBLE : View.VISIBLE;
        assertEquals(textVisibility, tip.getVisibility());
        assertEquals(textVisibility, subtitle.getVisibility());
        assertEquals(activity.getString(R.string.children_history_pub_tip), tip.getText().toString());
        assertEquals(activity.getString(R.string.children_history_pub_subtitle), subtitle.getText().toString());
    }
}
