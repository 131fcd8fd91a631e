/*
 * Base adapter for item rows of HistoryViewHolder nested inside an outer holder. Each bound item
 * gets click, long-click and focus listeners that report both the outer and the inner adapter
 * positions. The final binding hooks keep a fixed order: bind with previous attaches the view
 * model to the owner from getRowItemHolder and installs listeners, bind with payload sets the
 * glide tag and adapter context, and unbind and recycle undo those steps. The listeners hold the
 * callback and both holders only weakly, so a listener whose references were cleared does nothing.
 */
package com.tencent.qqlivetv.arch.viewmodels;

import android.view.View;

import com.bumptech.glide.RequestManager;
import com.ktkid.video.R;
import com.tencent.qqlivetv.arch.util.RecyclerViewHelper;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;
import com.tencent.qqlivetv.widget.AdapterContext;
import com.tencent.qqlivetv.widget.RecyclerView;
import com.tencent.qqlivetv.widget.VerticalRowView;

import java.lang.ref.WeakReference;

/**
 * 封装{@link VerticalRowView}的Adapter， 实现了一些绑定逻辑。
 */
public abstract class RecyclerRowAdapter<T extends HistoryViewHolder> extends VerticalRowView.Adapter<T> {

    /**
     * Weakly held RequestManager written into each item view's tag on bind; a null field or a
     * cleared reference writes null.
     */
    private WeakReference<RequestManager> glideManager;
    /**
     * Optional callbacks. Only those set before a holder is bound are installed on it, and an
     * installed listener keeps the callback it was built with.
     */
    private ClickCallback<T> clickListener;
    private LongClickCallback<T> longClickListener;
    private FocusChangeCallback<T> focusListener;

    @Override
    public final void onBindViewHolderWithPrevious(final RecyclerView.ViewHolder h1, final RecyclerView.ViewHolder h2, int position) {
        super.onBindViewHolderWithPrevious(h1, h2, position);
        // h1 is the item holder being bound; h2 supplies the owner through getRowItemHolder and
        // the outer position for the listeners.
        final T holder = (T) h1;
        holder.getViewModel().bindOwner(getRowItemHolder(h2));
        if (clickListener != null) {
            // A new wrapper is made on each bind. When a callback is null its setter is skipped,
            // and the listener stays as unbind left it, which is null.
            holder.getViewModel().setOnClickListener(new WeakClickListener<>(clickListener, holder, h2));
        }
        if (longClickListener != null) {
            holder.getViewModel().setOnLongClickListener(new WeakLongClickListener<>(longClickListener, holder, h2));
        }
        if (focusListener != null) {
            holder.getViewModel().setFocusChangeListener(new WeakFocusListener(focusListener, holder, h2));
        }
    }

    @Override
    public final void onUnbindViewHolderWithPrevious(final RecyclerView.ViewHolder h1, RecyclerView.ViewHolder h2) {
        super.onUnbindViewHolderWithPrevious(h1, h2);
        final T holder = (T) h1;
        // Clears all three listeners before unbindOwner, the reverse of the bind order.
        holder.getViewModel().setOnClickListener(null);
        holder.getViewModel().setOnLongClickListener(null);
        holder.getViewModel().setFocusChangeListener((View.OnFocusChangeListener) null);
        holder.getViewModel().unbindOwner(getRowItemHolder(h2));
    }

    @Override
    public final void onBindViewHolderWithPayload(RecyclerView.ViewHolder holder, int position,
            int payload) {
        // The tag is set before super binds, so it is already in place while the base bind runs.
        holder.itemView.setTag(R.id.tag_glide_manager,
                glideManager == null ? null : glideManager.get());
        T recycleHolder = (T) holder;
        recycleHolder.setAdapterContext(getAdapterContext());
        super.onBindViewHolderWithPayload(holder, position, payload);
        // onBound runs only when the holder reports state 1 after the base bind.
        if (recycleHolder.getState() == 1) {
            recycleHolder.getViewModel().onBound();
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        T recyclerHolder = (T) holder;
        // Teardown mirrors onBindViewHolderWithPayload: the view model is told first, then the
        // glide tag and the adapter context are cleared so the recycled view holds neither.
        recyclerHolder.getViewModel().onRecycled();
        holder.itemView.setTag(R.id.tag_glide_manager, null);
        recyclerHolder.setAdapterContext((AdapterContext) null);
    }

    public void setClickListener(ClickCallback clickListener) {
        this.clickListener = clickListener;
    }

    public void setLongClickListener(LongClickCallback longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setFocusListener(FocusChangeCallback<T> focusListener) {
        this.focusListener = focusListener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView rows) {
        super.onAttachedToRecyclerView(rows);
        RecyclerViewHelper.attach(rows, getHost());
    }

    /**
     * 这里需要传入一个Holder
     */
    public abstract ComponentBinder getRowItemHolder(RecyclerView.ViewHolder holder);

    /**
     * Empty here, so these hooks do nothing unless a subclass overrides them.
     */
    @Override
    public void onBindItemPosition(T holder, int position, int payload) {}

    @Override
    public void onUnbindItem(T recyclerHolder) {}

    /**
     * outerPosition is the outer holder's adapter position, and innerPosition is the clicked
     * item's.
     */
    public interface ClickCallback<VH extends RecyclerView.ViewHolder> {
        void onClicked(final VH sender, final int outerPosition, final int innerPosition);
    }

    private static class WeakClickListener<VH extends RecyclerView.ViewHolder> implements View.OnClickListener {
        /**
         * All three references are weak, so the listener, held by the view, does not keep the
         * callback or either holder alive.
         */
        private final WeakReference<ClickCallback<VH>> callbackRef;
        private final WeakReference<VH> holderRef;
        private final WeakReference<RecyclerView.ViewHolder> positionHolderRef;

        private WeakClickListener(ClickCallback<VH> callback, VH holder, RecyclerView.ViewHolder positionHolder) {
            this.callbackRef = new WeakReference<>(callback);
            this.holderRef = new WeakReference<>(holder);
            this.positionHolderRef = new WeakReference<>(positionHolder);
        }

        @Override
        public void onClick(View v) {
            final ClickCallback<VH> callback = callbackRef.get();
            final VH holder = holderRef.get();
            final RecyclerView.ViewHolder positionHolder = positionHolderRef.get();
            // Any cleared reference or an adapter position of -1 skips the callback. The inner
            // position is checked before the outer one.
            if (callback != null && holder != null && positionHolder != null) {
                final int position2 = holder.getAdapterPosition();
                if (position2 != -1) {
                    final int position1 = positionHolder.getAdapterPosition();
                    if (position1 != -1) {
                        callback.onClicked(holder, position1, position2);
                    }
                }
            }
            // Runs on every click, even when the callback was skipped.
            com.tencent.qqlive.module.videoreport.b.b.a().a(v);
        }
    }

    public interface LongClickCallback<VH extends RecyclerView.ViewHolder> {
        /**
         * @param outerPosition The adapterPosition of the outer View.
         * @param innerPosition The adapterPosition of the inner View.
         * @return True if the long click event was consumed.
         */
        boolean onLongClicked(VH sender, final int outerPosition, final int innerPosition);
    }

    private static class WeakLongClickListener<VH extends RecyclerView.ViewHolder> implements View.OnLongClickListener {
        private final WeakReference<LongClickCallback<VH>> callbackRef;
        private final WeakReference<VH> holderRef;
        private final WeakReference<RecyclerView.ViewHolder> positionHolderRef;

        private WeakLongClickListener(LongClickCallback<VH> callback, VH holder, RecyclerView.ViewHolder positionHolder) {
            this.callbackRef = new WeakReference<>(callback);
            this.holderRef = new WeakReference<>(holder);
            this.positionHolderRef = new WeakReference<>(positionHolder);
        }

        @Override
        public boolean onLongClick(View v) {
            final LongClickCallback<VH> callback = callbackRef.get();
            final VH holder = holderRef.get();
            final RecyclerView.ViewHolder positionHolder = positionHolderRef.get();
            if (callback != null && holder != null && positionHolder != null) {
                final int position2 = holder.getAdapterPosition();
                if (position2 != -1) {
                    final int position1 = positionHolder.getAdapterPosition();
                    if (position1 != -1) {
                        return callback.onLongClicked(holder, position1, position2);
                    }
                }
            }
            // false means not consumed, which is also the result when a reference was cleared or a
            // position is -1.
            return false;
        }
    }

    public interface FocusChangeCallback<VH extends RecyclerView.ViewHolder> {
        /**
         * @param outerPosition The adapterPosition of the outer View.
         * @param innerPosition The adapterPosition of the inner View.
         */
        void onFocusChanged(VH sender, final int outerPosition, final int innerPosition, boolean hasFocus);
    }

    private static class WeakFocusListener<VH extends RecyclerView.ViewHolder> implements View.OnFocusChangeListener {
        private final WeakReference<FocusChangeCallback<VH>> callbackRef;
        private final WeakReference<VH> holderRef;
        private final WeakReference<RecyclerView.ViewHolder> positionHolderRef;

        private WeakFocusListener(FocusChangeCallback<VH> callback, VH holder, RecyclerView.ViewHolder positionHolder) {
            this.callbackRef = new WeakReference<>(callback);
            this.holderRef = new WeakReference<>(holder);
            this.positionHolderRef = new WeakReference<>(positionHolder);
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Same checks as the click listener, with hasFocus passed through; nothing runs when
            // they fail.
            final FocusChangeCallback<VH> callback = callbackRef.get();
            final VH holder = holderRef.get();
            final RecyclerView.ViewHolder positionHolder = positionHolderRef.get();
            if (callback != null && holder != null && positionHolder != null) {
                final int position2 = holder.getAdapterPosition();
                if (position2 != -1) {
                    final int position1 = positionHolder.getAdapterPosition();
                    if (position1 != -1) {
                        callback.onFocusChanged(holder, position1, position2, hasFocus);
                    }
                }
            }
        }
    }
}
