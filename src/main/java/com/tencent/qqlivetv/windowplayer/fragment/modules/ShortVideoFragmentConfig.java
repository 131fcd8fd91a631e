/*
 * Declares, as plain data, which classes make up one player layout: a list of view-side presenter
 * classes and a separate list of non-view module classes. Both lists are built once per instance
 * by field initializers and returned unchanged through the two LayoutProvider getters. Apart from
 * these two arrays the instance holds no state, and its methods need no particular call order.
 * What is done with the listed classes is left to whoever reads them through LayoutProvider.
 */
package com.tencent.qqlivetv.windowplayer.fragment.modules;

import com.tencent.qqlivetv.windowplayer.base.LayoutProvider;
import com.tencent.qqlivetv.windowplayer.module.business.ChildClock;
import com.tencent.qqlivetv.windowplayer.module.business.ExternalControl;
import com.tencent.qqlivetv.windowplayer.module.business.HighCapabilityTipsControl;
import com.tencent.qqlivetv.windowplayer.module.business.MediaControl;
import com.tencent.qqlivetv.windowplayer.module.business.MiscModule;
import com.tencent.qqlivetv.windowplayer.module.business.PlayAuth;
import com.tencent.qqlivetv.windowplayer.module.business.PlayDefinition;
import com.tencent.qqlivetv.windowplayer.module.business.PlaySpeeding;
import com.tencent.qqlivetv.windowplayer.module.business.PlayStatReportCH;
import com.tencent.qqlivetv.windowplayer.module.business.PlayerDialog;
import com.tencent.qqlivetv.windowplayer.module.business.PreAuthManager;
import com.tencent.qqlivetv.windowplayer.module.business.ShortVideoPreloadModule;
import com.tencent.qqlivetv.windowplayer.module.business.VideoCompletion;
import com.tencent.qqlivetv.windowplayer.module.business.VideoPay;
import com.tencent.qqlivetv.windowplayer.module.business.VoiceControl;
import com.tencent.qqlivetv.windowplayer.module.business.defAuth.DefAuthControl;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.AIDefDirectionPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.AISpeedDirectionPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.AdPlayerPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.BufferPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.ChildClockTimeTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.ChildClockTimeUpPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.DefinitionGuidePresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.ErrorViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.FirstMenuViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.FullScreenSwitchViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.HdrTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.LabRiskTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.LoadingViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.MenuViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.NetFlowTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.PlaySpeedTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.SVipTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.SeamlessSwitchPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.ShortVideoGuideViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.SmallWindowProgressPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.SoundOffPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.StatusRollPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.TextProgressPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.TipsViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.VideoEastEggPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.VideoHighlightToastPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.VideoViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.WaterMaskPresenter;

/**
 * There is no constructor logic here. Each new instance gets its own pair of arrays from the field
 * initializers, so two instances never share an array.
 */
public class ShortVideoFragmentConfig implements LayoutProvider {
    /**
     * Holds the 28 presenter classes that getUiModules returns. The element type is the raw Class,
     * so any class literal compiles here and nothing checks an entry's kind at compile time.
     * Adding an entry means importing the class and appending its literal. The trailing comma
     * after the last entry is legal Java and lets a new line be appended without editing the one
     * before it. The field is package-private and not final, so code in this package can replace
     * the whole array.
     */
    Class[] uiPresenters = {
            // 视频渲染UI
            VideoViewPresenter.class,
            // 精彩时刻
            VideoHighlightToastPresenter.class,
            // 水印
            WaterMaskPresenter.class,
            // 广告视图
            AdPlayerPresenter.class,
            SVipTipsPresenter.class,
            TextProgressPresenter.class,
            BufferPresenter.class,
            LoadingViewPresenter.class,
            FullScreenSwitchViewPresenter.class,
            FirstMenuViewPresenter.class,
            TipsViewPresenter.class,
            ErrorViewPresenter.class,
            SmallWindowProgressPresenter.class,
            StatusRollPresenter.class,
            MenuViewPresenter.class,
            VideoEastEggPresenter.class,
            PlaySpeedTipsPresenter.class,
            AISpeedDirectionPresenter.class,
            AIDefDirectionPresenter.class,
            SeamlessSwitchPresenter.class,
            ShortVideoGuideViewPresenter.class,
            // 时间到
            ChildClockTimeUpPresenter.class,
            // 时间提示
            ChildClockTimeTipsPresenter.class,
            NetFlowTipsPresenter.class,
            SoundOffPresenter.class,
            LabRiskTipsPresenter.class,
            HdrTipsPresenter.class,
            DefinitionGuidePresenter.class,
    };
    /**
     * Holds the 16 non-view module classes. A class placed here is reported through
     * getNonUiModules instead of getUiModules. The array uses the same raw Class typing as the
     * presenter list, so the compiler does not check the kind of any entry.
     */
    Class[] modules = {
            // 自动下一集
            VideoCompletion.class,
            // 外部控制
            ExternalControl.class,
            // 清晰度
            PlayDefinition.class,
            ChildClock.class,
            PlayerDialog.class,
            // 其他
            MiscModule.class,
            // 付费
            VideoPay.class,
            // 倍速
            PlaySpeeding.class,
            // 上报中心
            PlayStatReportCH.class,
            VoiceControl.class,
            PlayAuth.class,
            MediaControl.class,
            PreAuthManager.class,
            ShortVideoPreloadModule.class,
            // 默认权益管控
            DefAuthControl.class,
            // highCapability
            HighCapabilityTipsControl.class
    };

    @Override
    public Class[] getUiModules() {
        // Returns the field itself, not a copy, so writing into the returned array changes what
        // later calls on this instance return. If the field has been reassigned, the new array is
        // returned instead.
        return uiPresenters;
    }

    @Override
    public Class[] getNonUiModules() {
        // Follows the same rule as getUiModules: the array is returned by reference. For example,
        // if a caller sets element 0 of the result to another class, every later call on this
        // instance sees that class in place of VideoCompletion.
        return modules;
    }
}
