/*
 * Turns a list of SettingItem entries into fixed-size HiveView buttons for a RecyclerView. Each
 * button is backed by a SettingButtonComponent that draws text or an image, the selected and
 * highlighted looks, a badge and a remote tag image. Binding marks the button at selectedPosition
 * as selected and wires focus animation and click handling. It also loads a VIP or login tag
 * through GlideTV, using a local drawable as placeholder and on error. On click, if a
 * ButtonClickListener is set, the selection look is first recomputed from the button's label and
 * the user's account state, and then the listener is told. After that the item's own click
 * listener runs, if the item has one.
 */
package com.lanvenex.video.activity.self;

import com.tencent.qqlive.module.videoreport.tracker.BindUpBuriedPoint;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.request.target.Target;
import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.R;
import com.lanvenex.video.helper.autosize.utils.AutoSizeUtils;
import com.lanvenex.video.hive.HiveView;
import com.lanvenex.video.logic.config.ConfigManager;
import com.lanvenex.video.ui.animation.FocusAnimator;
import com.lanvenex.video.util.DrawableGetter;
import com.tencent.qqlivetv.model.user.UserAccountInfoServer;
import com.tencent.qqlivetv.tvglide.GlideTV;
import com.tencent.qqlivetv.utils.DefinitionUtils;
import com.tencent.qqlivetv.widget.RecyclerView;

import java.util.ArrayList;

public class SettingButtonAdapter extends RecyclerView.Adapter<SettingButtonAdapter.ButtonViewHolder> {

    /**
     * Set only through setItems or setItemsWithHighlight; getItemCount reads its size, so one of
     * them must be called before the adapter is asked for items.
     */
    private ArrayList<SettingItem> items;
    /**
     * -1 matches no position, so no button is drawn selected until a list is supplied with a real
     * index.
     */
    private int selectedPosition = -1;
    private ButtonClickListener buttonClickListener;
    /**
     * Applied to each button when it is bound; a later focus change on that button forces the
     * highlight on whatever this value is.
     */
    private boolean highlightEnabled;

    @Override
    public SettingButtonAdapter.ButtonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createButtonHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(SettingButtonAdapter.ButtonViewHolder holder, int position) {
        bindButtonHolder(holder, position);
    }

    public void setButtonClickListener(ButtonClickListener listener) {
        this.buttonClickListener = listener;
    }

    public void setItems(ArrayList<SettingItem> items, int defaultSelectedPosition) {
        this.items = items;
        this.selectedPosition = defaultSelectedPosition;
        notifyDataSetChanged();
    }

    /**
     * Unlike setItems, this also replaces highlightEnabled; setItems keeps whatever value was set
     * before.
     */
    public void setItemsWithHighlight(ArrayList<SettingItem> items, int defaultSelectedPosition, boolean highlightEnabled) {
        this.items = items;
        this.selectedPosition = defaultSelectedPosition;
        this.highlightEnabled = highlightEnabled;
        notifyDataSetChanged();
    }

    public ButtonViewHolder createButtonHolder(ViewGroup parent, int viewType) {
        return new ButtonViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.detail_button_item, parent, false));
    }

    /**
     * Out-of-range positions and null items return early, so the holder keeps whatever it showed
     * before.
     */
    public void bindButtonHolder(ButtonViewHolder holder, int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        final SettingItem item = items.get(position);
        if (item == null) {
            TVCommonLog.i("SettingButtonAdapter", "onBindViewHolder: null data provided position: " + position);
            return;
        }
        AutoSizeUtils.setViewSize(holder.view, 260, 96);
        // The title picks the view id and the content. The IMAX title shows an image with empty
        // text, the Dolby title keeps its text under its own id, and every other title gets the
        // shared id 10000. refreshButtonState reads the image id back to recover the IMAX label,
        // because that button's text is empty.
        if (TextUtils.equals(item.getTitle(), "IMAX ENHAHCED")) {
            holder.view.setId(R.id.detail_button_view_id_img);
            // 图片
            Drawable d = DrawableGetter.getDrawable(R.drawable.detail_button_imax_info);
            holder.component.setImageDrawable(d);
            // 图片下方文字
            holder.component.setText("");
            // 杜比的文字
        } else if (TextUtils.equals(item.getTitle(), "杜比视听")){
            holder.view.setId(R.id.detail_button_view_id_dolby);
            holder.component.setText(item.getTitle());
            // 其他文字类型
        } else {
            holder.view.setId(10000);
            holder.component.setText(item.getTitle());
        }
        // Selection is worked out again on every bind, so a recycled holder does not keep the look
        // of its previous item.
        setButtonSelected(holder.view, position == selectedPosition);
        holder.component.setHighlighted(highlightEnabled);
        // Both listeners are replaced on each bind, and the click listener captures this bind's
        // item and position.
        holder.view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                holder.component.setHighlighted(true);
                holder.component.setFocused(hasFocus);
                v.setSelected(hasFocus);
                FocusAnimator.animate(v, hasFocus, 1.1f, hasFocus ? 550 : 140);
            }
        });
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleButtonClick(v, holder, item, position);
                BindUpBuriedPoint.getInstance().doReport(v);
            }
        });
        // Badge and tag drawables are set here, and cleared for items without them.
        if (item.hasBadge()) {
            holder.component.setBadgeDrawable(DrawableGetter.getDrawable(R.drawable.settings_item_badge));
        } else {
            holder.component.setBadgeDrawable(null);
        }
        // VIP is checked before login, so VIP wins when both flags are set. The tag URL comes from
        // ConfigManager, the local mark is shown while loading and on error, and SIZE_ORIGINAL
        // keeps the loaded image at its own size.
        if (item.isVip()) {
            GlideTV.into(holder.view, GlideTV.with(holder.view)
                    .load(ConfigManager.getInstance().getConfig("def_top_right_tag_vip_url"))
                    .placeholder(DrawableGetter.getDrawable(R.drawable.vip_mark))
                    .error(DrawableGetter.getDrawable(R.drawable.vip_mark))
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL),
                    drawable -> applyVipTag(holder, drawable));
        } else if (item.isLogin()) {
            GlideTV.into(holder.view, GlideTV.with(holder.view)
                    .load(ConfigManager.getInstance().getConfig("def_top_right_tag_login_url"))
                    .placeholder(DrawableGetter.getDrawable(R.drawable.login_mark))
                    .error(DrawableGetter.getDrawable(R.drawable.login_mark))
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL),
                    drawable -> applyLoginTag(holder, drawable));
        } else {
            // Cleared so a recycled holder drops a tag left by its previous item.
            holder.component.setTagDrawable(null);
        }
    }

    private static void applyVipTag(ButtonViewHolder holder, Drawable drawable) {
        holder.component.setTagDrawable(drawable);
    }

    private static void applyLoginTag(ButtonViewHolder holder, Drawable drawable) {
        holder.component.setTagDrawable(drawable);
    }

    /**
     * The shared listener is told only after refreshButtonState has set the selection look. The
     * item's listener runs even when no shared listener is set.
     */
    private void handleButtonClick(View view, ButtonViewHolder holder, SettingItem item, int position) {
        HiveView button = holder.view;
        if (button == null) {
            TVCommonLog.e("SettingButtonAdapter", "onButtonClick: button is null");
            return;
        }
        if (buttonClickListener != null) {
            refreshButtonState(view, holder);
            buttonClickListener.onButtonClick(button);
        }
        if (item.getClickListener() != null) {
            item.getClickListener().onClick(button, item, position);
        }
    }

    /**
     * 刷新按钮状态
     */
    private void refreshButtonState(View view, ButtonViewHolder holder) {
        // Example: a button carrying the IMAX image id gives the label IMAX ENHAHCED even though
        // its text is empty, and any other button uses its displayed text.
        String defSTr;
        if (view.getId() == R.id.detail_button_view_id_img) {
            defSTr = "IMAX ENHAHCED";
        } else {
            defSTr = holder.component.getText();
        }

        String value = ActivitySelfConfig.normalizeLabel(defSTr);
        boolean special = DefinitionUtils.isSpecialSetting(value);
        boolean isVip = UserAccountInfoServer.getInstance().getVipModule().isVip(13);
        boolean isLogin = UserAccountInfoServer.getInstance().getAccountModule().isLogin();
        // Special settings show as selected only for a logged-in user for whom isVip(13) is true.
        // Restricted settings need only a login, and all other settings are selected in every
        // case.
        if (special) {
            setButtonSelected(holder.view, isVip && isLogin);
        } else if (DefinitionUtils.isRestrictedSetting(value)) {
            setButtonSelected(holder.view, isLogin);
        } else {
            setButtonSelected(holder.view, true);
        }
    }

    /**
     * Leaves the button unchanged when it has no component bound; every caller in this class
     * passes true as the second argument to setSelectStatus.
     */
    public void setButtonSelected(HiveView button, boolean selected) {
        SettingButtonComponent component = (SettingButtonComponent) button.getComponent();
        if (component == null) {
            return;
        }
        component.setSelectStatus(selected, true);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Each holder owns a new component and binds it both ways to the inflated HiveView. The layout
     * must contain a HiveView with id detail_button_view, or the cast or the bind fails.
     */
    static class ButtonViewHolder extends RecyclerView.ViewHolder {

        SettingButtonComponent component = new SettingButtonComponent();
        HiveView view;

        public ButtonViewHolder(View itemView) {
            super(itemView);
            view = (HiveView) itemView.findViewById(R.id.detail_button_view);
            view.bindComponent(component, null);
            component.bindView(view);
        }
    }

    public interface ButtonClickListener {
        void onButtonClick(HiveView view);
    }
}
