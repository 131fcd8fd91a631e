/*
 * Lets the user pick a child watching-time limit from a list, either for one session (page type 0)
 * or for the whole day (page type 1). The page type comes from the "child_clock_list_frame_type"
 * value in the launching intent's "extra_data" map. initData reads that type, initialises
 * ChildClock, loads the age-based suggestion and builds the option list, and the adapter shows
 * that list with the current limit selected. Clicking an option stores the new limit through
 * ChildClock and BlacklistRecordManager, reports it, shows a toast and closes the page after 300
 * ms. Voice queries and commands are routed to exposure, player or back-navigation handling.
 */
package com.lanvenex.video.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.xiri.Feedback;
import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.databinding.ActivityVideoClockListBinding;
import com.lanvenex.video.logic.stat.NullableProperties;
import com.lanvenex.video.logic.stat.UniformStatData;
import com.lanvenex.video.voice.VoiceResultFactory;
import com.lanvenex.video.voice.feedback.TouchVoiceFeedback;
import com.lanvenex.video.voice.feedback.VoiceFeedbackHelper;
import com.lanvenex.video.voice.util.VoiceSceneHelper;
import com.lanvenex.voice.feedback.VoiceFeedBack;
import com.ktkid.video.R;
import com.tencent.qqlivetv.arch.TVActivity;
import com.tencent.qqlivetv.arch.util.ExposureHelper;
import com.tencent.qqlivetv.child.ChildSettingStatReporter;
import com.tencent.qqlivetv.child.adapter.ChildClockListAdapter;
import com.tencent.qqlivetv.framemgr.ActionValue;
import com.tencent.qqlivetv.framemgr.ActionValueMap;
import com.tencent.qqlivetv.model.path.PathRecorder;
import com.tencent.qqlivetv.model.record.BlacklistRecordManager;
import com.tencent.qqlivetv.model.sports.ItemClickListener;
import com.tencent.qqlivetv.model.stat.StatUtil;
import com.tencent.qqlivetv.uikit.widget.TvToastUtil;
import com.tencent.qqlivetv.utils.DateUtils;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;
import com.tencent.qqlivetv.windowplayer.module.business.ChildClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChildClockListSettingActivity extends TVActivity {

    /**
     * Page type values arrive as the int of the launch extra: 0 selects the per-session limit and
     * 1 the daily limit.
     */
    public static final int PageTypeOnce = 0;
    public static final int PageTypeToday = 1;
    /**
     * Stays PageTypeOnce when the intent carries no page type or a null value for it.
     */
    private int pageType = PageTypeOnce;
    /**
     * Suggested limit for the child's age, read from ChildClock for the current page type and
     * shown through DateUtils.formatMinutes; options equal to it are flagged as suggested.
     */
    private int suggestTime;
    private static final String TAG = "ChildModeSettingActivity";
    /**
     * Replaced as a whole by buildItems; index 0 always holds the zero option, and ChildClock's
     * time options follow in order.
     */
    private List<ChildClockListAdapter.ClockItem> items;
    private ChildClockListAdapter adapter;
    /**
     * Main-looper handler used only to post finishRunnable after a selection.
     */
    private Handler mainHandler;
    private int childAge;
    private boolean childClockEnabled;
    private ActivityVideoClockListBinding binding;

    /**
     * initView must run before initData, because initData sets the adapter on the bound clock
     * list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        TVCommonLog.i(TAG, "onCreate");
        mainHandler = new Handler(Looper.getMainLooper());
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    public void initView() {
        setContentView(R.layout.activity_video_clock_list);
        ViewGroup content = findViewById(android.R.id.content);
        content.setClipChildren(false);
        content.setClipToPadding(false);
        // Every later view access goes through this binding, so nothing may touch binding before
        // this line.
        binding = DataBindingUtil.bind(this.findViewById(R.id.main_layout));
    }

    /**
     * ChildClock.init comes before any read from ChildClock, and loadSuggestTime comes before
     * buildItems, which compares each option with suggestTime.
     */
    public void initData() {
        Intent intent = getIntent();
        ActionValueMap actionValueMap = (ActionValueMap) intent.getSerializableExtra("extra_data");
        if (actionValueMap != null && actionValueMap.containsKey("child_clock_list_frame_type")) {
            ActionValue actionValue = actionValueMap.get("child_clock_list_frame_type");
            if (actionValue != null) {
                pageType = (int) actionValue.getIntVal();
            }
        }

        ChildClock.init();
        childClockEnabled = ChildClock.isChildClockEnabled();

        loadSuggestTime();

        buildItems();
        adapter = new ChildClockListAdapter();
        adapter.setData(items);
        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemFocus(View itemView, boolean isChild, int itemPosition) {
            }

            @Override
            public void onItemClick(View itemView, int itemPosition) {
                selectClockItem(itemPosition);
            }
        });
        binding.clockList.setAdapter(adapter);

        // A value of -1 is treated as no option being selected; otherwise the list scrolls to the
        // current choice so it is visible on open.
        int suggestPostion = adapter.getSelectedPosition();
        if (suggestPostion != -1) {
            binding.clockList.scrollToPosition(suggestPostion);
            adapter.setSelectedPosition(suggestPostion);
        }
    }

    /**
     * Picks the per-session or the daily suggestion for the stored child age, according to
     * pageType.
     */
    private void loadSuggestTime() {
        childAge = ChildClock.getChildAge();
        if (pageType == PageTypeOnce) {
            suggestTime = ChildClock.getSuggestOnceTime(childAge);
        } else {
            suggestTime = ChildClock.getSuggestDailyTime(childAge);
        }
        TVCommonLog.i(TAG, "suggestTime = " + suggestTime);

    }

    /**
     * Sets the title and the suggestion line for the page type. The suggestion shows only while
     * the clock is enabled and the child is under 12 on the session page or under 8 on the daily
     * page; for example, age 10 shows it on the session page but hides it on the daily page.
     */
    private void updateSuggestText() {

        if (pageType == PageTypeOnce) {
            TVCommonLog.i(TAG, "mPageType == PageTypeOnce");
            binding.titleText.setText(getString(R.string.child_clock_setting_time_title_once));
            if (childAge < 12 && childClockEnabled) {
                String suggestTimeStrOnce = DateUtils.formatMinutes(suggestTime);
                TVCommonLog.i(TAG, "suggestTimeStrOnce = " + suggestTimeStrOnce);
                binding.suggestText.setVisibility(View.VISIBLE);
                binding.suggestText.setText(getString(R.string.child_clock_suggest_once, ChildClock.getChildAgeText(), suggestTimeStrOnce));
            } else {
                binding.suggestText.setVisibility(View.GONE);
            }
        } else {
            TVCommonLog.i(TAG, "mPageType == PageTypeToday");
            binding.titleText.setText(getString(R.string.child_clock_setting_time_title));
            if (childAge < 8 && childClockEnabled) {
                String suggestTimeStrToday = DateUtils.formatMinutes(suggestTime);
                TVCommonLog.i(TAG, "suggestTimeStrToday = " + suggestTimeStrToday);
                binding.suggestText.setVisibility(View.VISIBLE);
                binding.suggestText.setText(getString(R.string.child_clock_suggest, ChildClock.getChildAgeText(), suggestTimeStrToday));
            } else {
                binding.suggestText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Encodes minutes as a string for the stat report. Zero or less gives "-1", and under 60 gets
     * the prefix "00" (45 gives "0045"). Otherwise it is "0" plus whole hours plus the remaining
     * minutes, or "00" when none remain (90 gives "0130", 120 gives "0200"). The report key
     * depends on the page type.
     */
    private void reportDuration(int time) {
        String duration = "-1";
        if (time <= 0) {
            duration = "-1";
        } else {
            if (time < 60) {
                duration = "00" + time;
            } else {
                duration = "0" + time / 60;
                if (time % 60 > 0) {
                    duration = duration + time % 60;
                } else {
                    duration = duration + "00";
                }
            }
        }
        if (pageType == PageTypeOnce) {
            ChildSettingStatReporter.reportSubTabClick("duration_per_time", duration);
        } else if (pageType == PageTypeToday) {
            ChildSettingStatReporter.reportSubTabClick("duration_per_day", duration);
        }
    }

    /**
     * Posted with a 300 ms delay after a choice and removed in onDestroy, so it does not run on a
     * destroyed activity.
     */
    private Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            finish();
        }
    };

    /**
     * Clicking the option that is already selected does nothing: no toast, no save, no close. Any
     * other click shows a toast, stores the limit, rebuilds the items, checks the clicked row and
     * schedules the close.
     */
    private void selectClockItem(int index) {
        ChildClockListAdapter.ClockItem item = items.get(index);
        if (item != null && item.selected) {
            return;
        }
        // Choosing zero shows a page-specific tip instead of the success toast.
        if (item != null && !item.selected && item.time == 0) {
            if (pageType == PageTypeOnce) {
                TvToastUtil.showToast(ChildClockListSettingActivity.this, ChildClock
                        .createToastView(ChildClockListSettingActivity.this, ChildClockListSettingActivity.this.getString(R.string.child_clock_background_for_many_hours_tips), R.layout.child_clock_toast));
            } else if (pageType == PageTypeToday) {
                TvToastUtil.showToast(ChildClockListSettingActivity.this, ChildClock
                        .createToastView(ChildClockListSettingActivity.this, ChildClockListSettingActivity.this.getString(R.string.child_clock_background_for_many_hours_tips2), R.layout.child_clock_toast));
            }
        } else {
            TvToastUtil.showToast(ChildClockListSettingActivity.this, ChildClock.createToastView(ChildClockListSettingActivity.this, ChildClockListSettingActivity.this.getString(R.string.child_clock_setting_success), R.layout.child_clock_toast));
        }
        // The time is read from the current list, before buildItems replaces it.
        int time = items.get(index).time;

        // saveTimeLimit always receives both limits, so the limit not edited on this page is
        // passed on unchanged from ChildClock. Only the session page also resets the running
        // session clock.
        if (pageType == PageTypeOnce) {
            ChildClock.setSingleTimeLimit(time);
            ChildClock.resetOnceClock();
            BlacklistRecordManager.saveTimeLimit(time, ChildClock.dailyTimeLimit);
            reportDuration(time);
        } else if (pageType == PageTypeToday) {
            ChildClock.setDailyTimeLimit(time);
            BlacklistRecordManager.saveTimeLimit(ChildClock.singleTimeLimit, time);
            reportDuration(time);
        }
        // Rebuilding recomputes the selected flags from the limit just stored in ChildClock.
        buildItems();
        adapter.setItemChecked(index, true, true);
        mainHandler.postDelayed(finishRunnable, 300);
    }


    /**
     * Builds one item per option: zero first, then ChildClock.getTimeOptions(true) on the session
     * page or getTimeOptions(false) on the daily page. An item is selected when its time equals
     * this page's current limit, and suggested when it equals suggestTime while the clock is
     * enabled.
     */
    private void buildItems() {
        List<Integer> dataSource = new ArrayList<>();
        dataSource.add(0);
        dataSource.addAll(ChildClock.getTimeOptions(pageType == 0));
        items = new ArrayList<>();
        for(int index = 0; index < dataSource.size(); index ++) {
            ChildClockListAdapter.ClockItem item = new ChildClockListAdapter.ClockItem();
            Integer time = dataSource.get(index);
            if (pageType == PageTypeOnce) {
                if (time.equals(ChildClock.singleTimeLimit)) {
                    item.selected = true;
                }
            } else if (pageType == PageTypeToday) {
                if (time.equals(ChildClock.dailyTimeLimit)) {
                    item.selected = true;
                }
            }
            if (time.equals(suggestTime) && childClockEnabled) {
                item.suggested = true;
            }
            item.time = time;
            // Zero gets the fixed no-limit label and is never flagged as suggested, even when
            // suggestTime is zero.
            if (time == 0) {
                item.title = "不限制";
                item.suggested = false;
            } else {
                item.title = DateUtils.formatMinutes(time);
            }
            items.add(item);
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
     * Refreshes the suggestion text on every resume, then reports a show event for the
     * ChildRemindingPage element on the current path.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateSuggestText();

        NullableProperties nullableProperties = new NullableProperties();
        UniformStatData data = StatUtil.getInitedStatData();
        data.setElementData("ChildRemindingPage", "", "", "", "", "", "ParentSettingPage_ChildRemindingPage_load_finished");
        StatUtil.setUniformStatData(data, nullableProperties, PathRecorder.getInstance().getPath(), "show", "");
        StatUtil.reportUAStream(data);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TVCommonLog.i(TAG, "onDestroy");
        mainHandler.removeCallbacks(finishRunnable);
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
     * Fills the voice-query map from the exposure info string, which is split on "&" into segments
     * of the form "name:id,id". For example, "a:1,2&b:3" gives a→[1,2] and b→[3]. Segments that do
     * not split into exactly two parts on ':' are skipped, and an empty string adds nothing.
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
     * Handles voice type 1: if VoiceResultFactory has feedback text for the intent, that text is
     * spoken directly; otherwise the intent goes to handleVoiceCommand.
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
     * Handles voice type 2 and ignores a null intent. Feedback text comes first from
     * VoiceResultFactory, then from the scene action named by the "_action" extra; the command
     * runs only when both are empty.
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
     * Runs the "_command" extra: "0_episode" goes to the media player manager, "0_exit" triggers a
     * back press and answers with the back feedback string, and any other non-null command goes to
     * ExposureHelper. The reply goes through VoiceFeedBack for type 2 and through Feedback for
     * other types, and begin is called only for a non-null intent.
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
