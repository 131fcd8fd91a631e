/*
 * Feeds a playlist of news cards into a RecyclerView, one row per card, each row holding a poster,
 * a title and buttons for play/follow, like, comment and share. Binding decides per card which
 * optional buttons appear. It wires their clicks to FrameManager actions and posts a NewsReporter
 * report on the computation thread pool. Rows register on the EventBus while attached, so follow
 * and like results arriving as events update the row whose id matches. The selected card is marked
 * through the card's vip flag and pushed to rows by refreshSelection.
 */
package com.tencent.qqlivetv.model.news.youngmv;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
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
import com.lanvenex.video.activity.YoungMvActivity;
import com.lanvenex.video.databinding.YoungMvItemBinding;
import com.lanvenex.video.data.jce.base_struct.Value;
import com.lanvenex.video.data.jce.tvVideoComm.ReportInfo;
import com.lanvenex.video.helper.autosize.utils.AutoSizeUtils;
import com.lanvenex.video.kit.AutoDesignUtils;
import com.lanvenex.video.util.DrawableGetter;
import com.lanvenex.video.util.ThreadPoolUtils;
import com.ktkid.video.R;
import com.nineoldandroids.animation.TimeAnimator;
import com.tencent.qqlivetv.arch.viewmodels.event.FollowEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.FollowUpdateEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.LikeCountUpdateEvent;
import com.tencent.qqlivetv.arch.yjview.LogoH32TextCurveH56Component;
import com.tencent.qqlivetv.arch.yjview.LogoTextCurveH56Component;
import com.tencent.qqlivetv.child.ChildModeHelper;
import com.tencent.qqlivetv.detail.utils.FollowStateUtils;
import com.tencent.qqlivetv.framemgr.ActionValueMap;
import com.tencent.qqlivetv.framemgr.FrameManager;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.model.jce.Database.PgcInfo;
import com.tencent.qqlivetv.model.news.NewsReporter;
import com.tencent.qqlivetv.model.news.data.NewsCard;
import com.tencent.qqlivetv.model.news.data.NewsPlaylist;
import com.tencent.qqlivetv.model.record.FollowRecordManager;
import com.tencent.qqlivetv.model.record.LikeManager;
import com.tencent.qqlivetv.model.record.utils.LikeRecordManager;
import com.tencent.qqlivetv.model.record.utils.PgcRecordManager;
import com.tencent.qqlivetv.model.sports.ItemClickListener;
import com.tencent.qqlivetv.model.user.UserAccountInfoServer;
import com.tencent.qqlivetv.tvglide.GlideTV;
import com.tencent.qqlivetv.utils.DateUtils;
import com.tencent.qqlivetv.widget.RecyclerView;
import com.tencent.qqlivetv.widget.anim.FocusScaleAnimation;
import com.tencent.qqlivetv.widget.toast.ToastTipsNew;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 少儿视频播列表adapter
 */
public class YoungMvPlayerListAdapter extends RecyclerView.Adapter<YoungMvPlayerListAdapter.YoungMvItemHolder> {

    /**
     * Used as an Activity: the play, subscribe and comment click handlers cast it to Activity
     * before starting a FrameManager action.
     */
    private Context context;
    private NewsPlaylist playlist;
    /**
     * One animator shared by all rows; it scales whichever of a row's six focusable views gains
     * focus by 1.1.
     */
    private FocusScaleAnimation focusAnimation;
    /**
     * Placeholder given to every poster; built once in the constructor and left null if the asset
     * cannot be opened.
     */
    private Drawable defaultImage = null;
    /**
     * Receives share-button clicks and whole-row focus changes, each with the holder's position.
     */
    private ItemClickListener clickListener;
    private YoungMvActivity.ItemActionListener actionListener;
    /**
     * Every holder ever created, kept so releaseHolders can unregister each one from the EventBus
     * even if it is no longer attached.
     */
    private List<YoungMvItemHolder> holders;
    private TimeAnimator.TimeListener timeListener = null;
    private KeyEdgeListener edgeListener;
    private int sourceIndex;
    /**
     * Passed as the page argument of every NewsReporter.report call made from this adapter.
     */
    private String sourceId;

    @Override
    public void onBindViewHolder(YoungMvItemHolder holder, int position) {
        bindHolder(holder, position);
    }

    @Override
    public YoungMvItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(YoungMvItemHolder holder) {
        onHolderAttached(holder);
    }

    @Override
    public void onViewDetachedFromWindow(YoungMvItemHolder holder) {
        onHolderDetached(holder);
    }

    /**
     * siteId is stored as sourceIndex and pageId as sourceId. The default image is built here so
     * it already exists when the first row binds.
     */
    public YoungMvPlayerListAdapter(Context context, NewsPlaylist newsPlaylist, int siteId, String pageId) {
        this.context = context;
        this.playlist = newsPlaylist;
        focusAnimation = new FocusScaleAnimation(false);
        focusAnimation.setScale(1.1f);
        loadDefaultImage();
        holders = new ArrayList<>();
        this.sourceIndex = siteId;
        this.sourceId = pageId;
    }

    /**
     * Reads an asset image and centres it on a blank RGB_565 bitmap of designpx2px(1074) by
     * designpx2px(604), so the placeholder fills the poster area with the icon in the middle. An
     * IOException only logs and leaves defaultImage null; the stream is closed in every case.
     */
    private void loadDefaultImage() {
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open("default_image_icon.png");
            if (inputStream != null) {
                Drawable drawable = Drawable.createFromStream(inputStream, "");
                // The cast assumes the asset decodes as a bitmap image.
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                Bitmap destBitmap = Bitmap.createBitmap(AutoDesignUtils.designpx2px(1074f),
                        AutoDesignUtils.designpx2px(604f), Bitmap.Config.RGB_565);

                Canvas canvas = new Canvas(destBitmap);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                Bitmap srcBitmap = bitmapDrawable.getBitmap();
                // Centring offsets are half the size difference: with a 1074-pixel-wide target and
                // a 200-pixel-wide source the left edge is (1074 - 200) / 2 = 437. A source larger
                // than the target gets a negative offset and is cropped equally on both sides.
                canvas.drawBitmap(srcBitmap, (destBitmap.getWidth() - srcBitmap.getWidth()) / 2,
                        (destBitmap.getHeight() - srcBitmap.getHeight()) / 2, paint);
                defaultImage = new BitmapDrawable(destBitmap);
                // The source pixels have already been drawn into destBitmap, so freeing the source
                // does not affect defaultImage.
                recycleBitmap(srcBitmap);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void recycleBitmap(Bitmap srcBitmap) {
        if (srcBitmap != null && !srcBitmap.isRecycled()) {
            srcBitmap.recycle();
        }
    }

    /**
     * Every created holder is recorded in holders. After releaseHolders has set that list to null,
     * no new holder may be created.
     */
    public YoungMvItemHolder inflateHolder(ViewGroup parent, int viewType) {
        YoungMvItemBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                2131362393, parent, false);
        YoungMvItemHolder holder = new YoungMvItemHolder(viewDataBinding);
        holders.add(holder);
        return holder;
    }

    /**
     * Binds nothing when the playlist or its cards are missing; otherwise position must lie within
     * the card list. The poster URL comes from getTagText and the title from getCid. Each optional
     * button is shown or hidden according to the boolean its bind method returns.
     */
    public void bindHolder(YoungMvItemHolder holder, int position) {
        if (playlist == null || playlist.getCards() == null) {
            return;
        }
        NewsCard newsCard = playlist.getCards().get(position);
        holder.binding.posterImage.setDefaultImageDrawable(defaultImage);
        holder.binding.posterImage.setImageUrl(newsCard.getTagText());
        holder.position = position;
        holder.binding.title.setText(newsCard.getCid());

        // The share button has no conditions and is set up on every bind.
        bindShareButton(holder);
        if (!bindPlayButton(newsCard, holder)) {
            holder.binding.followLayout.container.setVisibility(View.GONE);
        } else {
            holder.binding.followLayout.container.setVisibility(View.VISIBLE);
        }
        boolean isLikeButtonBinded = bindLikeButton(holder, newsCard);
        if (!isLikeButtonBinded) {
            holder.binding.likeButton.setVisibility(View.GONE);
        } else {
            holder.binding.likeButton.setVisibility(View.VISIBLE);
        }
        if (!bindCommentButton(holder, newsCard)) {
            holder.binding.commentButton.setVisibility(View.GONE);
        } else {
            holder.binding.commentButton.setVisibility(View.VISIBLE);
        }

        int selectedPos = playlist.getSelectedPosition();
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d("YoungMVPlayerListAdapter", "isSelected=" + newsCard.isVip()
                    + ",selectedPos=" + selectedPos + " title:" + newsCard.getCid());
        }
        // A row counts as selected when its position equals the playlist's selected position; any
        // other row is unselected, which can clear focusedHolder.
        setHolderSelected(holder, selectedPos == position);
        // Applies the pending binding changes right away, so a recycled row does not briefly show
        // the previous card.
        holder.binding.executePendingBindings();

    }

     /**
      * Reverses onHolderAttached. The holder leaves boundHolders, its follow flags are cleared so
      * a pending login-then-follow is dropped, and it unregisters so off-screen rows ignore
      * events.
      */
     public void onHolderDetached(YoungMvItemHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (TVCommonLog.isDebug()) {
            TVCommonLog.i("YoungMVPlayerListAdapter", "onViewDetachedFromWindow idPlayerTitle:"
                    + holder.binding.title.getText());
        }
        if (holder != null) {
            boundHolders.remove(holder);
            holder.followed = false;
            holder.followPending = false;
            holder.unregisterEventBus();
        }
    }

    /**
     * While detached the row received no follow events, so on attach it registers again and
     * re-reads the follow state for its followId.
     */
    public void onHolderAttached(YoungMvItemHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (TVCommonLog.isDebug()) {
            TVCommonLog.i("YoungMVPlayerListAdapter", "onViewAttachedToWindow idPlayerTitle:"
                    + holder.binding.title.getText());
        }

        if (holder != null) {
            boundHolders.add(holder);
            holder.registerEventBus();
            if (!TextUtils.isEmpty(holder.followId)) {
                holder.updateFollowState(FollowStateUtils.isFollowed(holder.followId));
            }
        }
    }

    /**
     * Shows the play/follow block only when the card has both a banner URL and a jump URL and its
     * action id is 201. It returns true only on that path, after the cover, follow label, click
     * handlers and follow state are set.
     */
    public boolean bindPlayButton(NewsCard cardDate, final YoungMvItemHolder holder) {
        if (cardDate == null || TextUtils.isEmpty(cardDate.getBannerUrl()) || TextUtils.isEmpty(cardDate.getJumpUrl())
                || cardDate.getAction() == null || cardDate.getAction().actionId != 201 || holder == null
                || holder.binding == null) {
            return false;
        }
        holder.binding.followLayout.container.setBackgroundResource(R.drawable.common_56_button_gray);
        holder.coverView.setText(cardDate.getJumpUrl());
        holder.coverView.setBackgroundDrawable(DrawableGetter.getDrawable(R.drawable.common_56_button_normal));
        holder.binding.followLayout.followText.setTextColor(DrawableGetter.getColor(R.color.common_56_button_cover_color));
        holder.binding.followLayout.followText.setText(R.string.catalog_tip_follow);
        holder.binding.followLayout.followIcon.setImageResource(R.drawable.icon_button_focus);
        // followId comes from the action's arguments and is left unchanged when they hold no
        // value, so a recycled holder keeps its previous id.
        if (cardDate.getAction().actionArgs != null) {
            Value value = cardDate.getAction().actionArgs.get("");
            if (value != null) {
                holder.followId = value.strVal;
            }
        }
        if (!TextUtils.isEmpty(cardDate.getBannerUrl())) {
            RequestBuilder builder =
                    GlideTV.with(holder.binding.followLayout.coverButton.getContext())
                            .load(cardDate.getBannerUrl())
                            .placeholder(DrawableGetter.getDrawable(R.drawable.superr_node_cover_default))
                            .error(DrawableGetter.getDrawable(R.drawable.superr_node_cover_default));
            // The same Glide request is loaded twice, once into the focused logo and once into the
            // normal logo of coverView.
            GlideTV.into(holder.binding.followLayout.coverButton, builder, holder.coverView::setFocusedLogo);
            GlideTV.into(holder.binding.followLayout.coverButton, builder, holder.coverView::setLogo);

            if (!TextUtils.isEmpty(cardDate.getJumpUrl())) {
                // Click handlers are set on every bind, so each one always refers to the card
                // currently bound to this row.
                holder.binding.followLayout.coverButton.setOnClickListener(v -> {
                    onPlayClick(cardDate, v);
                });
                holder.binding.followLayout.subscribeButton.setOnClickListener(v -> {
                    onSubscribeClick(cardDate, holder, v);
                });
                // Brings the follow label in line with the stored follow state for followId.
                holder.updateFollowState(FollowStateUtils.isFollowed(holder.followId));
                return true;
            }
        }

        return false;
    }

    /**
     * Does nothing when the card's action id is not positive. Otherwise it starts the card's
     * action and then posts a report without a named field.
     */
    private void onPlayClick(NewsCard cardDate, View view) {
        if (cardDate.getAction().actionId <= 0) {
            TVCommonLog.e("YoungMVPlayerListAdapter", "");
            return;
        }

        // The report info is built on the clicking thread before the runnable is posted, so it
        // reflects the state at click time.
        ReportInfo reportInfo = buildReportInfo("", cardDate);
        FrameManager.getInstance().startAction((Activity) context, cardDate.getAction().actionId,
                DateUtils.toActionValueMap(cardDate.getAction()));
        ThreadPoolUtils.getComputationThreadPublicHandler().post(new Runnable() {
            @Override
            public void run() {
                NewsReporter.report("", sourceId, playlist, reportInfo, cardDate.getEpisodeTitle());
            }
        });
    }

    /**
     * Acts only while the subscribe button holds focus. A logged-out user gets a login prompt and
     * a pending follow; a logged-in user starts action 73 with followId. The report is posted
     * whether or not the button acted.
     */
    private void onSubscribeClick(NewsCard cardDate, YoungMvItemHolder holder, View view) {
        ReportInfo reportInfo = buildReportInfo("subscribe", cardDate);
        if (holder.isSubscribeFocused()) {
            if (!UserAccountInfoServer.getInstance().getAccount().isLoginValid()) {
                holder.showLoginAndFollow();
            } else {
                ActionValueMap actionValueMap = new ActionValueMap();
                actionValueMap.put("", holder.followId);
                FrameManager.getInstance().startAction(
                        (Activity) context, 73, actionValueMap);
            }
        }
        ThreadPoolUtils.getComputationThreadPublicHandler().post(new Runnable() {
            @Override
            public void run() {
                NewsReporter.report("subscribe", sourceId, playlist, reportInfo, cardDate.getEpisodeTitle());
            }
        });
    }

    /**
     * reportData is always a fresh non-null map, empty when the card is null. The card's id goes
     * into the map only when the card has banner and jump URLs, a positive action id and action
     * arguments. The field name then adds a subscribe or comment status entry.
     */
    private ReportInfo buildReportInfo(String filed, NewsCard cardDate) {
        ReportInfo info = new ReportInfo();
        info.reportData = new HashMap<>();
        if (cardDate == null) {
            return info;
        }
        String pgId = "";
        if (!TextUtils.isEmpty(cardDate.getBannerUrl()) && !TextUtils.isEmpty(cardDate.getJumpUrl())
                && cardDate.getAction() != null && cardDate.getAction().actionId > 0) {
            if (cardDate.getAction().actionArgs != null) {
                Value value = cardDate.getAction().actionArgs.get("");
                if (value != null) {
                    pgId = value.strVal;
                }
                info.reportData.put("", pgId);
            }
        }
        if (TextUtils.equals("subscribe", filed)) {
            boolean isSub = false;
            // The subscribe status is "subscribed" only when PgcRecordManager holds a record with
            // a non-empty pgcId for this id.
            PgcInfo pgcInfo = PgcRecordManager.getInstance().getPgcInfo(pgId);
            if (pgcInfo != null) {
                isSub = !TextUtils.isEmpty(pgcInfo.pgcId);
            }

            if (isSub) {
                info.reportData.put("subscribe_btn_status", "subscribed");
            } else {
                info.reportData.put("subscribe_btn_status", "subscribe");
            }
        } else if (TextUtils.equals("comment", filed)) {
            // The comment status is added only for cards whose second action id is 100, and it
            // reads the liked state from LikeRecordManager.
            if (cardDate.getSecondAction() != null
                    && cardDate.getSecondAction().actionId == 100) {
                if (LikeRecordManager.getInstance().isLiked(cardDate.getEpisodeTitle())) {
                    info.reportData.put("comment_btn_status", "commented");
                } else {
                    info.reportData.put("comment_btn_status", "comment");
                }
            }
        }
        return info;
    }

    /**
     * The like button appears only when ChildModeHelper is enabled and the card's second action id
     * is 100. Its initial liked flag and count come from LikeManager's cached state for the
     * episode id.
     */
    private boolean bindLikeButton(final YoungMvItemHolder holder, final NewsCard cardDate) {
        if (!ChildModeHelper.isEnabled()) {
            return false;
        }
        if (cardDate == null || cardDate.getSecondAction() == null
                || cardDate.getSecondAction().actionId != 100 || holder == null
                || holder.binding == null) {
            return false;
        }
        LikeCountUpdateEvent likeCountUpdateEvent =
                LikeManager.getLikeState(cardDate.getEpisodeTitle(), true);
        holder.likeId = cardDate.getEpisodeTitle();
        holder.liked = likeCountUpdateEvent != null && likeCountUpdateEvent.liked;
        holder.likeCount =
                likeCountUpdateEvent == null ? -100 : likeCountUpdateEvent.count;
        // Cleared on every bind so the like animation does not play until a click or a loaded
        // LikeCountUpdateEvent arrives.
        holder.likeLoaded = false;
        TVCommonLog.i("YoungMVPlayerListAdapter", "initLikeButton:" +
                cardDate.getEpisodeTitle() + " " + holder.liked + " " + holder.likeCount + " "
                + (likeCountUpdateEvent == null));

        // The registration check inside registerEventBus keeps this from registering a holder that
        // is already attached and registered a second time.
        holder.registerEventBus();
        holder.likeView.setBackgroundDrawable(DrawableGetter.getDrawable(R.drawable.common_56_button_normal));
        holder.binding.likeButton.setOnClickListener((v) -> {
            onLikeClick(holder, cardDate, v);
        });
        holder.refreshLikeButton();
        return true;
    }


    /**
     * Static so the listener refers only to the holder and card passed in; the holder does the
     * work.
     */
    private static void onLikeClick(YoungMvItemHolder holder, NewsCard cardDate, View view) {
        holder.onLikeClicked(cardDate);
    }

    /**
     * The comment button appears only when the card's getShortTitle is non-empty. That value is
     * what the click passes on.
     */
    private boolean bindCommentButton(YoungMvItemHolder holder, NewsCard cardDate) {
        if (holder == null || cardDate == null) {
            return false;
        }
        if (TextUtils.isEmpty(cardDate.getShortTitle())) {
            return false;
        }

        holder.commentView.setText(context.getString(R.string.btn_comment));
        holder.commentView.setBackgroundDrawable(DrawableGetter.getDrawable(R.drawable.common_56_button_normal));
        holder.commentView.setLogo(DrawableGetter.getDrawable(2131165741));
        holder.binding.commentButton.setOnClickListener(view -> {
            onPositiveClick(cardDate, view);
        });
        return true;
    }

    /**
     * Passes getShortTitle as "cover_id" to action 1, after DateUtils.prepareJump has run on the
     * context. Unlike the other handlers, the report info here is built inside the pooled
     * runnable.
     */
    private void onPositiveClick(NewsCard cardDate, View view) {
        ActionValueMap actionValueMap = new ActionValueMap();
        actionValueMap.put("cover_id", cardDate.getShortTitle());
        DateUtils.prepareJump(context);
        FrameManager.getInstance().startAction((Activity) context, 1, actionValueMap);
        ThreadPoolUtils.getComputationThreadPublicHandler().post(new Runnable() {
            @Override
            public void run() {
                NewsReporter.report("positive", sourceId, playlist,
                        buildReportInfo("positive", cardDate), cardDate.getEpisodeTitle());
            }
        });

    }

    /**
     * Only sets text, background and logo; the share click listener is attached once in the holder
     * constructor.
     */
    private void bindShareButton(YoungMvItemHolder holder) {
        if (holder == null) {
            return;
        }
        holder.shareView.setText(context.getString(R.string.news_share_txt));
        holder.shareView.setBackgroundDrawable(DrawableGetter.getDrawable(R.drawable.common_56_button_normal));
        holder.shareView.setLogo(DrawableGetter.getDrawable(R.drawable.ic_60_light_mvshare));
    }

    /**
     * Holders currently attached to the window: added in onHolderAttached, removed in
     * onHolderDetached.
     */
    private final HashSet<YoungMvItemHolder> boundHolders = new HashSet<>();

    /**
     * The last holder bound as selected; cleared only when that same holder is later bound as
     * unselected.
     */
    private YoungMvItemHolder focusedHolder = null;

    /**
     * The holder is told first, then focusedHolder is updated, so unselecting a different holder
     * never clears the current one.
     */
    private void setHolderSelected(YoungMvItemHolder holder, boolean selected) {
        holder.onSelectionChanged(selected);
        if (selected) {
            focusedHolder = holder;
        } else if (focusedHolder == holder) {
            focusedHolder = null;
        }
    }

    public NewsPlaylist getPlaylist() {
        return playlist;
    }

    /**
     * When the new playlist has the same id as the current one, the old selected position carries
     * over. The current playlist must be non-null here because its id is read before the swap.
     */
    public void setPlaylist(NewsPlaylist playlist) {
        if (this.playlist.getId().equals(playlist.getId())) {
            playlist.setSelectedPosition(this.playlist.getSelectedPosition());
        }
        this.playlist = playlist;
        refreshSelection();
    }

    /**
     * Uses each card's vip flag as the selection marker. The selected card is always flagged and
     * refreshed. Other cards are refreshed only if they were flagged, e.g. moving the selection
     * from 2 to 4 refreshes rows 4 and 2 and leaves the rest alone.
     */
    private void refreshSelection() {
        if (playlist == null) {
            return;
        }
        List<NewsCard> newsPlaylist = playlist.getCards();
        if (newsPlaylist == null || newsPlaylist.isEmpty()) {
            return;
        }
        int selectedPos = playlist.getSelectedPosition();
        for (int i = 0; i < newsPlaylist.size(); i++) {
            NewsCard newsCard = newsPlaylist.get(i);
            if (selectedPos == i) {
                newsCard.setVip(true);
                notifyItemChanged(selectedPos);
            } else {
                if (newsCard.isVip()) {
                    newsCard.setVip(false);
                    notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Zero when the playlist or its card list is missing, matching the early return in bindHolder.
     */
    @Override
    public int getItemCount() {
        if (playlist != null && playlist.getCards() != null) {
            return playlist.getCards().size();
        }
        return 0;
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setActionListener(YoungMvActivity.ItemActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setTimeListener(TimeAnimator.TimeListener timeListener) {
        this.timeListener = timeListener;
    }

    public void setEdgeListener(KeyEdgeListener edgeListener) {
        this.edgeListener = edgeListener;
    }

    /**
     * Unregisters every holder ever created and clears its follow flags, then drops the list.
     * After this the adapter must not inflate new holders.
     */
    public void releaseHolders() {
        if (holders == null) {
            return;
        }
        for (YoungMvItemHolder holder : holders) {
            if (holder != null) {
                holder.unregisterEventBus();
                holder.followed = false;
                holder.followPending = false;
            }
        }
        holders.clear();
        holders = null;
    }

    /**
     * One row. Follow state lives in followed, followPending and followId; like state lives in
     * likeId, liked, likeCount and likeLoaded. Both are kept current by EventBus subscriber
     * methods while the holder is registered.
     */
    public class YoungMvItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnHoverListener, View.OnKeyListener {

        public YoungMvItemBinding binding;
        public View itemView;
        /**
         * Set by bindHolder and used in every listener callback and in edge detection; -1 until
         * the first bind.
         */
        public int position = -1;
        public final LogoTextCurveH56Component coverView;
        LogoH32TextCurveH56Component likeView;
        LogoH32TextCurveH56Component commentView;
        LogoH32TextCurveH56Component shareView;

        // 记录未决或FOLLOW状态的变量
        public boolean followed = false;
        /**
         * True between a logged-out subscribe click and the next follow update, or until the
         * subscribe button loses focus.
         */
        public boolean followPending;
        /**
         * Id matched against incoming FollowEvent ids and stored as the follow record; empty until
         * a card with action arguments is bound.
         */
        public String followId = "";

        public String likeId;
        public boolean liked;
        public int likeCount;
        /**
         * Gates the like animation: set by a click or by the loaded flag of a
         * LikeCountUpdateEvent.
         */
        private boolean likeLoaded = false;

        /**
         * Attaches the button components and sizes the like, comment and share buttons to 156 by
         * 56. It then puts the row in its dimmed reset state and sets listeners once per holder
         * rather than on every bind.
         */
        public YoungMvItemHolder(YoungMvItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            this.likeView = new LogoH32TextCurveH56Component();
            this.commentView = new LogoH32TextCurveH56Component();
            this.shareView = new LogoH32TextCurveH56Component();
            binding.likeButton.setComponent(likeView, null);
            binding.commentButton.setComponent(commentView, null);
            binding.shareButton.setComponent(shareView, null);

            itemView = binding.getRoot();
            followPending = false;
            resetState();
            coverView = new LogoTextCurveH56Component();
            binding.followLayout.coverButton.setComponent(coverView, null);
            binding.posterImage.setDefaultImageResId(R.drawable.default_image_small_icon);
            coverView.setLoop(false);
            coverView.setMinWidth(180);
            coverView.setSpacing(20);

            likeView.setMinWidth(100);
            likeView.setHighlight(false);
            AutoSizeUtils.setViewSize(binding.likeButton, 156, 56);

            commentView.setMinWidth(100);
            commentView.setHighlight(false);
            AutoSizeUtils.setViewSize(binding.commentButton, 156, 56);

            shareView.setMinWidth(100);
            shareView.setHighlight(false);
            AutoSizeUtils.setViewSize(binding.shareButton, 156, 56);

            // Clicking the row body goes to actionListener, while the share button goes through
            // onClick to clickListener.
            binding.itemLayout.setOnClickListener((v) -> YoungMvItemHolder.this.onActionClick(v));
            binding.shareButton.setOnClickListener(YoungMvItemHolder.this);

            // Edge detection in onKey runs for the four action buttons and the row root, not for
            // the share button.
            binding.followLayout.coverButton.setOnKeyListener(this);
            binding.followLayout.subscribeButton.setOnKeyListener(this);
            binding.likeButton.setOnKeyListener(this);
            binding.commentButton.setOnKeyListener(this);

            // All six focusable views share one focus handler, which works out whether focus is
            // anywhere in the row.
            binding.itemLayout.setOnFocusChangeListener(this::onFocusChange);
            binding.shareButton.setOnFocusChangeListener(this::onFocusChange);
            binding.followLayout.coverButton.setOnFocusChangeListener(this::onFocusChange);
            binding.followLayout.subscribeButton.setOnFocusChangeListener(this::onFocusChange);
            binding.likeButton.setOnFocusChangeListener(this::onFocusChange);
            binding.commentButton.setOnFocusChangeListener(this::onFocusChange);
            itemView.setOnKeyListener(this);
            itemView.setOnHoverListener(this);

        }

        /**
         * Whole-row focus state from the last change, so onHolderFocus fires only when focus
         * enters or leaves the row.
         */
        private boolean focusActive = false;

        @Override
        public void onClick(View v) {
            if (YoungMvPlayerListAdapter.this.clickListener != null) {
                YoungMvPlayerListAdapter.this.clickListener.onItemClick(v, position);
            }
        }

        /**
         * Passes the holder's bound position, not the adapter position at click time.
         */
        private void onActionClick(View v) {
            if (YoungMvPlayerListAdapter.this.actionListener != null) {
                YoungMvPlayerListAdapter.this.actionListener.onItemAction(v, position);
            }
        }

        /**
         * Runs once per entry into or exit from the row. On entry it shows the focus shadow and
         * schedules the title marquee. On exit it cancels the marquee and restores end ellipsis.
         */
        private void onHolderFocus(View view, boolean hasFocus) {
            if (YoungMvPlayerListAdapter.this.clickListener != null) {
                YoungMvPlayerListAdapter.this.clickListener.onItemFocus(view, hasFocus, position);
            }

            if (hasFocus) {
                // 选中item时把焦点交给分享按钮
                binding.shareButton.requestFocus();
                binding.focusShadow.setNinePatch(R.drawable.common_view_focus_shadow_small_window);
                // The marquee starts one second after focus; leaving the row before then cancels
                // it through removeCallbacks.
                binding.title.postDelayed(marqueeRunnable, 1000);
                if (TVCommonLog.isDebug()) {
                    TVCommonLog.i("YoungMVPlayerListAdapter", "hasFocus selected=" + binding.title.isSelected() + " " + this + " " + binding.title);
                }
            } else {
                binding.focusShadow.clearNinePatch();
                binding.title.removeCallbacks(marqueeRunnable);
                binding.title.setEllipsize(TextUtils.TruncateAt.END);
                binding.title.setSelected(false);
                if (TVCommonLog.isDebug()) {
                    TVCommonLog.i("YoungMVPlayerListAdapter", "lostFocus selected=" + binding.title.isSelected() + " " + this + " " + binding.title);
                }
            }
        }

        /**
         * Scales the changed view, then refreshes the follow label for the subscribe-focus case.
         * It checks all six views to see whether the row still holds focus. Moving from the share
         * button to the like button leaves the row focused, so onHolderFocus does not fire.
         */
        public void onFocusChange(View view, boolean hasFocus) {
            if (focusAnimation != null) {
                focusAnimation.onItemFocused(view, hasFocus);
            }

            boolean playFocus = (binding.followLayout.coverButton == view)
                    && hasFocus;
            boolean subscribeFocus = (binding.followLayout.subscribeButton == view)
                    && hasFocus;
            // Called on every focus change in the row, so focus leaving the subscribe button also
            // clears a pending follow.
            updateFollowButton(subscribeFocus);

            // The info label gives way to the play and subscribe buttons while either of them is
            // focused.
            binding.followLayout.infoLabel.setVisibility(playFocus || subscribeFocus ? View.INVISIBLE : View.VISIBLE);

            boolean hasFocusNow = (binding.itemLayout.isFocused() || binding.shareButton.isFocused()
                    || binding.followLayout.coverButton.isFocused()
                    || binding.followLayout.subscribeButton.isFocused()
                    || binding.likeButton.isFocused() || binding.commentButton.isFocused());
            if (hasFocusNow != focusActive) {
                onHolderFocus(view, hasFocusNow);
                focusActive = hasFocusNow;
            }
        }

        void onSelectionChanged(boolean isSelected) {
        }

        /**
         * 用最新状态更新UI展示状态
         */
        private void updateFollowState(boolean isFollowed) {
            if (TVCommonLog.isDebug()) {
                TVCommonLog.i(TAG, "updateFollowDataState:" + isFollowed + ",mIsFollowed:" + followed);
            }
            // Redraws only when the state actually changes, using the subscribe button's current
            // focus for the hint.
            if (isFollowed != followed) {
                followed = isFollowed;
                updateFollowButton(isSubscribeFocused());
            }
        }

        /**
         * Shows the hint only while focused and picks unfollow text and icon whenever followed is
         * true. An unfocused call cancels a pending login-then-follow.
         */
        public void updateFollowButton(boolean focused) {
            if (!focused && followPending) {
                followPending = false;
            }

            // 只要收藏过，取消收藏按钮出现时就要显示取消收藏
            boolean isThisFollowed = followed;
            binding.followLayout.followHint.setVisibility(focused ? View.VISIBLE : View.INVISIBLE);
            binding.followLayout.followText.setTextColor(DrawableGetter.getColor(R.color.common_56_button_cover_color));
            binding.followLayout.followText.setText(isThisFollowed ? R.string.catalog_tip_unfollow
                    : R.string.catalog_tip_follow);
            binding.followLayout.followIcon.setImageResource(isThisFollowed ? R.drawable.icon_button_un_focus
                    : R.drawable.icon_button_focus);
        }

        // 收到关注更新的event，更新关注按钮状态
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onFollowUpdateEvent(FollowUpdateEvent event) {
            if (UserAccountInfoServer.getInstance().getAccount().isLogin()) {
                // 本按钮之前有未决FOLLOW的操作，现在拿到了FOLLOW结果，应该处理FOLLOW事务
                if (followPending) {
                    followPending = false; // 首先清除掉未决标记
                    requestFollow();
                }
            }
            TVCommonLog.d(TAG, "onFollowUpdateEvent : " + event);
            // Any follow update, whatever its id, re-reads this row's stored follow state.
            updateFollowState(FollowStateUtils.isFollowed(followId));
        }

        // 收到单个关注操作的event
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onFollowEvent(FollowEvent event) {
            // Ignores events for other ids or with no id. The four known event types each show a
            // toast; only the two success types change the follow state.
            if (event == null || TextUtils.isEmpty(event.id)
                    || !TextUtils.equals(event.id, followId)) {
                TVCommonLog.d(TAG, "onFollowEvent invalid return!");
                return;
            }
            if (TextUtils.equals(event.type, "FOLLOW_CLOUD_ADD_SUCCESS")) {
                updateFollowState(true);
                ToastTipsNew
                        .getInstance()
                        .showToastWithOffset(QQLiveApplication.getAppContext().getString(R.string.catalog_tip_follow_success),
                                AutoDesignUtils.designpx2px(100.0F));
            } else if (TextUtils.equals(event.type, "FOLLOW_CLOUD_ADD_FAIL")) {
                ToastTipsNew
                        .getInstance()
                        .showToastWithOffset(QQLiveApplication.getAppContext().getString(R.string.catalog_tip_follow_fail),
                                AutoDesignUtils.designpx2px(100.0F));
            } else if (TextUtils.equals(event.type, "FOLLOW_CLOUD_DELETE_SUCCESS")) {
                ToastTipsNew
                        .getInstance()
                        .showToastWithOffset(QQLiveApplication.getAppContext()
                                        .getString(R.string.catalog_tip_unfollow_success),
                                AutoDesignUtils.designpx2px(100.0F));
                updateFollowState(false);
            } else if (TextUtils.equals(event.type, "FOLLOW_CLOUD_DELETE_FAIL")) {
                ToastTipsNew
                        .getInstance()
                        .showToastWithOffset(QQLiveApplication.getAppContext().getString(R.string.catalog_tip_unfollow_fail),
                                AutoDesignUtils.designpx2px(100.0F));
            }
        }

        /**
         * Adds a follow record for followId unless a record with a non-empty id is already cached,
         * so repeated update events do not add it twice.
         */
        private void requestFollow() {
            if (TextUtils.isEmpty(followId)) {
                TVCommonLog.w(TAG, "doFollowInner with empty id return");
                return;
            }
            final PgcInfo rec = new PgcInfo();
            rec.pgcId = followId;
            PgcInfo cachePgc = FollowRecordManager.getPgc(followId);
            if (cachePgc == null || TextUtils.isEmpty(cachePgc.pgcId)) {
                FollowRecordManager.addPgc(rec);
            }
        }

        // 判断自身是否focus了关注按钮
        private boolean isSubscribeFocused() {
            // Also true when a child of the subscribe button holds focus.
            return binding.followLayout.subscribeButton.hasFocus();
        }

        //登录并收藏
        private void showLoginAndFollow() {
            ToastTipsNew.getInstance().showToast(QQLiveApplication.getAppContext().getString(R.string.follow_tip_need_login));
            // Cleared by onFollowUpdateEvent once the user is logged in, which then follows, or by
            // updateFollowButton when focus leaves the subscribe button.
            followPending = true;
            // show login activity
            Activity activity = FrameManager.getInstance().getTopActivity();
            // Login is started from the current top activity, and only if that activity is not
            // finishing; otherwise only an error is logged.
            if (activity != null && !activity.isFinishing()) {
                ActionValueMap actionValueMap = new ActionValueMap();
                actionValueMap.put("from", "135");
                FrameManager.getInstance().startAction(activity, 53, actionValueMap);
            } else {
                TVCommonLog.e(TAG, "loginAndFollow: can not start login: " + activity);
            }
        }


        /**
         * Sets the icon state first, then the text from LikeCountUpdateEvent.formatCount, using an
         * empty text when the formatted count is empty.
         */
        public void refreshLikeButton() {
            updateLikeIcon();

            String likeCountStr = LikeCountUpdateEvent.formatCount(likeCount);
            if (TextUtils.isEmpty(likeCountStr)) {
                likeView.setText("");
            } else {
                likeView.setText(likeCountStr);
            }
        }

        private static final String TAG = "YoungMVPlayerListAdapter";

        /**
         * The icon, white text and non-looping playback are set on every call. The liked or
         * unliked progress is applied only once likeLoaded is true, so a fresh bind shows the
         * plain icon.
         */
        private void updateLikeIcon() {
            if (binding == null) {
                return;
            }
            likeView.setIconResource(2131427350);

            likeView.setTextColor(-1);
            likeView.setLoop(false);
            if (!likeLoaded) {
                return;
            }
            if (TVCommonLog.isDebug()) {
                TVCommonLog.i(TAG, "updateLikeIconStatus isLiked:" + liked
                        + ",btnLikeView.isAnimating:" + likeView.isAnimating());
            }
            if (liked) {
                // A liked row plays the animation from full progress unless it is already running.
                if (!likeView.isAnimating()) {
                    likeView.setProgress(1.0f);
                    likeView.playAnimation();
                }
            } else {
                likeView.setProgress(0.0f);
            }
        }

        /**
         * Toggles the like locally before telling LikeManager, so the button updates at once. The
         * count comes from LikeRecordManager: with a stored count of 5, liking shows 6 and
         * unliking shows 4.
         */
        public void onLikeClicked(NewsCard cardDate) {
            if (cardDate == null) {
                return;
            }
            likeLoaded = true;
            // Clicks during a running animation are dropped, though likeLoaded is already set.
            if (likeView.isAnimating()) {
                return;
            }
            // Built before the like record changes, so the reported comment status shows the state
            // before this click.
            ReportInfo reportInfo = buildReportInfo("comment", cardDate);
            TVCommonLog.i(TAG, "clickLike " + cardDate.getEpisodeTitle() + " " + liked + " " + likeCount);
            if (!liked) {
                liked = true;
                int count = LikeRecordManager.getInstance().getLikeCount(cardDate.getEpisodeTitle());
                // Leaves likeCount unchanged when it is already Integer.MAX_VALUE.
                if (likeCount != Integer.MAX_VALUE) {
                    likeCount = count + 1;
                }
                refreshLikeButton();
                LikeManager.addLike(cardDate.getEpisodeTitle(),
                        LikeManager.ClickLikeType.ADD_LIKE);
            } else {
                liked = false;
                likeCount =
                        LikeRecordManager.getInstance().getLikeCount(cardDate.getEpisodeTitle()) - 1;
                refreshLikeButton();
                LikeManager.deleteLike(cardDate.getEpisodeTitle(),
                        LikeManager.ClickLikeType.DELETE_LIKE);
            }
            ThreadPoolUtils.getComputationThreadPublicHandler().post(new Runnable() {
                @Override
                public void run() {
                    NewsReporter.report("comment", sourceId, playlist,
                            reportInfo, cardDate.getEpisodeTitle());
                }
            });
        }

        /**
         * Updates the row only when the like button is visible and the event id equals a non-empty
         * likeId. It then takes liked, count and loaded from the event and redraws.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void updateLikeCount(LikeCountUpdateEvent event) {
            TVCommonLog.i(TAG, "updateLikeCount " + likeId + " " + event.id + " "
                    + event.liked + " " + event.count);
            if (binding.likeButton.getVisibility() != View.VISIBLE) {
                return;
            }
            if (!TextUtils.equals(likeId, event.id)) {
                return;
            }
            if (TextUtils.isEmpty(likeId)) {
                return;
            }
            this.liked = event.liked;
            likeCount = event.count;
            likeLoaded = event.loaded;
            refreshLikeButton();
        }

        /**
         * Checks first because this holder can be asked to register both on bind and on attach,
         * and EventBus rejects a second registration of the same subscriber.
         */
        public void registerEventBus() {
            if (!InterfaceTools.getEventBus().isRegistered(this)) {
                TVCommonLog.i(TAG, "registerEventBus " + followId);
                InterfaceTools.getEventBus().register(this);
            }
        }

        public void unregisterEventBus() {
            TVCommonLog.i(TAG, "unregisterEventBus " + followId);
            InterfaceTools.getEventBus().unregister(this);
        }

        /**
         * Hover entry moves focus to the hovered view, so pointer input follows the same focus
         * path as the D-pad; the event is always consumed.
         */
        @Override
        public boolean onHover(View v, MotionEvent event) {

            if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
                v.requestFocus();
            }
            return true;
        }

        /**
         * Reacts only to key-down. Down on the last card or up on the first reports the playlist
         * id to edgeListener, with true meaning the top edge.
         */
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (position == playlist.getCards().size() - 1 && YoungMvPlayerListAdapter.this.edgeListener != null) {
                        YoungMvPlayerListAdapter.this.edgeListener.onEdgeReached(playlist.getId(), false);
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (position == 0 && YoungMvPlayerListAdapter.this.edgeListener != null) {
                        YoungMvPlayerListAdapter.this.edgeListener.onEdgeReached(playlist.getId(), true);
                    }
                    break;
            }
            // Always returns false so the normal focus movement still happens after the edge
            // report.
            return false;
        }

        /**
         * Switches the title to marquee scrolling; a TextView scrolls only while selected, so
         * setSelected(true) is needed as well.
         */
        private Runnable marqueeRunnable = new Runnable() {
            @Override
            public void run() {
                if (binding == null)
                    return;
                if (TVCommonLog.isDebug()) {
                    TVCommonLog.i("YoungMVPlayerListAdapter", "MarqueeRunnable " + binding.title.isSelected() +
                            " " + binding.title.getEllipsize() + " " + binding.title);
                }
                binding.title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                binding.title.setSelected(true);
            }
        };

        /**
         * Hides the title, cancels any scheduled marquee and almost fully fades the overlay to
         * alpha 0.05.
         */
        public void stopMarquee() {
            setMarqueeVisible(false);
            binding.title.removeCallbacks(marqueeRunnable);
            binding.overlay.setAlpha(0.05f);
        }

        /**
         * Shows the title and restores the overlay to full opacity; the marquee itself still waits
         * for focus.
         */
        public void startMarquee() {
            setMarqueeVisible(true);
            binding.overlay.setAlpha(1.0f);
        }

        private void setMarqueeVisible(boolean visible) {
            binding.title.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        /**
         * Uses INVISIBLE rather than GONE, so the poster keeps its space in the layout.
         */
        public void hideSideLabel() {
            if (binding.posterImage.getVisibility() != View.INVISIBLE) {
                binding.posterImage.setVisibility(View.INVISIBLE);
            }
        }

        public void showSideLabel() {
            if (binding.posterImage.getVisibility() != View.VISIBLE) {
                binding.posterImage.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Starts the animation only on the first call while the view is hidden, so repeated calls
         * do not restart it.
         */
        public void showLoading() {
            TVCommonLog.i("YoungMVPlayerListAdapter", "showLoading " + binding.title.getText());
            if (binding.loadingView.getVisibility() != View.VISIBLE) {
                binding.loadingView.setVisibility(View.VISIBLE);
                binding.loadingView.playAnimation();
            }
        }

        /**
         * A total of zero hides the duration text. Otherwise current and total times are split
         * into minutes and leftover seconds, e.g. 125000 ms gives 2 minutes and 5 seconds.
         */
        public void bindDuration(long currentTimeMs, long totalTimeMs) {
            if (totalTimeMs == 0) {
                binding.durationText.setVisibility(View.GONE);
                return;
            }
            long cMinu = TimeUnit.MILLISECONDS.toMinutes(currentTimeMs);
            long cSeco = TimeUnit.MILLISECONDS.toSeconds(currentTimeMs) - TimeUnit.MINUTES.toSeconds(cMinu);
            long tMinu = TimeUnit.MILLISECONDS.toMinutes(totalTimeMs);
            long tSeco = TimeUnit.MILLISECONDS.toSeconds(totalTimeMs) - TimeUnit.MINUTES.toSeconds(tMinu);
            // Digit count for minutes, at least 2: a total of 125 minutes gives 3, a total of 7
            // minutes gives 2.
            int width = Math.max(2, String.valueOf(tMinu).length());
            String formatText = "" + width + "" + width + "";
            binding.durationText.setText(String.format(Locale.CHINA, formatText, cMinu, cSeco, tMinu, tSeco));
            binding.durationText.setVisibility(View.VISIBLE);
        }

        public void hideDuration() {
            binding.durationText.setVisibility(View.GONE);
        }

        /**
         * Mirrors showLoading: hides with INVISIBLE and pauses the animation only if the view was
         * visible.
         */
        public void hideLoading() {
            if (TVCommonLog.isDebug()) {
                TVCommonLog.d("YoungMVPlayerListAdapter", "hideLoading " + binding.title.getText());
            }
            if (binding.loadingView.getVisibility() == View.VISIBLE) {
                binding.loadingView.setVisibility(View.INVISIBLE);
                binding.loadingView.pauseAnimation();
            }
        }

        /**
         * The dimmed state: poster at alpha 0.2, duration hidden, marquee stopped. The constructor
         * also applies it to every new holder.
         */
        public void resetState() {
            binding.posterImage.setAlpha(0.2f);
            binding.durationText.setVisibility(View.GONE);
            stopMarquee();
        }

        /**
         * Undoes resetState's poster dimming and title hiding; the duration text stays as it was.
         */
        public void restoreState() {
            binding.posterImage.setAlpha(1.0f);
            startMarquee();
        }
    }
}
