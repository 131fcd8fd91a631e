/*
 * Drives the network speed page through three results by calling onSpeedResult directly instead of
 * measuring: a fast speed, a slow measured one and a failed one. After each it checks the speed
 * text, the allowed definition, the status and the retry button.
 */
package com.lanvenex.video.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanvenex.video.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NetworkSpeedActivityTest {

    @Test
    public void showsTheSpeedAndTheDefinitionItAllows() {
        NetworkSpeedActivity activity = Robolectric.buildActivity(NetworkSpeedActivity.class).setup().get();
        TextView status = activity.findViewById(R.id.status_text);
        TextView quality = activity.findViewById(R.id.quality_text);
        TextView speed = activity.findViewById(R.id.speed_value);

        // 5120 KB/s is 5.0 MB/s, which allows 1080P.
        activity.onSpeedResult(5120, 0, 0);
        // Only the first result is followed by idling the looper. The later asserts read the views
        // without it, so their changes must happen inside the call.
        ShadowLooper.idleMainLooper();
        // The speed shows in megabytes per second with one decimal: 5120 / 1024 = 5.0.
        assertEquals("5.0", speed.getText().toString());
        assertEquals("蓝光1080P", quality.getText().toString());
        assertEquals(View.VISIBLE, quality.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.result_layout).getVisibility());

        // A measured but too slow speed asks to test again and shows no definition.
        activity.onSpeedResult(100, 0, 0);
        assertEquals("网速太慢，请重新测速或检查路由器", status.getText().toString());
        assertEquals(View.GONE, quality.getVisibility());

        // A failed test turns retry into a network check.
        activity.onSpeedResult(0, 0, 0);
        // A speed of 0 counts as a failed test, not a slow one, which is why the retry button's
        // label changes instead of the status text checked above.
        assertEquals("检测网络", ((Button) activity.findViewById(R.id.retry_button)).getText().toString());
    }
}
