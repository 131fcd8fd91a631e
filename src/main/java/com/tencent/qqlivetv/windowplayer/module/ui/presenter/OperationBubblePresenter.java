/*
 * Shows an operation bubble over the player when an "operation_intervene" event arrives, and hides
 * it on errors, ads, dialogs, menus, exit and similar events. handleEvent sends each event to
 * showBubble or hideBubble. showBubble checks the player, any overlays and the per-cid and
 * per-week frequency limits, then displays the view, records the show, schedules an auto-hide
 * through ShowHandler and starts a progress timer. In full screen, key events close the bubble or,
 * on confirm, launch the bubble's target action through onClicked. Show and click statistics are
 * built by buildProperties and sent by reportBubbleAction, either posted to AppEventBus at once or
 * held in pendingReportAction until a float-to-small window change.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.data.jce.Video;
import com.lanvenex.video.data.jce.base_struct.Value;
import com.lanvenex.video.data.jce.operationIntervene.TipsShowControl;
import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.lanvenex.video.logic.stat.NullableProperties;
import com.lanvenex.video.logic.stat.UniformStatData;
import com.tencent.qqlivetv.framemgr.FrameManager;
import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.model.detail.DetailInfoManager;
import com.tencent.qqlivetv.model.detail.OperationBubbleInfo;
import com.tencent.qqlivetv.model.path.PathRecorder;
import com.tencent.qqlivetv.model.provider.AppEventBus;
import com.tencent.qqlivetv.model.stat.StatUtil;
import com.tencent.qqlivetv.tvplayer.DefinitionGuideConstants;
import com.tencent.qqlivetv.tvplayer.PlayerUtils;
import com.tencent.qqlivetv.tvplayer.model.VideoCollection;
import com.tencent.qqlivetv.tvplayer.model.VideoInfo2;
import com.tencent.qqlivetv.utils.DateUtils;
import com.tencent.qqlivetv.utils.ProgressUpdateTimer;
import com.tencent.qqlivetv.utils.TimeFormatUtils;
import com.tencent.qqlivetv.windowplayer.base.BasePresenter2;
import com.tencent.qqlivetv.windowplayer.base.EventHandling;
import com.tencent.qqlivetv.windowplayer.base.EventListener;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.engine.EventFactory;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.event.EventDispatcher;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.frequency.OperationBubbleUtil;
import com.tencent.qqlivetv.windowplayer.module.ui.view.OperationBubbleView;
import com.tencent.qqlivetv.windowplayer.state.PlaybackState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

public class OperationBubblePresenter extends BasePresenter2<OperationBubbleView> implements EventListener {
   /**
    * Cid whose bubble was last shown; onExit uses it to clear that cid's stored bubble info, and
    * it is reset to "" afterwards so that cleanup happens only once.
    */
   private String bubbleCid = "";
   /**
    * Main-looper handler whose only job is the delayed auto-hide (message what == 1); hideBubble
    * removes all of its messages.
    */
   private final Handler showHandler;
   /**
    * Show report kept back while isReady is true; it is sent on a FLOAT-to-SMALL window change and
    * dropped by hideBubble.
    */
   private ReportAction pendingReportAction = null;
   /**
    * Created lazily by getProgressTimer, so always read it through that method rather than the
    * field.
    */
   private ProgressUpdateTimer progressTimer;

   public OperationBubblePresenter(PlayerType type, PlayerManager2 manager) {
      super(type, manager);
      this.showHandler = new OperationBubblePresenter.ShowHandler(Looper.getMainLooper());
   }

   @Override
   public void initView() {
      this.setContentLayout(2131362105);
   }

   @Override
   public void onEnter(PlayerContext context) {
      super.onEnter(context);
      // Only these event names reach handleEvent; an event that is removed here is never handled
      // there, even if handleEvent still tests for it.
      ArrayList events = new ArrayList();
      events.add("openPlay");
      events.add("loading");
      events.add("pause");
      events.add("operation_intervene");
      events.add("completion");
      events.add("player_exit");
      events.add("showRemmen");
      events.add("retryPlayerStart");
      events.add("error");
      events.add("errorBeforPlay");
      events.add("adPreparing");
      events.add("adPrepared");
      events.add("adPlay");
      events.add("adplay");
      events.add("mid_ad_start");
      events.add("postroll_ad_preparing");
      events.add("postroll_ad_prepared");
      events.add("show_dolby_audio_exit_view");
      events.add("ACCOUNT_STRIKE_SHOW");
      events.add("showPlayerDialog");
      events.add("CHILD_CLOCK_SHOW");
      events.add("def_guide_show");
      events.add("SHOW_KANTA_MENU");
      events.add("danmaku_setting_open");
      events.add("open_danmaku_repoort");
      events.add("danmaku_repoort_show");
      events.add("menu_view_show");
      events.add("first_menu_open");
      events.add(EventDispatcher.getEventName(82, 1));
      this.getEventDispatcher().register(events, this);
      if(TVCommonLog.isDebug()) {
         TVCommonLog.d("OperationBubblePresenter", "onEnter config: cidDuration: 86400000, weekDuration:604800000");
      }

   }

   @Override
   public void onExit() {
      super.onExit();
      // Hiding first cancels the pending auto-hide message and the progress timer before the cid
      // is forgotten.
      this.hideBubble();
      if(!TextUtils.isEmpty(this.bubbleCid)) {
         // Clears the bubble info cached for the cid that was shown, so a later
         // getOperationBubbleInfo for that cid returns whatever DetailInfoManager then has instead
         // of this entry.
         DetailInfoManager.getInstance().setDetailOperationBubbleInfo(this.bubbleCid, null);
      }

      this.bubbleCid = "";
   }

   @Override
   public EventHandling.EventResult handleEvent(Event event) {
      // The name decides the action: "pause" only stops the progress timer, "operation_intervene"
      // shows the bubble, and every other registered name hides it except "openPlay", which
      // matches no branch and leaves the bubble as it is.
      String name = event.getName();
      if(TextUtils.equals(name, "pause")) {
         this.getProgressTimer().stop();
      } else if(TextUtils.equals(name, "operation_intervene")) {
         this.showBubble();
      } else if(!TextUtils.equals(name, "completion") && !TextUtils.equals(name, "loading") && !TextUtils.equals(name, "player_exit") && !TextUtils.equals(name, "showRemmen") && !TextUtils.equals(name, "retryPlayerStart") && !TextUtils.equals(name, "show_dolby_audio_exit_view") && !TextUtils.equals(name, "ACCOUNT_STRIKE_SHOW") && !TextUtils.equals(name, "showPlayerDialog") && !TextUtils.equals(name, "CHILD_CLOCK_SHOW") && !TextUtils.equals(name, "def_guide_show") && !TextUtils.equals(name, "SHOW_KANTA_MENU") && !TextUtils.equals(name, "danmaku_setting_open") && !TextUtils.equals(name, "open_danmaku_repoort") && !TextUtils.equals(name, "danmaku_repoort_show")) {
         if(!TextUtils.equals(name, EventDispatcher.getEventName(82, 1)) && !TextUtils.equals(name, "menu_view_show") && !TextUtils.equals(name, "first_menu_open")) {
            if(TextUtils.equals("error", name) || TextUtils.equals("errorBeforPlay", name)) {
               this.hideBubble();
            } else if(DateUtils.isOneOf(name, "adPreparing", "adPrepared", "adPlay", "adplay", "mid_ad_start", "postroll_ad_preparing", "postroll_ad_prepared")) {
               this.hideBubble();
            }
         } else {
            this.hideBubble();
         }
      } else {
         this.hideBubble();
      }

      // Returns null for every event, including the ones that act on the bubble.
      return null;
   }

   @Override
   public boolean onKeyEvent(KeyEvent event) {
      return false;
   }

   private void showBubble() {
      // Each guard returns silently, so a missing player, empty video info or missing collection
      // simply means no bubble this time.
      if(this.playerManager != null) {
         VideoInfo2 videoInfo = this.playerManager.getVideoInfo();
         if(videoInfo != null && !videoInfo.isEmpty()) {
            if(videoInfo.getVideoCollection() == null) {
               return;
            }

            VideoCollection collection = videoInfo.getVideoCollection();
            String cid = collection.cid;
            Video video = collection.getCurrentVideo();
            String vid;
            if(video == null) {
               // An empty vid makes shouldShowBubble return false, so the bubble needs a current
               // video even though the lookup below is keyed only by cid.
               vid = "";
            } else {
               vid = video.vid;
            }

            OperationBubbleInfo bubbleInfo = DetailInfoManager.getInstance().getOperationBubbleInfo(cid);
            if(TVCommonLog.isDebug()) {
               TVCommonLog.d("OperationBubblePresenter", "has otherlayer: " + MediaPlayerLifecycleManager.getInstance().hasAboveVideoView());
            }

            // All three gates must pass: no blocking overlay, ad or rival presenter; a current
            // video; and bubble data for this vid within the frequency limits.
            if(this.canShowBubble() && video != null && this.shouldShowBubble(bubbleInfo, cid, vid)) {
               this.createView();
               // createView runs before this null check; a bubble that is already showing is left
               // alone, with no second report and no new timer.
               if(this.view != null && !this.view.isBubbleShowing()) {
                  this.view.show(bubbleInfo, this.windowType);
                  Properties properties = this.buildProperties(cid, vid, bubbleInfo.targetCid, video.payStatus, video.isTrailer);
                  // While isReady is true the show report waits in pendingReportAction; otherwise
                  // it is posted to AppEventBus so the stat work runs off this call path.
                  if(this.isReady) {
                     this.pendingReportAction = new OperationBubblePresenter.ReportAction(1, properties);
                  } else {
                     AppEventBus.getInstance().post(() -> {
                        this.reportShow(properties);
                     });
                  }

                  // Records the show against this cid; this count feeds the cid and week limits
                  // that shouldShowBubble checks next time.
                  OperationBubbleUtil.recordShow(cid);
                  this.bubbleCid = cid;
                  if(this.showHandler != null) {
                     // Drops any earlier auto-hide message so a re-show gets a full new show
                     // duration instead of an old, shorter one.
                     this.showHandler.removeMessages(1);
                     Message message = Message.obtain(this.showHandler, 1);
                     // hide the bubble once its show duration (in seconds) has passed
                     this.showHandler.sendMessageDelayed(message, bubbleInfo.getShowDuration() * 1000);
                  }

                  if(this.view.isFocusable() && !this.view.hasFocus()) {
                     this.view.requestFocus();
                  }

                  // The timer drives updateProgress on the view; onUpdate skips its work when not
                  // in full screen.
                  this.getProgressTimer().start();
                  PlayerUtils.notifyEvent(this.playerContext, "operation_intervene_view_showed", new Object[0]);
                  return;
               }
            }
         }
      }

   }

   private void reportShow(Properties properties) {
      this.reportBubbleAction(1, properties);
   }

   private boolean canShowBubble() {
      // Refuses when any view sits above the video, an ad is playing, or an HdrTipsPresenter or
      // StatusRollPresenter is present, so that the bubble does not stack with those layers.
      if(MediaPlayerLifecycleManager.getInstance().hasAboveVideoView()) {
         return false;
      } else if(this.playerManager.isPlayingAd()) {
         return false;
      } else if(!this.hasPresenter(HdrTipsPresenter.class) && !this.hasPresenter(StatusRollPresenter.class)) {
         return true;
      } else {
         return false;
      }
   }

   private boolean shouldShowBubble(OperationBubbleInfo bubbleInfo, String cid, String vid) {
      // Null bubble info means nothing is configured for this cid.
      if(bubbleInfo == null) {
         if(TVCommonLog.isDebug()) {
            TVCommonLog.d("OperationBubblePresenter", "bubbleinfo null return");
         }

         return false;
      }

      if(!TextUtils.isEmpty(cid) && !TextUtils.isEmpty(vid)) {
         TipsShowControl showControl = bubbleInfo.showControl;
         // Defaults are 3 shows per week and 1 per cid; a positive value in showControl replaces
         // each one separately. For example, weekLimit 0 and cidLimit 2 give weekLimit 3 and
         // cidLimit 2.
         int weekLimit = 3;
         int cidLimit;
         if(showControl != null) {
            if(showControl.weekLimit > 0) {
               weekLimit = showControl.weekLimit;
            }

            if(showControl.cidLimit > 0) {
               cidLimit = showControl.cidLimit;
            } else {
               cidLimit = 1;
            }
         } else {
            cidLimit = 1;
         }

         // hasBubble checks whether this vid is one the bubble info applies to; the frequency
         // check below runs either way, so both appear in the log line.
         boolean hasBubble = bubbleInfo.hasBubble(vid);
         boolean canShow;
         // Either limit being reached blocks the show; both counts come from what
         // OperationBubbleUtil.recordShow stored earlier.
         if(!OperationBubbleUtil.isCidLimitReached(cid, cidLimit) && !OperationBubbleUtil.isWeekLimitReached(weekLimit)) {
            canShow = true;
         } else {
            canShow = false;
         }

         TVCommonLog.i("OperationBubblePresenter", "isNeedShowBubble hasBubble:" + hasBubble + ", canShow:" + canShow + ", cidLimit: " + cidLimit + ", weekLimit:" + weekLimit);
         return hasBubble && canShow;
      }

      if(TVCommonLog.isDebug()) {
         TVCommonLog.d("OperationBubblePresenter", "invalid cid " + cid + ", vid:" + vid);
      }

      return false;
   }

   @Override
   public void onWindowTypeChanged(MediaPlayerConstants.WindowType type) {
      // The old type must be read before super.onWindowTypeChanged, which updates windowType.
      MediaPlayerConstants.WindowType oldType = this.windowType;
      super.onWindowTypeChanged(type);
      // Going from SMALL to FULL restarts progress updates for a bubble that is still visible, and
      // going from FULL to SMALL stops them, since onUpdate is skipped outside full screen anyway.
      if(oldType == MediaPlayerConstants.WindowType.SMALL && type == MediaPlayerConstants.WindowType.FULL) {
         if(this.view != null && this.view.isBubbleShowing()) {
            this.getProgressTimer().start();
         }
      } else if(oldType == MediaPlayerConstants.WindowType.FULL && type == MediaPlayerConstants.WindowType.SMALL) {
         this.getProgressTimer().stop();
      } else if(oldType == MediaPlayerConstants.WindowType.FLOAT && type == MediaPlayerConstants.WindowType.SMALL && this.view != null && this.view.isBubbleShowing()) {
         // The pending show report is sent only when a FLOAT-to-SMALL change finds the bubble
         // still showing; the field itself is not cleared here.
         this.reportPendingAction(this.pendingReportAction);
      }

   }

   @Override
   protected boolean onAssignedFocus() {
      boolean gainFocus;
      // Focus is taken only for a bubble that is showing in full screen, and only if requestFocus
      // actually succeeds.
      if(this.view != null && this.view.isBubbleShowing() && this.isFull && this.view.requestFocus()) {
         gainFocus = true;
      } else {
         gainFocus = false;
      }

      TVCommonLog.i("OperationBubblePresenter", "onAssignedFocus viewShowing:" + (this.view != null && this.view.isBubbleShowing()) + ", mIsFull:" + this.isFull + ", gainFocus: " + gainFocus);
      return gainFocus;
   }

   @Override
   public boolean dispatchKeyEvent(KeyEvent event) {
      boolean showing = this.isShowing();
      // Outside full screen, or when the presenter is not showing, keys are never consumed and go
      // on to other handlers.
      if(this.isFull && showing) {
         int action = event.getAction();
         int keyCode = event.getKeyCode();
         TVCommonLog.i("OperationBubblePresenter", "dispatchKeyEvent event.getKeyCode() = " + keyCode + " action =  " + action);
         // Only key-up is handled. Back and backslash just close the bubble and
         // consume the key.
         if(action == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_BACKSLASH) && this.view != null && this.view.isBubbleShowing()) {
            this.hideBubble();
            return true;
         } else if(event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_MENU && this.view != null && this.view.isBubbleShowing()) {
            this.hideBubble();
            if(this.playerManager != null && this.playerContext != null) {
               Event keyEventMessage = EventFactory.create("keyEvent");
               keyEventMessage.addParam(this.playerManager);
               keyEventMessage.addParam(event);
               EventDispatcher.dispatch(this.playerContext, keyEventMessage, event);
               return true;
            } else {
               TVCommonLog.e("OperationBubblePresenter", "dispatchKeyEvent menu fail,null mMediaPlayerMgr");
               return false;
            }
         } else if(action == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)) {
            return this.onClicked();
         } else {
            return false;
         }
      } else {
         TVCommonLog.i("OperationBubblePresenter", "dispatchKeyEvent mIsFull: " + this.isFull + " isShowing =  " + showing + ", mViewShowing: " + (this.view != null && this.view.isBubbleShowing()));
         return false;
      }
   }

   private boolean onClicked() {
      boolean started = false;
      // Returns true only when a target action was actually started; each failed guard returns
      // false and leaves the bubble visible.
      if(this.view != null && this.view.isBubbleShowing()) {
         if(this.playerManager == null) {
            if(TVCommonLog.isDebug()) {
               TVCommonLog.d("OperationBubblePresenter", "onClicked mMediaPlayerMgr null return");
            }

            return false;
         } else {
            VideoInfo2 videoInfo = this.playerManager.getVideoInfo();
            if(videoInfo != null && !videoInfo.isEmpty()) {
               if(videoInfo.getVideoCollection() == null) {
                  return false;
               } else {
                  VideoCollection collection = videoInfo.getVideoCollection();
                  String cid = collection.cid;
                  Video video = collection.getCurrentVideo();
                  String vid;
                  if(video == null) {
                     vid = "";
                  } else {
                     vid = video.vid;
                  }

                  OperationBubbleInfo bubbleInfo = DetailInfoManager.getInstance().getOperationBubbleInfo(cid);
                  // A click without a current video, bubble info or targetCid does nothing,
                  // because the jump needs targetCid.
                  if(video == null || bubbleInfo == null || TextUtils.isEmpty(bubbleInfo.targetCid)) {
                     return false;
                  } else {
                     Action focusedAction = this.view.getFocusedButtonAction();
                     if(focusedAction == null) {
                        // With no focused button a fallback Action with actionId 1 and an empty
                        // args map is used, so the actionArgs.put below always has a map to write
                        // to.
                        focusedAction = new Action();
                        focusedAction.actionId = 1;
                        focusedAction.actionArgs = new HashMap();
                     } else {
                        TimeFormatUtils.fixAction(focusedAction);
                     }

                     Properties properties = this.buildProperties(cid, vid, bubbleInfo.targetCid, video.payStatus, video.isTrailer);
                     // The click report carries the same cid, vid and jump fields as the show
                     // report, plus the fields added from the chosen action.
                     TimeFormatUtils.addActionProperties(properties, focusedAction);
                     AppEventBus.getInstance().post(() -> {
                        this.reportClick(properties);
                     });
                     Value idValue = new Value();
                     idValue.valueType = 3;
                     idValue.strVal = bubbleInfo.targetCid;
                     // The bubble's targetCid is written over any "id" already in the action, so
                     // the jump always goes to this bubble's target.
                     focusedAction.actionArgs.put("id", idValue);
                     Value playFromValue = new Value();
                     playFromValue.valueType = 3;
                     playFromValue.strVal = "pop";
                     DateUtils.putActionArg(focusedAction, "play_from", playFromValue);
                     Context currentContext = MediaPlayerLifecycleManager.getInstance().getCurrentContext();
                     if(TVCommonLog.isDebug()) {
                        TVCommonLog.d("OperationBubblePresenter", "onClicked cid" + bubbleInfo.targetCid + ", context valid:" + (currentContext instanceof Activity));
                     }

                     // The action can only start from an Activity context; otherwise started stays
                     // false, yet the bubble is still hidden below.
                     if(currentContext instanceof Activity) {
                        FrameManager.getInstance().startAction((Activity)currentContext, focusedAction.actionId, DateUtils.toActionArgs(focusedAction));
                        started = true;
                     }

                     this.hideBubble();
                     return started;
                  }
               }
            } else {
               return false;
            }
         }
      } else {
         if(TVCommonLog.isDebug()) {
            TVCommonLog.d("OperationBubblePresenter", "onClicked not showing return");
         }

         return false;
      }
   }

   private void reportClick(Properties properties) {
      this.reportBubbleAction(2, properties);
   }

   @Override
   public void hideBubble() {
      // Dropping the pending report here means a bubble hidden before any float-to-small change
      // never sends its show report.
      this.pendingReportAction = null;
      if(this.showHandler != null) {
         // Null removes every message and callback, including the scheduled auto-hide, so a stale
         // message cannot hide a later bubble.
         this.showHandler.removeCallbacksAndMessages(null);
      }

      if(this.view != null && this.view.isBubbleShowing()) {
         this.view.hide();
         // The hide event is sent only when a showing bubble was actually hidden, matching the
         // showed event sent in showBubble.
         PlayerUtils.notifyEvent(this.playerContext, "operation_intervene_view_hided", new Object[0]);
      }

      // The timer is stopped every time, even when no bubble was showing.
      this.getProgressTimer().stop();
   }

   private ProgressUpdateTimer getProgressTimer() {
      if(this.progressTimer == null) {
         // The timer runs on the main looper in seconds; getCurrentPosition returns 0 when there
         // is no player manager.
         this.progressTimer = new ProgressUpdateTimer(Looper.getMainLooper(), TimeUnit.SECONDS) {
            @Override
            protected long getCurrentPosition() {
               return OperationBubblePresenter.this.playerManager == null?0L:OperationBubblePresenter.this.playerManager.getCurrentPosition();
            }

            @Override
            public void onUpdate() {
               if(OperationBubblePresenter.this.view == null || !OperationBubblePresenter.this.isFull) {
                  if(TVCommonLog.isDebug()) {
                     TVCommonLog.d("OperationBubblePresenter", "onUpdate mView is null or mIsFull:" + OperationBubblePresenter.this.isFull);
                     return;
                  }

               } else {
                  // Cast to MediaPlayerManager to read the PlaybackState, which the base player
                  // manager type does not expose here.
                  MediaPlayerManager manager = (MediaPlayerManager)OperationBubblePresenter.this.playerManager;
                  if(DateUtils.checkNotNull(manager, "OperationBubblePresenter", "onUpdate", "mgr")) {
                     PlaybackState playbackState = manager.getPlaybackState();
                     double position = manager.getCurrentPosition();
                     // The larger of the player position and the playback state position is used,
                     // either when DefinitionGuideConstants says the state position applies or
                     // while playing. For example, a player position of 10.0 and a state position
                     // of 12.5 give 12.5.
                     if(playbackState != null && DefinitionGuideConstants.shouldUseStatePosition(manager)) {
                        position = Math.max(position, playbackState.getPosition());
                     } else if(playbackState != null && playbackState.isPlaying()) {
                        position = Math.max(position, playbackState.getPosition());
                     }

                     double duration = OperationBubblePresenter.this.playerManager.getDuration();
                     // A zero or negative duration would make any progress ratio meaningless, so
                     // the update is skipped and only an error is logged.
                     if(duration <= 0.0D) {
                        TVCommonLog.e("OperationBubblePresenter", "onUpdate: duration = [" + duration + "]");
                     } else {
                        OperationBubblePresenter.this.view.updateProgress(position, duration);
                     }
                  }
               }

            }
         };
      }

      return this.progressTimer;
   }

   private void reportPendingAction(OperationBubblePresenter.ReportAction action) {
      if(TVCommonLog.isDebug()) {
         TVCommonLog.d("OperationBubblePresenter", "reportPendingAction: " + action);
      }

      // A null action, meaning nothing is pending, is only logged; otherwise the report is posted
      // to AppEventBus to run later.
      if(action != null) {
         AppEventBus.getInstance().post(() -> {
            this.sendReportAction(action);
         });
      }

   }

   private void sendReportAction(OperationBubblePresenter.ReportAction action) {
      this.reportBubbleAction(action.action, action.properties);
   }

   private Properties buildProperties(String cid, String vid, String jumpCid, int payStatus, boolean isTrailer) {
      // Null cid, vid and jumpCid are stored as "", and isTrailer becomes 1 or 0; for example, a
      // null vid with a trailer video gives vid "" and positive_trailer 1.
      Properties properties = new NullableProperties();
      String value;
      if(cid == null) {
         value = "";
      } else {
         value = cid;
      }

      properties.put("cid", value);
      if(vid == null) {
         value = "";
      } else {
         value = vid;
      }

      properties.put("vid", value);
      if(jumpCid == null) {
         value = "";
      } else {
         value = jumpCid;
      }

      properties.put("jump_cid", value);
      properties.put("pay_status", payStatus);
      int trailerFlag;
      if(isTrailer) {
         trailerFlag = 1;
      } else {
         trailerFlag = 0;
      }

      properties.put("positive_trailer", trailerFlag);
      return properties;
   }

   private void reportBubbleAction(int action, Properties properties) {
      // Action 1 is a show and 2 is a click; any other value is ignored without reporting.
      if(action == 1 || action == 2) {
         if(TVCommonLog.isDebug()) {
            TVCommonLog.d("OperationBubblePresenter", "reportBubbleAction: action:" + action);
         }

         String elementName;
         String eventName;
         if(action == 1) {
            elementName = "detailpage_manual_insert_displayed";
         } else {
            elementName = "detailpage_manual_insert_clicked";
         }

         if(action == 1) {
            eventName = "show";
         } else {
            eventName = "click";
         }

         UniformStatData statData = StatUtil.getInitedStatData();
         // Both actions share the "pop-up" element data and differ only in element name and event
         // name.
         statData.setElementData("", "pop-up", "", "", "", "", elementName);
         StatUtil.setUniformStatData(statData, properties, PathRecorder.getInstance().getPath(), eventName, null);
         StatUtil.reportUAStream(statData);
      }

   }

   private class ShowHandler extends Handler {
      ShowHandler(Looper looper) {
         super(looper);
      }

      @Override
      public void handleMessage(Message message) {
         if(TVCommonLog.isDebug()) {
            TVCommonLog.d("OperationBubblePresenter", "showHandler: handlerMsg: " + message.what);
         }

         // Only what == 1 is acted on, and it is the auto-hide message scheduled by showBubble.
         if(message.what == 1) {
            OperationBubblePresenter.this.hideBubble();
         }

      }
   }

   /**
    * Holds an action code and its properties for a deferred report; toString reads the same keys
    * that buildProperties writes.
    */
   private static class ReportAction {
      private final int action;
      private final Properties properties;

      ReportAction(int action, Properties properties) {
         this.action = action;
         this.properties = properties;
      }

      @Override
      public String toString() {
         return "ReportAction{action=" + this.action + ", cid='" + this.properties.get("cid") + '\'' + ", vid='" + this.properties.get("vid") + '\'' + ", targetCid='" + this.properties.get("jump_cid") + '\'' + ", vidPayStatus=" + this.properties.get("pay_status") + ", vidIsTrailer=" + this.properties.get("positive_trailer") + '}';
      }
   }
}
