/*
 * Turns a list of ProtocolButtonData into RecyclerView rows of a fixed size, each drawn by a
 * ProtocolButtonComponent bound into a HiveView. setData hands over the list. onCreateViewHolder
 * and onBindViewHolder pass straight to the public create and bind methods, and binding copies
 * each item's left text, arrow flag and right text into the row's component. Clicks go through
 * dispatchButtonClick to the listener stored by setOnButtonClickListener, while a focus change
 * marks the row selected and scales it.
 */
package com.lanvenex.video.activity.self.protocol;

import com.tencent.qqlive.module.videoreport.tracker.BindUpBuriedPoint;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvenex.video.R;
import com.lanvenex.video.helper.autosize.utils.AutoSizeUtils;
import com.lanvenex.video.hive.HiveView;
import com.lanvenex.video.ui.animation.FocusAnimator;
import com.tencent.qqlivetv.widget.RecyclerView;

import java.util.ArrayList;

public
class DetailGroupPresenter extends RecyclerView.Adapter {

    /**
     * Starts null and is read by getItemCount, so setData must run before the RecyclerView asks
     * for items.
     */
    private ArrayList<ProtocolButtonData> items;
    private ButtonClickListener listener;

    @Override
    public
    void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindButtonViewHolder((ButtonViewHolder)holder, position);
    }


    @Override
    public
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createButtonViewHolder(parent, viewType);
    }

    public
    void setData(ArrayList<ProtocolButtonData> list) {
        // The caller's list is kept itself, not copied, so later edits to it reach the rows only
        // after another notify call.
        this.items = list;
        notifyDataSetChanged();
    }

    public
    ButtonViewHolder createButtonViewHolder(ViewGroup parent, int viewType) {
        return new ButtonViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.protocol_button_item, parent, false));
    }



    public
    void bindButtonViewHolder(final ButtonViewHolder holder, int position) {
        // A position outside the list leaves the holder unchanged, with its old texts and
        // listeners still in place.
        if ((position >= 0) && (position < this.items.size())) {
            final ProtocolButtonData data = items.get(position);

            AutoSizeUtils.setViewSize(holder.itemView, 852, 96);
            holder.component.setLeftText(data.getLeftText());
            holder.component.setArrowSelected(data.isShowRightArrow());
            String rightText = data.getRightText();
            // TextUtils.isEmpty is true for both null and "". Either one hides the right text and
            // clears any text left over from a row this recycled holder showed before.
            if (!TextUtils.isEmpty(rightText)) {
                holder.component.setRightTextSelected(true);
                holder.component.setRightText(rightText);
            } else {
                holder.component.setRightTextSelected(false);
                holder.component.setRightText("");
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public
                void onClick(View view) {
                    dispatchButtonClick(holder, data);
                    // The report runs after the listener, and it also runs when no listener is
                    // set.
                    BindUpBuriedPoint.getInstance().doReport(view);
                }
            });
            holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public
                void onFocusChange(View view, boolean hasFocus) {
                    view.setSelected(hasFocus);
                    // Gaining focus scales the row to 1.1 with the longer 550 duration, and losing
                    // focus scales it back with 140.
                    int duration = hasFocus ? 550 : 140;
                    FocusAnimator.animateScale(view, hasFocus, 1.1F, duration);
                }
            });
        }
    }




    public
    void setOnButtonClickListener(ButtonClickListener listener) {
        this.listener = listener;
    }

    private
    void dispatchButtonClick(ButtonViewHolder holder, ProtocolButtonData data) {
        // With no listener set, the click reaches nobody.
        if (this.listener != null) {
            this.listener.onButtonClick(holder.itemView, data);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public
    interface ButtonClickListener {
        void onButtonClick(HiveView view, ProtocolButtonData data);
    }

    /**
     * Each holder owns its component and binds it once to the HiveView found in the inflated row.
     * Later binds only update that component.
     */
    protected static class ButtonViewHolder extends RecyclerView.ViewHolder {
        ProtocolButtonComponent component = new ProtocolButtonComponent();
        HiveView itemView;

        public ButtonViewHolder(View v) {
            super(v);
            this.itemView = ((HiveView)v.findViewById(R.id.protocol_button_view));
            this.itemView.bindComponent(this.component, null);
        }
    }
}
