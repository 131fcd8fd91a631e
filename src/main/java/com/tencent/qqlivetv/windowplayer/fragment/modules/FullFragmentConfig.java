/*
 * Describes the richest player layout as two fixed lists of classes: UI presenters and non-UI
 * business modules, each handed out by one LayoutProvider getter. Nothing is instantiated here,
 * because the arrays hold Class objects only, so whatever reads them decides when and how
 * instances are built. LiveFragmentConfig draws its modules and most of its presenters from these
 * same lists. ShortVideoFragmentConfig keeps many of them and adds a few of its own. Each getter
 * returns its field directly, so one instance's arrays are shared by every caller of that
 * instance.
 */
package com.tencent.qqlivetv.windowplayer.fragment.modules;

import com.tencent.qqlivetv.windowplayer.base.LayoutProvider;
import com.tencent.qqlivetv.windowplayer.module.business.CalibrateMode;
import com.tencent.qqlivetv.windowplayer.module.business.ChildClock;
import com.tencent.qqlivetv.windowplayer.module.business.DetailPreloadModule;
import com.tencent.qqlivetv.windowplayer.module.business.ExternalControl;
import com.tencent.qqlivetv.windowplayer.module.business.FastVideoControl;
import com.tencent.qqlivetv.windowplayer.module.business.HighCapabilityTipsControl;
import com.tencent.qqlivetv.windowplayer.module.business.KanTaModule;
import com.tencent.qqlivetv.windowplayer.module.business.LiveControl;
import com.tencent.qqlivetv.windowplayer.module.business.MediaControl;
import com.tencent.qqlivetv.windowplayer.module.business.MiscModule;
import com.tencent.qqlivetv.windowplayer.module.business.MultiAngleModule;
import com.tencent.qqlivetv.windowplayer.module.business.PlayAuth;
import com.tencent.qqlivetv.windowplayer.module.business.PlayDefinition;
import com.tencent.qqlivetv.windowplayer.module.business.PlayHistory;
import com.tencent.qqlivetv.windowplayer.module.business.PlaySpeeding;
import com.tencent.qqlivetv.windowplayer.module.business.PlayStatReportCH;
import com.tencent.qqlivetv.windowplayer.module.business.PlayerDialog;
import com.tencent.qqlivetv.windowplayer.module.business.PreAuthManager;
import com.tencent.qqlivetv.windowplayer.module.business.VideoCompletion;
import com.tencent.qqlivetv.windowplayer.module.business.VideoPay;
import com.tencent.qqlivetv.windowplayer.module.business.VoiceControl;
import com.tencent.qqlivetv.windowplayer.module.business.defAuth.DefAuthControl;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.AIDefDirectionPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.AISpeedDirectionPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.AccountStrikeViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.AdPlayerPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.AiMagicGuideViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.AiMagicViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.AutoDefToastPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.CalibrateGuidePresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.ChargeQrCodePresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.ChargeToastViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.ChildClockTimeTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.ChildClockTimeUpPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.ColorPatternPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.DanmakuReportPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.DanmakuSettingPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.DanmakuViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.DefinitionGuidePresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.DolbyAudioExitViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.DolbyLoadingPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.DolbyPromptPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.ErrorViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.FirstUsagePromptPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.HdrTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.HighFrameDirectionPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.HighFrameGuideViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.InteractNodeChoosePresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.InteractSmallTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.InteractiveViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.LabRiskTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.LoadingViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.MenuViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.MonkeyRunnerPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.NetFlowTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.NextVideoTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.OperationBubblePresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.PauseViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.PlaySpeedTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.PopupViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.PrePlayInfoPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.PreviewViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.SVipTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.SeamlessSwitchPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.SimpleLoadingViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.SmallWindowBufferingPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.SmallWindowProgressPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.SmallWindowTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.StatusRollPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.StoryTreeGuidePresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.SvipHighLevelTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.TimeTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.TipsViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.VideoEastEggPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.VideoHighlightToastPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.VideoViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.WaterMaskPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.ad.IncentiveAdPresenter;

/**
 * The arrays are built by field initializers, so each new FullFragmentConfig gets its own pair of
 * arrays, while repeated getter calls on one object return the same pair. The fields are
 * package-private and not final, so code in this package can assign a different array after
 * construction.
 */
public class FullFragmentConfig implements LayoutProvider {
    /**
     * The raw Class[] type lets the compiler accept any class here, presenter or not, and nothing
     * in this class checks that an entry fits. A wrong entry would only surface where the array is
     * read. The 56 entries appear in this order to anyone walking the array, with
     * VideoViewPresenter at index 0. The trailing comma after ColorPatternPresenter is legal Java
     * and adds no extra slot. Of LiveFragmentConfig's 29 presenters, 27 appear here;
     * RecommendViewPresenter and EcommerceLiveEndPresenter do not.
     */
    Class[] uiPresenters = {
            // 视频渲染UI
            VideoViewPresenter.class,
            // 弹幕
            DanmakuViewPresenter.class,
            // 精彩时刻
            VideoHighlightToastPresenter.class,
            // 水印
            WaterMaskPresenter.class,
            TimeTipsPresenter.class,
            // 广告视图
            AdPlayerPresenter.class,
            // 自动清晰度提示
            AutoDefToastPresenter.class,
            StoryTreeGuidePresenter.class,
            StatusRollPresenter.class,
            ErrorViewPresenter.class,
            SVipTipsPresenter.class,
            // 下一集提示
            NextVideoTipsPresenter.class,
            // 小窗Buffering提示
            SmallWindowBufferingPresenter.class,
            // 暂停提示
            PauseViewPresenter.class,
            SeamlessSwitchPresenter.class,
            // 杜比提示
            DolbyPromptPresenter.class,
            // 清晰度引导
            DefinitionGuidePresenter.class,
            // 杜比loading
            DolbyLoadingPresenter.class,
            // 预览
            PreviewViewPresenter.class,
            // 预览信息
            PrePlayInfoPresenter.class,
            // loading
            LoadingViewPresenter.class,
            MenuViewPresenter.class,
            // 互动小按钮提示
            InteractSmallTipsPresenter.class,
            TipsViewPresenter.class,
            // 小窗播放提示
            SmallWindowTipsPresenter.class,
            SmallWindowProgressPresenter.class,
            // 弹幕设置
            DanmakuSettingPresenter.class,
            // 账号异常弹窗
            AccountStrikeViewPresenter.class,
            // 退出杜比按钮
            DolbyAudioExitViewPresenter.class,
            DanmakuReportPresenter.class,
            VideoEastEggPresenter.class,
            PlaySpeedTipsPresenter.class,
            AISpeedDirectionPresenter.class,
            // AI状态提示
            AIDefDirectionPresenter.class,
            SvipHighLevelTipsPresenter.class,
            // 时间到
            ChildClockTimeUpPresenter.class,
            // 时间提示
            ChildClockTimeTipsPresenter.class,
            // 流量提示
            NetFlowTipsPresenter.class,
            // 猴子测试提示
            MonkeyRunnerPresenter.class,
            AiMagicViewPresenter.class,
            AiMagicGuideViewPresenter.class,
            // 操作气泡提示
            OperationBubblePresenter.class,
            PopupViewPresenter.class,
            CalibrateGuidePresenter.class,
            FirstUsagePromptPresenter.class,
            LabRiskTipsPresenter.class,
            HighFrameGuideViewPresenter.class,
            HighFrameDirectionPresenter.class,
            InteractNodeChoosePresenter.class,
            InteractiveViewPresenter.class,
            ChargeToastViewPresenter.class,
            ChargeQrCodePresenter.class,
            HdrTipsPresenter.class,
            // 简单的loading
            SimpleLoadingViewPresenter.class,
            // 激励广告
            IncentiveAdPresenter.class,
            ColorPatternPresenter.class,
    };
    /**
     * Holds the 22 non-UI modules. LiveFragmentConfig uses 12 of them, all present here and in the
     * same relative order. ShortVideoFragmentConfig has ShortVideoPreloadModule where this list
     * has DetailPreloadModule. CalibrateMode and LiveControl both sit in this one list, whereas
     * CalibrateFragmentConfig carries only CalibrateMode. Unlike the presenter list, this one has
     * no trailing comma, so appending an entry needs a comma after HighCapabilityTipsControl.
     */
    Class[] modules = {
            // 自动下一集
            VideoCompletion.class,
            // 播放历史
            PlayHistory.class,
            // 清晰度
            PlayDefinition.class,
            // 外部控制
            ExternalControl.class,
            ChildClock.class,
            PlayerDialog.class,
            // 其他
            MiscModule.class,
            // 付费
            VideoPay.class,
            MultiAngleModule.class,
            // 倍速
            PlaySpeeding.class,
            // 看TA
            KanTaModule.class,
            // 上报中心
            PlayStatReportCH.class,
            VoiceControl.class,
            PlayAuth.class,
            MediaControl.class,
            PreAuthManager.class,
            DetailPreloadModule.class,
            FastVideoControl.class,
            CalibrateMode.class,
            // 直播
            LiveControl.class,
            // 默认权益管控
            DefAuthControl.class,
            HighCapabilityTipsControl.class
    };

    /**
     * Despite the method name, this returns the presenter list; getNonUiModules is the one that
     * returns the modules list.
     */
    @Override
    public Class[] getUiModules() {
        // Returns the field itself, not a copy. Writing into the returned array, for example
        // setting index 0 to null, changes what every later call on this instance returns. The
        // result can only be null or of a different length if same-package code reassigned the
        // field.
        return uiPresenters;
    }

    /**
     * Pairs with getUiModules so a caller can treat the two lists separately. Neither getter takes
     * arguments or changes state, so they may be called in any order and any number of times.
     */
    @Override
    public Class[] getNonUiModules() {
        // Follows the same sharing rule as getUiModules: the 22-element modules array is returned
        // by reference, without copying.
        return modules;
    }
}
