/*
 * Supplies the player, through LayoutProvider, with a fixed set of module classes: presenter
 * classes for views, and business modules that run without a view. Only Class literals are held
 * and no module is created here. The getters return the field arrays themselves, so all callers of
 * one instance share them. Compared with AlternatePlayerModules, this set carries the small-window
 * buffering, tips and progress presenters, the two Dolby presenters and the simple loading
 * presenter. It lacks the auto-definition toast and recommend-view presenters and the projection,
 * KanTa, fast-video and live-control modules.
 */
package com.tencent.qqlivetv.windowplayer.fragment.modules;

import com.tencent.qqlivetv.windowplayer.base.LayoutProvider;
import com.tencent.qqlivetv.windowplayer.module.business.CalibrateMode;
import com.tencent.qqlivetv.windowplayer.module.business.ChildClock;
import com.tencent.qqlivetv.windowplayer.module.business.DetailPreloadModule;
import com.tencent.qqlivetv.windowplayer.module.business.ExternalControl;
import com.tencent.qqlivetv.windowplayer.module.business.HighCapabilityTipsControl;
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
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.AccountStrikeViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.AdPlayerPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.ChildClockTimeTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.ChildClockTimeUpPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.ColorPatternPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.DefinitionGuidePresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.DolbyAudioExitViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.DolbyLoadingPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.ErrorViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.FirstUsagePromptPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.LoadingViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.MenuViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.NetFlowTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.NextVideoTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.OperationBubblePresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.PauseViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.PlaySpeedTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.PopupViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.PreviewViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.SVipTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.SeamlessSwitchPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.SimpleLoadingViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.SmallWindowBufferingPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.SmallWindowProgressPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.SmallWindowTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.StatusRollPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.TimeTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.TipsViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.VideoViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.WaterMaskPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.ad.IncentiveAdPresenter;

/**
 * 注入模块
 */
public class DefaultPlayerModules implements LayoutProvider {


    /**
     * Thirty-two presenter classes, none repeated. Six of them, the three SmallWindow presenters,
     * DolbyLoadingPresenter, DolbyAudioExitViewPresenter and SimpleLoadingViewPresenter, are found
     * only in this provider, so removing one here takes that view out of this layout alone. Some
     * lines hold several entries; that is only formatting, and each is still a separate array
     * element that counts toward the total.
     */
    Class[] uiModules = {
            VideoViewPresenter.class,       //视频播放显示
            WaterMaskPresenter.class,       //水印显示
            TimeTipsPresenter.class,        //时间显示
            AdPlayerPresenter.class,        //广告播放布局
            StatusRollPresenter.class,
            ErrorViewPresenter.class,       //错误信息显示
            SVipTipsPresenter.class,        //超级影视会员相关提示
            NextVideoTipsPresenter.class,   //连播提示
            SmallWindowBufferingPresenter.class,
            PauseViewPresenter.class,      //暂停布局
            SeamlessSwitchPresenter.class, //无缝换台面板
            DefinitionGuidePresenter.class,
            DolbyLoadingPresenter.class,
            PreviewViewPresenter.class, LoadingViewPresenter.class, MenuViewPresenter.class,
            TipsViewPresenter.class, SmallWindowTipsPresenter.class, SmallWindowProgressPresenter.class,
            AccountStrikeViewPresenter.class,
            DolbyAudioExitViewPresenter.class, //杜比音效退出布局
            PlaySpeedTipsPresenter.class,
            AIDefDirectionPresenter.class,
            ChildClockTimeUpPresenter.class,
            ChildClockTimeTipsPresenter.class,
            NetFlowTipsPresenter.class,
            OperationBubblePresenter.class, //运营气泡
            PopupViewPresenter.class,
            FirstUsagePromptPresenter.class,
            SimpleLoadingViewPresenter.class,
            IncentiveAdPresenter.class,
            ColorPatternPresenter.class
    };

    /**
     * Nineteen business modules with no view, none repeated. Every one of them also appears in
     * AlternatePlayerModules, which lists four more on top. A module added only here is supplied
     * only when this provider is the one the player asks for modules.
     */
    Class[] nonUiModules = {
            VideoCompletion.class,  //视频播放完成
            PlayHistory.class,    //记录用户播放历史
            PlayDefinition.class, //清晰度
            ExternalControl.class,   //控制外部实例播放
            ChildClock.class,
            PlayerDialog.class,
            MiscModule.class,        //杂项
            VideoPay.class,         //付费
            MultiAngleModule.class, //多视角处理
            PlaySpeeding.class,
            PlayStatReportCH.class,
            VoiceControl.class,
            PlayAuth.class,
            MediaControl.class,
            PreAuthManager.class,
            DetailPreloadModule.class,
            CalibrateMode.class,
            DefAuthControl.class,
            HighCapabilityTipsControl.class
    };

    /**
     * Hands out the presenter array itself rather than a copy. Each call on one instance returns
     * the same object, so an element written by one caller is seen by the next. The result is
     * non-null unless code in this package has set the field to null.
     */
    @Override
    public Class[] getUiModules() {
        return uiModules;
    }

    /**
     * Returns the business module array in the same shared way. Because the field is
     * package-private and not final, what this returns reflects the latest assignment made by any
     * code in this package.
     */
    @Override
    public Class[] getNonUiModules() {
        return nonUiModules;
    }
}
