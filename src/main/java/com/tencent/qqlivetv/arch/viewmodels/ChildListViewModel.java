/*
 * Shows a list entry built from one grid: bindGrid reads the entry background, pattern background
 * and entry type from the grid's extra data into the shared entryInfo, keeps the grid items, and
 * refreshes the inner adapter, which builds a row model per item on demand. The pattern image
 * loads asynchronously and is cached as a tag on the background view. It is applied with a rounded
 * clip right away if that view is already laid out, and again from the list's layout listener
 * after later layouts. Lifecycle attach installs the adapter, recycled pool and layout listener,
 * and detach undoes each of them. A click first reports the focused row, then forwards to the
 * registered click listener.
 */
package com.tencent.qqlivetv.arch.viewmodels;

import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lanvenex.video.R;
import com.lanvenex.video.data.jce.base_struct.Value;
import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.lanvenex.video.data.jce.tvVideoComm.GridInfo;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.databinding.ChildListBinding;
import com.lanvenex.video.kit.AutoDesignUtils;
import com.lanvenex.video.kit.DrawableSetter;
import com.tencent.qqlive.module.videoreport.event.ViewEventReporter;
import com.tencent.qqlivetv.arch.observable.ChildListEntryInfo;
import com.tencent.qqlivetv.arch.observable.TextStateInfo;
import com.tencent.qqlivetv.arch.util.ItemAdapterBase;
import com.tencent.qqlivetv.arch.yjviewutils.ClipPathUtils;
import com.tencent.qqlivetv.tvglide.GlideTV;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;
import com.tencent.qqlivetv.utils.listener.SafeClickListener;
import com.tencent.qqlivetv.widget.ModelRecycledPool;

import java.util.List;

/**
 * 儿童列表入口
 */
public class ChildListViewModel extends StyleViewModel {
    private ChildListBinding binding;
    private ChildListAdapter adapter;
    private List<ItemInfo> items;
    private ComponentBinder lifecycle;
    /**
     * Final and handed to the binding in bindGrid; later updates go through copyFrom so the layout
     * keeps observing this same object.
     */
    private final ChildListEntryInfo entryInfo = new ChildListEntryInfo();

    /**
     * Re-applies the cached pattern drawable after each layout of the list view, because the clip
     * path is computed from the background view's current drawing rect.
     */
    private View.OnLayoutChangeListener layoutListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            Object bgTag = binding.bgView.getTag(R.id.glide_glide);
            if (bgTag instanceof Drawable) {
                applyBackground((Drawable) bgTag);
            }
        }
    };

    private SafeClickListener clickListener = new SafeClickListener() {
        @Override
        public boolean onHover(View view, MotionEvent event) {
            return false;
        }

        @Override
        public void onClick(View v) {
            if (getOnClickListener() != null) {
                // 点击时以当前焦点所在的条目作为上报的条目
                if (binding != null && binding.listView != null) {
                    int pos = binding.listView.getFocusPosition();
                    // The size check skips rebinding when the focus position lies past the end of
                    // the items, so the previously bound item stays the reported one.
                    if (items != null && items.size() > pos) {
                        bindItemInfo(items.get(pos));
                    }
                }
                getOnClickListener().onClick(getRootView());
            }
            // Reached even when no click listener is set, so every click is reported.
            ViewEventReporter.getInstance().onViewClicked(v);
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {

        }
    };

    @Override
    public void setData(Object data) {
        // Routes through accept to StyleViewModel's setData; anything that is not a String throws
        // ClassCastException here.
        accept((String) data);
    }

    @Override
    public void onCreateView(ViewGroup parent) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.child_list, parent, false);
        // The adapter and its click listener exist from view creation, but the adapter is only
        // attached to the list in onLifecycleAttach.
        adapter = new ChildListAdapter();
        adapter.setClickListener(clickListener);
        onViewBound(binding.getRoot());
    }

    public void accept(String data) {
        super.setData(data);
    }

    @Override
    public void bindGrid(GridInfo info) {
        binding.setEntryInfo(entryInfo);
        // The first grid item is the default reported item until a click rebinds the focused one;
        // an empty grid binds nothing.
        if (info.items.size() > 0) {
            bindItemInfo(info.items.get(0));
        }
        Value entryBg = info.extraData.get("child_list_entry_bg_pic2");
        Value pattern = info.extraData.get("child_list_pattern_bg_pic");
        Value entryVal = info.extraData.get("child_list_entry_type");
        // A local copy that shadows the field; it is filled completely and then copied into the
        // bound field in one step.
        ChildListEntryInfo entryInfo = new ChildListEntryInfo();
        entryInfo.setEntryBgPic(entryBg != null ? entryBg.strVal : "");
        // Only an intVal of 1 selects SHORT (at most 5 rows); any other value or a missing key
        // gives LONG (at most 10 rows).
        entryInfo.setType(entryVal != null && entryVal.intVal == 1 ? ChildListEntryInfo.Type.SHORT : ChildListEntryInfo.Type.LONG);
        entryInfo.setPatternBgPic(pattern != null ? pattern.strVal : "");
        this.entryInfo.copyFrom(entryInfo);
        items = info.items;

        // With no pattern URL nothing is loaded, and any background already on the view is left in
        // place.
        if (!TextUtils.isEmpty(pattern == null ? "" : pattern.strVal)) {
            GlideTV.into(this, GlideTV.with(this).asDrawable().load(pattern.strVal), binding.bgView, new DrawableSetter() {
                @Override
                public void setDrawable(Drawable drawable) {
                    // Cached on the tag so layoutListener can re-apply the same drawable after
                    // later layouts.
                    binding.bgView.setTag(R.id.glide_glide, drawable);
                    // Before the first layout the drawing rect would be empty, so in that case
                    // applying is left to layoutListener.
                    if (ViewCompat.isLaidOut(binding.bgView)) {
                        applyBackground(drawable);
                    }
                }
            });
        }
        // Row count and view types depend on the new items and entry type, so the whole list is
        // refreshed.
        adapter.notifyDataSetChanged();
        super.bindGrid(info);
    }

    /**
     * Clips the background view to a rounded rectangle of 48 design px radius over its current
     * drawing rect, then sets the drawable as its repeat background.
     */
    private void applyBackground(Drawable drawable) {
        Rect rect = new Rect();
        binding.bgView.getDrawingRect(rect);
        binding.bgView.setClipPath(ClipPathUtils.createRoundRectPath(rect, AutoDesignUtils.designpx2px(48.0f)));
        binding.bgView.setBgRepeatDrawable(drawable);
    }

    @Override
    protected void onLifecycleAttach(ComponentBinder lifecycle) {
        this.lifecycle = lifecycle;
        binding.listView.setRecycledViewPool(getModelRecycledPool());
        // Setting the adapter only when it differs avoids resetting a list that already shows this
        // adapter.
        if (binding.listView.getAdapter() != adapter) {
            binding.listView.setAdapter(adapter);
        }
        adapter.bindLifecycle(lifecycle);
        binding.listView.addOnLayoutChangeListener(layoutListener);
        super.onLifecycleAttach(lifecycle);
    }

    @Override
    public Action getAction() {
        return super.getAction();
    }

    @Override
    protected void onLifecycleDetach(ComponentBinder lifecycle) {
        adapter.unbindLifecycle(lifecycle);
        // Clearing both the drawable and the tag keeps a stale image from being re-applied after
        // the view is reused.
        binding.bgView.setBgRepeatDrawable(null);
        binding.bgView.setTag(R.id.glide_glide, null);
        binding.listView.removeOnLayoutChangeListener(layoutListener);
        binding.listView.setAdapter(null);
        this.lifecycle = null;
        super.onLifecycleDetach(lifecycle);
    }

    @Override
    protected void onRebind() {
        super.onRebind();
        adapter.rebindItems();
    }

    @Override
    protected void onUnbindView() {
        super.onUnbindView();
        adapter.unbindItems();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        handleFocusChange(v, hasFocus);
    }

    /**
     * Rows are not stored; each call builds a fresh TextStateInfo from items and entryInfo.
     */
    private class ChildListAdapter extends ItemAdapterBase {
        @Override
        public Object getItem(int position) {
            return createItem(position);
        }

        @Override
        public long getItemId(int position, Object item) {
            return getStableId(position, (TextStateInfo) item);
        }

        @Override
        public ModelRecycledPool getRecycledPool() {
            return ChildListViewModel.this.getModelRecycledPool();
        }

        @Override
        public ComponentBinder getLifecycle() {
            return lifecycle;
        }

        public TextStateInfo createItem(int pos) {
            TextStateInfo stateInfo = new TextStateInfo();
            // Every row gets the same entry-level text: the entry title becomes the row subtitle
            // and the entry subtitle the row tag.
            stateInfo.setSubtitle(entryInfo.getTitle());
            stateInfo.setTag(entryInfo.getSubtitle());
            Value entryType = items.get(pos).extraData.get("child_list_entry_name");
            if (entryType != null) {
                stateInfo.setTitle(entryType.strVal);
            }
            Value entryLogo = items.get(pos).extraData.get("child_list_entry_logo");
            if (entryLogo != null) {
                stateInfo.setBadge(entryLogo.strVal);
            }
            return stateInfo;
        }

        @Override
        public int getItemCount() {
            // With 12 items, LONG shows 10 rows and SHORT shows 5; with 3 items either type shows
            // 3.
            if (entryInfo.getType() == ChildListEntryInfo.Type.LONG) {
                return Math.min(items.size(), 10);
            } else {
                return Math.min(items.size(), 5);
            }
        }

        // 带logo的条目使用单独的样式
        @Override
        public int getItemViewType(int pos) {
            // A row is built only to read its badge; a non-empty logo URL gives view type 15,
            // otherwise 14.
            TextStateInfo stateInfo = createItem(pos);
            if (stateInfo == null || TextUtils.isEmpty(stateInfo.getBadge())) {
                return 14;
            }
            return 15;
        }

        public long getStableId(int position, TextStateInfo item) {
            // The id is the row position, so ids follow position rather than content.
            return position;
        }
    }
}
