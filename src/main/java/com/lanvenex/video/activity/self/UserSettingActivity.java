/*
 * Builds a TV settings screen from rows that each hold a label at child 0 and option buttons from
 * child 1 on. During onCreate, each row is filled once from stored indexes in ActivitySelfConfig
 * and device capability checks, and the quality row is a grid fed by SettingButtonAdapter. D-pad
 * keys are steered by hand through focusRow and focusColumn, which index rootLayout's children and
 * the focused row's children. Clicks go to onOptionChosen, which writes the chosen value to
 * storage, reports it and may rebuild the quality list. Quality choices that need login or payment
 * are parked in pendingOption and the pending flags, then finished in handleResume or on a VIP
 * update event.
 */
package com.lanvenex.video.activity.self;

import com.tencent.qqlive.module.videoreport.tracker.BindUpBuriedPoint;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanvenex.utils.helper.TvBaseHelper;
import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.R;
import com.lanvenex.video.data.jce.base_struct.Value;
import com.lanvenex.video.data.jce.tvVideoComm.ActionId;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.vipPannelInfo.LoginPanel;
import com.lanvenex.video.data.jce.vipPannelInfo.VipPanelButton;
import com.lanvenex.video.helper.DeviceHelper;
import com.lanvenex.video.helper.autosize.utils.AutoSizeUtils;
import com.lanvenex.video.hive.HiveView;
import com.lanvenex.video.kit.AutoDesignUtils;
import com.lanvenex.video.logic.config.ConfigManager;
import com.lanvenex.video.logic.stat.NullableProperties;
import com.lanvenex.video.logic.stat.UniformStatData;
import com.lanvenex.video.ui.animation.FocusAnimator;
import com.lanvenex.video.util.MmkvUtils;
import com.tencent.qqlive.easyndk.AndroidNDKSyncHelper;
import com.tencent.qqlive.utils.keyevent.KeyEventHelper;
import com.tencent.qqlivetv.arch.TVActivity;
import com.tencent.qqlivetv.arch.home.dataserver.NavSortServer;
import com.tencent.qqlivetv.arch.viewmodels.event.VipInfoUpdateEvent;
import com.tencent.qqlivetv.detail.event.CacheSizeEvent;
import com.tencent.qqlivetv.detail.event.ClearCacheSuccessEvent;
import com.tencent.qqlivetv.dialog.DialogStackManager;
import com.tencent.qqlivetv.framemgr.ActionValueMap;
import com.tencent.qqlivetv.framemgr.FrameManager;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.model.hover.HoverTipsHelper;
import com.tencent.qqlivetv.model.screensaver.ScreenSaverManager;
import com.tencent.qqlivetv.model.path.PathRecorder;
import com.tencent.qqlivetv.model.stat.StatUtil;
import com.tencent.qqlivetv.model.user.UserAccountInfoServer;
import com.tencent.qqlivetv.start.GlobalBlueLightHelper;
import com.tencent.qqlivetv.tvplayer.PlayerUtils;
import com.tencent.qqlivetv.tvplayer.playerparam.PlayerConfigLogic;
import com.tencent.qqlivetv.tvplayer.playerparam.PlayerFormatParams;
import com.tencent.qqlivetv.tvplayer.playerparam.PlayerSupportHelper;
import com.tencent.qqlivetv.utils.DefinitionUtils;
import com.tencent.qqlivetv.widget.gridview.HorizontalGridView;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;

import java.util.ArrayList;
import java.util.Map;
import java.util.Properties;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserSettingActivity extends TVActivity implements View.OnFocusChangeListener, SettingButtonAdapter.ButtonClickListener {
   private static final String TAG = "UserSettingActivity";
   private RelativeLayout rootLayout;
   private ScrollView scrollView;
   private LinearLayout autoBootLayout;
   private LinearLayout qualityLayout;
   private LinearLayout skipLayout;
   private LinearLayout playerLayout;
   private LinearLayout proportionLayout;
   private LinearLayout navSortLayout;
   private LinearLayout deviceNameLayout;
   private LinearLayout cacheLayout;
   private LinearLayout accelerationLayout;
   private LinearLayout startupLayout;
   private LinearLayout hoverLayout;
   private LinearLayout formatLayout;
   private LinearLayout screenSaverLayout;
   private LinearLayout advancedLayout;
   private TextView dolbyText;
   /**
    * Main-thread handler shared by the delayed focus and highlight runnables; onDestroy clears its
    * queue and then nulls it.
    */
   private Handler handler;
   private boolean supportAutoBoot;
   private boolean supportDolby;
   private boolean supportHdr;
   private boolean supportHover;
   private boolean supportImax;
   private boolean supportScreenSaver;
   private boolean supportUhd;
   private boolean support8k;
   private boolean support3d;
   /**
    * Index into rootLayout's children of the row that holds focus; resetFocus starts it at 0,
    * where the quality row is expected to sit.
    */
   private int focusRow;
   /**
    * Index into the focused row's children; moveVertical resets it to 1, the first button, and
    * moveHorizontal keeps it at 1 or more.
    */
   private int focusColumn;
   /**
    * Last row that moveFocusTo actually focused; moveVertical restores focusRow to it when no
    * visible row is found.
    */
   private int lastFocusRow;
   private HorizontalGridView qualityGrid;
   private int selectedQualityIndex;
   private int selectedSkipIndex;
   private int selectedPlayerIndex;
   private int selectedProportionIndex;
   private int selectedCacheIndex;
   private int selectedAutoBootIndex;
   private int selectedHoverIndex;
   private int selectedAccelerationIndex;
   private int selectedStartupIndex;
   private int selectedScreenSaverIndex;
   /**
    * Set when a VIP-only quality that the device does not support is picked while logged out;
    * handleResume then applies pendingOption if a login has happened.
    */
   private boolean pendingAuthCheck;
   /**
    * Set together with pendingLoginRefresh for a supported quality that needs login or VIP;
    * refreshPayInfo only applies pendingOption while this is true.
    */
   private boolean pendingPayRefresh;
   /**
    * Option lists behind the screen saver and auto boot rows, kept so a clicked label can be
    * mapped back to its value in onOptionChosen.
    */
   ArrayList<ActivitySelfConfig.SettingOption> screenSaverItems;
   ArrayList<ActivitySelfConfig.SettingOption> autoBootItems;
   /**
    * Makes the next handleResume refresh VIP info when logged in and then call refreshPayInfo
    * once.
    */
   private boolean pendingLoginRefresh;
   private int selectedFormatIndex;
   private SettingButtonAdapter settingAdapter;
   private TextView videoFormatHint;
   /**
    * Quality key waiting for a login or payment to finish; an empty string means nothing is
    * waiting.
    */
   private String pendingOption;
   private TextView titleText;
   private int selectedNavSortIndex;
   private TextView navSortText;
   private LoginPanel loginPanel;
   /**
    * Left margin of the scroll view, converted once from design pixels when the class loads.
    */
   private static final int sideMargin = AutoDesignUtils.designpx2px(90.0F);
   /**
    * Left margin put on each option button by applyButtonMargin, also converted once from design
    * pixels.
    */
   private static final int itemMargin = AutoDesignUtils.designpx2px(14.0F);
   /**
    * Receives menu key events; dispatchKeyEvent hands it to the dialog stack manager before use
    * when the dialog flag is on.
    */
   private KeyEventHelper keyEventHelper = new KeyEventHelper();
   /**
    * Runs 100 ms after resetFocus so the grid exists before it gets focus; it selects position 0
    * but scrolls to the stored quality index, so the stored choice is brought into view.
    */
   private Runnable focusQualityRunnable = () -> {
      this.qualityGrid.requestFocus();
      this.qualityGrid.setSelectedPosition(0);
      this.qualityGrid.scrollToPosition(this.selectedQualityIndex);
   };

   protected void onCreate(Bundle savedInstanceState) {
      // The layout must be set before initViews looks up the rows by id.
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_user_setting);
      // The handler is created before initViews because setupItems binds it to PlayerUtils and
      // resetFocus posts on it.
      this.handler = new Handler(Looper.getMainLooper());
      this.initViews();
      // Registering after initViews means bus events that touch the rows only arrive once they are
      // built.
      this.registerBus();
   }

   @Override
   protected String getPathName() {
      return TAG;
   }

   @Override
   public void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      // Forwards the new configuration to the reporting tracker after the base class has handled
      // it.
      BindUpBuriedPoint.getInstance().reportConfigurationChanged(this, newConfig);
   }

   protected void initData() {
   }

   protected void onResume() {
      super.onResume();
      // Pending login or payment work is checked on every resume, including the first one after
      // onCreate, when the pending flags are still false.
      this.handleResume();
   }

   private void initViews() {
      this.scrollView = (ScrollView)this.findViewById(R.id.user_setting_scroll);
      this.rootLayout = (RelativeLayout)this.findViewById(R.id.user_setting_root);
      this.qualityLayout = (LinearLayout)this.findViewById(R.id.user_setting_quality_row);
      this.skipLayout = (LinearLayout)this.findViewById(R.id.user_setting_skip_row);
      this.playerLayout = (LinearLayout)this.findViewById(R.id.user_setting_player_row);
      this.proportionLayout = (LinearLayout)this.findViewById(R.id.user_setting_proportion_row);
      this.navSortLayout = (LinearLayout)this.findViewById(R.id.user_setting_nav_sort_row);
      this.deviceNameLayout = (LinearLayout)this.findViewById(R.id.user_setting_device_name_row);
      this.cacheLayout = (LinearLayout)this.findViewById(R.id.user_setting_cache_row);
      this.accelerationLayout = (LinearLayout)this.findViewById(R.id.user_setting_acceleration_row);
      this.startupLayout = (LinearLayout)this.findViewById(R.id.user_setting_startup_row);
      this.hoverLayout = (LinearLayout)this.findViewById(R.id.user_setting_hover_row);
      this.formatLayout = (LinearLayout)this.findViewById(R.id.user_setting_format_row);
      this.advancedLayout = (LinearLayout)this.findViewById(R.id.user_setting_advanced_row);
      this.screenSaverLayout = (LinearLayout)this.findViewById(R.id.user_setting_screen_saver_row);
      this.autoBootLayout = (LinearLayout)this.findViewById(R.id.user_setting_auto_boot_row);
      this.qualityGrid = (HorizontalGridView)this.findViewById(R.id.user_setting_quality_grid);
      this.dolbyText = (TextView)this.findViewById(R.id.user_setting_dolby_text);
      this.titleText = (TextView)this.findViewById(R.id.user_setting_title);
      this.navSortText = (TextView)this.findViewById(R.id.user_setting_nav_sort_text);
      this.videoFormatHint = (TextView)this.findViewById(R.id.user_setting_format_hint);
      // Rows listen for their own focus so onFocusChange can mark all of their buttons as
      // row-focused.
      this.qualityLayout.setOnFocusChangeListener(this);
      this.skipLayout.setOnFocusChangeListener(this);
      this.playerLayout.setOnFocusChangeListener(this);
      this.proportionLayout.setOnFocusChangeListener(this);
      this.navSortLayout.setOnFocusChangeListener(this);
      this.deviceNameLayout.setOnFocusChangeListener(this);
      this.cacheLayout.setOnFocusChangeListener(this);
      this.accelerationLayout.setOnFocusChangeListener(this);
      this.startupLayout.setOnFocusChangeListener(this);
      this.hoverLayout.setOnFocusChangeListener(this);
      this.formatLayout.setOnFocusChangeListener(this);
      this.screenSaverLayout.setOnFocusChangeListener(this);
      this.autoBootLayout.setOnFocusChangeListener(this);
      this.advancedLayout.setOnFocusChangeListener(this);
      // The margin is applied before any rows are filled; it depends only on sideMargin.
      this.applyScrollMargin();
      // These capability flags decide which optional items buildQualityOptions adds; a format
      // change re-reads them in onOptionChosen.
      this.supportHdr = PlayerSupportHelper.isSupportHdr();
      this.support3d = PlayerSupportHelper.isSupport3D();
      this.supportDolby = PlayerSupportHelper.isSupportDolby();
      this.supportImax = PlayerSupportHelper.isSupportImax();
      this.supportUhd = PlayerFormatParams.isSupportUhd();
      this.support8k = PlayerFormatParams.isSupport8K();
      TVCommonLog.i("UserSettingActivity", "isSupportImax : " + this.supportImax + " isSupportDolby : " + this.supportDolby + " isSupportHdr : " + this.supportHdr + "isSupportUhd \uff1a " + this.supportUhd + " isSupport3D: " + this.support3d + " isSupport8K: " + this.support8k);
      // setupItems needs the flags above, so it must run after they are read.
      this.setupItems();
   }

   private void setupItems() {
      // The tip text is shown only when the device reports that feature; otherwise the view keeps
      // its layout visibility.
      if (this.supportDolby) {
         this.dolbyText.setVisibility(View.VISIBLE);
         this.dolbyText.setText(R.string.user_setting_dolby_tip);
      }

      this.titleText.setText(R.string.user_setting_title);
      // Screen saver, auto boot and hover rows appear only when the native helper reports support;
      // each setup call runs after the row is made visible, so its own visibility check passes.
      this.supportScreenSaver = AndroidNDKSyncHelper.isScreenSaverSupport();
      if (this.supportScreenSaver) {
         this.screenSaverLayout.setVisibility(View.VISIBLE);
         this.setupScreenSaverOptions();
      }

      this.supportAutoBoot = AndroidNDKSyncHelper.isAutoBootSupport();
      if (this.supportAutoBoot) {
         this.autoBootLayout.setVisibility(View.VISIBLE);
         this.setupAutoBootOptions();
      }

      this.cacheLayout.setVisibility(View.VISIBLE);
      this.supportHover = AndroidNDKSyncHelper.isHoverTipsSupport();
      if (this.supportHover) {
         this.hoverLayout.setVisibility(View.VISIBLE);
         this.setupHoverOptions();
      }

      this.accelerationLayout.setVisibility(View.VISIBLE);
      // The format row is shown when UHD or a format switch is supported, or when a format was
      // stored before; the default of -1 means no value was ever stored under that key.
      if (this.supportUhd || PlayerFormatParams.isFormatSwitchSupported() || DeviceHelper.getIntegerForKey("video_format_key", -1) != -1) {
         this.formatLayout.setVisibility(View.VISIBLE);
         this.setupFormatOptions();
      }

      this.advancedLayout.setVisibility(View.VISIBLE);
      this.setupAdvancedOptions();
      // The handler is bound before resetFocus, so it exists when the focus runnable is posted.
      PlayerUtils.bindHandler(this.handler);
      // resetFocus also builds the quality grid, so the grid is filled before the plain rows
      // below.
      this.resetFocus();
      this.setupSkipOptions();
      this.setupPlayerOptions();
      this.setupProportionOptions();
      this.setupNavSortOptions();
      this.setupCacheOptions();
      this.setupCacheClean();
      this.setupAccelerationOptions();
      this.setupStartupOptions();
   }

   private void applyScrollMargin() {
      ViewGroup.MarginLayoutParams scrollLp = (ViewGroup.MarginLayoutParams)this.scrollView.getLayoutParams();
      // The params can be null if the view is not attached to a parent yet; then no margin is set.
      if (scrollLp != null) {
         scrollLp.leftMargin = sideMargin;
         this.scrollView.setLayoutParams(scrollLp);
      }

   }

   private void registerBus() {
      InterfaceTools.getEventBus().register(this);
      // Runs right after bus registration, so each new screen re-reads the login panel once.
      this.loadButtons();
   }

   private void loadButtons() {
      // A null panel leaves the account action untouched.
      this.loginPanel = UserAccountInfoServer.getInstance().getPanelInfoManager().getLoginPanel();
      if (this.loginPanel != null) {
         int size = this.loginPanel.buttons.size();

         for(int i = 0; i < size; ++i) {
            ItemInfo buttonInfo = new ItemInfo();
            VipPanelButton button = this.loginPanel.buttons.get(i);
            buttonInfo.action = button.action;
            buttonInfo.reportInfo = button.reportInfo;
            // Only buttons of type 4 matter here; every other button is ignored apart from
            // building its unused ItemInfo.
            if (button.type == 4) {
               if (TVCommonLog.isDebug()) {
                  TVCommonLog.d("UserSettingActivity", "loadButtons _ACCOUNT_DESTROY_BUTTON");
               }

               if (buttonInfo.action != null) {
                  Map<String, Value> arg = buttonInfo.action.getActionArgs();
                  // Null or empty action args skip the call, so a previously set action stays.
                  if (arg != null && !arg.isEmpty()) {
                     Value value = arg.get("actionurl");
                     Value hippyConfig = arg.get("hippyConfig");
                     // Called once for each type 4 button, so with several such buttons the last
                     // one wins; either value is null if its key is absent.
                     UserAccountInfoServer.getInstance().getLoginManager().setAccountDestroyAction(value, hippyConfig);
                  }
               }
            }
         }
      }

   }

   public void onBackPressed() {
      super.onBackPressed();
   }

   /**
    * The menu key on ACTION_DOWN is always consumed here, whatever the helper does with it.
    * D-pad keys move focus through rows and columns by hand. If focusRow is outside rootLayout's
    * children, the event is dropped and false is returned.
    */
   public boolean dispatchKeyEvent(KeyEvent event) {
      boolean handled = false;
      int keyCode = event.getKeyCode();
      int action = event.getAction();
      if (keyCode == KeyEvent.KEYCODE_MENU && action == KeyEvent.ACTION_DOWN) {
         // When the flag is on, the dialog stack is cleared and re-attached to this activity with
         // the shared helper before the helper sees the event.
         if (Z_DIALOG_ENABLED) {
            DialogStackManager.getInstance().clear();
            DialogStackManager.getInstance().setKeyHelper(this.keyEventHelper);
            DialogStackManager.getInstance().attach(this);
         }

         this.keyEventHelper.onKeyEvent(event);
         // handleKeyEvent is only called when the player is not full screen, and its result is not
         // used because the menu key is consumed below either way.
         if (!MediaPlayerLifecycleManager.isFullScreen() && this.keyEventHelper.handleKeyEvent(this, event)) {
            ;
         }

         return true;
      } else if (this.focusRow >= 0 && this.focusRow < this.rootLayout.getChildCount()) {
         int count = this.rootLayout.getChildCount();
         if (action == KeyEvent.ACTION_DOWN) {
            switch(keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
               // Up is only handled below the first child, and down only above the last one; at
               // either end the key falls through to the default dispatch.
               if (this.focusRow > 0) {
                  handled = true;
                  this.moveVertical(KeyEvent.KEYCODE_DPAD_UP);
               }
               break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
               if (this.focusRow < count - 1) {
                  handled = true;
                  this.moveVertical(KeyEvent.KEYCODE_DPAD_DOWN);
               }
               break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
               // The quality row's grid handles its own left and right movement, so those keys go
               // to the default dispatch there.
               if (this.rootLayout.getChildAt(this.focusRow) == this.qualityLayout) {
                  return super.dispatchKeyEvent(event);
               }

               // On every other row, left and right are consumed even when moveHorizontal does not
               // move, so the framework never moves focus sideways on its own.
               handled = true;
               this.moveHorizontal(KeyEvent.KEYCODE_DPAD_LEFT);
               break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
               if (this.rootLayout.getChildAt(this.focusRow) == this.qualityLayout) {
                  return super.dispatchKeyEvent(event);
               }

               handled = true;
               this.moveHorizontal(KeyEvent.KEYCODE_DPAD_RIGHT);
            }
         } else if (action == KeyEvent.ACTION_UP) {
            // Both branches of this switch go to the default dispatch, so every key release is
            // passed through unchanged.
            switch(keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
               return super.dispatchKeyEvent(event);
            default:
               return super.dispatchKeyEvent(event);
            }
         }

         // Keys not consumed above on ACTION_DOWN, such as center and enter, reach the default
         // dispatch and so trigger button clicks.
         return handled ? true : super.dispatchKeyEvent(event);
      } else {
         TVCommonLog.i("UserSettingActivity", "onKeyDown focus error");
         return false;
      }
   }

   private void moveHorizontal(int keyCode) {
      // A non-LinearLayout child, such as a title TextView, ignores horizontal keys.
      View rowView = this.rootLayout.getChildAt(this.focusRow);
      if (rowView instanceof LinearLayout) {
         LinearLayout row = (LinearLayout)rowView;
         int count = row.getChildCount();
         int max;
         if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            max = this.focusColumn;
            // focusColumn must be above 1 to move left, so focus never lands on the label at child
            // 0. With a label and two buttons, count is 3: from column 2, left moves to 1; from
            // column 1 it stays put.
            if (max > 1 && max < count) {
               --this.focusColumn;
               View target = row.getChildAt(this.focusColumn);
               // If the new child is a TextView, the step is undone so the column index keeps
               // pointing at a button.
               if (target instanceof TextView) {
                  ++this.focusColumn;
                  return;
               } else {
                  target.requestFocus();
               }
            }
         } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            max = this.focusColumn;
            // Right needs focusColumn below count - 1; with count 3, column 1 moves to 2 and
            // column 2 stays.
            if (max >= 1 && max < count - 1) {
               ++this.focusColumn;
               View target = row.getChildAt(this.focusColumn);
               if (target instanceof TextView) {
                  --this.focusColumn;
                  return;
               }

               target.requestFocus();
            }
         }
      }

   }

   private void moveVertical(int keyCode) {
      // Every vertical move lands on the first button of the new row, because moveFocusTo focuses
      // child 1.
      this.focusColumn = 1;
      View focused = this.rootLayout.getChildAt(this.focusRow);
      if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
         ++this.focusRow;
         // Leaving the quality row downward scrolls its grid back to the start and clears the row
         // highlight of its items.
         if (focused == this.qualityLayout) {
            HorizontalGridView grid = (HorizontalGridView)this.qualityLayout.getChildAt(1);
            grid.scrollToPosition(0);
            this.clearQualityHighlight();
         }
      } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
         --this.focusRow;
      }

      View nextRow = this.rootLayout.getChildAt(this.focusRow);
      // Title TextViews sit between the rows; step over them.
      if (nextRow instanceof TextView) {
         this.focusRow = keyCode == KeyEvent.KEYCODE_DPAD_DOWN ? this.focusRow + 1 : this.focusRow - 1;
         nextRow = this.rootLayout.getChildAt(this.focusRow);
         if (nextRow instanceof LinearLayout && nextRow.getVisibility() == View.VISIBLE) {
            this.moveFocusTo(focused, nextRow);
         }
      } else if (nextRow instanceof LinearLayout) {
         if (nextRow.getVisibility() == View.VISIBLE) {
            this.moveFocusTo(focused, nextRow);
         } else {
            // Example: going down from row 1 with row 2 hidden, row 3 a visible title and row 4 a
            // row, findNextVisibleRow(2, DOWN) gets 4 and focus moves there.
            this.focusRow = this.findNextVisibleRow(this.focusRow, keyCode);
            if (this.focusRow == -1) {
               // With no visible row in that direction, focusRow returns to the last focused row
               // and focus does not move.
               this.focusRow = this.lastFocusRow;
            } else {
               this.moveFocusTo(focused, this.rootLayout.getChildAt(this.focusRow));
            }
         }
      }

   }

   private void deselectOthers(ViewGroup group, HiveView exclude) {
      // For the quality grid, each child is a FrameLayout whose child 0 is the button; only
      // children currently in the grid are checked.
      if (group == this.qualityGrid) {
         for(int i = 0; i < this.qualityGrid.getChildCount(); ++i) {
            HiveView gridButton = (HiveView)((FrameLayout)this.qualityGrid.getChildAt(i)).getChildAt(0);
            SettingButtonComponent otherButtonComp = (SettingButtonComponent)gridButton.getComponent();
            // A button counts as selected when its tag is BUTTON_SELECT; the excluded button keeps
            // its state.
            if (gridButton.getTag() == SettingButtonComponent.ButtonStatus.BUTTON_SELECT && exclude != gridButton) {
               otherButtonComp.setChecked(false, true);
            }
         }
      } else if (group.getVisibility() == View.VISIBLE && group.getChildCount() > 1) {
         // Starting at 1 skips the row label.
         for(int i = 1; i < group.getChildCount(); ++i) {
            if (group.getChildAt(i) instanceof HiveView && group.getChildAt(i) != exclude && group.getChildAt(i).getTag() == SettingButtonComponent.ButtonStatus.BUTTON_SELECT) {
               SettingButtonComponent otherButtonComp = (SettingButtonComponent)((HiveView)group.getChildAt(i)).getComponent();
               otherButtonComp.setChecked(false, true);
            }
         }
      }

   }

   private void clearQualityHighlight() {
      // Posted 30 ms later, after the focus move in progress finishes, so the grid items lose
      // their row highlight after the new row has taken focus.
      this.handler.postDelayed(new Runnable() {
         public void run() {
            // The grid is read from child 1 of the quality row, the same slot moveVertical and
            // onFocusChange use.
            HorizontalGridView view = (HorizontalGridView)UserSettingActivity.this.qualityLayout.getChildAt(1);

            for(int i = 0; i < view.getChildCount(); ++i) {
               SettingButtonComponent comp = (SettingButtonComponent)((HiveView)((FrameLayout)view.getChildAt(i)).getChildAt(0)).getComponent();
               comp.setRowFocused(false);
            }

         }
      }, 30L);
   }

   private void moveFocusTo(View leavingView, View enteringView) {
      if (leavingView instanceof LinearLayout) {
         // Only the old row's buttons are cleared; clearRowSelection ignores the quality row,
         // which clearQualityHighlight handles.
         this.clearRowSelection(leavingView);
      }

      // The row gets focus first so its onFocusChange marks its buttons, then the first button
      // takes focus.
      enteringView.requestFocus();
      LinearLayout row = (LinearLayout)enteringView;
      // A row with only its label keeps focus on the row itself.
      if (row.getChildAt(1) != null) {
         if (enteringView == this.qualityLayout) {
            HorizontalGridView grid = (HorizontalGridView)row.getChildAt(1);
            grid.requestFocus();
            // Entering the quality row always selects grid position 0, whatever item was chosen.
            grid.setSelectedPosition(0);
         } else {
            row.getChildAt(1).requestFocus();
         }
      }

      // Only a successful move updates lastFocusRow, which moveVertical uses to undo failed moves.
      this.lastFocusRow = this.focusRow;
   }

   /**
    * Walks in the given direction (KEYCODE_DPAD_UP or KEYCODE_DPAD_DOWN) past hidden children. It
    * returns -1 when it runs off either end, because getChildAt returns null out of range, or when
    * the direction is neither. A visible TextView yields the next index in the same direction without checking that
    * child.
    */
   private int findNextVisibleRow(int index, int direction) {
      // An index past either end makes getChildAt return null, which ends the walk.
      if (this.rootLayout.getChildAt(index) == null) {
         return -1;
      } else {
         View child = this.rootLayout.getChildAt(index);
         if (child.getVisibility() == View.VISIBLE) {
            if (child instanceof TextView) {
               if (direction == KeyEvent.KEYCODE_DPAD_UP) {
                  return index - 1;
               }

               if (direction == KeyEvent.KEYCODE_DPAD_DOWN) {
                  return index + 1;
               }
            }

            return index;
         } else {
            if (direction == KeyEvent.KEYCODE_DPAD_UP) {
               if (this.rootLayout.getChildAt(index).getVisibility() != View.VISIBLE) {
                  return this.findNextVisibleRow(index - 1, KeyEvent.KEYCODE_DPAD_UP);
               }
            } else if (direction == KeyEvent.KEYCODE_DPAD_DOWN && this.rootLayout.getChildAt(index).getVisibility() != View.VISIBLE) {
               return this.findNextVisibleRow(index + 1, KeyEvent.KEYCODE_DPAD_DOWN);
            }

            return -1;
         }
      }
   }

   private void setupHoverOptions() {
      // The stored index n marks child n + 1, because child 0 is the label; with index 1 the
      // second button is checked.
      this.selectedHoverIndex = ActivitySelfConfig.getHoverIndex();
      HiveView open = this.createSettingButton("\u5f00\u542f");
      HiveView close = this.createSettingButton("\u5173\u95ed");
      this.hoverLayout.addView(open);
      this.applyButtonMargin(open);
      this.hoverLayout.addView(close);
      this.applyButtonMargin(close);
      // If no child exists at that position, no button starts checked.
      if (this.hoverLayout.getChildAt(this.selectedHoverIndex + 1) != null) {
         SettingButtonComponent comp = (SettingButtonComponent)((HiveView)this.hoverLayout.getChildAt(this.selectedHoverIndex + 1)).getComponent();
         comp.setChecked(true, true);
      }

   }

   private void setupAdvancedOptions() {
      // setupItems makes this row visible just before calling this, so the check passes on that
      // path.
      if (this.advancedLayout.getVisibility() == View.VISIBLE) {
         // A single button that opens another screen; createSettingButton never checks buttons in
         // this row.
         HiveView button = this.createSettingButton("\u9ad8\u7ea7\u8bbe\u7f6e");
         this.advancedLayout.addView(button);
         this.applyButtonMargin(button);
      }

   }

   private void setupFormatOptions() {
      if (this.formatLayout.getVisibility() == View.VISIBLE) {
         // Same index-plus-one mapping as the other rows; index 0 checks the first of the two
         // format buttons.
         this.selectedFormatIndex = ActivitySelfConfig.getFormatIndex();
         HiveView h264 = this.createSettingButton("H264(\u517c\u5bb9\u597d)");
         HiveView h265 = this.createSettingButton("H265(\u7701\u5e26\u5bbd)");
         this.formatLayout.addView(h264);
         this.applyButtonMargin(h264);
         this.formatLayout.addView(h265);
         this.applyButtonMargin(h265);
         // The hint is only shown together with the format row.
         this.videoFormatHint.setVisibility(View.VISIBLE);
         this.videoFormatHint.setText(R.string.user_setting_format_hint);
         if (this.formatLayout.getChildAt(this.selectedFormatIndex + 1) != null) {
            SettingButtonComponent comp = (SettingButtonComponent)((HiveView)this.formatLayout.getChildAt(this.selectedFormatIndex + 1)).getComponent();
            comp.setChecked(true, true);
         }
      }

   }

   private void setupProportionOptions() {
      // Index 0 checks the first button and 1 the second; other values that point at no child
      // leave both unchecked.
      this.selectedProportionIndex = ActivitySelfConfig.getProportionIndex();
      HiveView orignialProportion = this.createSettingButton("\u539f\u59cb\u6bd4\u4f8b");
      HiveView fullScreen = this.createSettingButton("\u5168\u5c4f");
      this.proportionLayout.addView(orignialProportion);
      this.applyButtonMargin(orignialProportion);
      this.proportionLayout.addView(fullScreen);
      this.applyButtonMargin(fullScreen);
      if (this.proportionLayout.getChildAt(this.selectedProportionIndex + 1) != null) {
         SettingButtonComponent comp = (SettingButtonComponent)((HiveView)this.proportionLayout.getChildAt(this.selectedProportionIndex + 1)).getComponent();
         comp.setChecked(true, true);
      }

   }

   private void setupNavSortOptions() {
      this.selectedNavSortIndex = ActivitySelfConfig.getNavSortIndex();
      HiveView open = this.createSettingButton("\u5f00\u542f");
      HiveView close = this.createSettingButton("\u5173\u95ed");
      this.navSortLayout.addView(open);
      this.applyButtonMargin(open);
      this.navSortLayout.addView(close);
      this.applyButtonMargin(close);
      // The label text is set here while the buttons are added, unlike rows whose label comes from
      // the layout.
      this.navSortText.setText(R.string.user_setting_nav_sort);
      if (this.navSortLayout.getChildAt(this.selectedNavSortIndex + 1) != null) {
         SettingButtonComponent comp = (SettingButtonComponent)((HiveView)this.navSortLayout.getChildAt(this.selectedNavSortIndex + 1)).getComponent();
         comp.setChecked(true, true);
      }

   }

   private void setupPlayerOptions() {
      // Config 0 shows both extra players, 1 only the first extra one, 2 only the second; any
      // other value leaves the default button alone.
      int playerType = AndroidNDKSyncHelper.getPlayerConfig();
      boolean supportCP = false;
      boolean supportRP = false;
      if (playerType == 0) {
         supportCP = true;
         supportRP = true;
      } else if (playerType == 1) {
         supportCP = true;
      } else if (playerType == 2) {
         supportRP = true;
      }

      TVCommonLog.i("UserSettingActivity", "player Config = " + playerType + " supportCp = " + supportCP + " supportRp = " + supportRP);
      // The stored index is read with supportCP because the button positions depend on which extra
      // buttons exist.
      this.selectedPlayerIndex = ActivitySelfConfig.getPlayerIndex(supportCP);
      TVCommonLog.i("UserSettingActivity", "playerSettingIndex = " + this.selectedPlayerIndex);
      HiveView defSetting = this.createSettingButton("\u9ed8\u8ba4\u8bbe\u7f6e");
      this.playerLayout.addView(defSetting);
      this.applyButtonMargin(defSetting);
      HiveView systemPlayerSetting;
      // Example: with config 2 the row holds the default button and the second extra player at
      // child 2, so a stored index of 1 checks that button.
      if (supportCP) {
         systemPlayerSetting = this.createSettingButton("\u7cfb\u7edf\u64ad\u653e\u5668");
         this.playerLayout.addView(systemPlayerSetting);
         this.applyButtonMargin(systemPlayerSetting);
      }

      if (supportRP) {
         systemPlayerSetting = this.createSettingButton("\u81ea\u7814\u64ad\u653e\u5668");
         this.playerLayout.addView(systemPlayerSetting);
         this.applyButtonMargin(systemPlayerSetting);
      }

      // An index with no matching child, for example 2 when only two buttons exist, leaves all
      // buttons unchecked.
      if (this.playerLayout.getChildAt(this.selectedPlayerIndex + 1) != null) {
         SettingButtonComponent comp = (SettingButtonComponent)((HiveView)this.playerLayout.getChildAt(this.selectedPlayerIndex + 1)).getComponent();
         comp.setChecked(true, true);
      }

   }

   private void setupSkipOptions() {
      // Two buttons: index 0 checks the first and 1 the second.
      this.selectedSkipIndex = ActivitySelfConfig.getSkipIndex();
      HiveView skipShortTime = this.createSettingButton("\u8df3\u8fc7");
      HiveView noSkip = this.createSettingButton("\u4e0d\u8df3\u8fc7");
      this.skipLayout.addView(skipShortTime);
      this.applyButtonMargin(skipShortTime);
      this.skipLayout.addView(noSkip);
      this.applyButtonMargin(noSkip);
      if (this.skipLayout.getChildAt(this.selectedSkipIndex + 1) != null) {
         SettingButtonComponent comp = (SettingButtonComponent)((HiveView)this.skipLayout.getChildAt(this.selectedSkipIndex + 1)).getComponent();
         comp.setChecked(true, true);
      }

   }

   private void setupCacheOptions() {
      // Four name buttons go into deviceNameLayout, not cacheLayout; the stored index from
      // getCacheIndex picks which one starts checked.
      this.selectedCacheIndex = ActivitySelfConfig.getCacheIndex();
      HiveView canteenCache = this.createSettingButton("\u5ba2\u5385\u6781\u5149TV");
      HiveView bedroomCache = this.createSettingButton("\u5367\u5ba4\u6781\u5149TV");
      HiveView libraryCache = this.createSettingButton("\u4e66\u623f\u6781\u5149TV");
      HiveView myCache = this.createSettingButton("\u6211\u7684\u6781\u5149TV");
      this.deviceNameLayout.addView(canteenCache);
      this.applyButtonMargin(canteenCache);
      this.deviceNameLayout.addView(bedroomCache);
      this.applyButtonMargin(bedroomCache);
      this.deviceNameLayout.addView(libraryCache);
      this.applyButtonMargin(libraryCache);
      this.deviceNameLayout.addView(myCache);
      this.applyButtonMargin(myCache);
      // With index 3 the fourth name button, at child 4, is checked.
      if (this.deviceNameLayout.getChildAt(this.selectedCacheIndex + 1) != null) {
         SettingButtonComponent comp = (SettingButtonComponent)((HiveView)this.deviceNameLayout.getChildAt(this.selectedCacheIndex + 1)).getComponent();
         comp.setChecked(true, true);
      }

   }

   private void setupScreenSaverOptions() {
      if (this.screenSaverLayout.getVisibility() == View.VISIBLE) {
         this.selectedScreenSaverIndex = ActivitySelfConfig.getScreenSaverIndex();
         // Buttons are added in list order, and null entries are skipped without leaving a gap.
         this.screenSaverItems = ActivitySelfConfig.getScreenSaverOptions();
         HiveView button;
         if (this.screenSaverItems != null && this.screenSaverItems.size() > 0) {
            // Because nulls are skipped, a list of [A, null, B] puts B at child 2, not child 3, so
            // a stored index is matched against child positions, not list positions.
            for(int i = 0; i < this.screenSaverItems.size(); ++i) {
               if (this.screenSaverItems.get(i) != null) {
                  button = this.createSettingButton(this.screenSaverItems.get(i).name);
                  this.screenSaverLayout.addView(button);
                  this.applyButtonMargin(button);
               }
            }
         }

         // The check runs even when the list was null or empty; then only the label exists, so any
         // index of 0 or more finds no child.
         if (this.screenSaverLayout.getChildAt(this.selectedScreenSaverIndex + 1) != null) {
            button = (HiveView)this.screenSaverLayout.getChildAt(this.selectedScreenSaverIndex + 1);
            SettingButtonComponent comp = (SettingButtonComponent)button.getComponent();
            comp.setChecked(true, true);
         }
      }

   }

   private void setupAccelerationOptions() {
      // Two buttons, with the same index-plus-one mapping as the other two-button rows.
      this.selectedAccelerationIndex = ActivitySelfConfig.getAccelerationIndex();
      HiveView open = this.createSettingButton("\u5f00\u542f");
      HiveView close = this.createSettingButton("\u5173\u95ed");
      this.accelerationLayout.addView(open);
      this.applyButtonMargin(open);
      this.accelerationLayout.addView(close);
      this.applyButtonMargin(close);
      if (this.accelerationLayout.getChildAt(this.selectedAccelerationIndex + 1) != null) {
         SettingButtonComponent comp = (SettingButtonComponent)((HiveView)this.accelerationLayout.getChildAt(this.selectedAccelerationIndex + 1)).getComponent();
         comp.setChecked(true, true);
      }

   }

   private void setupStartupOptions() {
      // Two buttons; onOptionChosen compares the clicked text with the first button's label to
      // decide the saved value.
      this.selectedStartupIndex = ActivitySelfConfig.getStartupIndex();
      HiveView open = this.createSettingButton("\u5f00\u542f");
      HiveView close = this.createSettingButton("\u5173\u95ed");
      this.startupLayout.addView(open);
      this.applyButtonMargin(open);
      this.startupLayout.addView(close);
      this.applyButtonMargin(close);
      if (this.startupLayout.getChildAt(this.selectedStartupIndex + 1) != null) {
         SettingButtonComponent comp = (SettingButtonComponent)((HiveView)this.startupLayout.getChildAt(this.selectedStartupIndex + 1)).getComponent();
         comp.setChecked(true, true);
      }

   }

   private void setupAutoBootOptions() {
      if (this.autoBootLayout.getVisibility() == View.VISIBLE) {
         this.selectedAutoBootIndex = ActivitySelfConfig.getAutoBootIndex();
         TVCommonLog.i("UserSettingActivity", "auto_boot setting val: " + this.selectedAutoBootIndex);
         // Items are kept in autoBootItems so parseAutoBoot can turn a clicked label back into its
         // value.
         this.autoBootItems = ActivitySelfConfig.getAutoBootOptions();
         HiveView button;
         if (this.autoBootItems != null && this.autoBootItems.size() > 0) {
            for(int i = 0; i < this.autoBootItems.size(); ++i) {
               if (this.autoBootItems.get(i) != null) {
                  button = this.createSettingButton(this.autoBootItems.get(i).name);
                  this.autoBootLayout.addView(button);
                  this.applyButtonMargin(button);
               }
            }
         }

         // As with the screen saver row, positions count only the non-null items that were added.
         if (this.autoBootLayout.getChildAt(this.selectedAutoBootIndex + 1) != null) {
            button = (HiveView)this.autoBootLayout.getChildAt(this.selectedAutoBootIndex + 1);
            SettingButtonComponent comp = (SettingButtonComponent)button.getComponent();
            comp.setChecked(true, true);
         }
      }

   }

   private void setupCacheClean() {
      // The size is requested before the button exists; the button text is replaced when a
      // CacheSizeEvent is delivered.
      ActivitySelfConfig.requestCacheSize();
      // The button starts with a 0M size text and sits at child 1, where onGetCacheSizeCallback
      // looks for it.
      HiveView clean = this.createSettingButton("\u6e05\u9664(0M)");
      this.cacheLayout.addView(clean);
      this.applyButtonMargin(clean);
   }

   private void applyButtonMargin(HiveView button) {
      // Called after addView, so the params come from the LinearLayout and can be cast to
      // MarginLayoutParams.
      ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)button.getLayoutParams();
      if (lp != null) {
         lp.leftMargin = itemMargin;
         button.setLayoutParams(lp);
      }

   }

   private void resetFocus() {
      // The grid is filled before focus is set, so the delayed runnable finds items to focus.
      this.buildQualityOptions();
      this.focusRow = 0;
      // Removing first means repeated calls leave only one pending focus request.
      this.handler.removeCallbacks(this.focusQualityRunnable);
      this.handler.postDelayed(this.focusQualityRunnable, 100L);
   }

   private void buildQualityOptions() {
      // The stored index is worked out from the same capability flags that decide which items are
      // added below, so it lines up with the item order.
      this.selectedQualityIndex = ActivitySelfConfig.getQualityIndex(this, (new QualityParams.QualityParamsBuilder()).set8k(this.support8k).setImax(this.supportImax).setDolby(this.supportDolby).setHdr(this.supportHdr).setUhd(this.supportUhd).set3d(this.support3d).build());
      // The adapter is created once and reused when the list is rebuilt after a player or format
      // change.
      if (this.settingAdapter == null) {
         this.settingAdapter = new SettingButtonAdapter();
         this.settingAdapter.setButtonClickListener(this);
      }

      this.qualityGrid.setAdapter(this.settingAdapter);
      ArrayList<SettingItem> items = new ArrayList<>();
      StringBuilder supportedQuality = new StringBuilder("");
      // The adaptive item is built with available and vipOnly both false, unlike the others, which
      // ask DefinitionUtils.
      if (DefinitionUtils.isSelfAdaptiveEnabled()) {
         items.add((new SettingItem.QualityItemBuilder()).setTitle("\u667a\u80fd\u6e05\u6670\u5ea6").setAvailable(false).setVipOnly(false).build());
         supportedQuality.append("self_adaptive").append(",");
      }

      // Optional items come first in a fixed order, then the four base items, which are always
      // present. With adaptive mode on and only UHD supported, there are 6 items and the report
      // string is self_adaptive,uhd,fhd,shd,hd,sd.
      if (this.support8k) {
         items.add((new SettingItem.QualityItemBuilder()).setTitle("8K").setAvailable(DefinitionUtils.isDefinitionSupported("8k")).setVipOnly(DefinitionUtils.isDefinitionVip("8k")).build());
         supportedQuality.append("8k").append(",");
      }

      if (this.supportImax) {
         items.add((new SettingItem.QualityItemBuilder()).setTitle("IMAX ENHAHCED").setHdTag(true).setAvailable(DefinitionUtils.isDefinitionSupported("imax")).setVipOnly(DefinitionUtils.isDefinitionVip("imax")).build());
         supportedQuality.append("imax").append(",");
      }

      if (this.supportDolby) {
         items.add((new SettingItem.QualityItemBuilder()).setTitle("\u675c\u6bd4\u89c6\u542c").setNewTag(true).setAvailable(DefinitionUtils.isDefinitionSupported("dolby")).setVipOnly(DefinitionUtils.isDefinitionVip("dolby")).build());
         supportedQuality.append("dolby").append(",");
      }

      if (this.support3d) {
         items.add((new SettingItem.QualityItemBuilder()).setTitle("3D").setAvailable(DefinitionUtils.isDefinitionSupported("3d")).setVipOnly(DefinitionUtils.isDefinitionVip("3d")).build());
         supportedQuality.append("3d").append(",");
      }

      if (this.supportHdr) {
         items.add((new SettingItem.QualityItemBuilder()).setTitle("\u81fb\u5f69\u89c6\u542c").setAvailable(DefinitionUtils.isDefinitionSupported("hdr10")).setVipOnly(DefinitionUtils.isDefinitionVip("hdr10")).build());
         supportedQuality.append("hdr10").append(",");
      }

      if (this.supportUhd) {
         items.add((new SettingItem.QualityItemBuilder()).setTitle("4K").setAvailable(DefinitionUtils.isDefinitionSupported("uhd")).setVipOnly(DefinitionUtils.isDefinitionVip("uhd")).build());
         supportedQuality.append("uhd").append(",");
      }

      items.add((new SettingItem.QualityItemBuilder()).setTitle("\u84dd\u5149 1080P").setAvailable(DefinitionUtils.isDefinitionSupported("fhd")).setVipOnly(DefinitionUtils.isDefinitionVip("fhd")).build());
      items.add((new SettingItem.QualityItemBuilder()).setTitle("\u8d85\u6e05 720P").setAvailable(DefinitionUtils.isDefinitionSupported("shd")).setVipOnly(DefinitionUtils.isDefinitionVip("shd")).build());
      items.add((new SettingItem.QualityItemBuilder()).setTitle("\u9ad8\u6e05 480P").setAvailable(DefinitionUtils.isDefinitionSupported("hd")).setVipOnly(DefinitionUtils.isDefinitionVip("hd")).build());
      items.add((new SettingItem.QualityItemBuilder()).setTitle("\u6807\u6e05 270P").setAvailable(DefinitionUtils.isDefinitionSupported("sd")).setVipOnly(DefinitionUtils.isDefinitionVip("sd")).build());
      // Each optional key is written with a trailing comma, so the base list closes the string
      // without one.
      supportedQuality.append("fhd").append(",").append("shd").append(",").append("hd").append(",").append("sd");
      // The stored index picks which item starts highlighted.
      this.settingAdapter.setItemsWithHighlight(items, this.selectedQualityIndex, true);
      ActivitySelfConfig.reportQualityList(supportedQuality.toString());
   }

   protected void onDestroy() {
      super.onDestroy();
      // Drops the delayed focus and highlight runnables before the handler is nulled.
      this.handler.removeCallbacksAndMessages(null);
      this.handler = null;
      // Pairs with registerBus so no more bus events reach this activity.
      InterfaceTools.getEventBus().unregister(this);
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public void onGetCacheSizeCallback(CacheSizeEvent event) {
      // A null event is ignored.
      if (event != null) {
         // Shifting right by 20 divides by 1,048,576, so 52,428,800 becomes 50. The int cast
         // happens after the shift.
         String text = "\u6e05\u9664(" + (int)(event.size >> 20) + "M)";
         // getChildCount() > 0 is true even when only the label exists, but instanceof is false
         // for the null child 1, so the text is only set once the clean button exists.
         if (this.cacheLayout.getChildCount() > 0 && this.cacheLayout.getChildAt(1) instanceof HiveView) {
            HiveView clean = (HiveView)this.cacheLayout.getChildAt(1);
            SettingButtonComponent comp = (SettingButtonComponent)clean.getComponent();
            comp.setText(text);
         }
      }

   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public void onClearCacheSuccess(ClearCacheSuccessEvent event) {
      // Asks for the size again so the clean button text can show the new size.
      ActivitySelfConfig.requestCacheSize();
      TvBaseHelper.showToast("\u6e05\u9664\u6210\u529f");
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public void onVipInfoUpdate(VipInfoUpdateEvent Event) {
      // Lets a quality choice that was waiting for payment finish once VIP data changes.
      this.refreshPayInfo();
   }

   private void handleResume() {
      // The flag is cleared first, so the check runs once per login attempt, whether or not it
      // worked.
      if (this.pendingAuthCheck) {
         this.pendingAuthCheck = false;
         if (UserAccountInfoServer.getInstance().getLoginManager().isLogin()) {
            HiveView focusedView;
            // The grid button that holds focus now is the one marked selected, with others in the
            // grid cleared.
            if (this.qualityGrid != null && this.qualityGrid.getFocusedChild() instanceof FrameLayout) {
               focusedView = (HiveView)((FrameLayout)this.qualityGrid.getFocusedChild()).getChildAt(0);
               this.deselectOthers(this.qualityGrid, focusedView);
               if (focusedView != null && this.settingAdapter != null) {
                  this.settingAdapter.setButtonSelected(focusedView, true);
               }
            }

            // Switches to the parked quality and reports it; unlike the direct paths, saveQuality
            // is not called here.
            DefinitionUtils.switchDefinition(this.pendingOption, this.getApplicationContext());
            ActivitySelfConfig.reportSetting(this.pendingOption);
         }

         // Cleared even without a login, which also stops refreshPayInfo from applying this option
         // later.
         this.pendingOption = "";
      }

      // After the first resume, the login flag is dropped but pendingPayRefresh stays set unless
      // refreshPayInfo applied the option, so a later VIP update can still finish it. The next
      // resume then clears the pay flag here.
      if (this.pendingLoginRefresh) {
         if (UserAccountInfoServer.getInstance().getLoginManager().isLogin()) {
            UserAccountInfoServer.getInstance().getVipManager().refreshVipInfo();
         }

         this.refreshPayInfo();
         this.pendingLoginRefresh = false;
      } else if (this.pendingPayRefresh) {
         this.pendingPayRefresh = false;
      }

   }

   private void refreshPayInfo() {
      // Requires the pending pay flag and the level-13 VIP check; an empty pendingOption is also
      // skipped below.
      boolean isRefreshPayInfoSuccess = this.pendingPayRefresh && UserAccountInfoServer.getInstance().getVipManager().isVip(13);
      TVCommonLog.i("UserSettingActivity", "refreshDefPayInfo : " + isRefreshPayInfoSuccess);
      if (isRefreshPayInfoSuccess && !TextUtils.isEmpty(this.pendingOption)) {
         HiveView focusedView;
         // As in handleResume, the currently focused grid button becomes the selected one.
         if (this.qualityGrid != null && this.qualityGrid.getFocusedChild() instanceof FrameLayout) {
            focusedView = (HiveView)((FrameLayout)this.qualityGrid.getFocusedChild()).getChildAt(0);
            this.deselectOthers(this.qualityGrid, focusedView);
            if (focusedView != null && this.settingAdapter != null) {
               this.settingAdapter.setButtonSelected(focusedView, true);
            }
         }

         // Both pending fields are reset only after a successful switch, so a failed check leaves
         // them for a later call.
         DefinitionUtils.switchDefinition(this.pendingOption, this.getApplicationContext());
         ActivitySelfConfig.reportSetting(this.pendingOption);
         this.pendingOption = "";
         this.pendingPayRefresh = false;
      }

   }

   public boolean dispatchTouchEvent(MotionEvent ev) {
      // The tracker is called before dispatch and again with its result, so both sides of the
      // touch are recorded.
      BindUpBuriedPoint.getInstance().reportTouchEvent(this, ev, false, true);
      boolean result = super.dispatchTouchEvent(ev);
      BindUpBuriedPoint.getInstance().reportTouchEvent(this, ev, result, false);
      return result;
   }

   private HiveView createSettingButton(String title) {
      SettingButtonComponent component = new SettingButtonComponent();
      // Each button owns a new component; bindHiveView links them so the component can draw onto
      // this view.
      HiveView button = HiveView.create(this, component, null);
      component.bindHiveView(button);
      button.setFocusableInTouchMode(true);
      button.setFocusable(true);
      // Every option button gets the same 260 by 96 size.
      AutoSizeUtils.setViewSize(button, 260, 96);
      component.setText(title);
      button.setOnFocusChangeListener(new View.OnFocusChangeListener() {
         public void onFocusChange(View v, boolean hasFocus) {
            component.setFocused(hasFocus);
            v.setSelected(hasFocus);
            // Scales to 1.1 when focused; the animation takes 550 ms on gain and 140 ms on loss.
            FocusAnimator.animateFocus(v, hasFocus, 1.1F, hasFocus ? 550 : 140);
         }
      });
      button.setOnClickListener(new View.OnClickListener() {
         public void onClick(View view) {
            // Buttons in the cache and advanced rows run actions, so they are never checked on
            // click.
            if (button.getParent() != UserSettingActivity.this.cacheLayout && button.getParent() != UserSettingActivity.this.advancedLayout) {
               component.setChecked(true, true);
            }

            // Buttons built here are always passed with fromGrid false; grid items reach
            // onOptionChosen through onButtonClick instead.
            UserSettingActivity.this.onOptionChosen(button, false);
            BindUpBuriedPoint.getInstance().doReport(view);
         }
      });
      return button;
   }

   private void clearRowSelection(View leavingView) {
      // The quality row is skipped; its items are cleared by clearQualityHighlight.
      if (leavingView != this.qualityLayout && leavingView instanceof LinearLayout) {
         LinearLayout row = (LinearLayout)leavingView;
         // Starting at 1 leaves the label alone; a row with only its label has nothing to clear.
         if (row.getChildCount() > 1) {
            for(int i = 1; i < row.getChildCount(); ++i) {
               if (row.getChildAt(i) instanceof HiveView) {
                  SettingButtonComponent comp = (SettingButtonComponent)((HiveView)row.getChildAt(i)).getComponent();
                  comp.setRowFocused(false);
               }
            }
         }
      }

   }

   private void handleOptionSelected(String value, HiveView button) {
      // The clicked title is mapped to a quality key such as uhd or fhd before any check.
      String selectedOption = ActivitySelfConfig.getQualityValue(value);
      boolean isSelfAdaptiveOption = TextUtils.equals(selectedOption, "self_adaptive");
      // Adaptive mode is applied straight away, with no support, login or VIP check.
      if (isSelfAdaptiveOption) {
         this.deselectOthers(this.qualityGrid, button);
         DefinitionUtils.setSelfAdaptive(true);
         ActivitySelfConfig.saveQuality(selectedOption);
      } else {
         boolean isDefSupported = DefinitionUtils.isDefinitionSupported(selectedOption);
         boolean isDefViable = UserAccountInfoServer.getInstance().getVipManager().isVip(13);
         boolean isLogin = UserAccountInfoServer.getInstance().getLoginManager().isLogin();
         // For a supported key, a user who is both logged in and passes the level-13 VIP check
         // gets the switch and save at once; anyone else is sent to buy or log in with the choice
         // parked.
         if (isDefSupported) {
            if (isDefViable && isLogin) {
               this.deselectOthers(this.qualityGrid, button);
               DefinitionUtils.switchDefinition(selectedOption, this);
               ActivitySelfConfig.saveQuality(selectedOption);
            } else {
               // Both flags are set so that the next resume refreshes VIP info, and the later
               // payment check can apply the option.
               this.pendingOption = selectedOption;
               this.pendingPayRefresh = true;
               this.pendingLoginRefresh = true;
               int qualityAction;
               // The key is first turned into an action number. Example: hdr10 maps to 4, which
               // sets the first source for hdr10 and starts action 240; shd maps to -1 and takes
               // the default, starting 230 with no first source.
               switch(selectedOption) {
               case "3d":
                  qualityAction = 3;
                  break;
               case "8k":
                  qualityAction = 0;
                  break;
               case "fhd":
                  qualityAction = 6;
                  break;
               case "uhd":
                  qualityAction = 5;
                  break;
               case "imax":
                  qualityAction = 1;
                  break;
               case "dolby":
                  qualityAction = 2;
                  break;
               case "hdr10":
                  qualityAction = 4;
                  break;
               default:
                  qualityAction = -1;
                  break;
               }

               switch(qualityAction) {
               case 0:
                  AndroidNDKSyncHelper.setFirstSource(DefinitionUtils.getFirstSource("8k"));
                  ActivitySelfConfig.startVideoAction(this, 240);
                  break;
               case 1:
                  AndroidNDKSyncHelper.setFirstSource(DefinitionUtils.getFirstSource("imax"));
                  ActivitySelfConfig.startVideoAction(this, 240);
                  break;
               case 2:
                  AndroidNDKSyncHelper.setFirstSource(DefinitionUtils.getFirstSource("dolby"));
                  ActivitySelfConfig.startVideoAction(this, 240);
                  break;
               case 3:
                  // Unlike the other cases, the 3d case passes a fixed value instead of calling
                  // getFirstSource.
                  AndroidNDKSyncHelper.setFirstSource(773);
                  ActivitySelfConfig.startVideoAction(this, 240);
                  break;
               case 4:
                  AndroidNDKSyncHelper.setFirstSource(DefinitionUtils.getFirstSource("hdr10"));
                  ActivitySelfConfig.startVideoAction(this, 240);
                  break;
               case 5:
                  // For 4K this opens the 4K detection and returns without setting a first source.
                  if (PlayerUtils.isDefinitionAvailable("uhd")) {
                     FrameManager.getInstance().startAction(this, ActionId.ACTION_4K_DETECTION.value(), new ActionValueMap());
                     return;
                  }

                  AndroidNDKSyncHelper.setFirstSource(DefinitionUtils.getFirstSource("uhd"));
                  ActivitySelfConfig.startVideoAction(this, 230);
                  break;
               case 6:
                  AndroidNDKSyncHelper.setFirstSource(DefinitionUtils.getFirstSource("fhd"));
                  ActivitySelfConfig.startVideoAction(this, 230);
                  break;
               default:
                  ActivitySelfConfig.startVideoAction(this, 230);
                  break;
               }
            }
         } else if (!DefinitionUtils.isDefinitionVip(selectedOption) || isLogin) {
            this.deselectOthers(this.qualityGrid, button);
            DefinitionUtils.switchDefinition(selectedOption, this);
            ActivitySelfConfig.saveQuality(selectedOption);
         } else {
            // Otherwise the login screen opens as action 53 from 109, and handleResume finishes
            // the choice if a login happens.
            this.pendingOption = selectedOption;
            this.pendingAuthCheck = true;
            ActionValueMap actionArgs = new ActionValueMap();
            actionArgs.put("from", "109");
            FrameManager.getInstance().startAction(this, 53, actionArgs);
         }
      }

   }

   private void onOptionChosen(HiveView button, boolean fromGrid) {
      SettingButtonComponent component = (SettingButtonComponent)button.getComponent();
      String selectedOption;
      if (fromGrid) {
         // The item with this id gets the same literal title that buildQualityOptions gives that
         // grid item, so getQualityValue can map it.
         if (button.getId() == R.id.detail_button_view_id_img) {
            selectedOption = "IMAX ENHAHCED";
         } else {
            selectedOption = component.getText();
         }

         this.handleOptionSelected(selectedOption, button);
      } else {
         // Rows other than the quality grid are handled here; the button's parent is the row.
         selectedOption = component.getText();
         LinearLayout row = (LinearLayout)button.getParent();
         if (row != this.qualityLayout) {
            // Clears the row's other selected buttons; the clicked one was already checked in
            // createSettingButton.
            this.deselectOthers(row, button);
         }

         boolean newValue;
         String playerName;
         boolean isOriginal;
         boolean isNavOpen;
         if (row == this.skipLayout) {
            newValue = ActivitySelfConfig.parseSkipOption(selectedOption);
            DeviceHelper.setValueForKey("skip_video_title_key", newValue);
            ActivitySelfConfig.reportSetting(newValue ? "skip" : "no_skip");
         } else if (row == this.playerLayout) {
            playerName = ActivitySelfConfig.parsePlayerName(selectedOption);
            DeviceHelper.setValueForKey("player_name_key", playerName);
            // isOriginal is true unless player config is 1 and is passed to parsePlayerIndex to
            // work out the new index.
            if (AndroidNDKSyncHelper.getPlayerConfig() != 1) {
               isOriginal = true;
            } else {
               isOriginal = false;
            }

            this.selectedPlayerIndex = ActivitySelfConfig.parsePlayerIndex(playerName, isOriginal);
            AndroidNDKSyncHelper.setDafaultPlayer(this, playerName);
            ActivitySelfConfig.reportSetting(playerName);
            // When this config value is 1, its default, the quality list is rebuilt after a player
            // change.
            if (ConfigManager.getInstance().getConfigIntValue("def_self_adaptive_cfg", 1) == 1) {
               // Adaptive mode is turned off for index 1, or for index 0 when the self player is
               // not the default.
               if (this.selectedPlayerIndex == 1 || this.selectedPlayerIndex == 0 && !PlayerConfigLogic.isSelfPlayerDefault()) {
                  DefinitionUtils.setSelfAdaptive(false);
               }

               this.buildQualityOptions();
            }
         } else if (row == this.proportionLayout) {
            isOriginal = ActivitySelfConfig.parseProportion(selectedOption);
            DeviceHelper.setValueForKey("proportion_video_title_key", isOriginal);
            ActivitySelfConfig.reportSetting(isOriginal ? "orginal" : "full_screen");
         } else if (row == this.navSortLayout) {
            isNavOpen = ActivitySelfConfig.parseNavSort(selectedOption);
            // The server's enabled flag is set to the opposite of what parseNavSort returns.
            NavSortServer.getInstance().setEnabled(!isNavOpen);
            ActivitySelfConfig.reportSetting(isNavOpen ? "nav_sort_open" : "nav_sort_close");
         } else if (row == this.deviceNameLayout) {
            playerName = ActivitySelfConfig.parseDeviceName(selectedOption);
            DeviceHelper.setValueForKey("device_name_key", playerName);
            // The device name is written to both DeviceHelper and MMKV before listeners are
            // notified.
            MmkvUtils.setString("device_name_key", playerName);
            AndroidNDKSyncHelper.notifySettingDeviceNameChanged();
            ActivitySelfConfig.reportSetting(playerName);
         } else if (row == this.screenSaverLayout) {
            // The clicked label is matched against screenSaverItems to get the stored value.
            int screenSaverValue = ActivitySelfConfig.parseScreenSaver(selectedOption, this.screenSaverItems);
            DeviceHelper.setValueForKey("screen_saver_ads_key", screenSaverValue);
            ScreenSaverManager.getInstance().refresh();
            ActivitySelfConfig.reportSetting(String.valueOf(screenSaverValue));
         } else if (row == this.autoBootLayout) {
            int autoBootValue = ActivitySelfConfig.parseAutoBoot(selectedOption, this.autoBootItems);
            DeviceHelper.setValueForKey("auto_boot_key", autoBootValue);
            // This row records a click with the position value instead of calling reportSetting.
            Properties eventData = new NullableProperties();
            eventData.put("position", autoBootValue);
            UniformStatData statData = StatUtil.getInitedStatData();
            statData.setElementData("PERSONLAPAGE", "Settings", "SettingSelfstart", "", "", "", "my_setting_item_clicked");
            StatUtil.setUniformStatData(statData, eventData, PathRecorder.getInstance().getPath(), "click", "");
         } else if (row == this.cacheLayout) {
            // A click here only sends the two reports.
            ActivitySelfConfig.reportCacheClean();
            ActivitySelfConfig.reportSetting("cacheClean");
         } else if (row == this.hoverLayout) {
            boolean isHoverOpen = ActivitySelfConfig.parseHover(selectedOption);
            DeviceHelper.setValueForKey("open_hover_title_key", isHoverOpen);
            // Also records that the user chose a hover setting.
            DeviceHelper.setValueForKey("open_hover_user_set", true);
            HoverTipsHelper.getInstance().refresh();
            ActivitySelfConfig.reportSetting(isHoverOpen ? "hover_open" : "hover_close");
         } else if (row == this.accelerationLayout) {
            boolean isAccelerationOpen = ActivitySelfConfig.parseAcceleration(selectedOption);
            DeviceHelper.setValueForKey("video_acceleration_open_key", isAccelerationOpen);
            TVCommonLog.i("UserSettingActivity", "notifyVideoAccelerationChanged SetVideoAcceleration : " + isAccelerationOpen);
            ActivitySelfConfig.reportSetting(isAccelerationOpen ? "video_acceleration_open" : "video_acceleration_close");
         } else if (row == this.formatLayout) {
            int formatValue = ActivitySelfConfig.parseFormat(selectedOption);
            DeviceHelper.setValueForKey("video_format_key", formatValue);
            PlayerFormatParams.setVideoFormat(formatValue);
            // All capability flags are read again after the new format is applied, so the rebuilt
            // list matches it.
            this.support8k = PlayerFormatParams.isSupport8K();
            this.supportImax = PlayerSupportHelper.isSupportImax();
            this.supportDolby = PlayerSupportHelper.isSupportDolby();
            this.support3d = PlayerSupportHelper.isSupport3D();
            this.supportHdr = PlayerSupportHelper.isSupportHdr();
            this.supportUhd = PlayerFormatParams.isSupportUhd();
            this.buildQualityOptions();
            // Format value 0 is reported as H264 and any other value as H265.
            ActivitySelfConfig.reportSetting(formatValue == 0 ? "video_format_h264" : "video_format_h265");
         } else if (row == this.advancedLayout) {
            // The frame manager's wait status is reset before the advanced screen is opened.
            FrameManager.getInstance().resetWaitStatus();
            FrameManager.getInstance().startAction(this, ActionId.ACTION_SETTINGS_ADVANCED.value(), new ActionValueMap());
         } else if (row == this.startupLayout) {
            // The first button's label, the same literal used in setupStartupOptions, means on;
            // any other label means off.
            isNavOpen = TextUtils.equals(selectedOption, "\u5f00\u542f");
            GlobalBlueLightHelper.updateActivity(this, isNavOpen);
            ActivitySelfConfig.saveStartup(isNavOpen);
         }
      }

   }

   public void onFocusChange(View v, boolean hasFocus) {
      // Only rows are handled; when a row gains focus, every button in it is marked row-focused.
      if (v instanceof LinearLayout) {
         if (v == this.qualityLayout) {
            // Losing focus does nothing here; moveVertical clears the highlight through
            // clearRowSelection or clearQualityHighlight.
            if (hasFocus) {
               HorizontalGridView grid = (HorizontalGridView)this.qualityLayout.getChildAt(1);

               for(int i = 0; i < grid.getChildCount(); ++i) {
                  SettingButtonComponent comp = (SettingButtonComponent)((HiveView)((FrameLayout)grid.getChildAt(i)).getChildAt(0)).getComponent();
                  comp.setRowFocused(true);
               }
            }
         } else {
            LinearLayout row = (LinearLayout)v;
            if (row.getChildCount() > 1) {
               // Starts at 1 to skip the label.
               for(int i = 1; i < row.getChildCount(); ++i) {
                  if (row.getChildAt(i) instanceof HiveView && hasFocus) {
                     SettingButtonComponent comp = (SettingButtonComponent)((HiveView)row.getChildAt(i)).getComponent();
                     comp.setRowFocused(true);
                  }
               }
            }
         }
      }

   }

   public void onButtonClick(HiveView view) {
      // Grid clicks from the adapter go through the fromGrid path, which treats them as quality
      // choices.
      this.onOptionChosen(view, true);
   }

   protected String getExtras() {
      return null;
   }
}
