/*
 * A view model for a selectable mode tile. It builds a ModeItemComponent and fills it with icons
 * and a title from ModeItemInfo in bindData. On focus changes it swaps the icon and changes the
 * title opacity. The selected flag is kept apart from the data, so setSelected works before or
 * after data arrives, and bindData and onFocusChange apply it to the root view again. onBind links
 * the holder to the component and lifecycle, and onUnbind clears the data and unlinks it.
 */
package com.tencent.qqlivetv.arch.cards;

import android.view.View;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.data.ModeItemInfo;
import com.lanvenex.video.hive.BaseComponent;
import com.lanvenex.video.ui.view.component.TVBaseComponent;
import com.lanvenex.video.util.DrawableGetter;
import com.tencent.qqlivetv.arch.holder.HPicHolder;
import com.tencent.qqlivetv.arch.viewmodels.ComponentDataViewModel;
import com.tencent.qqlivetv.arch.yjview.ModeItemComponent;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;

public class ModeItemViewModel extends ComponentDataViewModel {

    /**
     * Selection survives data changes and is applied to the root view again whenever data is bound
     * or focus changes.
     */
    private boolean selected = false;
    /**
     * The holder keeps the bound ModeItemInfo, and onFocusChange reads the icon ids back from it.
     */
    private HPicHolder<ModeItemComponent, ModeItemInfo> binding = new HPicHolder<>();

    @Override
    protected void onDataChanged(Object o) {
        bindData((ModeItemInfo) o);
    }

    @Override
    public BaseComponent createComponent() {
        return createModeItemComponent();
    }


    @Override
    public void initView(View view) {
        super.initView(view);
        // The tile size is fixed at 400 by 534 whatever the data.
        setSize(400, 534);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setClickable(true);
    }

    @Override
    protected void onBind() {
        // On each bind the holder gets the component from createComponent before it is linked to
        // the lifecycle.
        super.onBind();
        ((HPicHolder) binding).setComponent((TVBaseComponent)getComponent());
        binding.bindLifecycle(this,getTVLifecycle());
    }

    @Override
    protected void onUnbind() {
        super.onUnbind();
        // With the data cleared, onFocusChange returns early after unbind and skips icon updates.
        binding.setData(null);
        binding.bindLifecycle(this,null);
    }

    public ModeItemComponent createModeItemComponent() {
        return new ModeItemComponent();
    }

    @Override
    protected Class<ModeItemInfo> getDataClass() {
        return ModeItemInfo.class;
    }

    protected void bindData(ModeItemInfo modeItemInfo){
        if(TVCommonLog.isDebug()) {
            TVCommonLog.d("ModeItemViewModel", "handleDirty mIsSelected=" + selected);
        }

        // Null data leaves the earlier icons and title in place and skips applying the selection
        // again.
        if(modeItemInfo == null){
            return;
        }
        // A title alpha of 153 out of 255 is about 60 percent opacity for the unfocused state, and
        // onFocusChange raises it to 255 on focus.
        binding.setData(modeItemInfo);
        ((ModeItemComponent) getComponent()).setIcon(DrawableGetter.getDrawable(modeItemInfo.iconResId));
        ((ModeItemComponent) getComponent()).setSelectedIcon(DrawableGetter.getDrawable(modeItemInfo.selectedIconResId));
        ((ModeItemComponent) getComponent()).setTitle(modeItemInfo.title);
        ((ModeItemComponent) getComponent()).getTitleCanvas().setAlpha(153);
        getRootView().setSelected(selected);
    }

    @Override
    protected void onVisible(boolean canSeeMe) {
        if(TVCommonLog.isDebug()) {
            TVCommonLog.d("ModeItemViewModel", "onUserCanSeeMe canSeeMe=" + canSeeMe);
        }
    }

    public void setSelected(boolean isSelect){

        // A repeated call with the same value does nothing, so there is no log line and no redraw.
        if(selected == isSelect){
            return;
        }
        if(TVCommonLog.isDebug()) {
            TVCommonLog.d("ModeItemViewModel", "setSelected isSelected=" + isSelect);
        }
        // The flag is stored before the component check, so an early call is not lost, and
        // bindData later applies it to the root view.
        selected = isSelect;
        if (binding == null || getComponent() == null) {
            return;
        }

        // Both the root view's selected state and the component's own selected state are updated.
        getRootView().setSelected(selected);
        ((ModeItemComponent) getComponent()).setSelectedState(selected);

    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        super.onFocusChange(v,hasFocus);
        getRootView().setSelected(selected);
        getRootView().setSelected(selected);
        // Without bound data there are no icon ids to switch between, so only the selection is
        // applied again.
        if(binding.getData() == null){
            return;
        }

        // Focus shows focusedIconResId at full opacity, and losing focus goes back to iconResId at
        // alpha 153, matching bindData.
        if (hasFocus) {
            ((ModeItemComponent) getComponent()).setIcon(DrawableGetter.getDrawable(binding.getData().focusedIconResId));
            // 聚焦：不透明
            ((ModeItemComponent) getComponent()).getTitleCanvas().setAlpha(255);
        } else {
            ((ModeItemComponent) getComponent()).setIcon(DrawableGetter.getDrawable(binding.getData().iconResId));
            // 失焦：半透明
            ((ModeItemComponent) getComponent()).getTitleCanvas().setAlpha(153);
        }

    }

    @Override
    protected void onLifecycleStop(ComponentBinder binder) {
        super.onLifecycleStop(binder);
    }

}
