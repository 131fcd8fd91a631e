/*
 * Builds and drives the parent-settings panel of the player menu, which holds a single-session
 * watch-time limit list and a blacklist button. The view is inflated through data binding, and the
 * blacklist part is wired only when its ViewStub inflates. A time-limit click is reported, then
 * gated by a parent identification dialog, and applied through the player event bus only on
 * success. A blacklist click may first send a non-VIP user to the VIP page. It then registers this
 * object on the global event bus until a cloud add result arrives; a success schedules the current
 * player to close.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.R;
import com.lanvenex.video.activity.TVPlayerActivity;
import com.lanvenex.video.activity.detail.DetailBaseActivity;
import com.lanvenex.video.databinding.ParentSettingsBinding;
import com.lanvenex.video.data.jce.Video;
import com.lanvenex.video.h5.H5Helper;
import com.lanvenex.video.kit.AutoDesignUtils;
import com.lanvenex.video.logic.stat.NullableProperties;
import com.lanvenex.video.logic.stat.UniformStatData;
import com.lanvenex.video.util.ThreadPoolUtils;
import com.tencent.qqlive.module.videoreport.b.b;
import com.tencent.qqlivetv.arch.TVActivity;
import com.tencent.qqlivetv.arch.viewmodels.event.BlacklistUpdateEvent;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.model.child.BlacklistQuery;
import com.tencent.qqlivetv.model.child.ParentIdentManager;
import com.tencent.qqlivetv.model.child.VipStatus;
import com.tencent.qqlivetv.model.jce.Database.VideoInfo;
import com.tencent.qqlivetv.model.path.PathRecorder;
import com.tencent.qqlivetv.model.provider.BackgroundHandler;
import com.tencent.qqlivetv.model.record.BlacklistRecordManager;
import com.tencent.qqlivetv.model.stat.StatUtil;
import com.tencent.qqlivetv.tvglide.GlideTV;
import com.tencent.qqlivetv.tvplayer.PlayerUtils;
import com.tencent.qqlivetv.tvplayer.model.VideoCollection;
import com.tencent.qqlivetv.widget.autolayout.AutoConstraintLayout;
import com.tencent.qqlivetv.widget.toast.ToastTipsNew;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;
import com.tencent.qqlivetv.windowplayer.event.EventBus;
import com.tencent.qqlivetv.windowplayer.module.business.ChildClock;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.util.DefaultAdapter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.util.PlayerService;

import java.util.ArrayList;
import java.util.Properties;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ParentSettingsViewManager extends ViewManager {
    /**
     * Kept as one static instance because doAddToBlacklist cancels a pending close by passing this
     * same reference to removeRunnableOnMainThread; a fresh lambda would not match.
     */
    private static final Runnable closePlayerTask = ParentSettingsViewManager::closeCurrentPlayer;

    private final PlayerService playerService;

    private TextView blacklistTitle;
    private ImageView blacklistIcon;
    private ParentSettingsBinding binding;
    /**
     * Set only by refreshBlacklistButton and read by getTimeLimitSummary; it stays false until the
     * blacklist stub has been bound.
     */
    private boolean inBlacklist = false;
    /**
     * Stays -1 until setMenuPosition is called; it is sent as a string in the blacklist click
     * report.
     */
    private int menuPosition = -1;
    private SingleTimeLimitAdapter timeLimitAdapter;

    @SuppressLint("InflateParams")
    @Override
    protected View createView() {
        return inflateView();
    }

    /**
     * Runs when the blacklist stub inflates, so the blacklist views and click handler exist only
     * after that point.
     */
    private void onStubInflated(ViewStub stub, View inflated) {
        bindViews(inflated);
    }

    /**
     * Static so that the delayed task holds no reference to this manager. It reads the current
     * player context when it runs, not when it is posted, and does nothing if that context is not
     * an Activity.
     */
    private static void closeCurrentPlayer() {
        Context context = MediaPlayerLifecycleManager.getInstance().getCurrentContext();
        if (context instanceof Activity) {
            ParentIdentManager.getInstance().reset();
            MediaPlayerLifecycleManager.getInstance().restoreSmallWindow();
            if (context instanceof TVPlayerActivity) {
                ((TVPlayerActivity) context).videoFinish();
            } else if (context instanceof DetailBaseActivity) {
                TVActivity activity = (TVActivity) context;
                activity.setResult(Activity.RESULT_OK, activity.getIntent());
                activity.finish();
            }
        }
    }

    public ParentSettingsViewManager(PlayerService playerService) {
        this.playerService = playerService;
    }

    /**
     * Collapses the panel and rebuilds the time list; before createView has run, binding is null
     * and the call is dropped.
     */
    public void refreshView() {
        if (binding == null) {
            TVCommonLog.d("ParentSettingsViewManager", "update: view is not created, ignore this call");
            return;
        }
        binding.setExpanded(false);
        updateTimeLimitList();
    }

    public void setMenuPosition(int position) {
        menuPosition = position;
    }

    /**
     * Lists the option values shown to the user: the blacklist state if that button is visible,
     * then 0 and 1 for unlimited and end-of-video, then each minute option. With options [15, 30]
     * and the title in the blacklist, this returns "addin,0,1,15,30". It uses the options from the
     * last list refresh.
     */
    public String getTimeLimitSummary() {
        if (binding == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if (binding.isBlacklistVisible()) {
            sb.append(inBlacklist ? "addin," : "not_addin,");
        }
        sb.append("0,1");
        for (int i : ChildClock.timeOptions) {
            sb.append(',').append(i);
        }
        return sb.toString();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlackListUpdateEvent(BlacklistUpdateEvent event) {
        // Reached only while registered, which happens in doAddToBlacklist. On success, a toast
        // shows and the player closes 4.5 seconds later unless another add cancels that first.
        if (TextUtils.equals(event.getEventName(), "BLACK_LIST_CLOUD_ADD_SUCCESS")) {
            ToastTipsNew.getInstance().showToast(playerService.getContext().getString(R.string.add_blacklist_success));
            ThreadPoolUtils.postDelayRunnableOnMainThread(closePlayerTask, 4500);
        } else if (TextUtils.equals(event.getEventName(), "BLACK_LIST_CLOUD_ADD_FAIL")) {
            ToastTipsNew.getInstance().showToast(playerService.getContext().getString(R.string.add_blacklist_failed));
        } else {
            TVCommonLog.d("ParentSettingsViewManager", "onBlacklistEvent: not my event");
            return;
        }
        // Success and failure both refresh the button and unregister. That ends the in-flight
        // state that makes onBlacklistClick ignore further clicks.
        refreshBlacklistButton();
        if (InterfaceTools.getEventBus().isRegistered(this)) {
            InterfaceTools.getEventBus().unregister(this);
        }
    }

    public void unregisterEventBus() {
        if (InterfaceTools.getEventBus().isRegistered(this)) {
            InterfaceTools.getEventBus().unregister(this);
        }
    }

    @SuppressLint("InflateParams")
    protected AutoConstraintLayout inflateView() {
        // Inflated with a null parent, so the layout root is returned detached for the caller to
        // attach.
        binding = DataBindingUtil.inflate(LayoutInflater.from(playerService.getContext()),
                R.layout.item_parent_settings, null, false);
        binding.timeLimitList.setItemAnimator(null);
        binding.timeLimitList.setHorizontalSpacing(AutoDesignUtils.designpx2px(16f));
        binding.timeLimitList.setAdapter(getTimeLimitAdapter());
        // The blacklist views are bound lazily from this listener, not here, because the stub's
        // contents do not exist until it is inflated.
        binding.blacklistStub.setOnInflateListener((stub, inflated) -> onStubInflated(stub, inflated));
        return (AutoConstraintLayout) binding.getRoot();
    }

    private void updateTimeLimitList() {
        if (binding == null) {
            TVCommonLog.w("ParentSettingsViewManager", "updateSingleTimeLimitList: view is not created, ignore");
            return;
        }
        // Reloads the shared static option list first, because findSelectedPosition,
        // positionToMinutes and applyTimeLimit all index into it.
        ChildClock.timeOptions = ChildClock.getTimeOptions(true);
        ArrayList<String> strings = new ArrayList<>();
        strings.add(playerService.getContext().getString(R.string.settings_totaltime_unlimited));
        strings.add(playerService.getContext().getString(R.string.settings_totaltime_remaining_video, getRemainingMinutes()));
        // Besides computing the selection, this appends one minutes label per option, so it must
        // run before setItems for the list to be complete.
        final int selected = findSelectedPosition(strings);
        getTimeLimitAdapter().setItems(strings);
        highlightPosition(selected);
    }

    /**
     * Passes null so the selection is computed without building labels.
     */
    private int getSelectedIndex() {
        return findSelectedPosition(null);
    }

    // Position in the list: 0 unlimited, 1 until the end of the video, then the time choices
    private int findSelectedPosition(ArrayList<String> strings) {
        // -2 means no option matched. The final +2 shifts it to list position 0 (unlimited), and
        // -1 becomes position 1 (end of video). With options [15, 30, 45] and a limit of 30, the
        // match at index 1 returns 3. With no match and the current vid limited to its video, it
        // returns 1. With neither, it returns 0.
        int selected = -2;
        for (int i = 0; i < ChildClock.timeOptions.size(); i++) {
            if (strings != null) {
                strings.add(playerService.getContext().getString(R.string.settings_totaltime_mins, ChildClock.timeOptions.get(i)));
            }
            if (ChildClock.timeOptions.get(i).equals(ChildClock.singleTimeLimit)) {
                selected = i;
            }
        }
        MediaPlayerManager manager = playerService.getPlayerManager();
        // End-of-video is chosen only when no minute option matched and the player's current vid
        // is registered with ChildClock.
        if (selected == -2 && manager != null && manager.getPlayerVideoInfo() != null
                && ChildClock.isLimitedToVideo(manager.getPlayerVideoInfo().getVid())) {
            selected = -1;
        }
        return selected + 2;
    }

    private void highlightPosition(int position) {
        if (null == binding) return;
        getTimeLimitAdapter().setSelection(position);
        binding.timeLimitList.setSelectedPosition(position);
    }

    /**
     * Created lazily and once, so every inflate of the view shares the same adapter and click
     * callback.
     */
    private SingleTimeLimitAdapter getTimeLimitAdapter() {
        if (timeLimitAdapter == null) {
            timeLimitAdapter = new SingleTimeLimitAdapter();
            timeLimitAdapter.setCallback(new DefaultAdapter.Callback() {
                @Override
                public void onClick(View view) {
                    super.onClick(view);
                    if (binding == null) {
                        TVCommonLog.e("ParentSettingsViewManager", "view is not created? wtf");
                    } else {
                        // The clicked view's adapter position is the list position used
                        // throughout, in the range 0 to options size + 1.
                        int position = binding.timeLimitList.getChildAdapterPosition(view);
                        // The click is reported before the parent check, so a click that is later
                        // refused is still counted.
                        reportTimeLimitClick(position);
                        requestTimeLimitChange(position);
                    }
                    b.a().a(view);
                }
            });
        }
        return timeLimitAdapter;
    }

    /**
     * Positions 0 and 1 pass through as 0 and 1. Higher positions map into the option list with
     * the offset of 2, so position 3 with [15, 30, 45] gives 30.
     */
    private int positionToMinutes(int position) {
        if (position <= 1) {
            return position;
        } else {
            return ChildClock.timeOptions.get(position - 2);
        }
    }

    private void reportTimeLimitClick(int position) {
        // Minutes are resolved on the calling thread, so the background task carries a fixed value
        // rather than reading the shared option list later.
        final int minutes = positionToMinutes(position);
        BackgroundHandler.getInstance().post(() -> sendClickStat(minutes));
    }

    private static void sendClickStat(int minutes) {
        final NullableProperties nullableProperties = new NullableProperties();
        UniformStatData statData = StatUtil.getInitedStatData();
        statData.setElementData("mediaplayer_page", "menu", "", "", minutes + "", "",
                "player_menu_child_watch_time_limit_click");
        StatUtil.setUniformStatData(statData, nullableProperties,
                PathRecorder.getInstance().getPath(),
                "click", "");
        StatUtil.reportUAStream(statData);
    }

    private void reportSetSuccess(int position) {
        final int minutes = positionToMinutes(position);
        BackgroundHandler.getInstance().post(() -> sendSetSuccessStat(minutes));
    }

    private static void sendSetSuccessStat(int minutes) {
        final NullableProperties nullableProperties = new NullableProperties();
        UniformStatData statData = StatUtil.getInitedStatData();
        statData.setElementData("mediaplayer_page", "menu", "", "", minutes + "", "",
                "player_menu_child_watch_time_limit_set_success");
        StatUtil.setUniformStatData(statData, nullableProperties,
                PathRecorder.getInstance().getPath(),
                "click", "");
        StatUtil.reportUAStream(statData);
    }

    /**
     * Runs only after parent identification succeeds. Positions outside 0 to options size + 1, or
     * a missing player event bus, are silently ignored.
     */
    private void applyTimeLimit(int position, String vid, int selected) {
        final EventBus eventBus = playerService.getPlayerEventBus();
        if (position >= 0 && position <= ChildClock.timeOptions.size() + 1 && eventBus != null) {
            // Stays 0 for both unlimited and end-of-video; only positions above 1 carry a real
            // minute value.
            Integer minute = 0;
            if (position == 1) { // until the end of the current video
                // Truncated minutes below 2 refuse end-of-video. The previous selection is
                // re-highlighted, because the list focus may already have moved to the clicked
                // item.
                if (getRemainingMinutes() < 2) {
                    //show remain time <2min
                    ToastTipsNew.getInstance().showTip(playerService.getContext().getString(R.string.toast_remaining_2));
                    highlightPosition(selected); //don't change option
                    return;
                } else {
                    if (!TextUtils.isEmpty(vid)) {
                        ChildClock.addPendingVid(vid);
                    }
                }
            } else if (position > 1) {
                minute = ChildClock.timeOptions.get(position - 2);
            }
            // Any choice other than end-of-video drops the pending vids, so a minute limit does
            // not also keep a per-video limit alive.
            if (position != 1) { // clear limit to current video anyway, even if limit didn't change
                ChildClock.clearPendingVids();
            }
            highlightPosition(position);
            reportSetSuccess(position);
            // The chosen limit event is sent before the tips event, so the tips can reflect the
            // new limit.
            PlayerUtils.notifyEvent(eventBus, "CHILD_CLOCK_CHOOSED", minute);
            PlayerUtils.notifyEvent(eventBus, "CHILD_CLOCK_TIME_TIPS");
        }
    }

    private void requestTimeLimitChange(int position) {
        // The current selection is captured before the dialog opens and handed to applyTimeLimit,
        // which restores it if end-of-video is refused.
        final int selected = getSelectedIndex();
        // Re-clicking the already selected item shows no dialog.
        if (selected == position) return; // if not changed, don't go further.

        Context context = MediaPlayerLifecycleManager.getInstance().getCurrentContext();
        // Outside an Activity no dialog can be shown, so the change is dropped without notice.
        if (context instanceof Activity) {
            // This sets the shared manager's callback, replacing any earlier one. Dismissing the
            // dialog or failing identification leaves the limit unchanged.
            ParentIdentManager.getInstance().setCallback(new ParentIdentManager.ParentIdentCallback() {
                @Override
                public void onParentIdentDialogSuccess() {
                    MediaPlayerManager manager = playerService.getPlayerManager();
                    // The vid is read when the dialog succeeds, not when it opened, so it belongs
                    // to whatever the player holds at that moment.
                    String vid = manager != null && manager.getPlayerVideoInfo() != null ?
                            manager.getPlayerVideoInfo().getVid() : null;
                    applyTimeLimit(position, vid, selected);
                }

                @Override
                public void onPatentIdentDialogDismiss() {
                }

                @Override
                public void onParentIdentDialogFail() {
                }
            });
            ParentIdentManager.getInstance().showDialog(5, (Activity) context);
        }
    }

    /**
     * Returns whole minutes from the current position to the end of the current video, minus the
     * skipped ending when skipping is enabled. The example: total 1800 s at 600000 ms gives 1200
     * s. With a 120 s ending that becomes 1080 s, which is 18 minutes. A missing player or video
     * gives 0.
     */
    private long getRemainingMinutes() {
        MediaPlayerManager manager = playerService.getPlayerManager();
        long end = 0;
        if (manager != null && manager.getPlayerVideoInfo() != null && manager.getPlayerVideoInfo().getCurrentVideo() != null) {
            boolean skip = PlayerUtils.isSkipEndingEnabled(playerService.getContext());
            long now = manager.getPlayerVideoInfo().getCurrentPosition() / 1000L; // 当前时长, s

            try {
                end = Long.parseLong(manager.getPlayerVideoInfo().getCurrentVideo().getTotalTime()) - now; // 到正片结尾(可能包括片尾)
            } catch (NumberFormatException nfe) {
                TVCommonLog.e("ParentSettingsViewManager", "getTimeUntilEndOfVideoNow Long.valueOf totaltime wrong : " + nfe.getMessage());
                // If the total time does not parse, end stays 0 and the ending is not subtracted,
                // so the result is 0 rather than negative.
                skip = false;
            }

            if (skip) {
                // 如果设置了跳过片尾
                String skipEndTime = ((Video) manager.getPlayerVideoInfo().getCurrentVideo()).skipEndTime;
                if (!TextUtils.isEmpty(skipEndTime)) { // 并且有设置片尾
                    try {
                        end -= Long.parseLong(skipEndTime);
                    } catch (NumberFormatException nfe) {
                        TVCommonLog.e("ParentSettingsViewManager", "getTimeUntilEndOfVideoNow Long.valueOf skipEndTime wrong : " + nfe.getMessage());
                    }
                }
            }
        }
        // Integer division truncates, so 119 seconds left reports 1 minute, which the end-of-video
        // option then refuses.
        return end / 60L;
    }

    private void bindViews(View itemView) {
        blacklistTitle = itemView.findViewById(R.id.title_view);
        blacklistIcon = itemView.findViewById(R.id.icon_view);
        // The whole inflated stub is the click target, not only the title or icon.
        itemView.setOnClickListener(this::onBlacklistClick);
        refreshBlacklistButton();
    }

    private void onBlacklistClick(View view) {
        // Registration on the global bus marks an add that is still waiting for a cloud result, so
        // only one add can be in flight at a time.
        if (InterfaceTools.getEventBus().isRegistered(this)) {
            TVCommonLog.d("ParentSettingsViewManager", "onBlacklistClick: still waiting for blacklist update");
            return;
        }

        MediaPlayerManager player = playerService.getPlayerManager();
        if (player == null) {
            TVCommonLog.e("ParentSettingsViewManager", "onBlacklistClick: playerManager is null");
            return;
        }

        VideoCollection collection = PlayerUtils.getVideoCollection(player);
        if (collection == null) {
            TVCommonLog.e("ParentSettingsViewManager", "onBlacklistClick: collection is null");
            return;
        }

        // Adding happens only when the query finds no entry for the collection's cid; a cid that
        // is already listed is just logged. The record is filled from the player's own cid and
        // vid, not from the collection.
        if (BlacklistQuery.queryBlacklist(collection.cid, null) == null) {
            VideoInfo videoInfo = new VideoInfo();
            videoInfo.videoId = player.getCid();
            videoInfo.vid = player.getVid();
            postBlacklistClickReport(videoInfo);
            handleBlacklistAdd(videoInfo);
        } else {
            TVCommonLog.d("ParentSettingsViewManager", "onBlacklistClick: already blacklisted");
        }
    }

    private void postBlacklistClickReport(VideoInfo videoInfo) {
        // The report is built on the background handler to keep the stat work off the click path.
        BackgroundHandler.getInstance().post(() -> reportBlacklistClick(videoInfo));
    }

    /**
     * The same properties go to both the uniform stat stream and a custom event of the same name;
     * cid and vid are included only when non-empty.
     */
    private void reportBlacklistClick(VideoInfo videoInfo) {
        Properties properties = new NullableProperties();
        properties.put("tab_name", "blacklist");
        properties.put("tab_val", "not_addin,addin");
        if (!TextUtils.isEmpty(videoInfo.videoId)) {
            properties.put("cid", videoInfo.videoId);
        }
        if (!TextUtils.isEmpty(videoInfo.vid)) {
            properties.put("vid", videoInfo.vid);
        }
        UniformStatData statData = StatUtil.getInitedStatData();
        statData.setElementData("PlayerActivity", "module_vod_view", "blacklist", null, String.valueOf(menuPosition), null,
                "player_menu_blacklist_clicked");
        StatUtil.setUniformStatData(statData, properties, PathRecorder.getInstance().getPath(), "click", null);
        StatUtil.reportUAStream(statData);
        StatUtil.reportCustomEvent("player_menu_blacklist_clicked", properties);
    }

    private void handleBlacklistAdd(VideoInfo videoInfo) {
        // A non-VIP user is sent to the VIP page. The add resumes in OnBlacklistH5BackListener
        // when that page returns, instead of being sent now.
        if (VipStatus.isNotVip()) {
            ToastTipsNew.getInstance().showToast(playerService.getContext().getString(R.string.vip_status_loading));
            H5Helper.addOnH5backCallback(new OnBlacklistH5BackListener(videoInfo));
            VipStatus.openVipPage();
        } else {
            doAddToBlacklist(videoInfo);
        }
    }

    private void doAddToBlacklist(VideoInfo videoInfo) {
        // Registration comes before the add request, so a result event posted right away is not
        // missed.
        if (!InterfaceTools.getEventBus().isRegistered(this)) {
            InterfaceTools.getEventBus().register(this);
        }
        // Cancels a close still pending from an earlier successful add, so that a new add is not
        // cut off by the older timer.
        ThreadPoolUtils.removeRunnableOnMainThread(closePlayerTask);
        BlacklistRecordManager.addToBlacklist(videoInfo);
    }

    private void refreshBlacklistButton() {
        // The title and icon exist only after the stub inflates, so the button cannot refresh
        // before that.
        if (blacklistTitle == null || blacklistIcon == null || binding == null) {
            TVCommonLog.d("ParentSettingsViewManager", "updateBlacklistButton: view is not created, ignore this call");
            return;
        }
        VideoCollection collection = PlayerUtils.getVideoCollection(playerService.getPlayerManager());
        String cid = null == collection ? null : collection.cid;
        // An empty or missing cid always shows the "add" state.
        if (!TextUtils.isEmpty(cid) && BlacklistRecordManager.getBlacklistRecord(cid) != null) {
            blacklistTitle.setText(R.string.delete_blacklist);
            blacklistIcon.setImageResource(R.drawable.ic_blacklist_filled);
            inBlacklist = true;
        } else {
            blacklistTitle.setText(R.string.add_blacklist);
            blacklistIcon.setImageResource(R.drawable.ic_blacklist_normal);
            inBlacklist = false;
        }
        blacklistIcon.setVisibility(View.VISIBLE);

        // The VIP badge is cleared when there is no URL, so a reused view does not keep an older
        // image.
        if (VipStatus.hasVipIconUrl()) {
            GlideTV.with(binding.vipIcon)
                    .load(VipStatus.getVipIconUrl())
                    .into(binding.vipIcon);
        } else {
            binding.vipIcon.setImageDrawable(null);
        }
    }

    /**
     * Holds the pending record across the VIP page visit, so the add can resume with the same cid
     * and vid.
     */
    private class OnBlacklistH5BackListener implements H5Helper.OnH5backCallback {
        private final VideoInfo videoInfo;

        private OnBlacklistH5BackListener(VideoInfo videoInfo) {
            this.videoInfo = videoInfo;
        }

        @Override
        public boolean onH5Back(int requestCode, int resultCode, Intent data) {
            // Only these three request codes lead to a VIP re-check; any other code is ignored.
            if (requestCode == 1236
                    || requestCode == 1235
                    || requestCode == 1237) {
                // VIP status is checked again after the page closes, and the add runs only if the
                // user became VIP.
                if (VipStatus.isNotVip()) {
                    TVCommonLog.i("ParentSettingsViewManager", "still not a vip now");
                    ToastTipsNew.getInstance().showToast(playerService.getContext().getString(R.string.cloud_add_no_permission));
                } else {
                    TVCommonLog.i("ParentSettingsViewManager", "is vip now");
                    doAddToBlacklist(videoInfo);
                }
            }
            // Returns true for every request code, including those it does not handle.
            return true;
        }
    }
}
