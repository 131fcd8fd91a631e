/*
 * Base for progress presenters whose view is a HiveModuleView hosting a component. initView builds
 * the module view in code and adds it to the module container. It then asks the subclass for a
 * component through createComponent and attaches it. Subclasses that override initView must call
 * super so that component is set.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.lanvenex.video.ui.view.component.TVBaseComponent;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.module.ui.view.HiveModuleView;

public abstract class AbsHiveProgressPresenter<Component extends TVBaseComponent>
        extends AbsProgressPresenter<HiveModuleView> {
    /**
     * This stays null until initView has run.
     */
    protected Component component;

    /**
     * 构造函数
     *
     * @param playerType    播放器类型
     * @param playerManager PlayerManager 对象
     */
    AbsHiveProgressPresenter(@NonNull PlayerType playerType, @NonNull PlayerManager2 playerManager) {
        super(playerType, playerManager);
    }

    @CallSuper
    @Override
    public void initView() {
        mView = new HiveModuleView<>(getContext());
        mModuleContainer.addModuleView(mView);
        component = createComponent();
        mView.setComponent(component, null);
    }

    /**
     * This is called on each initView, and the result is stored in component and set on the view.
     */
    protected abstract Component createComponent();
}
