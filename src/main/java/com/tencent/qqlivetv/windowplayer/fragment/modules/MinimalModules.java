package com.tencent.qqlivetv.windowplayer.fragment.modules;

import com.tencent.qqlivetv.windowplayer.base.LayoutProvider;
import com.tencent.qqlivetv.windowplayer.module.business.ExternalControl;
import com.tencent.qqlivetv.windowplayer.module.business.PlaySpeeding;
import com.tencent.qqlivetv.windowplayer.module.business.ProjectionControl;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.AIDefDirectionPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.AISpeedDirectionPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.AdPlayerPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.AudioBackgroundPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.ErrorViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.LoadingViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.MenuViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.PauseViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.PlaySpeedTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.StatusRollPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.TipsViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.VideoViewPresenter;

/**
 * 最小化的播放界面的modules结构
 */
public class MinimalModules implements LayoutProvider {
    /**
     * Lacks the danmaku, watermark and definition-guide presenters that each of the other three
     * providers lists. AudioBackgroundPresenter is shared only with LiveModules.
     */
    Class[] uiModules = new Class[]{
            VideoViewPresenter.class,
            AdPlayerPresenter.class,
            AudioBackgroundPresenter.class,
            ErrorViewPresenter.class, StatusRollPresenter.class,
            PauseViewPresenter.class,
            LoadingViewPresenter.class,
            TipsViewPresenter.class, MenuViewPresenter.class,
            PlaySpeedTipsPresenter.class, AISpeedDirectionPresenter.class, AIDefDirectionPresenter.class
    };
    /**
     * ProjectionControl is listed here and in LiveModules only. PlaySpeeding is the one business
     * class that all four providers share.
     */
    Class[] nonUiModules = new Class[]{
            ExternalControl.class, ProjectionControl.class,
            PlaySpeeding.class
    };

    /**
     * Returns the shared field reference, so callers must not write into it unless they mean the
     * change for all later callers.
     */
    @Override
    public Class[] getUiModules() {
        return uiModules;
    }

    @Override
    public Class[] getNonUiModules() {
        return nonUiModules;
    }
}
