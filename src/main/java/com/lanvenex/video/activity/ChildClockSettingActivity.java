/*
 * Shows the current per-session and daily watching limits as two items and opens the list page for
 * whichever item is clicked. Each click starts frame action 203 with "child_clock_list_frame_type"
 * set to 0 for the session limit or 1 for the daily limit, matching the list page's PageTypeOnce
 * and PageTypeToday. The limits are read from ChildClock's static fields after ChildClock.init.
 * The right-hand titles are redrawn in onResume, so a limit changed on the list page shows up on
 * return. Voice input follows the same routing as the list page.
 */
package com.lanvenex.video.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.iflytek.xiri.Feedback;
import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.databinding.ActivityVideoClockSettingBinding;
import com.lanvenex.video.data.jce.base_struct.Value;
import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.lanvenex.video.logic.stat.NullableProperties;
import com.lanvenex.video.logic.stat.UniformStatData;
import com.lanvenex.video.util.DrawableGetter;
import com.lanvenex.video.voice.VoiceResultFactory;
import com.lanvenex.video.voice.feedback.TouchVoiceFeedback;
import com.lanvenex.video.voice.feedback.VoiceFeedbackHelper;
import com.lanvenex.video.voice.util.VoiceSceneHelper;
import com.lanvenex.voice.feedback.VoiceFeedBack;
import com.ktkid.video.R;
import com.tencent.qqlivetv.arch.TVActivity;
import com.tencent.qqlivetv.arch.util.ExposureHelper;
import com.tencent.qqlivetv.config.ImageUrlConfig;
import com.tencent.qqlivetv.framemgr.FrameManager;
import com.tencent.qqlivetv.model.path.PathRecorder;
import com.tencent.qqlivetv.model.stat.StatUtil;
import com.tencent.qqlivetv.tvglide.GlideTV;
import com.tencent.qqlivetv.uikit.widget.TVCompatImageView;
import com.tencent.qqlivetv.utils.DateUtils;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;
import com.tencent.qqlivetv.windowplayer.module.business.ChildClock;

import java.util.HashMap;

public class ChildClockSettingActivity extends TVActivity {

    private static final String TAG = "ChildModeSettingActivity";

    private Handler mainHandler;
    private ActivityVideoClockSettingBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        TVCommonLog.i(TAG, "onCreate");
        mainHandler = new Handler(Looper.getMainLooper());
        super.onCreate(savedInstanceState);
        // initData loads the clock's stored limits, which initView shows.
        initData();
        initView();
    }

    /**
     * Replaces the window background with a top-to-bottom gradient between the two detail-page
     * colours, and does nothing when there is no window.
     */
    @Override
    protected void addBackground() {
        Window window = getWindow();
        if (window != null) {
            int[] gradient = new int[]{DrawableGetter.getColor(R.color.game_detail_bkg_top), DrawableGetter.getColor(R.color.game_detail_bkg_bottom)};
            window.setBackgroundDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradient));
        }
    }

    /**
     * Binds the layout, wires the two items' click handlers, loads the remote forest background
     * through GlideTV with setImage as the callback, and fills the limit titles once.
     */
    public void initView() {
        setContentView(R.layout.activity_video_clock_setting);
        ViewGroup content = findViewById(android.R.id.content);
        content.setClipChildren(false);
        content.setClipToPadding(false);
        binding = DataBindingUtil.bind(this.findViewById(R.id.main_layout));

        binding.onceItem.setOnClickListener(this::onOnceClicked);
        binding.todayItem.setOnClickListener(this::onTodayClicked);

        TVCompatImageView backgRound = binding.backgroundImage;
        String url = ImageUrlConfig.getInstance().getUrl("children_clock_forest_bg");
        GlideTV.into(backgRound, GlideTV.with(backgRound).load(url), drawable -> setImage(backgRound, drawable));

        forbidAnimations();
        updateRightTitles();
    }

    /**
     * Builds an Action whose single argument holds 0 and converts it to the ActionValueMap that
     * the list page reads back through getIntVal as its page type; 0 opens the per-session list.
     */
    private void onOnceClicked(View view) {
        Action action = new Action();
        action.actionId = 203;
        action.actionArgs = new HashMap<>();
        Value value = new Value();
        value.valueType = 1;
        value.intVal = 0;
        action.actionArgs.put("child_clock_list_frame_type", value);
        FrameManager.getInstance().startAction(this, action.getActionId(), DateUtils.toActionValueMap(action));
    }

    /**
     * Same as onOnceClicked except that the argument holds 1, which opens the daily list.
     */
    private void onTodayClicked(View view) {
        Action action = new Action();
        action.actionId = 203;
        action.actionArgs = new HashMap<>();
        Value value = new Value();
        value.valueType = 1;
        value.intVal = 1;
        action.actionArgs.put("child_clock_list_frame_type", value);
        FrameManager.getInstance().startAction(this, action.getActionId(), DateUtils.toActionValueMap(action));
    }

    public void initData() {
        ChildClock.init();
    }

    private static void setImage(TVCompatImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }

    private void forbidAnimations() {
        binding.onceItem.setForbidAnimOnce(true);
        binding.todayItem.setForbidAnimOnce(true);
    }

    /**
     * Reads each limit from ChildClock and shows the fixed no-limit label for zero, or otherwise
     * the minutes formatted by DateUtils.formatMinutes. Both items are handled the same way, so a
     * limit saved by the list page appears here.
     */
    private void updateRightTitles() {
        Integer singleTimeLimit = ChildClock.singleTimeLimit;
        if (singleTimeLimit == 0) {
            binding.onceItem.setRightTitleText("不限制");
        } else {
            binding.onceItem.setRightTitleText(DateUtils.formatMinutes(singleTimeLimit));
        }
        Integer dailyTimeLimit = ChildClock.dailyTimeLimit;
        if (dailyTimeLimit == 0) {
            binding.todayItem.setRightTitleText("不限制");
        } else {
            binding.todayItem.setRightTitleText(DateUtils.formatMinutes(dailyTimeLimit));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Reports the same page-show event as the list page, then refreshes the titles, because
     * returning from the list page resumes this activity.
     */
    @Override
    protected void onResume() {
        super.onResume();

        NullableProperties nullableProperties = new NullableProperties();
        UniformStatData data = StatUtil.getInitedStatData();
        data.setElementData("ChildRemindingPage", "", "", "", "", "", "ParentSettingPage_ChildRemindingPage_load_finished");
        StatUtil.setUniformStatData(data, nullableProperties, PathRecorder.getInstance().getPath(), "show", "");
        StatUtil.reportUAStream(data);

        updateRightTitles();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TVCommonLog.i(TAG, "onDestroy");
    }

    @Override
    protected String getExtras() {
        return null;
    }

    @Override
    protected String getPathName() {
        return null;
    }

    @Override
    protected void onActivityInit() {

    }



    @Override
    protected boolean isSupportZDialog() {
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Splits the exposure info on "&", then on ':' and ',', into the voice-query map, as on the
     * list page. Segments that do not split into two parts are skipped, and an empty string leaves
     * the map untouched.
     */
    @Override
    protected void onVoiceQuery(HashMap<String, String[]> hashMaps) {

        String exposureJson = ExposureHelper.getExposureInfo();
        if(!TextUtils.isEmpty(exposureJson)) {
            String[] groupNames = exposureJson.split("&");
            for(String s : groupNames) {
                String[] groups = s.split(":");
                if(groups.length == 2) {
                    String defIdStrings = groups[1];
                    String[] defIds = defIdStrings.split(",");
                    hashMaps.put(groups[0], defIds);
                }
            }
        }
    }

    /**
     * Voice type 1: speaks the factory feedback text when there is one; otherwise it runs the
     * command through handleVoiceCommand.
     */
    @Override
    public void onExecute(Intent intent) {
        String text = VoiceResultFactory.get(1).getFeedback(intent);
        if (TextUtils.isEmpty(text)) {
            handleVoiceCommand(intent, 1);
            return;
        }
        Feedback feedback = new Feedback(this);
        feedback.begin(intent);
        feedback.feedback(text, 3);
    }

    /**
     * Voice type 2 ignores null intents. It falls back from the factory text to the scene feedback
     * for the "_action" extra, and then to running the command.
     */
    @Override
    public void onVoiceExecute(Intent intent) {

        if (intent == null) {
            return;
        }
        VoiceFeedbackHelper.prepare(intent);

        VoiceSceneHelper.parseIntent(intent);
        String text = VoiceResultFactory.get(2).getFeedback(intent);
        if (TextUtils.isEmpty(text)) {
            text = VoiceSceneHelper.getInstance().getActionFeedback(intent.getStringExtra("_action"));
            if (TextUtils.isEmpty(text)) {
                handleVoiceCommand(intent, 2);
                return;
            }
        }

        TouchVoiceFeedback result = new TouchVoiceFeedback(this);
        result.begin(intent);
        result.feedback(0, text, VoiceSceneHelper.getFeedbackExtra());
    }

    /**
     * Runs "0_episode" through the media player manager, treats "0_exit" as a back press with the
     * back feedback string, and sends other non-null commands to ExposureHelper. It then replies
     * through VoiceFeedBack for type 2 or through Feedback otherwise, calling begin only when the
     * intent is not null.
     */
    private void handleVoiceCommand(Intent intent, int voiceType) {
        String command = intent == null ? "" : intent.getStringExtra("_command");
        String subCommand = null;

        if (TextUtils.equals("0_episode", command)) {
            subCommand = intent == null ? null : MediaPlayerLifecycleManager.getInstance().executeVoice(intent, voiceType);
        } else if (TextUtils.equals(command, "0_exit")) {
            onBackPressed();
            subCommand = VoiceFeedbackHelper.getString(this, R.string.voice_feedback_open_back);
        } else {
            if (command != null) {
                subCommand = ExposureHelper.executeCommand(command);
            }
        }
        TVCommonLog.i(TAG, "command: " + command + ",index: -1");
        if (voiceType == 2) {
            VoiceFeedBack voiceFeedBack = new VoiceFeedBack(this);
            if (intent != null) {
                voiceFeedBack.begin(intent);
            }
            voiceFeedBack.feedback(0, subCommand, VoiceSceneHelper.getFeedbackExtra());
        } else {
            Feedback feedback = new Feedback(this);
            if (intent != null) {
                feedback.begin(intent);
            }
            feedback.feedback(subCommand, 3);
        }
    }
}
