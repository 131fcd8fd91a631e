/*
 * Builds a full-screen detail dialog that shows either a list of cards or a block of intro text,
 * each scrolled by an action button that holds focus. Creation postpones the enter transition, the
 * view gets a blurred screenshot background, and on the first resume the subclass's onBindViews is
 * posted to the view. Subclasses supply the adapter, a card model per item and the content width.
 * bindRecyclerView and bindIntro then wire up the button, a frame that is highlighted while the
 * button has focus, and a layout listener that changes the frame background when the content
 * overflows.
 */
package com.tencent.qqlivetv.detail.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.hive.HiveView;
import com.lanvenex.video.kit.AutoDesignUtils;
import com.ktkid.video.R;
import com.tencent.qqlivetv.detail.utils.ScrollButtonHelper;
import com.tencent.qqlivetv.search.utils.card.SearchCard;
import com.tencent.qqlivetv.utils.adapter.BaseRecyclerAdapter;
import com.tencent.qqlivetv.utils.adapter.ItemListenerSet;
import com.tencent.qqlivetv.utils.adapter.ListenerBindCallback;
import com.tencent.qqlivetv.widget.LinearLayoutManager;
import com.tencent.qqlivetv.widget.NinePatchFrameLayout;
import com.tencent.qqlivetv.widget.NinePatchTextButton;
import com.tencent.qqlivetv.widget.RecyclerView;

import java.util.List;

public abstract class AbsPicProfileDialog<Info, Item> extends BaseDialogFragment {

    public AbsPicProfileDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The transition stays postponed until the base class's blur setup starts it. With
        // isVertical false, that happens right after the screenshot is captured.
        postponeEnterTransition();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 0.08 is below the base class minimum of 0.2, so the screenshot is taken at scale 0.2 and
        // the blur gets 0.08 / 0.2 = 0.4. Radius 10 sits at the lower clamp bound.
        applyBlurBackground(0.08F, 10, false);
    }

    /**
     * Set once per instance, so the binding is posted only on the first onResume even though
     * onResume runs each time the dialog returns to the foreground.
     */
    public boolean hasPosted = false;
    @Override
    public void onResume() {
        super.onResume();
        View view = getView();
        if (!hasPosted && view != null) {
            hasPosted = true;
            // Posting moves onBindViews out of the onResume call and onto the view's message
            // queue.
            view.post(() -> bindDialogViews(view));
        }
    }

    private void bindDialogViews(View view) {
        onBindViews(view);
    }

    protected abstract void onBindViews(View view);

    protected abstract int getContentWidth(Info info);

    protected abstract AbsPicProfileDialog<Info, Item>.ItemAdapter createAdapter(Info info);

    /**
     * Holders each wrap a HiveView. A single ItemListenerSet is attached through
     * ListenerBindCallback, so a click listener set on it, as bindRecyclerView does, reaches every
     * item.
     */
    protected class ItemAdapter extends BaseRecyclerAdapter<ItemHolder> {
        // 用来共享同一批ViewHolder的监听器
        private final ItemListenerSet listenerSet = new ItemListenerSet();

        protected ItemAdapter() {
            addItemCallback(new ListenerBindCallback(listenerSet));
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemHolder(new HiveView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position, List<Object> payloads) {
            super.onBindViewHolder(holder, position, payloads);
            Object data = getItem(position);
            // A null item unbinds the card, so a recycled HiveView does not keep showing the
            // previous item.
            if (data == null) {
                SearchCard.unbind(holder.hiveView);
            } else {
                SearchCard.bind(holder.hiveView, createItemViewModel((Item) data));
            }
        }
    }

    protected abstract SearchCard createItemViewModel(Item item);

    protected static class ItemHolder extends RecyclerView.ViewHolder {
        private final HiveView hiveView;

        ItemHolder(HiveView itemView) {
            super(itemView);
            hiveView = itemView;
        }
    }

    /**
     * 绑定列表控件
     *
     * @param dialogView view
     * @param isVip      是否是vip
     * @param info       数据
     * @return 是否有列表控件
     */
    protected boolean bindRecyclerView(@NonNull View dialogView, boolean isVip, Info info) {
        RecyclerView rvContent = dialogView.findViewById(R.id.rv_content);
        // Layouts without rv_content return false before anything else is set up, so the caller
        // can tell that no list exists.
        if (rvContent == null) {
            return false;
        }
        NinePatchTextButton btnAction = dialogView.findViewById(R.id.btn_action);
        final ItemAdapter adapter = createAdapter(info);
        rvContent.setAdapter(adapter);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(rvContent.getContext());
        rvContent.setLayoutManager(layoutManager);
        // No recycled pool is supplied and the off-screen cache size is 0, so holders are not kept
        // bound outside the visible area.
        rvContent.setRecycledViewPool(null);
        rvContent.setItemViewCacheSize(0);

        // Neither the list nor its items can take focus. Focus stays on btnAction, which scrolls
        // the list through ScrollButtonHelper, and item clicks are redirected to the button.
        rvContent.setFocusable(false);
        rvContent.setFocusableInTouchMode(false);
        rvContent.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        rvContent.setItemAnimator(null);
        rvContent.setHasFixedSize(true);

        if (btnAction != null) {
            btnAction.setOnClickListener(View::requestFocus);
            // Clicking any card moves focus to the action button.
            adapter.listenerSet.setOnClickListener((View.OnClickListener) view -> AbsPicProfileDialog.requestButtonFocus(btnAction, view));
            if (isVip) {
                btnAction.setNinePatch(R.drawable.common_selector_scroller_vip);
            }

            // 按钮聚焦时同时选中外层边框
            NinePatchFrameLayout frameLayout = dialogView.findViewById(R.id.ninePatchFrameLayout);
            if (frameLayout != null) {
                if (isVip) {
                    frameLayout.setNinePatch(R.drawable.common_selector_view_focus_shadow_vip);
                }
                btnAction.setOnFocusChangeListener((v, hasFocus) -> {
                    updateLayoutSelected(frameLayout, v, hasFocus);
                });
            }

            // Example: if designpx2px(40) gives 40 px and contentWidth is 600, then fullWidth =
            // 600 + 40 * 2 = 680, which is passed to bindList along with the 40 px margin.
            int contentWidth = getContentWidth(info);
            final int promptWidth = AutoDesignUtils.designpx2px(40.0F);
            int fullWidth = contentWidth + promptWidth * 2;
            ScrollButtonHelper.bindList(btnAction, rvContent, fullWidth, promptWidth);

            if (frameLayout != null) {
                // 内容超出可见区域时，给边框设置背景
                rvContent.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                    // Runs on every layout change of the list, so the frame background follows
                    // size changes.
                    updateBackgroundOnLayout(contentWidth, rvContent, promptWidth, frameLayout, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                });
            }
        }
        return true;
    }

    private static void requestButtonFocus(@NonNull NinePatchTextButton button, View view) {
        button.requestFocus();
    }

    private static void updateLayoutSelected(@NonNull NinePatchFrameLayout frameLayout, View v, boolean hasFocus) {
        frameLayout.setSelected(hasFocus);
    }

    private static void updateBackgroundOnLayout(int contentWidth, @NonNull RecyclerView rvContent, int promptWidth, @NonNull NinePatchFrameLayout frameLayout, View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // contentWidth is compared with the list height minus two margins. For example, with a
        // height of 500 and a margin of 40 the limit is 420; 600 exceeds it, so the frame gets the
        // resource background, otherwise it is transparent.
        if (contentWidth > rvContent.getHeight() - promptWidth - promptWidth) {
            frameLayout.setBackgroundResource(2131034427);
        } else {
            frameLayout.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * 绑定剧集说明控件
     *
     * @param dialogView view
     * @param isVip      是否是vip
     * @param ep         剧集说明
     * @param isDynamic  是否在上下留出边距
     */
    protected void bindIntro(View dialogView, boolean isVip, CharSequence ep, boolean isDynamic) {
        // The start time feeds the cost log at the end of the method, which is written even when
        // tv_content is missing.
        final long start = SystemClock.uptimeMillis();
        TextView tvContent = dialogView.findViewById(R.id.tv_content);
        if (tvContent != null) {
            final NinePatchTextButton btnAction = dialogView.findViewById(2131232843);
            // SPANNABLE keeps the text as a Spannable buffer inside the TextView.
            tvContent.setText(ep, TextView.BufferType.SPANNABLE);
            if (btnAction != null) {
                btnAction.setOnClickListener(View::requestFocus);
                // Clicking the text moves focus to the button, which drives the scrolling.
                tvContent.setOnClickListener(v -> requestIntroButtonFocus(btnAction, v));
                if (isVip) {
                    btnAction.setNinePatch(R.drawable.common_selector_scroller_vip);
                }

                // 按钮聚焦时同时选中外层边框
                NinePatchFrameLayout frameLayout = dialogView.findViewById(2131232029);
                if (frameLayout != null) {
                    if (isVip) {
                        frameLayout.setNinePatch(R.drawable.common_selector_view_focus_shadow_vip);
                    }
                    btnAction.setOnFocusChangeListener((v, hasFocus) -> {
                        updateIntroLayoutSelected(frameLayout, v, hasFocus);
                    });
                }

                // With isDynamic false the margin is 0, so the overflow check compares the text
                // against the full view height.
                final int promptWidth = isDynamic ? AutoDesignUtils.designpx2px(40.0F) : 0;
                ScrollButtonHelper.bindText(btnAction, tvContent, promptWidth);

                if (frameLayout != null) {
                    // 文本超出可见区域时，给边框设置背景
                    tvContent.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                        updateIntroBackgroundOnLayout(tvContent, promptWidth, frameLayout, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                    });
                }
            }
        }
        TVCommonLog.i("AbsPicProfileDialog", "handleIntro: cost " + (SystemClock.uptimeMillis() - start) + "ms");
    }

    private static void requestIntroButtonFocus(@NonNull NinePatchTextButton button, View view) {
        button.requestFocus();
    }

    private static void updateIntroLayoutSelected(@NonNull NinePatchFrameLayout frameLayout, View v, boolean hasFocus) {
        frameLayout.setSelected(hasFocus);
    }

    private static void updateIntroBackgroundOnLayout(@NonNull TextView tvContent, int promptWidth, @NonNull NinePatchFrameLayout frameLayout, View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The laid-out text height is compared with the view height minus two margins. For
        // example, height 300 with margin 40 gives 220; a text height of 260 exceeds it, so the
        // frame gets the background.
        if (tvContent.getLayout().getHeight() > tvContent.getHeight() - promptWidth - promptWidth) {
            frameLayout.setBackgroundResource(2131034427);
        } else {
            frameLayout.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
