/*
 * Shows the advanced settings screen: a personal-recommendation row with on and off buttons and,
 * when remote config enables it, an account-cancellation row. Each row is a LinearLayout of
 * SettingButtonComponent buttons inside settingContainer. D-pad keys are handled by hand: focusRow
 * indexes settingContainer's children, and focusColumn indexes buttons in the current row starting
 * at 1, because child 0 is skipped. Clicking a recommendation button stores the choice under a
 * device key and notifies the account module, while the cancel button opens a CancelAccountDialog
 * built from the account config. Screen shows and button clicks are reported as uniform stat
 * events, and touch and configuration events go to BindUpBuriedPoint.
 */
package com.lanvenex.video.activity.self;

import com.tencent.qqlive.module.videoreport.tracker.BindUpBuriedPoint;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.R;
import com.lanvenex.video.data.jce.base_struct.Value;
import com.lanvenex.video.helper.DeviceHelper;
import com.lanvenex.video.helper.autosize.utils.AutoSizeUtils;
import com.lanvenex.video.hive.HiveView;
import com.lanvenex.video.kit.AutoDesignUtils;
import com.lanvenex.video.logic.config.ConfigManager;
import com.lanvenex.video.logic.stat.NullableProperties;
import com.lanvenex.video.logic.stat.UniformStatData;
import com.lanvenex.video.ui.animation.FocusAnimator;
import com.tencent.qqlive.utils.event.KeyEventHelper;
import com.tencent.qqlivetv.arch.TVActivity;
import com.tencent.qqlivetv.framemgr.ActionValue;
import com.tencent.qqlivetv.framemgr.ActionValueMap;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.model.path.PathRecorder;
import com.tencent.qqlivetv.model.stat.StatUtil;
import com.tencent.qqlivetv.model.user.UserAccountInfoServer;
import com.tencent.qqlivetv.tvplayer.PlayerUtils;
import com.tencent.qqlivetv.uikit.widget.TVCompatTextView;
import com.tencent.qqlivetv.utils.DateUtils;
import com.tencent.qqlivetv.widget.CancelAccountDialog;

import java.util.HashMap;
import java.util.Properties;

/**
 * 高级设置界面
 */

public class UserSettingAdvancedActivity extends TVActivity implements View.OnFocusChangeListener {
    private static final String TAG = "UserSettingAdvancedActivity";
    private static final String SETTING_PAGE = "SettingPage";

    /**
     * Parent of the rows, and its child index is what focusRow counts. Visible TextView children
     * and hidden children are stepped over by findVisibleRow.
     */
    private LinearLayout settingContainer;
    private LinearLayout recommendLayout;
    private LinearLayout cancelLayout;
    private TVCompatTextView titleView;
    /**
     * 按钮右边距
     */
    private static final int buttonRightMargin = AutoDesignUtils.designpx2px(14F);
    private static final String EVENT_NAME = "event_name";

    private static final String MY_ADVANCED_SETTING_ITEM_SHOW_EVENT = "my_advanced_setting_item_show";
    private static final String MY_ADVANCED_SETTING_ITEM_CLICK_EVENT = "my_advanced_setting_item_click";
    private static final String SUB_TAB = "sub_tab";
    private static final String TAB_VALUE = "tab_val";

    /**
     * Used as sub_tab values in click reports and, joined with ';', as the tab list of the show
     * event.
     */
    private static final String TAB_PERSON_RECOMMEND = "个性推荐";
    private static final String TAB_ACCOUNT_CANCEL = "账户注销";

    /**
     * Index of the focused row among settingContainer's children; dispatchKeyEvent steers focus
     * only while it is in range.
     */
    private int focusRow;
    /**
     * Position of the focused button inside its row; kept at 1 or more because child 0 is not
     * treated as a button.
     */
    private int focusColumn;
    /**
     * 记录上次选中的位置
     */
    private int savedRow;
    /**
     * Stored recommendation choice; the initial focus column is this value plus one, following the
     * rule that child 0 is not a button.
     */
    private int recommendIndex;
    private KeyEventHelper eventHelper = new KeyEventHelper();
    /**
     * Main-looper handler that initViews passes to PlayerUtils and that onDestroy empties and
     * drops.
     */
    private Handler mainHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_activity_user_setting_adnvanced);
        // Created before initViews, because initViews hands it to PlayerUtils.
        mainHandler = new Handler(Looper.getMainLooper());
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onInitData() {

    }

    /**
     * The recommendation row is always built, the cancel row only when account_cancel_cfg is open,
     * and the reported tab list grows to match. For example, with both rows the list is 个性推荐;账户注销.
     */
    private void initViews() {
        settingContainer = (LinearLayout) findViewById(R.id.user_setting_container);
        recommendLayout = (LinearLayout) findViewById(R.id.user_setting_recommend);
        cancelLayout = (LinearLayout) findViewById(R.id.detail_cancel_container);
        titleView = (TVCompatTextView)findViewById(R.id.detail_title);
        setupRecommendButtons();
        StringBuilder tabValueBuffer = new StringBuilder();
        tabValueBuffer.append(TAB_PERSON_RECOMMEND);
        if (isAccountCancelEnabled()) {
            setupCancelButton();
            tabValueBuffer.append(";").append(TAB_ACCOUNT_CANCEL);
        }
        reportSettingShow(tabValueBuffer.toString());
        PlayerUtils.setHandler(mainHandler);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        TVCommonLog.i(TAG, "onBackPressed called");
    }

    /**
     * On key down, up and down move rows only when a row lies beyond the current one in that
     * direction. Left and right are always consumed, even when moveFocusHorizontal finds nowhere
     * to go. With focusRow out of range, nothing is steered and every key goes to the default
     * dispatch after a log line.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        int action = event.getAction();
        boolean used = false;
        if (focusRow >= 0 && focusRow < settingContainer.getChildCount()) {
            int childrenCount = settingContainer.getChildCount();
            if (action == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_UP:
                        if (focusRow > 0) {
                            used = true;
                            moveFocusVertical(KeyEvent.KEYCODE_DPAD_UP);
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        if (focusRow < childrenCount - 1) {
                            used = true;
                            moveFocusVertical(KeyEvent.KEYCODE_DPAD_DOWN);
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        // Consumed even when the move is blocked at the row's edge, so the default
                        // focus search never moves focus sideways out of the row.
                        used = true;
                        moveFocusHorizontal(KeyEvent.KEYCODE_DPAD_LEFT);
                        break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        used = true;
                        moveFocusHorizontal(KeyEvent.KEYCODE_DPAD_RIGHT);
                        break;
                    default:
                        break;
                }
            } else if (action == KeyEvent.ACTION_UP) {
                // A release of Center or Enter goes to the default dispatch, which performs the
                // click on the focused button.
                if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
                    return super.dispatchKeyEvent(event);
                }
            }
            return used || super.dispatchKeyEvent(event);
        }
        TVCommonLog.i(TAG, "onKeyDown focus error: " + focusRow);
        return super.dispatchKeyEvent(event);
    }

    /**
     * 移动到左边或者右边
     *
     * @param direction 移动方向
     */
    private void moveFocusHorizontal(int direction) {
        View currentFocusView = settingContainer.getChildAt(focusRow);
        if (currentFocusView instanceof LinearLayout) {
            LinearLayout linearLayout = (LinearLayout) currentFocusView;
            int childCount = linearLayout.getChildCount();
            // 向左移动焦点
            if (direction == KeyEvent.KEYCODE_DPAD_LEFT && focusColumn > 1 && focusColumn < childCount) {
                // Moving left needs focusColumn above 1, so focus never reaches child 0. The index
                // is stepped first and stepped back if that child is a TextView, so a label blocks
                // the move. Example: at column 2, left looks at child 1 and focuses it unless it
                // is a TextView.
                View child = linearLayout.getChildAt(--focusColumn);
                if (child instanceof TextView) {
                    ++focusColumn;
                } else {
                    child.requestFocus();
                }
            }
            // 向右移动焦点
            else if (direction == KeyEvent.KEYCODE_DPAD_RIGHT && focusColumn >= 1 && focusColumn < childCount - 1) {
                // Moving right stops at the last child; for example, with three children and
                // focusColumn at 2, nothing moves.
                View child = linearLayout.getChildAt(++focusColumn);
                if (child instanceof TextView) {
                    --focusColumn;
                } else {
                    child.requestFocus();
                }
            }
        }
    }

    /**
     * Every vertical move resets focusColumn to 1, the first button of the new row. If the next
     * child is not a visible LinearLayout, findVisibleRow keeps searching in the same direction.
     * When it finds nothing, focusRow and focusColumn go back to savedRow and the previous column,
     * so focus stays where it was.
     */
    private void moveFocusVertical(int direction) {
        int previousColumn = focusColumn;
        focusColumn = 1;
        View currentFocusView = settingContainer.getChildAt(focusRow);
        // 向下移动焦点
        if (direction == KeyEvent.KEYCODE_DPAD_DOWN) {
            focusRow++;
        }
        // 向上移动焦点
        else if (direction == KeyEvent.KEYCODE_DPAD_UP) {
            focusRow--;
        }
        View linearLayout = settingContainer.getChildAt(focusRow);
        // 焦点有效
        if (linearLayout instanceof LinearLayout && linearLayout.getVisibility() == View.VISIBLE) {
            switchFocus(currentFocusView, linearLayout);
        }
        // 焦点无效
        else {
            focusRow = findVisibleRow(focusRow, direction);
            if (focusRow == -1) {
                // 找不到可见的行时，恢复到之前选择的行
                focusRow = savedRow;
                focusColumn = previousColumn;
            } else {
                switchFocus(currentFocusView, settingContainer.getChildAt(focusRow));
            }
        }
    }

    /**
     * Clears the highlight on the old row's buttons, requests focus on the new row before its
     * child 1, and records the row in savedRow as the fallback for later moves.
     */
    private void switchFocus(View currentFocusView, View linearLayout) {
        // 取消旧行按钮的高亮状态
        if (currentFocusView instanceof LinearLayout) {
            clearOtherSelections(currentFocusView);
        }
        linearLayout.requestFocus();
        // 焦点移到新行的第一个按钮
        if (((LinearLayout) linearLayout).getChildAt(1) != null) {
            ((LinearLayout) linearLayout).getChildAt(1).requestFocus();
        }
        savedRow = focusRow;
    }

    /**
     * Searches recursively from start in the given direction. Hidden children and visible TextView
     * children are stepped over, the first visible child of any other type is returned, and -1
     * comes back once the index runs off either end, where getChildAt returns null. Example:
     * searching down from index 1 over [row, TextView, hidden row] skips the TextView, skips the
     * hidden row and returns -1 at index 3.
     */
    private int findVisibleRow(int start, int direction) {
        if (settingContainer.getChildAt(start) == null) {
            return -1;
        }
        if (settingContainer.getChildAt(start).getVisibility() == View.VISIBLE) {
            if (settingContainer.getChildAt(start) instanceof TextView) {
                if (direction == KeyEvent.KEYCODE_DPAD_UP) {
                    return findVisibleRow(start - 1, direction);
                } else if (direction == KeyEvent.KEYCODE_DPAD_DOWN) {
                    return findVisibleRow(start + 1, direction);
                } else {
                    return start;
                }
            } else {
                return start;
            }
        } else {
            if (direction == KeyEvent.KEYCODE_DPAD_UP) {
                return findVisibleRow(start - 1, KeyEvent.KEYCODE_DPAD_UP);
            } else if (direction == KeyEvent.KEYCODE_DPAD_DOWN) {
                return findVisibleRow(start + 1, KeyEvent.KEYCODE_DPAD_DOWN);
            } else {
                return -1;
            }
        }
    }
    
    @Override
    protected String getPathName() {
        return TAG;
    }

    /**
     * 个性推荐
     */
    private void setupRecommendButtons() {

        recommendLayout.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        recommendLayout.setOnFocusChangeListener(this);


        // The stored choice becomes the initial focus column and is drawn selected, and setting
        // focusRow to 0 ties this row to the first child of settingContainer.
        recommendIndex = ActivitySelfConfig.getPersonalRecommendIndex();

        // Added after any children the layout already holds, 开启 first and then 关闭.
        // onSettingButtonClick maps this text back to a stored value through
        // toPersonalRecommendValue.
        HiveView openButton = createSettingButton("开启");
        HiveView closeButton = createSettingButton("关闭");

        recommendLayout.addView(openButton);
        // Margins are set after addView, because addView gives a button without params the
        // LinearLayout's default params, which are MarginLayoutParams.
        applyButtonMargin(openButton);
        recommendLayout.addView(closeButton);
        applyButtonMargin(closeButton);

        recommendLayout.requestFocus();
        focusRow = 0;
        focusColumn = recommendIndex + 1;
        if (recommendLayout.getChildAt(focusColumn) != null) {
            recommendLayout.getChildAt(focusColumn).requestFocus();
            ((SettingButtonComponent) ((HiveView) recommendLayout.getChildAt(focusColumn)).getComponent()).setSelectStatus(true, true);
        }
    }

    /**
     * Reads the open flag of account_cancel_cfg, which is off when the config does not set it.
     */
    private boolean isAccountCancelEnabled() {
        return ConfigManager.getInstance().getConfigWithFlag("account_cancel_cfg", "open", false);
    }

    /**
     * 账户注销
     */
    private void setupCancelButton() {
        // The only button in this row; onSettingButtonClick does not leave it selected after a
        // click.
        cancelLayout.setVisibility(View.VISIBLE);
        cancelLayout.setOnFocusChangeListener(this);
        HiveView cancelButton = createSettingButton("注销申请");
        cancelLayout.addView(cancelButton);
        applyButtonMargin(cancelButton);
    }

    private void applyButtonMargin(HiveView button) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) button.getLayoutParams();
        if (marginLayoutParams != null) {
            marginLayoutParams.rightMargin = buttonRightMargin;
            button.setLayoutParams(marginLayoutParams);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages are removed before the reference is cleared, and the activity is then
        // unregistered from the shared event bus.
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler = null;
        InterfaceTools.getEventBus().unregister(this);
    }

    /**
     * Each button gets its own component bound to the HiveView and a fixed 260 by 96 size. Its
     * focus change drives FocusAnimator with 1.1f and 550 on gain or 140 on loss, and its click
     * runs onSettingButtonClick before the click is reported.
     */
    private HiveView createSettingButton(String text) {

        SettingButtonComponent component = new SettingButtonComponent();

        HiveView button = HiveView.create(this, component, null);
        component.bindView(button);
        button.setFocusableInTouchMode(true);
        button.setFocusable(true);
        AutoSizeUtils.setViewSize(button, 260, 96);

        component.setText(text);
        button.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                component.setFocused(hasFocus);
                FocusAnimator.animate(view, hasFocus, 1.1f, hasFocus ? 550 : 140);
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSettingButtonClick(button);
                BindUpBuriedPoint.getInstance().doReport(v);
            }

        });

        return button;
    }

    /**
     * Only gaining focus has an effect: every HiveView from child 1 onward is highlighted. Losing
     * focus leaves the highlights on, and clearOtherSelections removes them when focus moves to
     * another row.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v instanceof LinearLayout) {
            LinearLayout linearLayout = (LinearLayout) v;
            if (linearLayout.getChildCount() > 1) {
                for (int i = 1; i < linearLayout.getChildCount(); i++) {
                    if (linearLayout.getChildAt(i) instanceof HiveView && hasFocus) {
                        ((SettingButtonComponent) ((HiveView) linearLayout.getChildAt(i)).getComponent()).setHighlighted(true);
                    }
                }
            }
        }
    }

    /**
     * 切换焦点时取消旧行按钮的高亮状态
     */
    private void clearOtherSelections(View parent) {
        if (parent instanceof LinearLayout) {
            LinearLayout linearLayout = (LinearLayout) parent;
            if (linearLayout.getChildCount() > 1) {
                for (int i = 1, count = linearLayout.getChildCount(); i < count; ++i) {
                    if (linearLayout.getChildAt(i) instanceof HiveView) {
                        ((SettingButtonComponent) ((HiveView) linearLayout.getChildAt(i)).getComponent()).setHighlighted(false);
                    }
                }
            }
        }
    }

    /**
     * A button counts as selected when its view tag is the BUTTON_SELECT status, compared by
     * reference. Hidden rows and rows with no child past index 0 are left alone.
     */
    private void deselectOthers(ViewGroup layout, HiveView button) {
        if (layout.getVisibility() == View.VISIBLE && layout.getChildCount() > 1) {
            for (int i = 1; i < layout.getChildCount(); i++) {
                if (layout.getChildAt(i) instanceof HiveView &&
                        layout.getChildAt(i) != button &&
                        layout.getChildAt(i).getTag() == SettingButtonComponent.ButtonStatus.BUTTON_SELECT) {
                    ((SettingButtonComponent) ((HiveView) layout.getChildAt(i)).getComponent()).setSelectStatus(false, true);
                }
            }
        }
    }

    /**
     * The row is taken from the clicked button's parent, so buttons must sit directly in a
     * LinearLayout. Example: clicking 关闭 in the recommendation row deselects 开启, selects 关闭,
     * reports 个性推荐 with 关闭, stores the mapped value under personal_recommend_key and notifies the
     * account module.
     */
    private void onSettingButtonClick(HiveView button) {
        SettingButtonComponent component = (SettingButtonComponent) button.getComponent();
        String buttonValue = component.getText();
        LinearLayout linearLayout = (LinearLayout) button.getParent();
        // 取消同一行其他按钮的选中状态
        deselectOthers(linearLayout, button);
        // 注销按钮不保持选中状态
        if (button.getParent() != cancelLayout) {
            component.setSelectStatus(true, true);
        }

        if (linearLayout == recommendLayout) {
            int checkedValue = ActivitySelfConfig.toPersonalRecommendValue(buttonValue);
            reportSettingBtnClick(TAB_PERSON_RECOMMEND, buttonValue);
            // 保存个性推荐设置
            DeviceHelper.setValueForKey("personal_recommend_key", checkedValue);
            UserAccountInfoServer.getInstance().getAccountModule().onRecommendSettingChanged();
        } else if (linearLayout == cancelLayout){
            reportSettingBtnClick(TAB_ACCOUNT_CANCEL, buttonValue);
            showCancelAccountDialog();
        }
    }

    private void showCancelAccountDialog() {
        // A null result means the account module has no config, and then no dialog is shown.
        if (buildCancelAccountParams() == null) {
            return;
        }
        CancelAccountDialog dialog = new CancelAccountDialog(this, buildCancelAccountParams());
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Either config entry may be missing, and its key is then put with a null ActionValue rather
     * than left out.
     */
    private ActionValueMap buildCancelAccountParams() {
        HashMap<String, Value> config = UserAccountInfoServer.getInstance().getAccountModule().getAccountConfig();
        if (config == null) {
            return null;
        }
        Value actionUrlValue = config.get("cancel_acc_actionurl");
        Value hippyCfgValue = config.get("cancel_acc_hippyCfg");
        ActionValue actionUrlAction = null;
        ActionValue hippyCfgAction = null;
        if(actionUrlValue != null) {
            actionUrlAction = DateUtils.parseActionValue(actionUrlValue, false);
        }
        if (hippyCfgValue != null) {
            hippyCfgAction = DateUtils.parseActionValue(hippyCfgValue, false);
        }
        ActionValueMap params = new ActionValueMap();
        params.put("actionurl", actionUrlAction);
        params.put("hippyConfig", hippyCfgAction);
        return params;
    }

    /**
     * Uses the page name as element id with empty fields and the recorded navigation path, and
     * sends the event at once through reportUAStream.
     */
    private void reportSettingShow(String tabValue) {
        Properties properties = new NullableProperties();
        properties.put(EVENT_NAME, MY_ADVANCED_SETTING_ITEM_SHOW_EVENT);
        properties.put(SUB_TAB, tabValue);
        UniformStatData data = StatUtil.getInitedStatData();
        data.setElementData(SETTING_PAGE, "", "", "", null, null);
        StatUtil.setUniformStatData(data, properties, PathRecorder.getInstance().getPath(), "show", "");
        StatUtil.reportUAStream(data);
    }

    /**
     * Public and static so other code can report clicks in the same event shape; tab_val carries
     * the button text.
     */
    public static void reportSettingBtnClick(String tabValue, String tabRealValue) {
        Properties properties = new NullableProperties();
        properties.put(EVENT_NAME, MY_ADVANCED_SETTING_ITEM_CLICK_EVENT);
        properties.put(SUB_TAB, tabValue);
        properties.put(TAB_VALUE, tabRealValue);
        UniformStatData data = StatUtil.getInitedStatData();
        data.setElementData(SETTING_PAGE, "", "", "", null, null);
        StatUtil.setUniformStatData(data, properties, PathRecorder.getInstance().getPath(), "click", "");
        StatUtil.reportUAStream(data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        BindUpBuriedPoint.getInstance().reportConfigurationChanged(this, newConfig);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The tracker sees each touch before dispatch and again afterwards with the dispatch
        // result.
        BindUpBuriedPoint.getInstance().reportTouchEvent(this, ev, false, true);
        boolean result = super.dispatchTouchEvent(ev);
        BindUpBuriedPoint.getInstance().reportTouchEvent(this, ev, result, false);
        return result;
    }

    @Override
    protected String getExtras() {
        return null;
    }
}
