/*
 * Runs a network speed test screen and shows a suggested video quality for the result. onCreate
 * builds the views, starts a test through NetworkSpeedTester and reports a page-show event. The
 * tester then calls back onProgressUpdate while running, onSpeedResult at the end, and
 * sendErrorMsg on problems. Progress is throttled to one update per updateIntervalMs and drawn by
 * updateSpeed, which turns speed / 1024 into a gauge angle using speedLevels as arc boundaries. A
 * failed run sets hasError, which makes the retry button open NetworkSniffActivity instead of
 * testing again.
 */
package com.lanvenex.video.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.R;
import com.lanvenex.video.kit.AutoDesignUtils;
import com.lanvenex.video.logic.stat.NullableProperties;
import com.lanvenex.video.logic.stat.UniformStatConstants;
import com.lanvenex.video.logic.stat.UniformStatData;
import com.lanvenex.video.speedtest.NetworkSpeedTester;
import com.tencent.qqlive.module.videoreport.tracker.BindUpBuriedPoint;
import com.tencent.qqlivetv.model.path.PathRecorder;
import com.tencent.qqlivetv.model.stat.StatUtil;
import com.tencent.qqlivetv.utils.TVUtils;
import com.tencent.qqlivetv.widget.NetworkSpeedView;

import java.util.Properties;

/**
 * 网络测速
 */
public class NetworkSpeedActivity extends BaseActivity implements View.OnClickListener, NetworkSpeedTester.SpeedTestListener {

    private NetworkSpeedView speedView;
    private TextView speedValueText, qualityText, statusText;
    private ProgressBar progressBar;
    private LinearLayout resultLayout;
    private Button backButton, retryButton;
    private NetworkSpeedTester speedTester = null;
    /**
     * Set to true by a type 0 error or by a result of zero or less; onClick reads it to choose
     * between opening NetworkSniffActivity and rerunning the test.
     */
    private boolean hasError = false;
    /**
     * Created on the main thread in onCreate; onProgressUpdate uses it to schedule the end of each
     * throttling window.
     */
    private Handler handler = null;

    /**
     * 速度分段阈值
     */
    private double[] speedLevels = new double[]{0.5, 4, 20, 100,};

    //防抖动
    private boolean throttling = false;

    /**
     * 数据刷新的间隔
     */
    private int updateIntervalMs = 300;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initViews must run before startSpeedTest, because startSpeedTest writes into the views
        // it looks up.
        setContentView(R.layout.activity_network_sniff);
        initViews();
        handler = new Handler();
        startSpeedTest();

        // The optional "entrance" extra from the launching intent is copied into the report
        // properties of both the show event here and the end event in onSpeedResult.
        Properties properties = new NullableProperties();
        if (getIntent() != null && getIntent().hasExtra("entrance")) {
            properties.put("entrance", getIntent().getStringExtra("entrance"));
        }
        UniformStatData statData = StatUtil.getInitedStatData();
        statData.setElementData(
                UniformStatConstants.Page.PAGE_NETWORK_SPEED_ACTIVIEY.pageName,
                null,
                null,
                null,
                null,
                null,
                "HomePage_NetworkSpeedPage_loadfinished"
        );
        StatUtil.setUniformStatData(statData, properties, PathRecorder.getInstance().getPath(), "show", "");
        StatUtil.reportUAStream(statData);
    }

    private void initViews() {
        TVUtils.setBackground(this, findViewById(R.id.root));

        speedView = findViewById(R.id.speed_view);
        speedValueText = findViewById(R.id.speed_value);
        qualityText = findViewById(R.id.quality_text);
        statusText = findViewById(R.id.status_text);
        progressBar = findViewById(R.id.progress_bar);
        resultLayout = findViewById(R.id.result_layout);
        backButton = findViewById(R.id.back_button);
        retryButton = findViewById(R.id.retry_button);

        // Gauge and logo sizes are given in design pixels and scaled to the screen, so the gauge
        // is square at 354 design pixels.
        int speedViewSize = AutoDesignUtils.designpx2px(354);
        int speedLogoSize = AutoDesignUtils.designpx2px(90);
        speedView.setup(speedViewSize, speedViewSize, speedLogoSize, R.drawable.ic_speed_logo);

        qualityText.setVisibility(View.GONE);
        backButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
    }

    /**
     * Resets the readout to "0.0" and the gauge to zero degrees on every run, including retries,
     * so a new run never starts from the previous result.
     */
    private void startSpeedTest() {
        if (speedValueText != null) {
            speedValueText.setText("0.0");
        }
        if (speedView != null) {
            speedView.updateDegree(0, false);
        }
        // Without a network connection no test is started; the result layout with the buttons is
        // shown right away so the user can retry or leave.
        if (!isNetworkAvailable()) {
            if (statusText != null) {
                statusText.setText("检测到您的网络连接断开，请确认网络连接");
            }
            if (qualityText != null) {
                qualityText.setVisibility(View.GONE);
            }
            if (progressBar != null) {
                progressBar.setVisibility(View.INVISIBLE);
            }
            if (resultLayout != null) {
                resultLayout.setVisibility(View.VISIBLE);
            }
            return;
        }

        if (statusText != null) {
            statusText.setText("测速中...");
        }
        if (qualityText != null) {
            qualityText.setVisibility(View.GONE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
        }
        if (resultLayout != null) {
            resultLayout.setVisibility(View.INVISIBLE);
        }

        // One tester instance is reused across retries and released only in onDestroy.
        if (speedTester == null) {
            speedTester = new NetworkSpeedTester(this);
        }
        speedTester.startTest(this);
    }

    @Override
    protected void onDestroy() {
        if (speedTester != null) {
            speedTester.release();
        }

        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Every click, including back, is passed to doReport after it is handled.
        if (v.getId() == R.id.back_button) {
            finish();
        } else if (v.getId() == R.id.retry_button) {
            if (hasError) {
                Intent intent = new Intent(this, NetworkSniffActivity.class);
                startActivity(intent);
            } else {
                startSpeedTest();
            }
        }
        BindUpBuriedPoint.getInstance().doReport(v);
    }

    /**
     * 错误消息
     *
     * @param errorMsg 错误消息
     * @param type     错误类型
     */
    @Override
    public void sendErrorMsg(final String errorMsg, int type) {
        // Each case posts to the main looper, so view updates run on the UI thread whichever
        // thread the tester calls from. Only type 0 changes the screen: it shows the message,
        // resets the gauge, sets hasError and relabels retry as a network check. Types 1 and 3 are
        // only logged, and any other type is ignored.
        switch (type) {
            case 0:
                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        hasError = true;
                        TVCommonLog.e("NetworkSpeedActivity", errorMsg);
                        String text = "错误：" + errorMsg;
                        statusText.setText(text);
                        qualityText.setVisibility(View.GONE);
                        progressBar.setVisibility(View.INVISIBLE);
                        resultLayout.setVisibility(View.VISIBLE);
                        speedView.reset();
                        retryButton.setText("检测网络");
                    }
                });
                break;
            case 1:
                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        TVCommonLog.e("NetworkSpeedActivity", errorMsg + ",type=1");
                    }
                });
                break;
            case 3:
                new Handler(getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        TVCommonLog.e("NetworkSpeedActivity", errorMsg + ",type=3");
                    }
                });
                break;

            default:
                break;
        }
    }

    @Override
    public void onSpeedResult(double speed, double jitter, double delay) {
        // Speeds of 500 or more show a quality suggestion; for example 5120 gives speedMb 5.0,
        // which is at least 4 and picks "蓝光1080P". Speeds above 0 but below 500 show a too-slow
        // message. Zero or less counts as a failure and sets hasError.
        double speedMb = speed / 1024.0;
        if (speed >= 500.0) {
            updateSpeed(speedMb, false);

            String quality;
            if (speedMb >= 9) {
                quality = "极清4K";
            } else if (speedMb >= 4) {
                quality = "蓝光1080P";
            } else if (speedMb >= 3) {
                quality = "超清720P";
            } else if (speedMb >= 1.5) {
                quality = "高清480P";
            } else {
                quality = "标清270P";
            }
            statusText.setText("测速完成，建议清晰度：");
            qualityText.setText(quality);
            qualityText.setVisibility(View.VISIBLE);
            retryButton.setText("重试");
        } else if (speed > 0.0) {
            statusText.setText("网速太慢，请重新测速或检查路由器");
            qualityText.setVisibility(View.GONE);
            speedView.reset();
        } else {
            statusText.setText("测速失败，请检测网络");
            qualityText.setVisibility(View.GONE);
            speedView.reset();
            retryButton.setText("检测网络");
            hasError = true;
        }
        // Every branch ends with the progress bar hidden and the result layout shown, so the
        // buttons are always reachable after a result.
        progressBar.setVisibility(View.INVISIBLE);
        resultLayout.setVisibility(View.VISIBLE);

        Properties properties = new NullableProperties();
        if (getIntent() != null && getIntent().hasExtra("entrance")) {
            properties.put("entrance", getIntent().getStringExtra("entrance"));
        }
        // The reported speed is the speed / 1024 value with one decimal, the same scale the gauge
        // uses.
        properties.put("speed", String.format("%.1f", speedMb));
        UniformStatData statData = StatUtil.getInitedStatData();
        statData.setElementData(
                UniformStatConstants.Page.PAGE_NETWORK_SPEED_ACTIVIEY.pageName,
                null,
                null,
                null,
                null,
                null,
                "HomePage_NetworkSpeedPage_finished"
        );
        StatUtil.setUniformStatData(statData, properties, PathRecorder.getInstance().getPath(), "end", "");
        StatUtil.reportUAStream(statData);
    }

    /**
     * 测速进度回调
     *
     * @param progress 进度
     * @param speed    下载速度
     */
    @Override
    public void onProgressUpdate(int progress, double speed) {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d("NetworkSpeedActivity", "onProgressUpdate.progress=" + progress + ",speed=" + speed);
        }
        // The first call opens a window of updateIntervalMs (300 ms) and schedules its close.
        // Calls inside the window are dropped entirely, progress included. With callbacks every
        // 100 ms, about one in three reaches the screen.
        if (!throttling && handler != null) {
            throttling = true;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    throttling = false;
                }
            }, updateIntervalMs);

            //视觉效果 防抖动
            updateSpeed(speed / 1024d, true);
            if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
                // Progress is applied only while the bar is visible and the value lies within 0 to
                // 100.
                if (progress >= 0 && progress <= 100) {
                    progressBar.setProgress(progress);
                }
            }
        }
    }

    /**
     * @param speedMb 速度
     * @param animate 是否要动画
     */
    private void updateSpeed(final double speedMb, final boolean animate) {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d("NetworkSpeedActivity", "updateSpeed.speed=" + speedMb);
        }
        // Negative speeds are ignored and leave the gauge and text unchanged.
        if (speedMb < 0) {
            return;
        }

        double speedValue = speedMb;
        // Clamping to 999 keeps the integer text to at most three digits.
        if (speedValue > 999.0) {
            speedValue = 999.0;
        }

        double degree = 0;
        // Each entry of speedLevels (0.5, 4, 20, 100) closes one of four equal arcs across 180
        // degrees. The loop finds the first level at or above the value, and the position inside
        // that arc sets the angle. For example, 10 gives i 2 and percent (10-4)/(20-4) = 0.375, so
        // the degree is 2.375 * 180 / 4 = 106.875.
        int arcCount = speedLevels.length;
        //是否数据在范围内的标志位
        boolean inside = false;
        //遍历每个范围
        for (int i = 0; i < arcCount; i++) {
            //每段速度范围对应一段弧线
            if (speedLevels[i] >= speedValue) {
                double percent = 0;
                // The first arc starts at zero, so there is no lower level to subtract.
                if (i == 0) {
                    percent = speedValue / speedLevels[i];
                } else {
                    percent = (speedValue - speedLevels[i - 1]) / (speedLevels[i] - speedLevels[i - 1]);
                }

                degree = (i + percent) * 180 / arcCount;
                //数据在范围内
                inside = true;
                break;
            }
        }
        //超出最大刻度的特殊处理
        if (!inside) {
            // Values above the last level, 100, put the needle at 190 degrees, past the end of the
            // scale.
            degree = 180 + 10;
        }

        final float finalDegree = (float) degree;
        final double finalSpeed = speedValue;
        // Posted to the UI thread because updateSpeed is also reached from tester callbacks.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                speedView.updateDegree(finalDegree, animate);

                String valueStr = String.format("%.1f", finalSpeed);
                // Above 100 the value is rounded to an integer (123.6 becomes 124); at or below
                // 100 it keeps one decimal.
                if (finalSpeed > 100) {
                    int v = (int) Math.floor(finalSpeed + 0.5f);
                    valueStr = "" + v;
                }
                speedValueText.setText(valueStr);
            }
        });
    }

    @Override
    protected String getPathName() {
        return "NetworkSpeedActivity";
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Reports each touch once before dispatch and once after it, with whether the event was
        // handled.
        BindUpBuriedPoint.getInstance().reportTouchEvent(this, ev, false, true);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(ev);
        BindUpBuriedPoint.getInstance().reportTouchEvent(this, ev, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }

    @Override
    protected String getExtras() {
        return "";
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reports every configuration change after the base class has handled it.
        BindUpBuriedPoint.getInstance().reportConfigurationChanged(this, newConfig);
    }
}
