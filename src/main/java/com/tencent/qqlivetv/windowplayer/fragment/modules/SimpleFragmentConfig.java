/*
 * Declares a minimal player layout, with the video view and ad presenters as UI entries and four
 * business modules. It is returned through the two LayoutProvider getters as the instance's own
 * arrays.
 */
package com.tencent.qqlivetv.windowplayer.fragment.modules;

import com.tencent.qqlivetv.windowplayer.base.LayoutProvider;
import com.tencent.qqlivetv.windowplayer.module.business.CalibrateMode;
import com.tencent.qqlivetv.windowplayer.module.business.MiscModule;
import com.tencent.qqlivetv.windowplayer.module.business.PlayAuth;
import com.tencent.qqlivetv.windowplayer.module.business.PlayStatReportCH;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.AdPlayerPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.VideoViewPresenter;

public class SimpleFragmentConfig implements LayoutProvider {
    Class[] uiPresenters = {
            // 视频渲染UI
            VideoViewPresenter.class,
            // 广告视图
            AdPlayerPresenter.class,
    };
    /**
     * Has the same presenters as CalibrateFragmentConfig. The modules add MiscModule,
     * PlayStatReportCH and PlayAuth ahead of CalibrateMode, which both configs share.
     */
    Class[] modules = {
            // 其他
            MiscModule.class,
            // 上报中心
            PlayStatReportCH.class,
            PlayAuth.class,
            CalibrateMode.class
    };

    @Override
    public Class[] getUiModules() {
        // Returns the two-entry presenter array by reference, not as a copy.
        return uiPresenters;
    }

    @Override
    public Class[] getNonUiModules() {
        return modules;
    }
}
