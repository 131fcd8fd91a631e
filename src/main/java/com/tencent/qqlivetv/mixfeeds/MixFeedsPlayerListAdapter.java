/*
 * Feeds a RecyclerView with one player card per VideoItem. bindHolder loads the poster and decides
 * from each item's button data which optional buttons are shown: publisher follow, watch-all and
 * like. It then reports an exposure for every visible button, each with a running position. Each
 * view holder owns its drawn components and keeps per-card follow, like and focus state, and it is
 * subscribed to the shared event bus while attached, so like and follow events raised elsewhere
 * redraw the card on the main thread. Attach resets the card to a dimmed poster and registers it;
 * detach and releaseAll unregister it and clear its follow flags. Clicks launch actions through
 * FrameManager and post their click reports to a computation handler.
 */
package com.tencent.qqlivetv.mixfeeds;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.RequestBuilder;
import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.QQLiveApplication;
import com.lanvenex.video.databinding.MixFeedsPlayerBinding;
import com.lanvenex.video.data.jce.shortVideoList.VideoItem;
import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.lanvenex.video.data.jce.tvVideoComm.DTReportInfo;
import com.lanvenex.video.data.jce.tvVideoComm.ReportInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.LogoTextViewInfo;
import com.lanvenex.video.helper.autosize.utils.AutoSizeUtils;
import com.lanvenex.video.kit.AutoDesignUtils;
import com.lanvenex.video.util.DrawableGetter;
import com.lanvenex.video.util.ThreadPoolUtils;
import com.ktkid.video.R;
import com.tencent.qqlivetv.arch.viewmodels.event.LikeUpdateEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.LikeCountUpdateEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.FollowEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.FollowUpdateEvent;
import com.tencent.qqlivetv.arch.yjview.LogoH32TextCurveH56Component;
import com.tencent.qqlivetv.arch.yjview.LogoTextCurveH56Component;
import com.tencent.qqlivetv.arch.yjview.MixFeedsPlayerPosterComponent;
import com.tencent.qqlivetv.detail.utils.FollowStateUtils;
import com.tencent.qqlivetv.framemgr.ActionValue;
import com.tencent.qqlivetv.framemgr.ActionValueMap;
import com.tencent.qqlivetv.framemgr.FrameManager;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.model.jce.Database.PgcInfo;
import com.tencent.qqlivetv.model.provider.convert.JceDecoder;
import com.tencent.qqlivetv.model.record.LikeManager;
import com.tencent.qqlivetv.model.record.FollowRecordManager;
import com.tencent.qqlivetv.model.record.utils.PgcRecordManager;
import com.tencent.qqlivetv.model.record.utils.LikeRecordManager;
import com.tencent.qqlivetv.model.sports.ItemClickListener;
import com.tencent.qqlivetv.model.user.UserAccountInfoServer;
import com.tencent.qqlivetv.report.ReportBase;
import com.tencent.qqlivetv.report.VideoReportUtils;
import com.tencent.qqlivetv.tracking.ActionReportUtils;
import com.tencent.qqlivetv.tvglide.GlideTV;
import com.tencent.qqlivetv.utils.DateUtils;
import com.tencent.qqlivetv.widget.NinePatchFrameLayout;
import com.tencent.qqlivetv.widget.RecyclerView;
import com.tencent.qqlivetv.widget.anim.FocusScaleAnimation;
import com.tencent.qqlivetv.widget.toast.ToastTipsNew;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MixFeedsPlayerListAdapter extends RecyclerView.Adapter<MixFeedsPlayerListAdapter.MixFeedsPlayerViewHolder> {
    /**
     * Appending hashCode keeps log lines from several adapter instances apart.
     */
    private final String logTag = "MixFeedsPlayerListAdapter_" + hashCode();
    private ItemClickListener itemClickListener;
    private ArrayList<VideoItem> items;
    private Context context;
    /**
     * One animation instance, scaled to 1.1 in the constructor, is shared by every holder and
     * applied to each button in onItemFocusChange.
     */
    private FocusScaleAnimation focusAnimation;
    private ReportInfo reportInfo;
    private DTReportInfo dtReportInfo;
    /**
     * Passed to ActionReportUtils.appendReportInfo when the watch-all action is launched.
     */
    private boolean reportFlag;
    private MixFeedsActionListener actionListener;
    /**
     * Chooses the poster URL, the fullscreen button text and icon, and whether poster tips show.
     * It also decides whether bindHolder hides the loading icon. Holders read it in their
     * constructor, and there is no setter, so it is fixed for the adapter's lifetime.
     */
    private boolean isPgcMode = false;

    /**
     * Holders currently attached to the window. bindLikeButton checks it before registering a
     * holder, and releaseAll walks it. Being a set, a holder attached twice is held once.
     */
    private final HashSet<MixFeedsPlayerViewHolder> attachedHolders = new HashSet<>();

    /**
     * The list and report infos are kept as references. buildReportInfo works on a copy from
     * copyReportInfo, so its extra keys never land in reportInfo.reportData.
     */
    public MixFeedsPlayerListAdapter(Context context, ArrayList<VideoItem> items, ReportInfo reportInfo, DTReportInfo dtReportInfo, boolean reportFlag, boolean isPgcMode) {
        this.items = items;
        this.context = context;
        this.focusAnimation = new FocusScaleAnimation(false);
        this.focusAnimation.setScale(1.1f);
        this.reportInfo = reportInfo;
        this.dtReportInfo = dtReportInfo;
        this.isPgcMode = isPgcMode;
        this.reportFlag = reportFlag;
    }

    /**
     * Only swaps the reference; getItemCount and bindHolder read the new list from then on.
     */
    public void setItems(ArrayList<VideoItem> items) {
        this.items = items;
    }

    @Override
    public MixFeedsPlayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final MixFeedsPlayerViewHolder holder, final int position) {
        bindHolder(holder, position);
    }

    public MixFeedsPlayerViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView adds the item view itself.
        MixFeedsPlayerBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.mix_feeds_player, parent, false);
        return new MixFeedsPlayerViewHolder(binding);
    }

    @Override
    public void onViewDetachedFromWindow(MixFeedsPlayerViewHolder holder) {
        detachHolder(holder);
    }

    /**
     * Clearing isFollowed means updateFollowState sees a change on the next attach and redraws and
     * reports the button if the publisher is still followed. Clearing followPending drops any
     * login-then-follow that was still waiting.
     */
    public void detachHolder(MixFeedsPlayerViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder != null) {
            attachedHolders.remove(holder);
            holder.isFollowed = false;
            holder.followPending = false;
            holder.unregisterEventBus();
        }
    }

    @Override
    public void onViewAttachedToWindow(MixFeedsPlayerViewHolder holder) {
        attachHolder(holder);
    }

    /**
     * The order matters. resetState dims the poster first, registration comes before the follow
     * refresh so later bus events reach the holder, and pgcId still holds the value from the last
     * bind.
     */
    public void attachHolder(MixFeedsPlayerViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        if (holder != null) {
            holder.resetState();
            attachedHolders.add(holder);
            holder.registerEventBus();
            if (!TextUtils.isEmpty(holder.pgcId)) {
                holder.updateFollowState(FollowStateUtils.isFollowed(holder.pgcId));
            }
        }
    }

    /**
     * Binds one card. The shown buttons are reported in order with rising positions, and the
     * fullscreen button is reported last with the final position.
     */
    public void bindHolder(final MixFeedsPlayerViewHolder holder, final int position) {

        // With a null list getItemCount is 0, so this path only matters when bindHolder is called
        // directly.
        VideoItem itemData = items == null ? null : items.get(position);
        if (itemData == null || holder == null || holder.binding == null) {
            return;
        }

        // Publisher mode uses pgcPosterUrl and other modes use posterUrl. Both fall back to the
        // 16:9 placeholder on error and hand the drawable to the poster component rather than to
        // the view.
        if (isPgcMode) {
            RequestBuilder requestBuilder = GlideTV.with(holder.binding.posterView.getContext())
                    .load(itemData.pgcPosterUrl).error(DrawableGetter.getDrawableMutable(R.drawable.default_placeholder_16_9));
            GlideTV.into(holder.binding.posterView, requestBuilder, holder.posterComponent::setPosterDrawable);
        } else {
            RequestBuilder requestBuilder = GlideTV.with(holder.binding.posterView.getContext())
                    .load(itemData.posterUrl).error(DrawableGetter.getDrawableMutable(R.drawable.default_placeholder_16_9));
            GlideTV.into(holder.binding.posterView, requestBuilder, holder.posterComponent::setPosterDrawable);
        }

        // Stored so onClick can pass the adapter position to itemClickListener.
        holder.position = position;
        holder.posterComponent.setTitle(itemData.title);
        bindPlayButton(holder);
        // Worked positions: with the publisher block shown, follow is reported at 1, watch-all at
        // 2, like at 3 and fullscreen at 4. Without it, watch-all gets 0, like 1 and fullscreen 2.
        // A hidden button does not advance the counter.
        int extraId = 0;
        if (!bindPgcButton(itemData, holder)) {
            holder.binding.pgcLayout.pgcContainer.setVisibility(View.GONE);
        } else {
            extraId = 2;
            holder.binding.pgcLayout.pgcContainer.setVisibility(View.VISIBLE);
            // bindPgcButton has just refreshed isFollowed through updateFollowState, so the
            // reported eid matches the stored follow state.
            reportEvent(holder.isFollowed ? "follow" : "unfollow", holder.binding.pgcLayout.followButton, itemData, 1);
        }
        if (!bindTextButton(holder, itemData)) {
            holder.binding.watchAllView.setVisibility(View.GONE);
        } else {
            holder.binding.watchAllView.setVisibility(View.VISIBLE);
            reportEvent("watch_all", holder.binding.watchAllView, itemData, extraId++);
        }
        if (!bindLikeButton(holder, itemData)) {
            holder.binding.likeView.setVisibility(View.GONE);
        } else {
            holder.binding.likeView.setVisibility(View.VISIBLE);
            reportEvent(holder.isLiked ? "like" : "unlike", holder.binding.likeView, itemData, extraId++);
        }

        // In publisher mode the loading icon is left as it is here, to be changed through
        // showLoading or hideLoading.
        if(!isPgcMode){
            holder.hideLoading();
        }
        // Flushes pending data-binding work before the fullscreen exposure is reported on
        // fullscreenView.
        holder.binding.executePendingBindings();
        reportEvent("fullscreen", holder.binding.fullscreenView, itemData, extraId);
    }

    /**
     * Returns false when the item has no like button or its type is 0. Otherwise it seeds like
     * state from LikeManager's cached info; with no cached info, isLiked is false and likeCount is
     * -100.
     */
    private boolean bindLikeButton(MixFeedsPlayerViewHolder holder, final VideoItem itemData) {
        if (itemData.likeButton == null || itemData.likeButton.type == 0) {
            return false;
        }
        LikeCountUpdateEvent event = LikeManager.getLikeInfo(itemData.vid, true);
        holder.itemId = itemData.vid;
        holder.isLiked = event != null && event.isLiked;
        holder.likeCount = event == null ? -100 : event.likeCount;
        // Reset so rebinding a recycled holder does not replay the like animation; updateLikeIcon
        // plays it only after a click.
        holder.likeClicked = false;
        TVCommonLog.i(logTag, "initLikeButton:" + itemData.vid + " "
                + holder.isLiked + " "
                + holder.likeCount + " "
                + (event == null));
        // registerEventBus checks isRegistered, so calling it here and again on attach registers
        // only once. A detached holder registers on its next attach.
        if (attachedHolders.contains(holder)) {
            holder.registerEventBus();
        }
        holder.likeButton.setBackgroundDrawable(DrawableGetter.getDrawable(R.drawable.common_56_button_normal));
        // The listener captures this bind's itemData, and the next bind replaces it.
        holder.binding.likeView.setOnClickListener(view -> onLikeClick(holder, itemData, view));
        holder.updateLikeView();
        return true;
    }

    private static void onLikeClick(MixFeedsPlayerViewHolder holder, final VideoItem itemData, View view) {
        holder.clickLike(itemData);
    }

    /**
     * Returns false unless the item has a non-zero watch-all button whose view data decodes and
     * whose text is non-empty.
     */
    private boolean bindTextButton(final MixFeedsPlayerViewHolder holder, final VideoItem itemData) {
        if (itemData.watchAllButton == null
                || itemData.watchAllButton.type == 0 || itemData.watchAllButton.buttonInfo == null
                || itemData.watchAllButton.buttonInfo.view == null || itemData.watchAllButton.buttonInfo.view.viewData == null) {
            return false;
        }
        // The view data is a serialized LogoTextViewInfo. A failed decode hides the button.
        LogoTextViewInfo info = new JceDecoder<>(LogoTextViewInfo.class).decode(itemData.watchAllButton.buttonInfo.view.viewData);
        if (info == null) {
            return false;
        }
        holder.commentButton.setText(info.text);
        holder.commentButton.setBackgroundDrawable(DrawableGetter.getDrawable(R.drawable.common_56_button_normal));
        // The logo loads only when a URL is present. Otherwise the component keeps whatever logo
        // it already had.
        if (!TextUtils.isEmpty(info.logoUrl)) {
            RequestBuilder requestBuilder = GlideTV.with(holder.binding.watchAllView.getContext()).load(info.logoUrl);
            GlideTV.into(holder.binding.watchAllView, requestBuilder, holder.commentButton::setLogoDrawable);
        }

        // Text and background are already set above, but with empty text no click listener is
        // attached and the caller hides the view.
        if (!TextUtils.isEmpty(info.text)) {
            holder.binding.watchAllView.setOnClickListener(view -> onTextButtonClick(holder, itemData, view));
            return true;
        }
        return false;
    }

    /**
     * Reports the click, launches the button's action with the adapter's report info appended, and
     * then posts the business click report.
     */
    private void onTextButtonClick(MixFeedsPlayerViewHolder holder, final VideoItem itemData, View view) {
        VideoReportUtils.reportClick(holder.binding.watchAllView, VideoReportUtils.getViewParams("dt_imp", holder.binding.watchAllView));
        Action action = itemData.watchAllButton.buttonInfo.action;
        // The action is turned into a value map, and appendReportInfo adds reportInfo for this
        // action id, honouring reportFlag.
        ActionValueMap actionValueMap = DateUtils.toActionValueMap(action);
        ActionReportUtils.appendReportInfo(actionValueMap,
                action.actionId,
                reportInfo,
                reportFlag);
        Activity activity = getActivity();
        if (activity != null) {
            FrameManager.getInstance().startAction(activity, action.actionId, actionValueMap);
        }

        // The report is posted to the computation handler, so it runs off the click handler, after
        // the action has been started.
        ThreadPoolUtils.getComputationThreadPublicHandler().post(new Runnable() {
            @Override
            public void run() {
               MixFeedsReportHelper.reportButtonClick("positive",
                        reportInfo,
                        itemData.reportKey,
                        itemData.watchAllButton.buttonInfo.reportInfo,
                        itemData.vid);
            }
        });
    }

    /**
     * Falls back to FrameManager's top activity when the adapter was built with a non-Activity
     * context. This can return null, which callers check before starting an action.
     */
    private Activity getActivity() {
        if (context instanceof Activity) {
            return (Activity) context;
        } else {
            return FrameManager.getInstance().getTopActivity();
        }
    }

    /**
     * Sets up the component drawn in fullscreenView. Publisher mode shows the video-list text with
     * a share icon; otherwise it shows the share text and clears the logo.
     */
    private void bindPlayButton(MixFeedsPlayerViewHolder holder) {
        if (holder == null) {
            return;
        }
        holder.shareButton.setBackgroundDrawable(DrawableGetter.getDrawable(R.drawable.common_56_button_normal));
        if (isPgcMode) {
            holder.shareButton.setText(context.getString(R.string.publisher_mix_feeds_player_video_list));
            holder.shareButton.setLogoDrawable(DrawableGetter.getDrawable(R.drawable.share_icon_3));
        } else {
            holder.shareButton.setText(context.getString(R.string.share_text));
            holder.shareButton.setLogoDrawable((Drawable) null);
        }
    }

    /**
     * Returns true only when the button data decodes and its text is non-empty. pgcId is taken
     * from the "pgc_id" value of the button action. When that value is absent, pgcId is empty.
     */
    private boolean bindPgcButton(final VideoItem itemData, final MixFeedsPlayerViewHolder holder) {
        if (itemData.pgcButton == null
                || itemData.pgcButton.type == 0 || itemData.pgcButton.buttonInfo == null
                || itemData.pgcButton.buttonInfo.view == null || itemData.pgcButton.buttonInfo.view.viewData == null) {
            return false;
        }

        LogoTextViewInfo info = new JceDecoder<>(LogoTextViewInfo.class).decode(itemData.pgcButton.buttonInfo.view.viewData);
        if (info == null || holder == null || holder.binding == null) {
            return false;
        }

        // The container turns gray only when the publisher block will be shown.
        holder.binding.pgcLayout.pgcContainer.setBackgroundResource(R.drawable.common_56_button_gray);
        holder.subscribeButton.setText(info.text);
        holder.subscribeButton.setBackgroundDrawable(DrawableGetter.getDrawable(R.drawable.common_56_button_normal));

        if (!TextUtils.isEmpty(info.logoUrl)) {

            // One builder, with the round placeholder for both loading and error, feeds the
            // focused and unfocused logo slots, so both show the same image.
            RequestBuilder<Drawable> builder = GlideTV.with(holder.binding.pgcLayout.pgcInfoView.getContext())
                    .load(info.logoUrl)
                    .placeholder(DrawableGetter.getDrawable(R.drawable.default_round_pic))
                    .error(DrawableGetter.getDrawable(R.drawable.default_round_pic));

            GlideTV.into(holder.binding.pgcLayout.pgcInfoView, builder, holder.subscribeButton::setFocusLogoDrawable);
            GlideTV.into(holder.binding.pgcLayout.pgcInfoView, builder, holder.subscribeButton::setLogoDrawable);
        }
        // Resets the follow label and icon to the not-followed look before the follow state is
        // read.
        holder.binding.pgcLayout.followText.setTextColor(DrawableGetter.getColor(R.color.plugin_text_color));
        holder.binding.pgcLayout.followText.setText(R.string.info_follow);
        holder.binding.pgcLayout.followIcon.setImageResource(R.drawable.icon_add);

        // Cleared first so a recycled holder never keeps the previous item's publisher id.
        holder.pgcId = "";
        if (DateUtils.toActionValueMap(itemData.pgcButton.buttonInfo.action) != null) {
            ActionValue value = DateUtils.toActionValueMap(itemData.pgcButton.buttonInfo.action).get("pgc_id");
            if (value != null) {
                holder.pgcId = value.getStrVal();
            }
        }

        if (!TextUtils.isEmpty(info.text)) {
            holder.binding.pgcLayout.pgcInfoView.setOnClickListener(view -> onPgcButtonClick(holder, itemData, view));
            holder.binding.pgcLayout.followButton.setOnClickListener(view -> onSubscribeClick(holder, itemData, view));
            // Refreshes isFollowed. updateFollowState redraws and reports only when the stored
            // value changes.
            holder.updateFollowState(FollowStateUtils.isFollowed(holder.pgcId));
            return true;
        }
        return false;
    }

    /**
     * Reports the click, then launches the publisher action. A non-positive action id is logged
     * and nothing is launched or posted, although the click report above has already gone out.
     */
    private void onPgcButtonClick(MixFeedsPlayerViewHolder holder, final VideoItem itemData, View view) {
        VideoReportUtils.reportClick(holder.binding.pgcLayout.pgcInfoView, VideoReportUtils.getViewParams("dt_imp", holder.binding.pgcLayout.pgcInfoView));
        if (itemData.pgcButton.buttonInfo.action.actionId <= 0) {
            TVCommonLog.e(logTag, "initPgcDetailButton 错误跳转参数！");
            return;
        }
        // A copied report info with the publisher id, and no subscribe or comment status since the
        // eid is "pgc".
        final ReportInfo reportInfo = buildReportInfo(holder.binding.pgcLayout.pgcInfoView, "pgc", itemData);
        ActionValueMap actionValueMap = DateUtils.toActionValueMap(itemData.pgcButton.buttonInfo.action);
        Activity activity = getActivity();
        if (activity != null) {
            FrameManager.getInstance().startAction(activity, itemData.pgcButton.buttonInfo.action.actionId, actionValueMap);
        }

        ThreadPoolUtils.getComputationThreadPublicHandler().post(new Runnable() {
            @Override
            public void run() {
               MixFeedsReportHelper.reportButtonClick("pgc",
                        reportInfo,
                        itemData.reportKey,
                        itemData.pgcButton.buttonInfo.reportInfo,
                        itemData.vid);
            }
        });
    }

    /**
     * Acts only when the follow button holds focus. Logged out, it starts the login flow and marks
     * the follow pending. Logged in, it starts action 73 with this card's pgc_id. The click report
     * is posted in both cases.
     */
    private void onSubscribeClick(MixFeedsPlayerViewHolder holder, final VideoItem itemData, View view) {
        final ReportInfo reportInfo = buildReportInfo(holder.binding.pgcLayout.followButton, "subscribe", itemData);
        VideoReportUtils.reportClick(holder.binding.pgcLayout.followButton, VideoReportUtils.getViewParams("dt_imp", holder.binding.pgcLayout.followButton));
        if (holder.isSubscribeFocused()) {
            if (!UserAccountInfoServer.getInstance().getAccountInfo().isLoginNotExpired()) {
                holder.loginAndFollow();
            } else {
                ActionValueMap actionValueMap = new ActionValueMap();
                actionValueMap.put("pgc_id", holder.pgcId);
                Activity activity = getActivity();
                if (activity != null) {
                    FrameManager.getInstance().startAction(activity, 73, actionValueMap);
                }
            }
        }

        // Posted whether or not the focus check above let the click act.
        ThreadPoolUtils.getComputationThreadPublicHandler().post(new Runnable() {
            @Override
            public void run() {
                MixFeedsReportHelper.reportButtonClick("subscribe",
                        reportInfo,
                        itemData.reportKey,
                        itemData.pgcButton.buttonInfo.reportInfo,
                        itemData.vid);
            }
        });
    }

    /**
     * Builds a per-click copy of the adapter's report info, or returns null when the adapter has
     * none. It adds pgc_id from the button's "bloggerid" only when the publisher button has type
     * 1. For "subscribe" it adds whether PgcRecordManager has a record for that id, and for
     * "comment" whether LikeRecordManager holds a like for the vid. The view argument is not read.
     */
    private ReportInfo buildReportInfo(View view, String eid, VideoItem itemData) {
        final ReportInfo info = copyReportInfo();
        if (info == null || itemData == null) {
            return info;
        }
        String pgc_id = "";
        if (itemData.pgcButton != null && itemData.pgcButton.buttonInfo != null && itemData.pgcButton.buttonInfo.reportInfo != null
                && itemData.pgcButton.buttonInfo.reportInfo.reportData != null && itemData.pgcButton.type == 1) {
            pgc_id = itemData.pgcButton.buttonInfo.reportInfo.reportData.get("bloggerid");
            info.reportData.put("pgc_id", pgc_id);
        }

        if (TextUtils.equals("subscribe", eid)) {
            PgcInfo pgcInfo = PgcRecordManager.getInstance().getPgcInfo(pgc_id);
            // A record counts only when its pgcId is non-empty. With pgc_id left as "" the lookup
            // still runs.
            boolean isRecorded = pgcInfo != null && !TextUtils.isEmpty(pgcInfo.pgcId);
            if (isRecorded) {
                info.reportData.put("subscribe_btn_status", "subscribed");
            } else {
                info.reportData.put("subscribe_btn_status", "subscribe");
            }
        } else if (TextUtils.equals("comment", eid)) {
            // The comment status is added only for a like button of type 1. Other types leave the
            // key out.
            if (itemData.likeButton != null && itemData.likeButton.type == 1) {
                boolean isLiked = LikeRecordManager.getInstance().isLiked(itemData.vid);
                if (isLiked) {
                    info.reportData.put("comment_btn_status", "commented");
                } else {
                    info.reportData.put("comment_btn_status", "comment");
                }
            }
        }
        return info;
    }

    /**
     * Sends one exposure for a button. Position is the caller's counter, and the module id, title
     * and index come from the adapter's dtReportInfo. Then the eid picks which action id and which
     * item report data go with it. An empty eid or null view only logs.
     */
    private void reportEvent(String eid, View view, VideoItem itemData, int extraId) {

        if (!TextUtils.isEmpty(eid) && view != null) {
            ReportBase reportBase = new ReportBase();
            reportBase.position = extraId;

            if (dtReportInfo != null && dtReportInfo.reportData != null) {
                reportBase.modId = dtReportInfo.reportData.get("mod_id_tv");
                reportBase.modTitle = dtReportInfo.reportData.get("mod_title");
                // If mod_idx is absent or not a number, for example "abc", the
                // NumberFormatException is logged and modIndex keeps ReportBase's default.
                try {
                    reportBase.modIndex = Integer.parseInt(dtReportInfo.reportData.get("mod_idx"));
                } catch (NumberFormatException e) {
                    TVCommonLog.e(logTag, "invalid mod_idx");
                }
            }

            // The fullscreen exposure uses action id 98 and the item-level report data.
            if (TextUtils.equals("fullscreen", eid)) {
                reportBase.actionId = 98;
                VideoReportUtils.reportWithParams(view, eid, VideoReportUtils.buildModuleParams(reportBase, itemData.dtReportInfo == null? null:itemData.dtReportInfo.reportData, false));
            }
            if (TextUtils.equals("watch_all", eid)) {
                // Without button info the exposure still goes out, with no report data and the
                // default action id.
                if (itemData == null || itemData.watchAllButton == null || itemData.watchAllButton.buttonInfo == null) {
                    VideoReportUtils.reportWithParams(view, eid, VideoReportUtils.buildModuleParams(reportBase, null, false));
                } else {
                    reportBase.actionId = itemData.watchAllButton.buttonInfo.action == null ? 0 : itemData.watchAllButton.buttonInfo.action.actionId;
                    VideoReportUtils.reportWithParams(view, eid, VideoReportUtils.buildModuleParams(reportBase, itemData.watchAllButton.buttonInfo.dtReportInfo == null? null:itemData.watchAllButton.buttonInfo.dtReportInfo.reportData, false));
                }
            }

            if (TextUtils.equals("follow", eid) || TextUtils.equals("unfollow", eid)) {
                if (itemData == null || itemData.pgcButton == null || itemData.pgcButton.buttonInfo == null) {
                    VideoReportUtils.reportWithParams(view, eid, VideoReportUtils.buildModuleParams(reportBase, null, true));
                } else {
                    // 73 is the same action id that onSubscribeClick starts for a logged-in
                    // follow.
                    reportBase.actionId = 73;
                    VideoReportUtils.reportWithParams(view, eid, VideoReportUtils.buildModuleParams(reportBase, itemData.pgcButton.buttonInfo.dtReportInfo== null? null:itemData.pgcButton.buttonInfo.dtReportInfo.reportData, true));
                }
            }

            if (TextUtils.equals("like", eid) || TextUtils.equals("unlike", eid)) {
                reportBase.position = extraId;
                // Like and unlike use the like button's action id, or 0 when that button has no
                // action.
                if (itemData == null || itemData.likeButton == null || itemData.likeButton.buttonInfo == null) {
                    VideoReportUtils.reportWithParams(view, eid, VideoReportUtils.buildModuleParams(reportBase, null, true));
                } else {
                    reportBase.actionId = itemData.likeButton.buttonInfo.action == null ? 0 : itemData.likeButton.buttonInfo.action.actionId;
                    VideoReportUtils.reportWithParams(view, eid, VideoReportUtils.buildModuleParams(reportBase, itemData.likeButton.buttonInfo.dtReportInfo == null? null:itemData.likeButton.buttonInfo.dtReportInfo.reportData, true));
                }
            }
        } else {
            TVCommonLog.d(logTag, "eid is null.");
        }
    }

    /**
     * Copies the report key and only the entries whose key and value are both non-empty. For
     * example, {a=1, b=""} becomes {a=1}. The new map takes the extra keys that buildReportInfo
     * puts.
     */
    private ReportInfo copyReportInfo() {
        if (reportInfo == null) {
            return null;
        }
        ReportInfo copy = new ReportInfo();
        Map<String, String> pairs = new HashMap();
        if (reportInfo.reportData != null) {
            for (Map.Entry<String, String> entry : reportInfo.reportData.entrySet()) {
                if (entry != null && !TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                    pairs.put(entry.getKey(), entry.getValue());
                }
            }
        }
        copy.setReportData(pairs);
        copy.setReportKey(reportInfo.getReportKey());
        return copy;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    public void setClickListener(ItemClickListener clickListener) {
        itemClickListener = clickListener;
    }

    public void setActionListener(MixFeedsActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Holds one card's bound components and state. It is registered on the event bus only between
     * attach and detach, and its subscriber methods run on the main thread.
     */
    public class MixFeedsPlayerViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener, View.OnHoverListener, View.OnKeyListener
         {
        public MixFeedsPlayerBinding binding;
        /**
         * Drawn inside pgcInfoView. It is final because it is created once in the constructor.
         */
        public final LogoTextCurveH56Component subscribeButton;
        public MixFeedsPlayerPosterComponent posterComponent;
        /**
         * likeButton is drawn in likeView, commentButton in watchAllView and shareButton in
         * fullscreenView.
         */
        LogoH32TextCurveH56Component likeButton;
        LogoH32TextCurveH56Component commentButton;
        LogoH32TextCurveH56Component shareButton;
        public View itemView;
        /**
         * The vid of the bound item, set in bindLikeButton. Like events are matched against it.
         */
        public String itemId;
        /**
         * Publisher id taken from the follow button action. Follow events and follow lookups use
         * it; an empty value disables both.
         */
        public String pgcId = "";
        public boolean isFollowed = false;
        public boolean isLiked;
        /**
         * -100 when LikeManager had no cached info for the item.
         */
        public int likeCount;

        /**
         * Whether any button of the card was focused at the last focus change. It turns per-button
         * focus events into single item-level transitions.
         */
        private boolean focused = false;
        /**
         * -1 until the first bind.
         */
        public int position = -1;
        /**
         * Set by loginAndFollow. It is consumed by onFollowUpdateEvent once logged in, and cleared
         * when the follow button loses focus, on detach and in releaseAll.
         */
        public boolean followPending;
        /**
         * True only after a click or a count event flagged as clicked; it gates the like
         * animation.
         */
        private boolean likeClicked = false;

        /**
         * Attaches one component to each button view, sizes the views, and routes every button's
         * key and focus events to this holder.
         */
        public MixFeedsPlayerViewHolder(MixFeedsPlayerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            likeButton = new LogoH32TextCurveH56Component();
            commentButton = new LogoH32TextCurveH56Component();
            shareButton = new LogoH32TextCurveH56Component();
            posterComponent = new MixFeedsPlayerPosterComponent();
            this.binding.posterView.setComponent(posterComponent, null);
            this.binding.likeView.setComponent(likeButton, null);
            this.binding.watchAllView.setComponent(commentButton, null);
            this.binding.fullscreenView.setComponent(shareButton, null);
            itemView = binding.getRoot();
            this.followPending = false;
            // resetState runs before subscribeButton exists, which works because it touches only
            // binding, the poster component and the progress text.
            resetState();

            subscribeButton = new LogoTextCurveH56Component();
            binding.pgcLayout.pgcInfoView.setComponent(subscribeButton, null);

            commentButton.setTextMaxWidth(100);
            AutoSizeUtils.setViewSize(this.binding.watchAllView, 156, 56);

            subscribeButton.setShowShadow(false);
            subscribeButton.setTextMaxWidth(180);
            subscribeButton.setLogoMargin(20);

            likeButton.setTextMaxWidth(100);
            likeButton.setShowShadow(false);
            AutoSizeUtils.setViewSize(this.binding.likeView, 156, 56);

            shareButton.setTextMaxWidth(100);
            shareButton.setShowShadow(false);
            AutoSizeUtils.setViewSize(this.binding.fullscreenView, 156, 56);

            // Only fullscreenView uses the holder as click listener. The other buttons get
            // per-bind listeners from the adapter.
            this.binding.fullscreenView.setOnClickListener(this);
            this.binding.fullscreenView.setOnFocusChangeListener(this::onItemFocusChange);

            // Hovering anywhere over the card moves focus into it; see onHover.
            itemView.setOnHoverListener(this);

            // Every button forwards back and escape to actionListener through onKey.
            this.binding.fullscreenView.setOnKeyListener(this);
            this.binding.pgcLayout.pgcInfoView.setOnKeyListener(this);
            this.binding.pgcLayout.followButton.setOnKeyListener(this);
            this.binding.watchAllView.setOnKeyListener(this);
            this.binding.likeView.setOnKeyListener(this);

            this.binding.pgcLayout.pgcInfoView.setOnFocusChangeListener(this::onItemFocusChange);
            this.binding.pgcLayout.followButton.setOnFocusChangeListener(this::onItemFocusChange);
            this.binding.watchAllView.setOnFocusChangeListener(this::onItemFocusChange);
            this.binding.likeView.setOnFocusChangeListener(this::onItemFocusChange);

            // The poster is sized here together with its looping white lottie settings.
            AutoSizeUtils.setViewSize(this.binding.posterView, 1074, 604);
            posterComponent.setLottieRes(2131427355);
            posterComponent.setLottieColor(0xffffffff);
            posterComponent.setLottieLoop(true);

            // Outside publisher mode the full-screen tips start visible, and onItemFocusChange
            // later shows or hides them with the fullscreen button's focus.
            if (!isPgcMode) {
                posterComponent.setTipsEnabled(true);
                posterComponent.setTipsVisible(true);
                posterComponent.setTips(QQLiveApplication.getAppContext().getString(R.string.mix_feeds_play_full_cover), QQLiveApplication.getAppContext().getString(R.string.mix_feeds_go_full_play));
            } else {
                posterComponent.setTipsEnabled(false);
                posterComponent.setTipsVisible(false);
            }
        }

         @Override
         public void onClick(View view) {
             // Passes the position stored by the last bind, not a freshly read adapter position.
             if (itemClickListener != null) {
                 itemClickListener.onItemClick(view, position);
             }
         }

        /**
         * Runs only when the card as a whole gains or loses focus. On gain, focus is pulled to the
         * fullscreen button, so entering the card from any side lands there.
         */
        private void onFocusChanged(View view, boolean hasfocused) {
            if (hasfocused) {
                binding.fullscreenView.requestFocus();
            }
            if (itemClickListener != null) {
                itemClickListener.onItemFocusChange(view, hasfocused, position);
            }
            posterComponent.setItemFocused(hasfocused);

            if (hasfocused) {
                showPosterFocus();
                // The selected state plus the focus-shadow nine-patch frame the whole card while
                // it has focus.
                itemView.setSelected(true);
                ((NinePatchFrameLayout) itemView).setNinePatch(R.drawable.common_selector_view_focus_shadow);
                VideoReportUtils.clearView(itemView);
            } else {
                // On loss the tips are shown again outside publisher mode, in their unhighlighted
                // look.
                if (!isPgcMode) {
                    posterComponent.setTipsVisible(true);
                }
                itemView.setSelected(false);
            }
        }

        private void showPosterFocus() {
            posterComponent.showHighlight();
        }

        private void hidePosterFocus() {
            posterComponent.hideHighlight();
        }

        /**
         * Runs for each button's focus change. It scales the button and redraws the follow button
         * and divider, then updates the tips. It derives card-level focus and calls onFocusChanged
         * only on a transition. For example, moving from likeView to watchAllView keeps card focus
         * true, so onFocusChanged is skipped.
         */
        public void onItemFocusChange(View view, boolean hasfocus) {
            if (focusAnimation != null) {
                focusAnimation.onItemFocused(view, hasfocus);
            }
            boolean isSubscribeFocused = binding.pgcLayout.pgcInfoView == view && hasfocus;

            boolean isFollowFocused = binding.pgcLayout.followButton == view && hasfocus;

            // Called with true only while the follow button itself is focused. Any other change
            // clears a pending follow.
            updateFollowButton(isFollowFocused);

            // The divider between the two publisher buttons hides while either of them is focused.
            binding.pgcLayout.pgcDivider.setVisibility(!isSubscribeFocused && !isFollowFocused ? View.VISIBLE : View.INVISIBLE);

            // the item counts as focused while any of its buttons holds focus
            boolean hasfocused = binding.fullscreenView.isFocused() || binding.likeView.isFocused() || binding.pgcLayout.pgcInfoView.isFocused()
                    || binding.pgcLayout.followButton.isFocused() || binding.watchAllView.isFocused();
            // Tips are highlighted only while the fullscreen button has focus; publisher mode
            // never touches them.
            if (!isPgcMode) {
                if (binding.fullscreenView.isFocused()) {
                    posterComponent.setTipsVisible(true);
                    posterComponent.setTipsHighlighted(true);
                } else {
                    posterComponent.setTipsVisible(false);
                    posterComponent.setTipsHighlighted(false);
                }
            }

            if (hasfocused != focused) {
                onFocusChanged(view, hasfocused);
                focused = hasfocused;
            }
        }

        /**
         * Does nothing when the value is unchanged. A change redraws the follow button using the
         * live focus and reports a follow or unfollow event and impression.
         */
        private void updateFollowState(boolean isFollowed) {
            if (TVCommonLog.isDebug()) {
                TVCommonLog.i(logTag, "updateFollowDataState:" + isFollowed + ",mIsFollowed:" + this.isFollowed);
            }
            if (isFollowed != this.isFollowed) {
                this.isFollowed = isFollowed;
                updateFollowButton(isSubscribeFocused());
                VideoReportUtils.reportEvent(binding.pgcLayout.followButton, this.isFollowed ? "follow" : "unfollow");
                Map<String, Object> paramsMap = VideoReportUtils.getViewParams("dt_imp", binding.pgcLayout.followButton);
                VideoReportUtils.reportImpression(binding.pgcLayout.followButton, paramsMap);
            }
        }

        /**
         * Draws the focus frame, label and icon from isFollowed. A false argument also clears
         * followPending, so a login-then-follow survives only while focus stays on the follow
         * button.
         */
        public void updateFollowButton(boolean isSubscribeFocused) {
            if (!isSubscribeFocused && followPending) {
                followPending = false;
            }
            binding.pgcLayout.followFocusView.setVisibility(isSubscribeFocused ? View.VISIBLE : View.INVISIBLE);

            boolean isFollowed = this.isFollowed;
            binding.pgcLayout.followText.setTextColor(DrawableGetter.getColor(R.color.plugin_text_color));
            binding.pgcLayout.followText.setText(isFollowed ? R.string.info_follow_status : R.string.info_follow);

            int addAttentionDrawable = isFollowed ? R.drawable.children_subscribed : R.drawable.icon_add;
            binding.pgcLayout.followIcon.setImageResource(addAttentionDrawable);
        }

        /**
         * Any follow update refreshes this card from FollowStateUtils. If the user is now logged
         * in and a follow was pending, it adds the follow first.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onFollowUpdateEvent(FollowUpdateEvent event) {
            if (UserAccountInfoServer.getInstance().getAccountInfo().isLogin() && followPending) {
                followPending = false;
                doFollow();
            }

            TVCommonLog.d(logTag, "onFollowUpdateEvent : " + event);
            updateFollowState(FollowStateUtils.isFollowed(pgcId));
        }

        /**
         * Ignores events for other publishers or with no id. Add success sets followed before its
         * toast and delete success clears it after; failures only toast. Other types are ignored.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onFollowEvent(FollowEvent followEvent) {
            if (followEvent == null || TextUtils.isEmpty(followEvent.pgcId) || !TextUtils.equals(followEvent.pgcId, this.pgcId)) {
                TVCommonLog.d(logTag, "onFollowEvent invalid return!");
                return;

            }
            if (TextUtils.equals(followEvent.type, "FOLLOW_CLOUD_ADD_SUCCESS")) {
                updateFollowState(true);
                ToastTipsNew.getInstance().showToastTipsBottom(QQLiveApplication.getAppContext().getString(R.string.favorite_add_success),
                        AutoDesignUtils.designpx2px(100));
            } else if (TextUtils.equals(followEvent.type, "FOLLOW_CLOUD_ADD_FAIL")) {
                ToastTipsNew.getInstance().showToastTipsBottom(QQLiveApplication.getAppContext().getString(R.string.favorite_add_fail),
                        AutoDesignUtils.designpx2px(100));
            } else if (TextUtils.equals(followEvent.type, "FOLLOW_CLOUD_DELETE_SUCCESS")) {
                ToastTipsNew.getInstance().showToastTipsBottom(QQLiveApplication.getAppContext().getString(R.string.favorite_delete_success),
                        AutoDesignUtils.designpx2px(100));
                updateFollowState(false);
            } else if (TextUtils.equals(followEvent.type, "FOLLOW_CLOUD_DELETE_FAIL")) {
                ToastTipsNew.getInstance().showToastTipsBottom(QQLiveApplication.getAppContext().getString(R.string.favorite_delete_fail),
                        AutoDesignUtils.designpx2px(100));
            }
        }


        /**
         * Adds a follow record for pgcId unless FollowRecordManager already has one with a
         * non-empty id, so repeated calls do not duplicate it.
         */
        private void doFollow() {
            if (TextUtils.isEmpty(pgcId)) {
                TVCommonLog.w(logTag, "doFollowInner with empty id return");
                return;
            }

            PgcInfo info = new PgcInfo();
            info.pgcId = pgcId;
            PgcInfo savedInfo = FollowRecordManager.getPgc(info.pgcId);
            if (savedInfo == null || TextUtils.isEmpty(savedInfo.pgcId)) {
                FollowRecordManager.addPgc(info);
            }
        }

        /**
         * Checks followButton; hasFocus is also true when a descendant holds focus.
         */
        private boolean isSubscribeFocused() {
            return binding.pgcLayout.followButton.hasFocus();
        }

        /**
         * Marks the follow as pending before launching login, so the FollowUpdateEvent that
         * follows login can complete it. The pending flag stays set even when no usable activity
         * is found.
         */
        private void loginAndFollow() {
            ToastTipsNew.getInstance().showToastTips(QQLiveApplication.getAppContext().getString(R.string.follow_login));
            followPending = true;
            Activity activity = FrameManager.getInstance().getTopActivity();
            if (activity != null && !activity.isFinishing()) {
                ActionValueMap actionValues = new ActionValueMap();
                actionValues.put("from", "135");
                FrameManager.getInstance().startAction(activity, 53, actionValues);
            } else {
                TVCommonLog.e(logTag, "loginAndFollow: can not start login: " + activity);
            }
        }

        /**
         * The isRegistered check makes repeated calls from bindLikeButton and attachHolder
         * register once.
         */
        public void registerEventBus() {
            if (!InterfaceTools.getEventBus().isRegistered(this)) {
                TVCommonLog.i(logTag, "registerEventBus " + itemId);
                InterfaceTools.getEventBus().register(this);
            }
        }

        public void unregisterEventBus() {
            TVCommonLog.i(logTag, "unregisterEventBus " + itemId);
            InterfaceTools.getEventBus().unregister(this);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void updateLikeCount(LikeCountUpdateEvent likeCountUpdateEvent) {
            TVCommonLog.i(logTag, "updateLikeCount " + itemId + " "
                + likeCountUpdateEvent.id + " "
                + likeCountUpdateEvent.isLiked + " "
                + likeCountUpdateEvent.likeCount);
            if (binding.likeView.getVisibility() != View.VISIBLE ||
                    !TextUtils.equals(itemId, likeCountUpdateEvent.id) || TextUtils.isEmpty(itemId)) {
                return;
            }
            isLiked = likeCountUpdateEvent.isLiked;
            likeCount = likeCountUpdateEvent.likeCount;
            likeClicked = likeCountUpdateEvent.isClicked;
            updateLikeView();
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onLikeUpdateEvent(LikeUpdateEvent likeUpdateEvent) {
            LikeCountUpdateEvent likeCountUpdateEvent = LikeManager.getLikeInfo(itemId, true);
            isLiked = likeCountUpdateEvent != null && likeCountUpdateEvent.isLiked;
            likeCount = likeCountUpdateEvent == null ? -100 : likeCountUpdateEvent.likeCount;
            updateLikeView();
        }

        @Override
        public boolean onHover(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
                v.requestFocus();
            }
            return true;
        }


        /**
         * Dimming drops the poster highlight and the content layout to 20 percent opacity;
         * undimPoster restores both.
         */
        public void dimPoster() {
            hidePosterFocus();
            binding.contentLayout.setAlpha(0.2f);
        }

        public void undimPoster() {
            showPosterFocus();
            binding.contentLayout.setAlpha(1f);
        }

        public void showLoading() {
            posterComponent.showLoadingIcon();
        }

        public void hideLoading() {
            posterComponent.hideLoadingIcon();
        }

        public void logLoadingState() {
            // Logs only when the poster component reports a loading state.
            if (posterComponent.showLoading()) {
                TVCommonLog.i(logTag, "showLoading " + posterComponent.getLoadingComponent().isShowing());
            }
        }

        /**
         * Formats position and duration as minutes and seconds, padding minutes to the width of
         * the total's minutes, with at least two digits. For example, curr 65000 and total 7500000
         * give 1:05 and 125:00, so minDigit is 3 and the text is "001:05/125:00". A zero total
         * hides the text instead, which also avoids formatting an empty duration.
         */
        public void updateProgress(long curr, long total) {
            if (total == 0) {
                binding.progressText.setVisibility(View.GONE);
                return;
            }
            long currMin = TimeUnit.MILLISECONDS.toMinutes(curr);
            long currSec = TimeUnit.MILLISECONDS.toSeconds(curr) - TimeUnit.MINUTES.toSeconds(currMin);
            long totalMin = TimeUnit.MILLISECONDS.toMinutes(total);
            long totalSec = TimeUnit.MILLISECONDS.toSeconds(total) - TimeUnit.MINUTES.toSeconds(totalMin);
            // minutes are padded to the width of the total duration, at least two digits
            int minDigit = Math.max(2, String.valueOf(totalMin).length());

            String format = "%1$0" + minDigit + "d:%2$02d/%3$0" + minDigit + "d:%4$02d";
            String text = String.format(Locale.CHINA, format, currMin, currSec, totalMin, totalSec);
            binding.progressText.setText(text);
            binding.progressText.setVisibility(View.VISIBLE);
            DateUtils.applyTextStyle(binding.progressText);
        }

        public void hideProgress() {
            binding.progressText.setVisibility(View.GONE);
        }

        public void hideLoadingIfShown() {
            if (binding == null) {
                return;
            }
            // hideLoading reports whether anything was hidden, and only then is a debug line
            // written.
            boolean hidden = posterComponent.hideLoading();
            if (TVCommonLog.isDebug() && hidden) {
                TVCommonLog.d(logTag, "hideLoading " + posterComponent.getLoadingComponent().isShowing());
            }
        }

        /**
         * Called on construction and on every attach: sets poster alpha 0x33, hides progress and
         * dims the card until the player calls resetPoster.
         */
        public void resetState() {
            if (binding == null) {
                return;
            }
            posterComponent.setPosterAlpha(0x33);
            binding.progressText.setVisibility(View.GONE);
            dimPoster();
        }

        public void resetPoster() {
            // Full poster alpha and an undimmed card, the opposite of resetState.
            posterComponent.setPosterAlpha(0xff);
            undimPoster();
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // back or escape on any button is forwarded to the listener, the key is not consumed
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) && actionListener != null) {
                    actionListener.onBackKeyDown();
                }
            }
            return false;
        }

         /**
          * Redraws the icon, then the count text. An empty formatted count blanks the label.
          */
         public void updateLikeView() {
             updateLikeIcon();
             String desc = LikeCountUpdateEvent.formatLikeCount(likeCount);
             if (TextUtils.isEmpty(desc)) {
                 likeButton.setText("");
             } else {
                 likeButton.setText(String.valueOf(desc));
             }

         }

        /**
         * Lottie settings are applied on each call. The one-shot animation plays only after a
         * click, when the item is liked and no animation is running; unliking never plays it.
         */
        private void updateLikeIcon() {
            if (binding == null) {
                return;
            }
            likeButton.setLottieRes(2131427350);
            likeButton.setLottieColor(0xffffffff);
            likeButton.setLottieLoop(false);

            // the like animation only plays after a click by the user
            if (!likeClicked) {
                return;
            }
            if (TVCommonLog.isDebug()) {
                TVCommonLog.i(logTag, "updateLikeIconStatus isLiked:" + isLiked + ",btnLikeView.isAnimating:" + likeButton.isAnimating());
            }
            if (isLiked && !likeButton.isAnimating()) {
                likeButton.setLottieSpeed(1f);
                likeButton.playLottie();
            }
        }

        /**
         * Updates the view optimistically, then sends the add or delete to LikeManager, reports
         * the click and the new like state, and posts the business report.
         */
        public void clickLike(final VideoItem itemData) {
            TVCommonLog.i(logTag, "clickLike " + itemData.vid + " " + isLiked + " " + likeCount);
            likeClicked = true;

            // Built before the state flips, so the comment status it records reflects the like
            // state before this click.
            final ReportInfo reportInfo = buildReportInfo(binding.likeView, "comment", itemData);
            if (!isLiked) {
                isLiked = true;
                // The new count comes from LikeRecordManager's stored count plus one, not from
                // likeCount. For example, a stored 41 shows 42. Only when likeCount is
                // Integer.MAX_VALUE is the old value kept.
                int count = LikeRecordManager.getInstance().getLikeCount(itemData.vid);
                if (likeCount != Integer.MAX_VALUE) {
                    likeCount = count + 1;
                }
                updateLikeView();
                LikeManager.addLike(itemData.vid, LikeManager.ClickLikeType.ADD_LIKE);
            } else {
                isLiked = false;
                // Unliking shows the stored count minus one, for example 42 becomes 41.
                likeCount = LikeRecordManager.getInstance().getLikeCount(itemData.vid) - 1;
                updateLikeView();
                LikeManager.deleteLike(itemData.vid, LikeManager.ClickLikeType.DELETE_LIKE);
            }

            VideoReportUtils.reportClick(binding.likeView, VideoReportUtils.getViewParams("dt_imp", binding.likeView));
            // The exposure's eid is overwritten to match the state after the click.
            VideoReportUtils.reportEvent(binding.likeView, isLiked ? "like" : "unlike");
            Map<String, Object> paramsMap = VideoReportUtils.getViewParams("dt_imp", binding.likeView);
            if (paramsMap != null) {
                paramsMap.put("eid", !isLiked ? "unlike" : "like");
            }
            VideoReportUtils.reportImpression(binding.likeView, paramsMap);

            ThreadPoolUtils.getComputationThreadPublicHandler().post(new Runnable() {
                @Override
                public void run() {
                    MixFeedsReportHelper.reportButtonClick("comment",
                            reportInfo,
                            itemData.reportKey,
                            itemData.likeButton.buttonInfo == null ? null : itemData.likeButton.buttonInfo.reportInfo,
                            itemData.vid);
                }
            });
        }
    }

    /**
     * Unregisters and clears every attached holder. A holder registers again on its next attach.
     */
    public void releaseAll() {
        // Unregisters and clears follow state in the same way as detachHolder, but for every
        // tracked holder at once.
        for (MixFeedsPlayerViewHolder holder : attachedHolders) {
            if (holder != null) {
                holder.unregisterEventBus();
                holder.isFollowed = false;
                holder.followPending = false;
            }
        }
        attachedHolders.clear();

    }
}
