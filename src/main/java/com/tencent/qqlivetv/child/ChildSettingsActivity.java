/*
 * Hosts a three-tab settings screen for a TV remote, with a vertical menu on the left and three
 * setting fragments in overlapping containers whose visibility is switched per tab. The menu's
 * selection listener keeps currentTab, the container visibility and the adapter's selected row in
 * step. After each change it schedules a page-show report 500 ms later, cancelling any report
 * still pending. dispatchKeyEvent routes D-pad keys either to the menu, which bounces at its
 * edges, or to the fragment that currentTab names. The activity also subscribes to the event bus
 * so dialog requests are shown while it is resumed.
 */
package com.tencent.qqlivetv.child;

import com.tencent.qqlive.module.videoreport.tracker.BindUpBuriedPoint;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanvenex.video.R;
import com.lanvenex.video.databinding.ChildSettingsActivityBinding;
import com.lanvenex.video.logic.stat.NullableProperties;
import com.lanvenex.video.logic.stat.UniformStatData;
import com.lanvenex.video.ui.animation.BoundItemAnimator;
import com.lanvenex.video.util.MainThreadUtils;
import com.tencent.qqlivetv.arch.TVActivity;
import com.tencent.qqlivetv.arch.cards.MenuItemViewModel;
import com.tencent.qqlivetv.arch.observable.ItemLayoutInfo;
import com.tencent.qqlivetv.arch.util.BaseListAdapter;
import com.tencent.qqlivetv.arch.viewmodels.HistoryViewHolder;
import com.tencent.qqlivetv.child.history.ChildHistoryPlaceholder;
import com.tencent.qqlivetv.child.history.ChildParentSettingFragment;
import com.tencent.qqlivetv.child.history.ChildVideoSettingFragment;
import com.tencent.qqlivetv.child.history.UserPrivacySettingFragment;
import com.tencent.qqlivetv.detail.event.ShowDialogEvent;
import com.tencent.qqlivetv.framemgr.ActionValueMap;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.model.path.PathRecorder;
import com.tencent.qqlivetv.model.shortvideo.OnSelectedPositionChangedListener;
import com.tencent.qqlivetv.model.stat.StatUtil;
import com.tencent.qqlivetv.utils.ActivityResumeHelper;
import com.tencent.qqlivetv.utils.DateUtils;
import com.tencent.qqlivetv.utils.adapter.OnItemFocusChangeListener;
import com.tencent.qqlivetv.widget.RecyclerView;
import com.tencent.qqlivetv.windowplayer.module.business.ChildClock;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChildSettingsActivity extends TVActivity {

    /**
     * Fragment manager tags for the three settings fragments, attached when each fragment is
     * placed into its container in initView.
     */
    public static final String FT_TAG_PARENT_SETTINGS = "FT_TAG_PARENT_SETTINGS";
    public static final String FT_TAG_VIDEO_SETTINGS = "FT_TAG_VIDEO_SETTINGS";
    public static final String FT_TAG_USER_PRIVACY_SETTINGS = "FT_TAG_USER_PRIVACY_SETTINGS";

    public ChildSettingsActivityBinding mDataBinding;
    /**
     * Updated from both listeners below and from dispatchKeyEvent, which set its selected position
     * and its focus flag.
     */
    private final SettingsAdapter settingsAdapter = new SettingsAdapter();
    /**
     * Filled in initView in the same order as the rows from buildTabItems, so a menu position
     * indexes straight into this list: 0 parent, 1 video, 2 privacy.
     */
    private final List<ChildHistoryPlaceholder> tabs = new ArrayList<>();
    /**
     * Index of the tab whose content is shown. It starts at 0 and changes only through the
     * intent's tab value or a menu selection change.
     */
    private int currentTab = 0;

    /**
     * Only gaining focus is acted on: the adapter is told the menu has focus and the focused row
     * becomes its selection. Losing focus does nothing here; dispatchKeyEvent clears the flag when
     * Right leaves the menu.
     */
    private final OnItemFocusChangeListener focusListener = new OnItemFocusChangeListener() {
        @Override
        public void onItemFocusChanged(RecyclerView.ViewHolder viewHolder, boolean focused) {
            if (focused) {
                settingsAdapter.setHasFocus(true);
            }
            if (viewHolder != null && focused) {
                settingsAdapter.setSelection(viewHolder.getAdapterPosition());
            }
        }
    };

    /**
     * The adapter selection follows every call. Content switching and reporting run only on a real
     * move: a prev of -1, or re-selecting the same row, changes nothing but the selection.
     */
    private final OnSelectedPositionChangedListener tabSelectedListener = new OnSelectedPositionChangedListener() {
        @Override
        public void onSelectedPositionChanged(int prev, int current) {
            settingsAdapter.setSelection(current);

            if (prev != -1 && prev != current) {
                currentTab = current;
                // 切换显示对应的设置页，并延迟上报曝光
                if (current == 0) {
                    mDataBinding.parentSettingsContainer.setVisibility(View.VISIBLE);
                    mDataBinding.videoSettingsContainer.setVisibility(View.INVISIBLE);
                    mDataBinding.privacySettingsContainer.setVisibility(View.INVISIBLE);
                } else if (current == 1) {
                    mDataBinding.parentSettingsContainer.setVisibility(View.INVISIBLE);
                    mDataBinding.videoSettingsContainer.setVisibility(View.VISIBLE);
                    mDataBinding.privacySettingsContainer.setVisibility(View.INVISIBLE);
                } else if (current == 2) {
                    mDataBinding.parentSettingsContainer.setVisibility(View.INVISIBLE);
                    mDataBinding.videoSettingsContainer.setVisibility(View.INVISIBLE);
                    mDataBinding.privacySettingsContainer.setVisibility(View.VISIBLE);
                }

                // Removing before posting folds quick moves into one report, sent 500 ms after the
                // last move. For example, moving 0 to 1 at 0 ms and 1 to 2 at 200 ms leaves one
                // report at 700 ms, for tab 2.
                MainThreadUtils.removeCallbacks(reportRunnable);
                MainThreadUtils.postDelayed(reportRunnable, 500L);
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    public void initView() {
        // Inflated without a parent and then set as the content view, so the binding's root
        // becomes the whole window content.
        mDataBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.child_settings_activity, null, false);
        setContentView(mDataBinding.getRoot());
        // Guards against registering the same subscriber twice; onDestroy unregisters it.
        if (!InterfaceTools.getEventBus().isRegistered(this)) {
            InterfaceTools.getEventBus().register(this);
        }
        setupBackground();
        // All three fragments go in through one transaction, each into its own container.
        // Switching tabs later only toggles container visibility and never recreates a fragment.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        ChildParentSettingFragment childParentSettingFragment = ChildParentSettingFragment.newInstance();
        ChildVideoSettingFragment childVideoSettingFragment = ChildVideoSettingFragment.newInstance();
        UserPrivacySettingFragment userPrivacySettingFragment = UserPrivacySettingFragment.newInstance();
        // This add order must match the row order in buildTabItems, because menu positions index
        // this list.
        tabs.add(childParentSettingFragment);
        tabs.add(childVideoSettingFragment);
        tabs.add(userPrivacySettingFragment);
        fragmentTransaction.replace(R.id.child_parent_settings_fragment, childParentSettingFragment, FT_TAG_PARENT_SETTINGS);
        fragmentTransaction.replace(R.id.child_video_settings_fragment, childVideoSettingFragment, FT_TAG_VIDEO_SETTINGS);
        fragmentTransaction.replace(R.id.user_privacy_settings_fragment, userPrivacySettingFragment, FT_TAG_USER_PRIVACY_SETTINGS);
        fragmentTransaction.commit();

        settingsAdapter.setLifecycleOwner(this);
        settingsAdapter.setOnItemFocusChangeListener(focusListener);
        settingsAdapter.setData(buildTabItems());
        mDataBinding.settingsMenu.addOnChildViewHolderSelectedListener(tabSelectedListener);
        // No item animator, so rows redraw without change animations when the selection or focus
        // flags move.
        mDataBinding.settingsMenu.setItemAnimator(null);
        mDataBinding.settingsMenu.setAdapter(settingsAdapter);

        // Only the parent and video values are recognised. Any other value, including null, leaves
        // currentTab at 0 and the containers as the layout declares them.
        String tab = getTabFromIntent();
        if (TextUtils.equals(tab, "child_parent_settings")) {
            mDataBinding.settingsMenu.setSelectedPosition(0);
            mDataBinding.parentSettingsContainer.setVisibility(View.VISIBLE);
            mDataBinding.videoSettingsContainer.setVisibility(View.INVISIBLE);
            mDataBinding.privacySettingsContainer.setVisibility(View.INVISIBLE);
            currentTab = 0;
        } else if (TextUtils.equals(tab, "child_video_settings")) {
            mDataBinding.settingsMenu.setSelectedPosition(1);
            mDataBinding.parentSettingsContainer.setVisibility(View.INVISIBLE);
            mDataBinding.videoSettingsContainer.setVisibility(View.VISIBLE);
            mDataBinding.privacySettingsContainer.setVisibility(View.INVISIBLE);
            currentTab = 1;
        }

        // The opening view is reported from here. The remove-then-post pair keeps at most one
        // report pending, even if the selection listener posts one as well.
        MainThreadUtils.removeCallbacks(reportRunnable);
        MainThreadUtils.postDelayed(reportRunnable, 500L);
    }

    /**
     * 获取当前的tab。
     *
     * @return tab
     */
    private ChildHistoryPlaceholder getCurrentTab() {
        // The index passes through DateUtils.clamp with bounds 0 and the last list index, 2 for
        // three tabs, before the lookup. It relies on initView having filled tabs.
        int index = DateUtils.clamp(currentTab, 0, tabs.size() - 1);
        return tabs.get(index);
    }

    private void setupBackground() {
        // A diagonal gradient from top-left to bottom-right between two mostly transparent whites,
        // alpha 0x11 (17) and 0x18 (24) of 255. Dithering softens banding across that small step.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                new int[]{Color.argb(0x11, 0xff, 0xff, 0xff), Color.argb(0x18, 0xff, 0xff, 0xff)});
        gradientDrawable.setDither(true);
        ((ImageView) findViewById(R.id.background)).setImageDrawable(gradientDrawable);
    }

    /**
     * Reads the requested tab from the action map stored under the extra key. It returns null when
     * there is no intent or no map.
     */
    private String getTabFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            ActionValueMap value = (ActionValueMap) intent.getSerializableExtra("extra_data");
            if (value != null) {
                return value.getString("ATTR_CHILD_HISTORY_AND_SETTINGS_TAB");
            }
        }
        return null;
    }

    public void initData() {
        ChildClock.init();
    }

    @Override
    protected void onSetup() {

    }

    @Override
    protected String getExtras() {
        return null;
    }

    @Override
    protected String getPathName() {
        return null;
    }

    /**
     * Delivered on the main thread. Events arriving while the activity is below RESUMED are
     * dropped, not queued, so a dialog is shown only while the activity is in the foreground.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowDialogEvent(ShowDialogEvent event) {
        if (event == null) {
            return;
        }

        if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The transaction goes on the back stack before the event uses it, so popping the back
        // stack reverses whatever the event adds to it.
        ft.addToBackStack(null);
        event.show(fm, ft);
    }

    /*
    menu区
     */

    private List<ItemLayoutInfo> buildTabItems() {
        // Three rows with the same left offset of 7. Their order sets positions 0 to 2, which
        // tabs, the selection listener and reportPageShow all read.
        List<ItemLayoutInfo> list = new ArrayList<>();
        ItemLayoutInfo itemLayoutInfoParentSettings = new ItemLayoutInfo();
        itemLayoutInfoParentSettings.setLeft(7);
        itemLayoutInfoParentSettings.setText(getString(R.string.child_history_menu_parent_settings));
        list.add(itemLayoutInfoParentSettings);

        ItemLayoutInfo itemLayoutInfoVideoSettings = new ItemLayoutInfo();
        itemLayoutInfoVideoSettings.setLeft(7);
        itemLayoutInfoVideoSettings.setText(getString(R.string.child_history_menu_video_settings));
        list.add(itemLayoutInfoVideoSettings);


        ItemLayoutInfo itemLayoutInfoPrivacySettings = new ItemLayoutInfo();
        itemLayoutInfoPrivacySettings.setLeft(7);
        itemLayoutInfoPrivacySettings.setText(getString(R.string.child_history_menu_user_privacy_settings));
        list.add(itemLayoutInfoPrivacySettings);

        return list;
    }

    /**
     * Each row is a MenuItemViewModel wrapped in a HistoryViewHolder, with viewType passed through
     * unchanged. The class is static, so the activity is reached only through the lifecycle owner
     * given in initView.
     */
    private static class SettingsAdapter extends BaseListAdapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        public HistoryViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            MenuItemViewModel c = new MenuItemViewModel();
            c.initView(parent, viewType);
            return new HistoryViewHolder(c);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN is routed here; key-up events and all other keys go straight to super.
        int keyCode = event.getKeyCode();
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Right from the menu hands over to the current tab through update(). The key is
            // consumed so default focus search does not also move focus. Outside the menu the
            // current tab decides first.
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (mDataBinding.settingsMenu.hasFocus()) {
                    settingsAdapter.setHasFocus(false);
                    ChildHistoryPlaceholder tab = getCurrentTab();
                    tab.update();
                    return true;
                } else if (getCurrentTab().dispatchKeyEvent(event)) {
                    return true;
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                // The menu is the leftmost column, so Left there keeps focus and plays a left-edge
                // bounce. Outside the menu the tab's result is returned directly, so super never
                // sees that Left.
                if (mDataBinding.settingsMenu.hasFocus()) {
                    BoundItemAnimator.animate(mDataBinding.settingsMenu.getFocusedChild(), BoundItemAnimator.Boundary.LEFT);
                    return true;
                } else {
                    ChildHistoryPlaceholder tab = getCurrentTab();
                    return tab.dispatchKeyEvent(event);
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                // Up and Down outside the menu return the tab's result directly. Inside the menu,
                // the key is consumed with a bounce only at the first row for Up or the last row
                // for Down; otherwise super moves the selection.
                if (!mDataBinding.settingsMenu.hasFocus()) {
                    return getCurrentTab().dispatchKeyEvent(event);
                }
                if (mDataBinding.settingsMenu.getSelectedPosition() == 0) {
                    BoundItemAnimator.animate(mDataBinding.settingsMenu.getFocusedChild(), BoundItemAnimator.Boundary.UP);
                    return true;
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (!mDataBinding.settingsMenu.hasFocus()) {
                    return getCurrentTab().dispatchKeyEvent(event);
                }
                // With three rows the last position is 2: Down at 2 bounces, while Down at 1 falls
                // through and selects row 2.
                if (mDataBinding.settingsMenu.getSelectedPosition() == settingsAdapter.getItemCount() - 1) {
                    BoundItemAnimator.animate(mDataBinding.settingsMenu.getFocusedChild(), BoundItemAnimator.Boundary.DOWN);
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Reads currentTab when the runnable runs, not when it was posted. tab_name is "parent_set"
     * for 0 and "view_set" for any other value; no sub_tab is set when currentTab is 2.
     */
    private void reportPageShow() {
        NullableProperties properties = new NullableProperties();
        properties.put("event_name", "setting_page_show");
        properties.put("tab_name", currentTab == 0 ? "parent_set" : "view_set");
        if (currentTab == 0) {
            properties.put("sub_tab", "baby_information_switch;birthdate_and_gender;diffculty_setting;duration_per_time;duration_per_day;lock_swicth;lock_time;blu_ray_weakening");
        } else if (currentTab == 1) {
            properties.put("sub_tab", "默认画质;片头片尾;播放设置;画面比例;屏保时间;开机自启;清除缓存;视频加速;编码设置;更多设置");
        }
        // A freshly initialised stat record is given the page element, filled with the properties
        // and the current path from PathRecorder, then sent.
        UniformStatData statData = StatUtil.getInitedStatData();
        statData.setElementData("SettingPage", "", "", "", null, null);
        StatUtil.setUniformStatData(statData, properties, PathRecorder.getInstance().getPath(), "show", "");
        StatUtil.reportUAStream(statData);
    }

    /**
     * One shared instance, so removeCallbacks can match and cancel a pending report; a new
     * Runnable per post could not be cancelled.
     */
    private final Runnable reportRunnable = new Runnable() {
        @Override
        public void run() {
            reportPageShow();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        ActivityResumeHelper.onActivityResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        InterfaceTools.getEventBus().unregister(this);
    }

    public boolean getHistoryFragmentVisible() {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch is reported twice, before dispatch with consumed set to false and after it
        // with the real result.
        BindUpBuriedPoint.getInstance().reportTouchEvent(this, ev, false, true);
        boolean isConsume = super.dispatchTouchEvent(ev);
        BindUpBuriedPoint.getInstance().reportTouchEvent(this, ev, isConsume, false);
        return isConsume;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded to the same reporter after the default handling has run.
        BindUpBuriedPoint.getInstance().reportConfigurationChanged(this, newConfig);
    }

}
