/*
 * Lists the presenters and business modules for a live-playback layout, exposed through the same
 * two LayoutProvider getters as the other configs. Every business module here also appears in
 * FullFragmentConfig, and all but two presenters do as well, so this layout is a narrower
 * selection of the full one. The getters return the instance's own arrays by reference, so all
 * callers of one instance share them and can alter them.
 */
package com.tencent.qqlivetv.windowplayer.fragment.modules;

import com.tencent.qqlivetv.windowplayer.base.LayoutProvider;
import com.tencent.qqlivetv.windowplayer.module.business.DetailPreloadModule;
import com.tencent.qqlivetv.windowplayer.module.business.ExternalControl;
import com.tencent.qqlivetv.windowplayer.module.business.HighCapabilityTipsControl;
import com.tencent.qqlivetv.windowplayer.module.business.LiveControl;
import com.tencent.qqlivetv.windowplayer.module.business.MediaControl;
import com.tencent.qqlivetv.windowplayer.module.business.MiscModule;
import com.tencent.qqlivetv.windowplayer.module.business.PlayAuth;
import com.tencent.qqlivetv.windowplayer.module.business.PlayDefinition;
import com.tencent.qqlivetv.windowplayer.module.business.PlaySpeeding;
import com.tencent.qqlivetv.windowplayer.module.business.PreAuthManager;
import com.tencent.qqlivetv.windowplayer.module.business.VideoPay;
import com.tencent.qqlivetv.windowplayer.module.business.defAuth.DefAuthControl;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.AccountStrikeViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.AdPlayerPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.ChargeQrCodePresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.ChargeToastViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.DanmakuReportPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.DanmakuSettingPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.DanmakuViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.DefinitionGuidePresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.EcommerceLiveEndPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.ErrorViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.HighFrameDirectionPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.HighFrameGuideViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.LoadingViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.MenuViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.MonkeyRunnerPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.NetFlowTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.PlaySpeedTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.PopupViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.PrePlayInfoPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.PreviewViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.RecommendViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.SVipTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.SeamlessSwitchPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.StatusRollPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.SvipHighLevelTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.TimeTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.TipsViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.VideoViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.WaterMaskPresenter;

/**
 * Holds no logic beyond its two array fields and their getters. Because the arrays come from field
 * initializers, every new instance gets fresh arrays. Both fields are package-private and not
 * final, so same-package code can replace them.
 */
public class LiveFragmentConfig implements LayoutProvider {
    /**
     * Holds 29 presenters. The two not found in FullFragmentConfig, RecommendViewPresenter and
     * EcommerceLiveEndPresenter, sit near the end. Compared with the full layout, this list leaves
     * out the highlight toast, pause, next-episode, child clock, Dolby, interactive and AI
     * presenters, among others. The blank lines inside the initializer only group entries visually
     * and do not affect the array. The trailing comma after ChargeQrCodePresenter adds no slot.
     */
    Class[] uiPresenters = {
            // 视频渲染UI
            VideoViewPresenter.class,
            // 弹幕
            DanmakuViewPresenter.class,
            // 水印
            WaterMaskPresenter.class,
            TimeTipsPresenter.class,
            // 广告视图
            AdPlayerPresenter.class,
            StatusRollPresenter.class,
            ErrorViewPresenter.class,
            SVipTipsPresenter.class,
            SeamlessSwitchPresenter.class,
            // 清晰度引导
            DefinitionGuidePresenter.class,
            // 预览
            PreviewViewPresenter.class,
            // 预览信息
            PrePlayInfoPresenter.class,
            // loading
            LoadingViewPresenter.class,
            MenuViewPresenter.class,
            TipsViewPresenter.class,

            DanmakuSettingPresenter.class,
            AccountStrikeViewPresenter.class,

            DanmakuReportPresenter.class,

            PlaySpeedTipsPresenter.class,
            SvipHighLevelTipsPresenter.class,

            NetFlowTipsPresenter.class,

            MonkeyRunnerPresenter.class,

            PopupViewPresenter.class,
            HighFrameGuideViewPresenter.class,
            HighFrameDirectionPresenter.class,
            RecommendViewPresenter.class,
            EcommerceLiveEndPresenter.class,
            ChargeToastViewPresenter.class,
            ChargeQrCodePresenter.class,
    };
    /**
     * Holds 12 modules. Compared with FullFragmentConfig, it leaves out VideoCompletion,
     * PlayHistory, ChildClock, PlayerDialog, MultiAngleModule, KanTaModule, PlayStatReportCH,
     * VoiceControl, FastVideoControl and CalibrateMode. The modules that remain keep the full
     * list's relative order, with PlayDefinition first and HighCapabilityTipsControl last.
     */
    Class[] modules = {
            // 清晰度
            PlayDefinition.class,
            // 外部控制
            ExternalControl.class,
            // 其他
            MiscModule.class,
            // 付费
            VideoPay.class,
            // 倍速
            PlaySpeeding.class,
            PlayAuth.class,
            MediaControl.class,
            PreAuthManager.class,
            DetailPreloadModule.class,
            // 直播
            LiveControl.class,
            // 默认权益管控
            DefAuthControl.class,
            // 高能提示
            HighCapabilityTipsControl.class
    };

    /**
     * Reports the presenter list through the UI getter of LayoutProvider.
     */
    @Override
    public Class[] getUiModules() {
        // Returns the presenter array by reference, so changes made through it stay visible to
        // later calls on the same instance.
        return uiPresenters;
    }

    /**
     * Reports the business modules through the non-UI getter.
     */
    @Override
    public Class[] getNonUiModules() {
        // Returns the 12-element modules array, also by reference and without copying.
        return modules;
    }
}
