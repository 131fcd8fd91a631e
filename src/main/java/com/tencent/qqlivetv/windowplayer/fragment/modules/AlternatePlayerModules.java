/*
 * Supplies the player, through the LayoutProvider interface, with two fixed lists of module
 * classes: presenter classes for on-screen views, and business modules that have no view. The
 * class holds only Class literals and creates no instances, so whatever reads the lists decides
 * when and how the classes are built. Both getters return the field arrays themselves, so every
 * caller of one provider instance shares the same lists. Compared with DefaultPlayerModules, this
 * set adds the auto-definition toast and recommend-view presenters and the projection, KanTa,
 * fast-video and live-control modules. It drops the small-window, Dolby and simple-loading
 * presenters.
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
import com.tencent.qqlivetv.windowplayer.module.business.ProjectionControl;
import com.tencent.qqlivetv.windowplayer.module.business.VideoCompletion;
import com.tencent.qqlivetv.windowplayer.module.business.VideoPay;
import com.tencent.qqlivetv.windowplayer.module.business.VoiceControl;
import com.tencent.qqlivetv.windowplayer.module.business.defAuth.DefAuthControl;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.AIDefDirectionPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.AccountStrikeViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.AdPlayerPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.AutoDefToastPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.ChildClockTimeTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.ChildClockTimeUpPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.ColorPatternPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.DefinitionGuidePresenter;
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
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.RecommendViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.SVipTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.SeamlessSwitchPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.StatusRollPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.TimeTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.TipsViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.VideoViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.WaterMaskPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.ad.IncentiveAdPresenter;

/**
 * 注入模块
 */
public class AlternatePlayerModules implements LayoutProvider {


    /**
     * Twenty-eight presenter classes, none listed twice. The field is package-private and not
     * final, so code in this package can replace the whole array. Because the getter returns this
     * same array object, writing an element changes what every later getUiModules call sees. To
     * add a view to this layout, append its presenter class here; DefaultPlayerModules keeps its
     * own separate array and is not affected.
     */
    Class[] uiModules = {
            VideoViewPresenter.class,       //视频播放显示
            WaterMaskPresenter.class,       //水印显示
            TimeTipsPresenter.class,        //时间显示
            AdPlayerPresenter.class,        //广告播放布局
            AutoDefToastPresenter.class,    //自动清晰度提示
            ErrorViewPresenter.class,       //错误信息显示
            StatusRollPresenter.class,
            SVipTipsPresenter.class,        //超级影视会员相关提示
            NextVideoTipsPresenter.class,   //连播提示
            PauseViewPresenter.class,      //暂停布局
            LoadingViewPresenter.class,     //loading布局
            PreviewViewPresenter.class,
            TipsViewPresenter.class,     //提示布局
            MenuViewPresenter.class,
            SeamlessSwitchPresenter.class, //无缝换台面板
            DefinitionGuidePresenter.class,
            RecommendViewPresenter.class,
            AccountStrikeViewPresenter.class,
            PlaySpeedTipsPresenter.class,
            AIDefDirectionPresenter.class,
            ChildClockTimeUpPresenter.class,
            ChildClockTimeTipsPresenter.class,
            NetFlowTipsPresenter.class, //流量提示
            OperationBubblePresenter.class, //运营气泡
            PopupViewPresenter.class, //浮层管理
            FirstUsagePromptPresenter.class, //首次使用提示
            IncentiveAdPresenter.class,
            ColorPatternPresenter.class
    };

    /**
     * Twenty-three business modules with no view of their own, none listed twice. Four of them,
     * ProjectionControl, KanTaModule, FastVideoControl and LiveControl, appear only in this
     * provider and not in DefaultPlayerModules, so they are supplied only when this provider is
     * the one asked for modules.
     */
    Class[] nonUiModules = {
            VideoCompletion.class,  //视频播放完成
            PlayHistory.class,    //记录用户播放历史
            PlayDefinition.class, //清晰度
            ExternalControl.class,   //控制外部实例播放
            ProjectionControl.class,//投屏播放
            ChildClock.class,
            PlayerDialog.class,
            MiscModule.class,
            VideoPay.class,        //付费
            MultiAngleModule.class,//多视角处理
            PlaySpeeding.class,
            KanTaModule.class,
            PlayStatReportCH.class,
            VoiceControl.class,
            PlayAuth.class,
            MediaControl.class,
            PreAuthManager.class,
            DetailPreloadModule.class,
            FastVideoControl.class,
            CalibrateMode.class,
            LiveControl.class,
            DefAuthControl.class,
            HighCapabilityTipsControl.class
    };

    /**
     * Returns the presenter list by reference, not as a copy, so every call on one instance yields
     * the same array object. The result is non-null unless code in this package has set the field
     * to null.
     */
    @Override
    public Class[] getUiModules() {
        return uiModules;
    }

    /**
     * Returns the business module list the same way, as the shared field array rather than a copy.
     * A caller must not modify it unless it means to change the list for all later readers of this
     * instance.
     */
    @Override
    public Class[] getNonUiModules() {
        return nonUiModules;
    }
}
