/*
 * Declares the smallest player layout, with the video view and ad presenters as UI entries and
 * CalibrateMode as the only non-UI entry. Each list is returned by one of the two LayoutProvider
 * getters, which hand back the field array itself.
 */
package com.tencent.qqlivetv.windowplayer.fragment.modules;

import com.tencent.qqlivetv.windowplayer.base.LayoutProvider;
import com.tencent.qqlivetv.windowplayer.module.business.CalibrateMode;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.AdPlayerPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.VideoViewPresenter;

public class CalibrateFragmentConfig implements LayoutProvider {
    Class[] uiPresenters = {
            VideoViewPresenter.class,
            AdPlayerPresenter.class
    };
    Class[] modules = {
            CalibrateMode.class
    };

    @Override
    public Class[] getUiModules() {
        return uiPresenters;
    }

    @Override
    public Class[] getNonUiModules() {
        return modules;
    }
}
