/*
 * Drives branching interactive video inside the window player: it loads the story graph for the
 * current video, moves playback between story nodes, and shows a two-button rollback dialog or
 * game-over dialog over the player. Player events (open, jump, switch, completion, dialog
 * requests) enter through handlers registered in registerHandlers and end in switchToNode, which
 * selects the node in VideoInfo2, reopens playback and records the move in the InteractDataManager
 * singleton. Jumps requested while an ad plays are parked in pendingJumpNode and consumed by the
 * next completion event. dialogType records which dialog is up so that key and click handling and
 * dismissal pick the right branch, and data-manager callbacks are turned back into player events.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.data.jce.Chapter;
import com.lanvenex.video.data.jce.Video;
import com.lanvenex.video.logic.ApplicationConfig;
import com.lanvenex.video.ui.node.NodeLayer;
import com.ktkid.video.R;
import com.tencent.qqlivetv.media.base.OverallState;
import com.tencent.qqlivetv.media.data.base.MediaData;
import com.tencent.qqlivetv.search.utils.FocusManager;
import com.tencent.qqlivetv.search.utils.SearchCardFactory;
import com.tencent.qqlivetv.search.utils.card.CardLayouts;
import com.tencent.qqlivetv.search.utils.card.SearchCard;
import com.tencent.qqlivetv.tvplayer.PlayerEventReporter;
import com.tencent.qqlivetv.tvplayer.PlayerUtils;
import com.tencent.qqlivetv.tvplayer.model.InteractDataManager;
import com.tencent.qqlivetv.tvplayer.model.VideoInfo2;
import com.tencent.qqlivetv.tvplayer.model.interact.InteractChapter;
import com.tencent.qqlivetv.tvplayer.model.interact.InteractNode;
import com.tencent.qqlivetv.tvplayer.model.interact.JumpConfig;
import com.tencent.qqlivetv.tvplayer.model.interact.JumpTarget;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.event.EventDispatcher;
import com.tencent.qqlivetv.windowplayer.module.ui.view.CommonView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 支持回滚对话框和游戏结果对话框的UI。
 */
public class InteractiveViewPresenter extends BaseDialogPresenter implements InteractDataManager.DataObserver {

    /**
     * NONE means no dialog of this presenter is considered open, and it is restored by every
     * dismiss path.
     */
    private enum DialogType {
        NONE,
        ROLLBACK,
        GAMEOVER
    }

    /**
     * Shared between both show methods, onKey, onClick and resetDialog; the same dialogView is
     * reused for both dialog kinds, so this field is the only record of which buttons mean what.
     */
    private DialogType dialogType = DialogType.NONE;
    /**
     * Set on a Back key-down so that only a key-up paired with a consumed key-down acts on the
     * dialog.
     */
    private boolean isKeyDownHandled = false;
    /**
     * Holds at most one jump; a second jump during the same ad replaces the first, and completion
     * or onExit clears it.
     */
    private JumpTarget pendingJumpNode;

    public InteractiveViewPresenter(PlayerType playerType, PlayerManager2 playerManager) {
        super(playerType, playerManager);
    }

    @Override
    public void attachPlayer(PlayerContext playerContext) {
        super.attachPlayer(playerContext);
        TVCommonLog.i("InteractiveViewPresenter", "InteractiveViewPresenter  onEnter");
    }

    @Override
    protected void registerHandlers() {
        // Cleared on every registration so a jump parked by an earlier session never fires on a
        // later completion.
        pendingJumpNode = null;

        registerEvents("openPlay").handle(this::bindInteractData);

        registerEvents("show_interactive_rollback_dialog")
                .handle(this::showRollbackDialog);

        registerEvents("switch_interact_node").handle(this::dispatchEvent);

        registerEvents("jump_interact_node").handle(this::jumpInteractNode);

        registerEvents("show_game_over_full_view").handle(this::showGameOverDialog);

        // Completion is registered at high priority, unlike the other events, and its handler
        // returns a boolean result.
        registerEvent("completion",
                MediaPlayerConstants.EventPriority.EVENT_PRIORITY_HIGH).handle(this::handleCompletion);

    }

    @Override
    public void onWindowTypeChanged(MediaPlayerConstants.WindowType windowType) {
        super.onWindowTypeChanged(windowType);
        // Hides whichever dialog is open when the window type changes and the presenter is visible
        // but no longer active.
        if (!isActive && isVisible()) {
            resetDialog();
        }
    }

    /**
     * 绑定互动剧结构数据
     */
    private void bindInteractData() {
        // Non-interactive videos leave the data manager untouched.
        Video video = getVideo();
        if (video == null || !video.interactive) {
            return;
        }
        String columnId = video.interactId;
        InteractNode interactNode = InteractDataManager.getInstance().getCurrentNode();
        // If the manager's current node belongs to another interactive id, the data is reset for
        // this video's id; otherwise an existing node's nodeId replaces the column id passed to
        // loadData.
        if (interactNode != null && !TextUtils.isEmpty(interactNode.getInteractId()) &&
                !TextUtils.equals(columnId, interactNode.getInteractId())) {
            //剧集id不同，重新加载目录
            InteractDataManager.getInstance().resetData(columnId);
        } else if (interactNode != null) {
            columnId = interactNode.nodeId;
        }
        // Loads only when nothing is cached for this vid or no current node exists, and registers
        // this presenter as observer of that load.
        if (!InteractDataManager.getInstance().hasData(mediaPlayerManager.getVid())
                || InteractDataManager.getInstance().getCurrentNode() == null) {
            InteractDataManager.getInstance().loadData(mediaPlayerManager.getVid(), columnId);
            InteractDataManager.getInstance().registerObserver(this);
        }
    }

    private void dispatchEvent(Event event) {
        // 切换到下一个节点
        InteractNode nextNode = PlayerUtils.getEventArg(event, InteractNode.class, 0);
        if (nextNode == null) {
            TVCommonLog.e("InteractiveViewPresenter", "switchNode   is   empty!!");
            return;
        }
        // A plain switch carries no jump target and an empty rollback id, unlike jumps and
        // auto-advance, which pass the manager's rollback id.
        switchToNode(getVideoInfo(), nextNode, null, "");
    }

    private void jumpInteractNode(Event event) {
        // 跳转到指定的节点
        JumpTarget jumpTarget = PlayerUtils.getEventArg(event, JumpTarget.class, 0);
        if (jumpTarget == null) {
            TVCommonLog.e("InteractiveViewPresenter", "jump interact node   is   empty!!");
            return;
        }
        // Outside an ad the jump runs at once; an unknown nodeId makes getNode's result null, and
        // switchToNode then returns false without changing anything.
        if (!mediaPlayerManager.isPlayingAd()) {
            String nodeId = jumpTarget.nodeId;
            InteractNode toNode = InteractDataManager.getInstance().getNode(nodeId);
            switchToNode(getVideoInfo(), toNode, jumpTarget, InteractDataManager.getInstance().getRollbackId());
        } else {
            // During an ad a paused player is resumed so the ad can finish and raise the
            // completion that performs the parked jump.
            if (mediaPlayerManager.isPaused()) {
                mediaPlayerManager.resume();
            }
            // 暂存跳转目标，播放完成时再跳转
            pendingJumpNode = jumpTarget;
        }
    }

    /**
     * 处理播放完成事件：有暂存的跳转目标时跳转过去，否则自动播放下一节点或显示结束对话框。
     */
    private boolean handleCompletion() {
        // Returns false when nothing was switched or shown; otherwise the result is switchToNode's
        // success, or true for the waiting and game-over branches.
        VideoInfo2 videoInfo = getVideoInfo();
        if (videoInfo == null) {
            return false;
        }
        // Preview, live and trial playback never trigger node switching or the game-over dialog.
        if (isPlaybackBlocked()) {
            return false;
        }
        if (videoInfo.isInteractive()) {
            // A parked jump takes precedence over automatic advance and is cleared whether or not
            // the switch succeeded.
            if (pendingJumpNode != null) {
                String nodeId = pendingJumpNode.nodeId;
                InteractNode toNode = InteractDataManager.getInstance().getNode(nodeId);
                boolean success = switchToNode(videoInfo, toNode, pendingJumpNode,
                        InteractDataManager.getInstance().getRollbackId());
                pendingJumpNode = null;
                return success;
            } else if (!InteractDataManager.getInstance().isEndNode()) {
                // While a jump config is still pending, completion does nothing but log and return
                // true, leaving the choice to the config.
                if (isWaitingForJumpConfig()) {
                    TVCommonLog.i("InteractiveViewPresenter", "waiting  interact jump config");
                    return true;
                }

                InteractNode nextNode = InteractDataManager.getInstance().getNextNode();
                TVCommonLog.i("InteractiveViewPresenter",
                        "auto  play next node  = " + ((nextNode == null) ? "null node" : nextNode.name));
                // 无选择窗口，自动跳往下一节点
                boolean success = switchToNode(videoInfo, nextNode, null,
                        InteractDataManager.getInstance().getRollbackId());
                return success;
            } else {
                // 游戏结束
                showGameOverDialog();
                // Reaching an end node shows the game-over dialog instead of switching.
                return true;
            }
        }
        return false;
    }

    /**
     * 第一个非空的跳转配置仍在等待时返回true
     */
    private boolean isWaitingForJumpConfig() {
        // Only the first non-null entry decides: for configs [null, A, B], A.isPending() is
        // returned and B is never checked.
        ArrayList<JumpConfig> allConfigs = InteractDataManager.getInstance().getJumpConfigs();
        if (allConfigs == null || allConfigs.isEmpty()) {
            return false;
        }
        for (JumpConfig config : allConfigs) {
            if (config != null) {
                return config.isPending();
            }
        }
        return false;
    }

    /**
     * With no player manager, playback counts as not blocked.
     */
    private boolean isPlaybackBlocked() {
        if (mediaPlayerManager == null) {
            return false;
        }
        MediaData data = mediaPlayerManager.getMediaData();
        return data.isPreviewPlay() || data.isLivePlay() || data.isTrialPlay();
    }

    /**
     * Returns true only when openPlay succeeded; null video info or node returns false before any
     * state changes.
     */
    private boolean switchToNode(VideoInfo2 videoInfo, InteractNode nextNode,
            JumpTarget jumpTarget, String rollbackId) {
        boolean success = false;
        if (videoInfo == null || nextNode == null) {
            return success;
        }
        // The selected video is bound to the node when it is a Chapter so the chapter carries its
        // node.
        Video video = videoInfo.selectNode(nextNode, true);
        if (video instanceof Chapter) {
            ((Chapter) video).bindNode(nextNode);
        }
        if (mediaPlayerManager != null) {
            success = mediaPlayerManager.openPlay(videoInfo);
        }
        // The node update and observer registration happen even when openPlay failed; only the
        // node-switched notification depends on success.
        InteractDataManager.getInstance().updateNode(mediaPlayerManager.getVid(), nextNode,
                rollbackId, jumpTarget);
        InteractDataManager.getInstance().registerObserver(this);
        if (success) {
            InteractDataManager.getInstance().notifyNodeSwitched(nextNode, rollbackId);
        }
        return success;
    }

    private void showRollbackDialog(Event event) {
        // The dialog needs both active media and a node argument; the node is the rollback
        // destination.
        if (!isMediaActive()) {
            return;
        }
        InteractNode node = PlayerUtils.getEventArg(event, InteractNode.class, 0);
        if (node == null) {
            return;
        }
        // ensureDialog may still leave dialogView null, in which case nothing is shown and
        // dialogType stays unchanged.
        ensureDialog();
        if (dialogView == null) {
            return;
        }
        dialogType = DialogType.ROLLBACK;

        TextView title = getTitleView();
        if (title != null) {
            title.setText(2131493469);
        }
        TextView message = getMessageView();
        if (message != null) {
            message.setText(2131493470);
        }

        resetButtons();
        // Both buttons are 265 by 72, with gray and normal backgrounds for the unfocused and
        // focused states and a text layer in every state.
        final int buttonW = 265, buttonH = 72;

        SearchCard btnFirst = new SearchCard(buttonW, buttonH, Arrays.asList(
                NodeLayer.unfocused(SearchCardFactory.createDrawable(
                        R.drawable.common_72_button_gray, buttonW, buttonH)),
                NodeLayer.focused(SearchCardFactory.createDrawable(
                        R.drawable.common_72_button_normal, buttonW, buttonH)),
                NodeLayer.always(CardLayouts.createText(2131493468, buttonW, buttonH,
                        20 + 12, 2131034429))));
        addFirstButton(btnFirst.setFocusable(true));

        SearchCard btnSecond = new SearchCard(buttonW, buttonH, Arrays.asList(
                NodeLayer.unfocused(SearchCardFactory.createDrawable(
                        R.drawable.common_72_button_gray, buttonW, buttonH)),
                NodeLayer.focused(SearchCardFactory.createDrawable(
                        R.drawable.common_72_button_normal, buttonW, buttonH)),
                NodeLayer.always(CardLayouts.createText(2131493471, buttonW, buttonH,
                        20 + 12, 2131034429))));
        View secondButton = addSecondButton(btnSecond.setFocusable(true));
        if (secondButton != null) {
            // The rollback node travels on this button's tag; onClick reads the tag of the view
            // with id button_ok, and dismissRollbackDialog clears the tag of that same id.
            secondButton.setTag(node);
        }
        dispatchMessage("interactive_rollback_dialog_showed");
        dialogView.setVisibility(View.VISIBLE);

        // The focus callback reports a STORYLINE show, and focus is then reassigned to the bound
        // dialog.
        FocusManager.getInstance().bind(dialogView, true,
                (v, fetchDefaultView) -> reportStorylineFocus(v, fetchDefaultView));
        MediaPlayerLifecycleManager.getInstance().reassignFocus();
        // Playback is paused unless the user paused it already, so dismissal can resume without
        // overriding a user pause.
        if (mediaPlayerManager != null
                && !mediaPlayerManager.getPlayState().is(OverallState.USER_PAUSED)) {
            mediaPlayerManager.pause();
        }
    }

    private static void reportStorylineFocus(View view, Boolean v) {
        PlayerEventReporter.reportShow("STORYLINE");
    }

    private void showGameOverDialog() {
        // Unlike the rollback dialog, this also requires the presenter to be active.
        if (!isActive) {
            return;
        }
        if (!isMediaActive()) {
            return;
        }
        ensureDialog();
        if (dialogView == null) {
            return;
        }
        dialogType = DialogType.GAMEOVER;

        TextView title = getTitleView();
        // With no video info the title string is formatted with an empty column title.
        String columnTitle = "";
        VideoInfo2 videoInfo = getVideoInfo();
        if (videoInfo != null) {
            columnTitle = videoInfo.getTitle();
        }
        if (title != null) {
            title.setText(ApplicationConfig.getResources()
                    .getString(2131493467, columnTitle));
        }
        TextView message = getMessageView();
        if (message != null) {
            message.setText(2131493466);
        }

        resetButtons();
        final int buttonW = 265, buttonH = 72;

        SearchCard btnFirst = new SearchCard(buttonW, buttonH, Arrays.asList(
                NodeLayer.unfocused(SearchCardFactory.createDrawable(
                        R.drawable.common_72_button_gray, buttonW, buttonH)),
                NodeLayer.focused(SearchCardFactory.createDrawable(
                        R.drawable.common_72_button_normal, buttonW, buttonH)),
                NodeLayer.always(CardLayouts.createText(2131493464, buttonW, buttonH,
                        20 + 12, 2131034429))));
        addFirstButton(btnFirst.setFocusable(true));

        SearchCard btnSecond = new SearchCard(buttonW, buttonH, Arrays.asList(
                NodeLayer.unfocused(SearchCardFactory.createDrawable(
                        R.drawable.common_72_button_gray, buttonW, buttonH)),
                NodeLayer.focused(SearchCardFactory.createDrawable(
                        R.drawable.common_72_button_normal, buttonW, buttonH)),
                NodeLayer.always(CardLayouts.createText(2131493465, buttonW, buttonH,
                        20 + 12, 2131034429))));
        // No tag is set on the game-over buttons because their actions depend only on dialogType.
        addSecondButton(btnSecond.setFocusable(true));
        dialogView.setVisibility(View.VISIBLE);
        FocusManager.getInstance().bind(dialogView, true,
                (v, fetchDefaultView) -> reportStoryFocus(v, fetchDefaultView));
        MediaPlayerLifecycleManager.getInstance().reassignFocus();
        if (mediaPlayerManager != null
                && !mediaPlayerManager.getPlayState().is(OverallState.USER_PAUSED)) {
            mediaPlayerManager.pause();
        }
    }

    private static void reportStoryFocus(View view, Boolean v) {
        PlayerEventReporter.reportShow("StoryActivity");
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Back down is always consumed and marked; any other key clears the mark and is passed on.
        int action = event.getAction();
        if (action == KeyEvent.ACTION_DOWN) {
            if (EventDispatcher.isBackKey(keyCode)) {
                isKeyDownHandled = true;
                return true;
            } else {
                isKeyDownHandled = false;
            }
        } else if (action == KeyEvent.ACTION_UP) {
            // Back up is consumed only after a consumed Back down; it dismisses the rollback
            // dialog but leaves a game-over dialog open.
            if (isKeyDownHandled && EventDispatcher.isBackKey(keyCode)) {
                if (dialogType == DialogType.ROLLBACK) {
                    dismissRollbackDialog();
                }
                return true;
            } else {
                isKeyDownHandled = false;
            }
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_ok: {
                // Confirming a rollback sends switch_interact_node with the tagged node, which
                // dispatchEvent handles through switchToNode, before the dialog closes and
                // playback resumes.
                if (dialogType == DialogType.ROLLBACK) {
                    Object object = view.getTag();
                    if (object instanceof InteractNode) {
                        dispatchMessage("switch_interact_node", object);
                    }
                    dismissRollbackDialog();

                    PlayerEventReporter.reportClick("confirm", "STORYLINE");
                } else if (dialogType == DialogType.GAMEOVER) {
                    // Confirming game over asks for the story tree alone; cancelling restores the
                    // small window and shows the small game-over view.
                    dispatchMessage("show_story_tree_only");
                    dismissGameOverDialog();
                    PlayerEventReporter.reportClick("storyline", "StoryActivity");
                }
                break;
            }
            case R.id.button_cancel: {
                if (dialogType == DialogType.ROLLBACK) {
                    dismissRollbackDialog();
                    PlayerEventReporter.reportClick("quit", "STORYLINE");
                } else if (dialogType == DialogType.GAMEOVER) {
                    MediaPlayerLifecycleManager.getInstance().restoreSmallWindow();
                    dispatchMessage("show_game_over_small_view");
                    dismissGameOverDialog();
                    PlayerEventReporter.reportClick("quit", "StoryActivity");
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    private void dismissRollbackDialog() {
        if (dialogView != null) {
            dialogView.setVisibility(View.GONE);
            FocusManager.getInstance().unbind(dialogView);

            // The tag is cleared so a later dialog never reuses a stale rollback node.
            View secondButton = ((CommonView)dialogView).findViewById(R.id.button_ok);
            if (secondButton != null) {
                secondButton.setTag(null);
            }
            MediaPlayerLifecycleManager.getInstance().reassignFocus();
            dispatchMessage("interactive_rollback_dialog_dismissed");
            // Resumes only if the user had not paused, mirroring the pause done when the dialog
            // opened.
            if (mediaPlayerManager != null
                    && !mediaPlayerManager.getPlayState().is(OverallState.USER_PAUSED)) {
                mediaPlayerManager.resume();
            }
        }
        dialogType = DialogType.NONE;
    }

    private void dismissGameOverDialog() {
        // Only hides the view and unbinds focus; no resume or dismiss message is sent for game
        // over.
        if (dialogView != null) {
            dialogView.setVisibility(View.GONE);
            FocusManager.getInstance().unbind(dialogView);
        }
        dialogType = DialogType.NONE;
    }

    @Override
    public void onInteractInfoUpdated() {
        // Data-manager callbacks are forwarded to the player as events.
        PlayerUtils.sendEvent(dispatcher, "interact_info_update");
    }

    @Override
    public void onMenuDataUpdated() {
        // Chapter ids are refreshed before menu_view_update is sent, so handlers of that event see
        // the new playChapterId values.
        updateNodeChapters();
        PlayerUtils.sendEvent(dispatcher, "menu_view_update");
    }

    private void updateNodeChapters() {
        VideoInfo2 videoInfo = getVideoInfo();
        if (videoInfo == null) {
            return;
        }
        ArrayList<Video> videos = videoInfo.getVideos();
        if (videos == null || videos.isEmpty()) {
            return;
        }
        ArrayList<InteractChapter> chapters = InteractDataManager.getInstance().getChapters();
        if (chapters == null || chapters.isEmpty()) {
            return;
        }
        // When a current chapter exists, every interact chapter gets that chapter's interactId and
        // the list walk is skipped.
        Chapter currentChapter = videoInfo.getCurrentChapter();
        if (currentChapter != null) {
            String chapterId = currentChapter.interactId;
            for (InteractChapter chapter : chapters) {
                chapter.playChapterId = chapterId;
            }
            return;
        }
        // Walks videos, remembering the latest Chapter's interactId; at each Chapter or the last
        // video it consumes interact chapters in order, setting a match to chapterId, others to
        // the previous chapter's id, and stopping on an empty id. For videos [C(a), V, C(b), V]
        // and chapters [a, x, b, y]: a gets a, x gets a, b gets b, and at the last video y gets b.
        int totalSize = videos.size();
        String chapterId = null;
        for (int i = 0, size = totalSize, index = 0; i < size; i++) {
            // 上一个视频所属章节的id
            String previousId = chapterId;
            Video video = videos.get(i);
            boolean isChapter = video instanceof Chapter;
            if (isChapter) {
                chapterId = ((Chapter) video).interactId;
            }
            if (isChapter || i == (size - 1)) {
                while (index < chapters.size()) {
                    InteractChapter interactChapter = chapters.get(index);
                    index++;
                    String nodeId = interactChapter.getChapterId();
                    if (TextUtils.isEmpty(nodeId)) {
                        break;
                    } else if (TextUtils.equals(chapterId, nodeId)) {
                        interactChapter.playChapterId = chapterId;
                        // Before the last video a match ends this pass; at the last video the loop
                        // continues so all remaining chapters are assigned.
                        if (i < (size - 1)) {
                            break;
                        }
                    } else {
                        interactChapter.playChapterId = previousId;
                    }
                }
            }
        }
    }

    @Override
    public void onExit() {
        // On exit the dialog's focus binding and any parked jump are dropped.
        super.onExit();
        if (dialogView != null) {
            FocusManager.getInstance().unbind(dialogView);
        }
        pendingJumpNode = null;
    }

    /**
     * Dismisses by kind so the rollback path can also resume playback and send its dismissed
     * message.
     */
    private void resetDialog() {
        if (dialogType == DialogType.ROLLBACK) {
            dismissRollbackDialog();
        } else if (dialogType == DialogType.GAMEOVER) {
            dismissGameOverDialog();
        }
        dialogType = DialogType.NONE;
    }

}
