/*
 * Builds and drives the parent-settings page of a child-mode settings screen. Each row is a layout
 * inside binding.settingGroupContainer holding HiveView buttons backed by SettingButtonComponent,
 * and the view id given to each button picks its branch in onSettingButtonClick. Focus is tracked
 * by hand: dispatchKeyEvent moves currentGroupIndex between the container's children on up and
 * down, and moves childFocusIndex within a row on left and right. Changes that need a parent go
 * through runAfterParentVerify, which holds the change in pendingAction until ParentIdentManager
 * reports success; after one success, later changes run at once.
 */
package com.tencent.qqlivetv.child.history;

import com.tencent.qqlive.module.videoreport.tracker.BindUpBuriedPoint;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.activity.self.SettingButtonComponent;
import com.lanvenex.video.databinding.ScrollContentBinding;
import com.lanvenex.video.data.jce.base_struct.Value;
import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.lanvenex.video.helper.autosize.utils.AutoSizeUtils;
import com.lanvenex.video.hive.HiveView;
import com.lanvenex.video.kit.AutoDesignUtils;
import com.lanvenex.video.logic.stat.NullableProperties;
import com.lanvenex.video.logic.stat.UniformStatData;
import com.lanvenex.video.ui.animation.FocusAnimator;
import com.lanvenex.video.util.DrawableGetter;
import com.lanvenex.video.util.MainThreadUtils;
import com.lanvenex.video.util.MmkvUtils;
import com.tencent.qqlive.utils.ActivityUtils;
import com.tencent.qqlive.utils.keyevent.KeyEventHelper;
import com.tencent.qqlivetv.arch.viewmodels.event.ChildInfoChangedEvent;
import com.tencent.qqlivetv.child.ChildSettingStatReporter;
import com.tencent.qqlivetv.child.ChildSettingsActivity;
import com.tencent.qqlivetv.framemgr.FrameManager;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.menu.MenuKeyManager;
import com.tencent.qqlivetv.model.parent.ParentIdentManager;
import com.tencent.qqlivetv.model.parent.ParentSwitchSetting;
import com.tencent.qqlivetv.model.path.PathRecorder;
import com.tencent.qqlivetv.model.stat.StatUtil;
import com.tencent.qqlivetv.start.GlobalBlueLightHelper;
import com.tencent.qqlivetv.uikit.widget.TVCompatTextView;
import com.tencent.qqlivetv.utils.DateUtils;
import com.tencent.qqlivetv.widget.toast.ToastTipsNew;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;
import com.tencent.qqlivetv.windowplayer.module.business.ChildClock;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Properties;

public class ChildParentSettingFragment extends ChildHistoryPlaceholder implements View.OnFocusChangeListener, ParentIdentManager.ParentIdentCallback {

    private static String logTag = "ChildParentSettingFragment";
    /**
     * Right margin in pixels, converted once from 24 design px when the class loads and given to
     * every button through setItemMargin.
     */
    private static final int itemRightMargin = AutoDesignUtils.designpx2px(24.0F);

    /**
     * Set to true only by onParentIdentDialogSuccess and never set back in this class, so after
     * one successful check every gated change on this fragment instance runs without another
     * dialog.
     */
    private boolean parentIdentVerified = false;
    /**
     * Holds the latest change waiting for verification. A second gated click before success
     * replaces it. onDestroy removes it from MainThreadUtils in case it was posted but has not run
     * yet.
     */
    private Runnable pendingAction = null;
    /**
     * Created in onCreate and set to null in onDestroy.
     */
    private Handler mainHandler;
    public ScrollContentBinding binding;

    /**
     * Index of the focused row among the children of settingGroupContainer. The value -1 lasts
     * until update runs, and while it lasts dispatchKeyEvent refuses all directional keys.
     */
    private int currentGroupIndex = -1;
    /**
     * Index saved by switchFocusGroup after each successful row change. moveVerticalFocus copies
     * it back into currentGroupIndex when a move finds no row to land on.
     */
    private int lastGroupIndex;
    /**
     * Position of the focused button inside the current row. Only key handling updates it, and
     * every vertical move, update and onResume reset it to 0.
     */
    private int childFocusIndex;
    /**
     * Handed to MenuKeyManager and fed every menu key-down in dispatchKeyEvent.
     */
    private KeyEventHelper shortcutHandler = new KeyEventHelper();

    public static ChildParentSettingFragment newInstance() {
        ChildParentSettingFragment fragment = new ChildParentSettingFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the page without attaching it to container. The binding is kept so every row
        // can be reached by field name.
        binding = DataBindingUtil.inflate(inflater, 2131361959, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initViews reads binding, so it can only run after onCreateView has set it.
        initViews();
    }

    private void initViews() {
        // All nine rows share this fragment as their focus listener, so onFocusChange can mark a
        // row's buttons as group-focused when that row gains focus.
        binding.babyInfoSwitchLayout.setOnFocusChangeListener(this);
        binding.babyInfoLayout.setOnFocusChangeListener(this);
        binding.topicLevelLayout.setOnFocusChangeListener(this);
        binding.singleTimeLayout.setOnFocusChangeListener(this);
        binding.dailyTimeLayout.setOnFocusChangeListener(this);
        binding.lockSwitchLayout.setOnFocusChangeListener(this);
        binding.lockTimeLayout.setOnFocusChangeListener(this);
        binding.blueLightLayout.setOnFocusChangeListener(this);
        binding.parentSwitchLayout.setOnFocusChangeListener(this);


        // The five fixed-choice rows are built once here. The rows that show ChildClock values
        // next to a 去修改 (modify) button are rebuilt on every onResume instead.
        initBabyInfoSwitchRow();
        initTopicRow();
        initLockSwitchRow();
        initParentSwitchRow();
        initBlueLightRow();
    }

    private void setItemMargin(HiveView button) {
        // Every caller adds the button to its row before calling this, so the params here are the
        // row's. A button with no params is left as it is.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) button.getLayoutParams();
        if (lp != null) {
            lp.rightMargin = itemRightMargin;
            button.setLayoutParams(lp);
        }
    }

    private void initBabyInfoSwitchRow() {
        // Ids 1 (开启, on) and 2 (关闭, off) send clicks to the baby-info cases of
        // onSettingButtonClick.
        HiveView on = createSettingButton("开启", 260, 1);
        HiveView off = createSettingButton("关闭", 260, 2);
        binding.babyInfoSwitchLayout.addView(on);
        setItemMargin(on);
        binding.babyInfoSwitchLayout.addView(off);
        setItemMargin(off);

        // Exactly one of the two buttons is marked selected, matching the stored switch. The same
        // pattern is used in the lock, parent and blue-light rows.
        boolean babyInfoOn = ChildClock.isBabyInfoOn();
        if (babyInfoOn) {
            if (on.getComponent() instanceof SettingButtonComponent) {
                ((SettingButtonComponent) on.getComponent()).setSelectState(true, true);
            }
        } else {
            if (off.getComponent() instanceof SettingButtonComponent) {
                ((SettingButtonComponent) off.getComponent()).setSelectState(true, true);
            }
        }
    }

    private void refreshClockSettingRow() {
        // Clearing the row first stops repeated onResume calls from stacking extra buttons.
        binding.singleTimeLayout.removeAllViews();

        int duration = ChildClock.singleTimeLimit;
        // A limit of 0 shows a fixed string resource. Any other value is formatted by
        // DateUtils.formatTimeLimit.
        String text = duration == 0 ? getString(2131493065) : DateUtils.formatTimeLimit(duration);

        // Id 7 opens the list screen through openChildClockListZero after verification. The button
        // is marked selected at once with the second flag false, unlike the on/off rows.
        HiveView btn = createSettingButton("去修改", 260, 7);
        if (btn.getComponent() instanceof SettingButtonComponent) {
            ((SettingButtonComponent) btn.getComponent()).setSelectState(true, false);
        }
        binding.singleTimeLayout.addView(btn);
        setItemMargin(btn);

        // The summary is added after the button so the button stays at child index 0, which is
        // where vertical moves and onResume put focus.
        TVCompatTextView tv = createSummaryText("当前设置: " + text);
        binding.singleTimeLayout.addView(tv);
    }

    private void refreshEndTimeRow() {
        // Same layout as the single-time row, but it uses dailyTimeLimit and id 8, which leads to
        // openChildClockListOne.
        binding.dailyTimeLayout.removeAllViews();

        int duration = ChildClock.dailyTimeLimit;
        String text = duration == 0 ? getString(2131493065) : DateUtils.formatTimeLimit(duration);

        HiveView btn = createSettingButton("去修改", 260, 8);
        if (btn.getComponent() instanceof SettingButtonComponent) {
            ((SettingButtonComponent) btn.getComponent()).setSelectState(true, false);
        }
        binding.dailyTimeLayout.addView(btn);
        setItemMargin(btn);

        TVCompatTextView tv = createSummaryText("当前设置: " + text);
        binding.dailyTimeLayout.addView(tv);
    }

    private void initLockSwitchRow() {
        // Id 9 (on) and id 16 (off) are both gated by parent verification, and both are left out
        // of the immediate deselect in onSettingButtonClick.
        HiveView on = createSettingButton("开启", 260, 9);
        HiveView off = createSettingButton("关闭", 260, 16);
        binding.lockSwitchLayout.addView(on);
        setItemMargin(on);
        binding.lockSwitchLayout.addView(off);
        setItemMargin(off);

        boolean switchOn = ChildClock.isLockOn();
        if (switchOn) {
            if (on.getComponent() instanceof SettingButtonComponent) {
                ((SettingButtonComponent) on.getComponent()).setSelectState(true, true);
            }
        } else {
            if (off.getComponent() instanceof SettingButtonComponent) {
                ((SettingButtonComponent) off.getComponent()).setSelectState(true, true);
            }
        }
    }
    /**
     * Fills parentSwitchLayout from ParentSwitchSetting. Ids 20 and 21 write that setting back
     * through applyParentSwitchOn and applyParentSwitchOff after verification.
     */
    private void initParentSwitchRow() {
        HiveView on = createSettingButton("开启", 260, 20);
        HiveView off = createSettingButton("关闭", 260, 21);
        binding.parentSwitchLayout.addView(on);
        setItemMargin(on);
        binding.parentSwitchLayout.addView(off);
        setItemMargin(off);

        if (ParentSwitchSetting.isOn()) {//开启
            if (on.getComponent() instanceof SettingButtonComponent) {
                ((SettingButtonComponent) on.getComponent()).setSelectState(true, true);
            }
        } else {//关闭
            if (off.getComponent() instanceof SettingButtonComponent) {
                ((SettingButtonComponent) off.getComponent()).setSelectState(true, true);
            }
        }
    }

    private void initBlueLightRow() {
        // Ids 18 and 19 apply at once with no verification. blueLightLayout is not in the click
        // listener's exclusion list, so a click selects the button directly.
        HiveView on = createSettingButton("开启", 260, 18);
        HiveView off = createSettingButton("关闭", 260, 19);
        binding.blueLightLayout.addView(on);
        setItemMargin(on);
        binding.blueLightLayout.addView(off);
        setItemMargin(off);

        boolean switchOn = ChildClock.isBlueLightWeakenOn();
        if (switchOn) {
            if (on.getComponent() instanceof SettingButtonComponent) {
                ((SettingButtonComponent) on.getComponent()).setSelectState(true, true);
            }
        } else {
            if (off.getComponent() instanceof SettingButtonComponent) {
                ((SettingButtonComponent) off.getComponent()).setSelectState(true, true);
            }
        }
    }

    /**
     * Besides redrawing the row, this writes the lock flag through ChildClock.setLockOn. When
     * onResume calls it with ChildClock.isLockOn(), it writes back the value it just read.
     */
    private void refreshScheduleRow(boolean on) {
        binding.lockTimeLayout.removeAllViews();
        ChildClock.setLockOn(on);
        // Hiding both the row and its title when the lock is off lets moveVerticalFocus and
        // findVisibleGroup skip them by their visibility.
        binding.lockTimeLayout.setVisibility(on ? View.VISIBLE : View.GONE);
        binding.lockTimeTitle.setVisibility(on ? View.VISIBLE : View.GONE);
        if (on) {
            int startHour = ChildClock.getLockStartHour();
            int startMinute = ChildClock.getLockStartMinute();
            int endHour = ChildClock.getLockEndHour();
            int endMinute = ChildClock.getLockEndMinute();
            // Both times are formatted by ChildClock.formatTime and passed to a two-argument
            // string resource, start time first and end time second.
            String startTime = ChildClock.formatTime(startHour, startMinute);
            String endTime = ChildClock.formatTime(endHour, endMinute);

            // Id 17 opens the lock-time screen through openSettingAction, and it asks for
            // verification on every click.
            HiveView btn = createSettingButton("去修改", 260, 17);
            if (btn.getComponent() instanceof SettingButtonComponent) {
                ((SettingButtonComponent) btn.getComponent()).setSelectState(true, false);
            }
            binding.lockTimeLayout.addView(btn);
            setItemMargin(btn);

            TVCompatTextView tv = createSummaryText("当前设置: " + getString(2131493039, startTime, endTime));
            binding.lockTimeLayout.addView(tv);
        }
    }

    private void refreshBabyInfoRow(boolean on) {
        binding.babyInfoLayout.removeAllViews();
        // Like refreshScheduleRow, this also stores the switch value, here through
        // ChildClock.setBabyInfoOn.
        ChildClock.setBabyInfoOn(on);
        binding.babyInfoLayout.setVisibility(on ? View.VISIBLE : View.GONE);
        binding.babyInfoTitle.setVisibility(on ? View.VISIBLE : View.GONE);
        if (on) {
            int year = ChildClock.getBirthYear();
            int month = ChildClock.getBirthMonth();
            String gender = ChildClock.getGender();
            // The button and summary are added only when the year and month are positive and the
            // gender is not empty. If the year is 0, for example, the row stays visible but has no
            // children.
            if (year > 0 && month > 0 && !TextUtils.isEmpty(gender)) {
                HiveView btn = createSettingButton("去修改", 260, 3);
                if (btn.getComponent() instanceof SettingButtonComponent) {
                    ((SettingButtonComponent) btn.getComponent()).setSelectState(true, false);
                }
                binding.babyInfoLayout.addView(btn);
                setItemMargin(btn);

                // The summary is a resource formatted with the year and month, followed by a space
                // and the stored gender string.
                TVCompatTextView tv = createSummaryText(getString(2131493005, year, month) + " " + gender);
                binding.babyInfoLayout.addView(tv);
            }

        }
    }

    private TVCompatTextView createSummaryText(String text) {
        // A plain label with a color resource and 18sp text. Nothing here makes it focusable.
        TVCompatTextView tv = new TVCompatTextView(getContext());
        tv.setTextColor(DrawableGetter.getColor(2131034440));
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        return tv;
    }

    private void initTopicRow() {
        // The buttons are shown in id order 4, 5, 6 and named level2, level1 and level0. Their
        // labels are different resources from the values that the apply methods store.
        HiveView level2Btn = createSettingButton(getString(2131493338), 260, 4);
        binding.topicLevelLayout.addView(level2Btn);
        setItemMargin(level2Btn);
        HiveView level1Btn = createSettingButton(getString(2131493472), 260, 5);
        binding.topicLevelLayout.addView(level1Btn);
        setItemMargin(level1Btn);
        HiveView level0Btn = createSettingButton(getString(2131493229), 260, 6);
        binding.topicLevelLayout.addView(level0Btn);
        setItemMargin(level0Btn);

        // The stored value is compared with the same resources that applyDifficultyLevel0/1/2
        // write under "math_topic_type". The default is level1's value, so with nothing stored the
        // middle button is selected. A value that matches none of the three leaves every button
        // unselected.
        String difficulty = MmkvUtils.getString("math_topic_type", getString(2131493526));
        if (TextUtils.equals(difficulty, getString(2131492896))) {
            if (level0Btn.getComponent() instanceof SettingButtonComponent) {
                ((SettingButtonComponent) level0Btn.getComponent()).setSelectState(true, true);
            }
        } else if (TextUtils.equals(difficulty, getString(2131493526))) {
            if (level1Btn.getComponent() instanceof SettingButtonComponent) {
                ((SettingButtonComponent) level1Btn.getComponent()).setSelectState(true, true);
            }
        } else if (TextUtils.equals(difficulty, getString(2131493261))) {
            if (level2Btn.getComponent() instanceof SettingButtonComponent) {
                ((SettingButtonComponent) level2Btn.getComponent()).setSelectState(true, true);
            }
        }
    }

    /**
     * 按键分发：菜单键，分组间上下移动焦点，分组内左右移动焦点
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        int action = event.getAction();
        // A menu key-down is always consumed. MenuKeyManager is re-attached only when it is
        // enabled, and the helper dispatches the event only when the player is not full screen.
        if (keyCode == KeyEvent.KEYCODE_MENU && action == KeyEvent.ACTION_DOWN) {
            if (MenuKeyManager.isEnabled()) {
                MenuKeyManager.getInstance().reset();
                MenuKeyManager.getInstance().setKeyEventHelper(shortcutHandler);
                MenuKeyManager.getInstance().attach(getActivity());
            }
            shortcutHandler.onKeyEvent(event);
            if (!MediaPlayerLifecycleManager.isFullScreen()) {
                shortcutHandler.dispatch(getContext(), event);
            }
            return true;
        }

        // Before update has set the index, or if the index is past the last child, directional
        // keys return false without reaching super.
        if (currentGroupIndex < 0 || currentGroupIndex >= binding.settingGroupContainer.getChildCount()) {
            TVCommonLog.i(logTag, "onKeyDown focus error");
            return false;
        }
        boolean consumed = false;
        int groupCount = binding.settingGroupContainer.getChildCount();
        if (action == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (currentGroupIndex > 1) {
                        // 大于1，因为0是page副标题
                        moveVerticalFocus(KeyEvent.KEYCODE_DPAD_UP);
                        consumed = true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Down stops at the last child. With 10 children and the index at 9, the key
                    // is not consumed and goes to super.
                    if (currentGroupIndex < groupCount - 1) {
                        moveVerticalFocus(KeyEvent.KEYCODE_DPAD_DOWN);
                        consumed = true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Left and right always count as consumed, even when
                    // moveHorizontalFocusInGroup ends up not moving focus.
                    handleHorizontalKey(KeyEvent.KEYCODE_DPAD_LEFT);
                    consumed = true;
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    handleHorizontalKey(KeyEvent.KEYCODE_DPAD_RIGHT);
                    consumed = true;
                    break;
            }
        } else if (action == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                return super.dispatchKeyEvent(event);
            }
        }
        // Keys that are not consumed, such as up at index 1 or any other key code, go to the
        // default dispatch.
        return consumed || super.dispatchKeyEvent(event);
    }

    private void handleHorizontalKey(int keyCode) {
        // A linear row is stepped through directly. The blue-light row is a RelativeLayout whose
        // buttons live inside blueLightLayout, so that inner layout is passed instead. Any other
        // kind of child is ignored.
        View currentGroup = binding.settingGroupContainer.getChildAt(currentGroupIndex);
        if (currentGroup instanceof LinearLayout) {
            moveHorizontalFocusInGroup(keyCode, currentGroup);
        } else if (currentGroup instanceof RelativeLayout && currentGroup == binding.blueLightContainer) {
            moveHorizontalFocusInGroup(keyCode, binding.blueLightLayout);
        }
    }

    private void moveHorizontalFocusInGroup(int keyCode, View focusedLayout) {
        if (focusedLayout == null) {
            return;
        }
        LinearLayout linearLayout = (LinearLayout) focusedLayout;
        int childCount = linearLayout.getChildCount();
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            // Left steps back one child. For example, with the index at 1 in an on/off row, it
            // becomes 0 and the on button gets focus. If the child there is a TextView, the index
            // is restored and focus stays where it was.
            if (childFocusIndex > 0 && childFocusIndex < childCount) {
                View child = linearLayout.getChildAt(--childFocusIndex);
                // 文本说明不可获焦，保持原位置
                if (child instanceof TextView) {
                    childFocusIndex++;
                    return;
                }
                child.requestFocus();
            } else if (childFocusIndex == 0) {
                if (getActivity() instanceof ChildSettingsActivity) {
                    ChildSettingsActivity ss = (ChildSettingsActivity) getActivity();
                    ss.mDataBinding.tabList.requestFocus();
                    // 左键除了做移动焦点功能，还要重置当前父类分组所有focus状态
                    resetGroupButtons(binding.settingGroupContainer.getChildAt(currentGroupIndex));
                    currentGroupIndex = 1;
                    binding.scrollView.scrollTo(0, 0);
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // Right stops at the last child. In the three-button difficulty row, index 2 does
            // nothing.
            if (childFocusIndex >= 0 && childFocusIndex < (childCount - 1)) {
                View child = linearLayout.getChildAt(++childFocusIndex);
                if (child instanceof TextView) {
                    childFocusIndex--;
                    return;
                }
                child.requestFocus();
            }
        }
    }

    private void moveVerticalFocus(int event) {
        int currentIdx = currentGroupIndex;
        // A new row is always entered at its first child.
        childFocusIndex = 0;
        View currentGroup = binding.settingGroupContainer.getChildAt(currentIdx);
        if (event == KeyEvent.KEYCODE_DPAD_DOWN) {
            currentIdx++;
        } else if (event == KeyEvent.KEYCODE_DPAD_UP) {
            currentIdx--;
        }
        currentGroupIndex = currentIdx;
        View nextGroup = binding.settingGroupContainer.getChildAt(currentIdx);
        // A TextView child is a title, not a row, so the method calls itself to step once more in
        // the same direction, reading the currentGroupIndex it has already advanced. For example,
        // going down from 3 past a title at 4 lands on 5. The old row's marks are cleared only if
        // the focused child actually changed.
        if (nextGroup instanceof TextView) {
            moveVerticalFocus(event);
            if (binding.settingGroupContainer.getChildAt(currentGroupIndex) != currentGroup) {
                resetGroupButtons(currentGroup);
            }
        } else if (nextGroup instanceof LinearLayout) {
            if (nextGroup.getVisibility() == View.VISIBLE) {
                switchFocusGroup(currentGroup, nextGroup);
            } else {
                // The target row is hidden, so findVisibleGroup searches onward. A result of -1
                // means no row was found, so the index goes back to lastGroupIndex and focus does
                // not move.
                currentGroupIndex = findVisibleGroup(currentGroupIndex, event);
                if (currentGroupIndex == -1) {
                    currentGroupIndex = lastGroupIndex;
                } else {
                    switchFocusGroup(currentGroup, binding.settingGroupContainer.getChildAt(currentGroupIndex));
                }
            }
        } else if (nextGroup instanceof RelativeLayout) {
            if (nextGroup.getVisibility() == View.VISIBLE) {
                switchFocusGroup(currentGroup, nextGroup);
            }
        } else {//小心后面的检测超过最大或者最小index
            if (TVCommonLog.isDebug()) {
                TVCommonLog.d(logTag, "dealVerticalFocus: revert mCurrentGpIndex: " + currentIdx + " -> last: " + lastGroupIndex);
            }
            currentGroupIndex = lastGroupIndex;
        }
    }

    private void switchFocusGroup(View lastFocusedGroup, View currentFocusedGroup) {
        // Group-focus marks on the row being left are cleared before the new row takes focus.
        if (lastFocusedGroup instanceof LinearLayout) {
            resetGroupButtons(lastFocusedGroup);
        }

        // The blue-light container, or any group that is not a LinearLayout, sends focus to
        // blueLightLayout and then to its first button.
        if (currentFocusedGroup == binding.blueLightContainer || !(currentFocusedGroup instanceof LinearLayout)) {
            binding.blueLightContainer.requestFocus();
            //每次都强制触发索引为0的小开关。防止第一个被选中了但是失去焦点
            binding.blueLightLayout.requestFocus();
            if (binding.blueLightLayout.getChildAt(0) != null) {
                binding.blueLightLayout.getChildAt(0).requestFocus();
            }
        } else {
            currentFocusedGroup.requestFocus();
            // Reaching the baby-info switch row, the first row, scrolls the page back to the top.
            if (currentFocusedGroup == binding.babyInfoSwitchLayout) {
                binding.scrollView.scrollTo(0, 0);
            }
            LinearLayout linearLayout = (LinearLayout) currentFocusedGroup;
            if (linearLayout.getChildAt(0) != null) {
                linearLayout.getChildAt(0).requestFocus();
            }
        }
        // Saved only here, after focus has really moved, so moveVerticalFocus can fall back to it.
        lastGroupIndex = currentGroupIndex;
    }

    private void resetGroupButtons(View container) {
        if (!(container instanceof LinearLayout)) {
            return;
        }
        LinearLayout linearLayout = (LinearLayout) container;
        // Rows with one child or fewer are left alone. The loop below starts at index 1, matching
        // onFocusChange.
        if (linearLayout.getChildCount() <= 1) {
            return;
        }
        int childCount = linearLayout.getChildCount();
        for (int i = 1; i < childCount; i++) {
            // The cast assumes every HiveView in a row came from createSettingButton.
            if (linearLayout.getChildAt(i) instanceof HiveView) {
                ((SettingButtonComponent) ((HiveView) linearLayout.getChildAt(i)).getComponent()).setGroupFocused(false);
            }
        }
    }

    /**
     * Walks the children one by one in the key's direction. getChildAt returns null past either
     * end, which gives -1.
     */
    private int findVisibleGroup(int index, int event) {
        if (binding.settingGroupContainer.getChildAt(index) == null) {
            return -1;
        }
        if (binding.settingGroupContainer.getChildAt(index).getVisibility() == View.VISIBLE) {
            // A visible TextView is a title, so the index of the next child in the direction of
            // travel is returned. For example, with row 3 hidden and a title at 4, down gives 5.
            if (binding.settingGroupContainer.getChildAt(index) instanceof TextView) {
                if (event == KeyEvent.KEYCODE_DPAD_UP) {
                    return index - 1;
                } else if (event == KeyEvent.KEYCODE_DPAD_DOWN) {
                    return index + 1;
                }
            }
            return index;
        } else {
            // A hidden child moves the search one step further. Any key code other than up or down
            // gives -1.
            if (event == KeyEvent.KEYCODE_DPAD_UP) {
                if (binding.settingGroupContainer.getChildAt(index).getVisibility() != View.VISIBLE) {
                    return findVisibleGroup(index - 1, event);
                }
            } else if (event == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (binding.settingGroupContainer.getChildAt(index).getVisibility() != View.VISIBLE) {
                    return findVisibleGroup(index + 1, event);
                }
            }
            return -1;
        }
    }

    @Override
    public void update() {
        // Group 1 is the first row after the subtitle. It needs the view and initBabyInfoSwitchRow's
        // buttons to exist already.
        currentGroupIndex = 1;
        // Resetting childFocusIndex keeps left/right stepping in line with focus being on child 0.
        childFocusIndex = 0;
        binding.babyInfoSwitchLayout.requestFocus();//第一组的第一个
        binding.babyInfoSwitchLayout.getChildAt(0).requestFocus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // These rows are rebuilt on every resume, so values changed in screens opened by the 去修改
        // buttons show when the user returns. The two switch calls also write back the flags they
        // pass in.
        refreshBabyInfoRow(ChildClock.isBabyInfoOn());
        refreshClockSettingRow();
        refreshEndTimeRow();
        refreshScheduleRow(ChildClock.isLockOn());


        //这里要判断 tab 焦点是不是在右边，避免其他事件导致分组内焦点变动
        if (getActivity() instanceof ChildSettingsActivity) {
            ChildSettingsActivity ss = (ChildSettingsActivity) getActivity();
            // Focus is restored only while tab 0 is selected and a row index has been set. Only a
            // linear row is refocused, at its first child, so the blue-light container is skipped
            // here.
            if (ss.mDataBinding.tabList.getSelectedPosition() == 0 && currentGroupIndex != -1) {
                View focusedLayout = binding.settingGroupContainer.getChildAt(currentGroupIndex);
                if (focusedLayout instanceof LinearLayout) {
                    childFocusIndex = 0;
                    focusedLayout.requestFocus();
                    LinearLayout linearLayout = (LinearLayout) focusedLayout;
                    if (linearLayout.getChildAt(0) != null) {
                        linearLayout.getChildAt(0).requestFocus();
                    }
                }
            }
        }

        // The page-show event is reported on every resume, not just the first.
        ChildSettingStatReporter.reportQuestionShow();
    }

    @Override
    public void onDestroy() {
        InterfaceTools.getEventBus().unregister(this);
        // Stops a verified change that was posted but has not run yet from running after
        // destruction.
        if (pendingAction != null) {
            MainThreadUtils.removeCallbacks(pendingAction);
        }
        // The callback is cleared before release, so no verification result reaches this fragment
        // once it is destroyed.
        ParentIdentManager.getInstance().setCallback(null);
        ParentIdentManager.getInstance().release();
        mainHandler.removeCallbacks(null);
        mainHandler = null;
        super.onDestroy();
    }

    private void runAfterParentVerify(Runnable action) {
        // Once verified, the action runs inline on the caller's thread.
        if (parentIdentVerified) {
            action.run();
        } else {
            // The action is stored and the activity disabled before the dialog opens. On success
            // the result comes back through onParentIdentDialogSuccess.
            pendingAction = action;
            ActivityUtils.setActivityEnabled(getActivity(), false);
            ParentIdentManager.getInstance().setCallback(this);
            ParentIdentManager.getInstance().showIdentDialog(4, getActivity());
        }
    }

    @Override
    public void onParentIdentDialogSuccess() {
        // The stored action is posted to the main thread instead of being run inline.
        // pendingAction is not cleared here, so onDestroy can still remove it.
        parentIdentVerified = true;
        if (pendingAction != null) {
            MainThreadUtils.post(pendingAction);
        }
    }

    /**
     * Dismiss and failure do nothing, so parentIdentVerified stays false and the stored action
     * waits until the next gated click replaces it.
     */
    @Override
    public void onPatentIdentDialogDismiss() {
    }

    @Override
    public void onParentIdentDialogFail() {
    }

    /**
     * Every button is 96 high, and every caller asks for a width of 260. The id set here is the
     * only thing onSettingButtonClick uses to choose the action.
     */
    private HiveView createSettingButton(String text, int itemWidth, int id) {
        final SettingButtonComponent component = new SettingButtonComponent();
        final HiveView button = HiveView.create(getContext(), component, null);
        component.attachView(button);
        button.setFocusableInTouchMode(true);
        button.setFocusable(true);
        button.setId(id);
        AutoSizeUtils.setViewSize(button, itemWidth, 96);
        component.setText(text);

        // On focus change the component's focus state and the view's selected flag are updated,
        // and the view scales to 1.1 over 550 ms when it gains focus or 140 ms when it loses it.
        button.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                component.setFocusState(hasFocus);
                v.setSelected(hasFocus);
                FocusAnimator.animateFocus(v, hasFocus, 1.1f, hasFocus ? 550 : 140);
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Buttons in these seven rows are not selected on click. Gated ones are selected
                // later by their apply method, and the 去修改 buttons were already selected when
                // created. Only baby-info and blue-light switches get selected right away.
                if (button.getParent() != binding.babyInfoLayout && button.getParent() != binding.singleTimeLayout && button.getParent() != binding.dailyTimeLayout
                    && button.getParent() != binding.lockTimeLayout && button.getParent() != binding.lockSwitchLayout && button.getParent() != binding.topicLevelLayout
                    && button.getParent() != binding.parentSwitchLayout) {
                    component.setSelectState(true, true);
                }

                onSettingButtonClick(button);
                // The report runs after the click has been handled.
                BindUpBuriedPoint.getInstance().doReport(v);
            }
        });
        return button;
    }

    private void onSettingButtonClick(final HiveView button) {
        SettingButtonComponent component = (SettingButtonComponent) button.getComponent();
        // Every button's parent is one of the row layouts, which are cast to LinearLayout here.
        LinearLayout group = (LinearLayout) button.getParent();
        Action action = new Action();
        int id = button.getId();

        //需家长验证的选项在验证通过后再切换选中状态
        if (!(id == 4 || id == 5 || id == 6 || id == 9 ||  id == 16 || id == 21 || id == 20)) {
            deselectOtherButtons(group, button);
        }

        switch (id) {
            case 1: //宝宝信息
                refreshBabyInfoRow(true);
                InterfaceTools.getEventBus().post(new ChildInfoChangedEvent());
                reportSettingClick("baby_information_switch", 0);
                break;
            case 2:
                // Turning baby info off resets the stored birth date to the current year and month
                // and sets a default gender. Calendar.MONTH counts from 0, hence the +1, so March
                // is stored as 3.
                refreshBabyInfoRow(false);
                {//为了不受 switch 的作用域影响，加入括号
                    final Calendar cal = Calendar.getInstance();
                    ChildClock.setBabyInfo(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, "女"); //默认性别为女
                    InterfaceTools.getEventBus().post(new ChildInfoChangedEvent());
                    reportSettingClick("baby_information_switch", 1);
                }
                break;
            case 3: //去修改
                // Action 222 opens with empty arguments and with no verification.
                action.actionId = 222;
                action.actionArgs = new HashMap<>();
                FrameManager.getInstance().startAction(getActivity(), action.getActionId(), DateUtils.toActionValueMap(action));
                break;
            case 9:
                // Clicking the option that is already selected does nothing, so no dialog is
                // shown. Ids 4, 5, 6, 20 and 21 follow the same rule.
                if (!component.isSelected()) {
                    runAfterParentVerify(() -> applyLockOn(group, button, component));
                }
                break;
            case 16:
                if (!component.isSelected()) {
                    runAfterParentVerify(() -> applyLockOff(group, button, component));
                }
                break;
            case 18://蓝光减弱
                // Applied to the activity at once. The stored flag that initBlueLightRow reads is
                // not written here.
                GlobalBlueLightHelper.updateActivity(getActivity(), true);
                reportSettingClick("blu_ray_weakening", 0);
                break;
            case 19:
                GlobalBlueLightHelper.updateActivity(getActivity(), false);
                reportSettingClick("blu_ray_weakening", 1);
                break;
            case 17: //时间锁
                // Unlike the switch cases, this one has no isSelected check, so every click asks
                // for verification until it succeeds once.
                runAfterParentVerify(() -> openSettingAction(action));
                break;
            case 4:
                if(!component.isSelected()){
                    runAfterParentVerify(() -> applyDifficultyLevel2(group, button, component));
                }
                break;
            case 5:
                if(!component.isSelected()){
                    runAfterParentVerify(() -> applyDifficultyLevel1(group, button, component));
                }
                break;
            case 6:
                if(!component.isSelected()){
                    runAfterParentVerify(() -> applyDifficultyLevel0(group, button, component));
                }
                break;
            case 7:
                runAfterParentVerify(() -> openChildClockListZero(action));
                break;
            case 8:
                runAfterParentVerify(() -> openChildClockListOne(action));
                break;
            case 20: //开关
                if(!component.isSelected()){
                    runAfterParentVerify(() -> applyParentSwitchOn(group, button, component));
                }
                break;
            case 21:
                if(!component.isSelected()){
                    runAfterParentVerify(() -> applyParentSwitchOff(group, button, component));
                }
                break;
        }
    }

    /**
     * Id 4 stores level 2 and reports 2; ids 5 and 6 store and report levels 1 and 0. Each writes
     * the value that initTopicRow reads back and shows a toast built from that value and the
     * button's label.
     */
    private void applyDifficultyLevel2(LinearLayout group, HiveView button, SettingButtonComponent component) {
        deselectOtherButtons(group, button);
        component.setSelectState(true,true);
        ToastTipsNew.getInstance().showToast((CharSequence) getString(2131493576, getString(2131493261), getString(2131493338)), 0);
        MmkvUtils.setString("math_topic_type", getString(2131493261));
        reportSettingClick("diffculty_setting", 2);
    }

    private void applyDifficultyLevel1(LinearLayout group, HiveView button, SettingButtonComponent component) {
        deselectOtherButtons(group, button);
        component.setSelectState(true, true);
        ToastTipsNew.getInstance().showToast((CharSequence) getString(2131493576, getString(2131493526), getString(2131493472)), 0);
        MmkvUtils.setString("math_topic_type", getString(2131493526));
        reportSettingClick("diffculty_setting", 1);
    }

    private void applyDifficultyLevel0(LinearLayout group, HiveView button, SettingButtonComponent component) {
        deselectOtherButtons(group, button);
        component.setSelectState(true, true);
        ToastTipsNew.getInstance().showToast((CharSequence) getString(2131493576, getString(2131492896), getString(2131493229)), 0);
        MmkvUtils.setString("math_topic_type", getString(2131492896));
        reportSettingClick("diffculty_setting", 0);
    }

    private void openChildClockListZero(Action action) {
        // Action 203 with "child_clock_list_frame_type" set to 0 serves the single-time row.
        // openChildClockListOne passes 1 for the daily row.
        action.actionId = 203;
        action.actionArgs = new HashMap<>();
        Value singleTimeType = new Value();
        singleTimeType.valueType = 1;
        singleTimeType.intVal = 0L;
        action.actionArgs.put("child_clock_list_frame_type", singleTimeType);
        FrameManager.getInstance().startAction(getActivity(), action.getActionId(), DateUtils.toActionValueMap(action));
    }

    private void openChildClockListOne(Action action) {
        action.actionId = 203;
        action.actionArgs = new HashMap<>();
        Value singleTimeType = new Value();
        singleTimeType.valueType = 1;
        singleTimeType.intVal = 1L;
        action.actionArgs.put("child_clock_list_frame_type", singleTimeType);
        FrameManager.getInstance().startAction(getActivity(), action.getActionId(), DateUtils.toActionValueMap(action));
    }

    private void applyLockOn(LinearLayout group, HiveView button, SettingButtonComponent component) {
        deselectOtherButtons(group, button);
        component.setSelectState(true, true);
        // refreshScheduleRow(true) both stores the lock flag and shows the schedule row with its
        // button.
        refreshScheduleRow(true);
        reportSettingClick("lock_swicth", 0);
    }

    private void applyLockOff(LinearLayout group, HiveView button, SettingButtonComponent component) {
        deselectOtherButtons(group, button);
        component.setSelectState(true, true);
        refreshScheduleRow(false);
        // Turning the lock off also clears the stored lock times through ChildClock.resetLockTime.
        ChildClock.resetLockTime();
        reportSettingClick("lock_swicth", 1);
    }

    private void openSettingAction(Action action) {
        // Action 223 opens the lock-time screen with empty arguments.
        action.actionId = 223;
        action.actionArgs = new HashMap<>();
        FrameManager.getInstance().startAction(getActivity(), action.getActionId(), DateUtils.toActionValueMap(action));
    }

    /**
     * Writes ParentSwitchSetting, the setting initParentSwitchRow reads to preselect ids 20 and 21.
     */
    private void applyParentSwitchOn(LinearLayout group, HiveView button, SettingButtonComponent component) {
        ParentSwitchSetting.setOn(true);
        deselectOtherButtons(group, button);
        component.setSelectState(true, true);
    }

    private void applyParentSwitchOff(LinearLayout group, HiveView button, SettingButtonComponent component) {
        // Writes false, then applies the same selection steps as applyParentSwitchOn.
        ParentSwitchSetting.setOn(false);
        deselectOtherButtons(group, button);
        component.setSelectState(true, true);
    }

    private void deselectOtherButtons(ViewGroup group, HiveView button) {
        // Acts only on a visible row with more than one child. A sibling is unselected only when
        // its view tag is the ButtonStatus.BUTTON_SELECT constant, compared by reference, so the
        // loop relies on that tag to know which button is currently selected.
        if (group.getVisibility() == View.VISIBLE && group.getChildCount() > 1) {
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i) instanceof HiveView && group.getChildAt(i) != button
                        && group.getChildAt(i).getTag() == SettingButtonComponent.ButtonStatus.BUTTON_SELECT) {
                    ((SettingButtonComponent) ((HiveView) group.getChildAt(i)).getComponent()).setSelectState(false, true);
                }
            }
        }
    }

    /**
     * 上报设置页面上的各项设置
     * @param tabName 设置项
     * @param state 开关项为0开启、1关闭，难度设置为难度等级
     */
    private void reportSettingClick(String tabName, int state) {
        // Every report carries the same event name and tab.
        Properties prop = new NullableProperties();
        prop.put("event_name", "setting_page_click");
        prop.put("tab_name", "parent_set");
        prop.put("sub_tab", tabName);
        // Switch rows send their value under "state" and difficulty under "diffculty_level". Any
        // other tab name sends only the base fields.
        switch (tabName) {
            case "baby_information_switch":
            case "lock_swicth":
            case "blu_ray_weakening":
                prop.put("state", state);
                break;
            case "diffculty_setting":
                prop.put("diffculty_level", state);
                break;
            default:
                break;
        }

        // 上报数据
        UniformStatData uniformStatData = StatUtil.getInitedStatData();
        // The report is tied to the "SettingPage" element, the current PathRecorder path and the
        // "click" type before it is sent.
        uniformStatData.setElementData("SettingPage", "", "", "", null, null);
        StatUtil.setUniformStatData(uniformStatData, prop,
            PathRecorder.getInstance().getPath(), "click", "");
        StatUtil.reportUAStream(uniformStatData);
    }

    /**
     * 每一个Group上当前正在选中的选项做焦点设置
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only gaining focus marks the buttons here. Clearing the marks is left to
        // resetGroupButtons. The loop starts at child 1, as resetGroupButtons does.
        if(view instanceof LinearLayout) {
            LinearLayout linearLayout = (LinearLayout) view;
            if(linearLayout.getChildCount() > 1) {
                for(int i = 1; i < linearLayout.getChildCount(); i++) {
                    if(linearLayout.getChildAt(i) instanceof HiveView && hasFocus) {
                        ((SettingButtonComponent) ((HiveView) linearLayout.getChildAt(i)).getComponent()).setGroupFocused(true);
                    }
                }
            }
        }
    }
}
