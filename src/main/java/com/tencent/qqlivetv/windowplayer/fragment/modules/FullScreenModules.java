/*
 * Hands out two fixed arrays of class literals through the two LayoutProvider getters. One array
 * holds presenter classes from the ui.presenter package and the other holds classes from the
 * business package. Nothing here creates instances of those classes: the field initializers build
 * both arrays once per object, and each getter returns the same array reference on every call. No
 * call order is needed, because both arrays exist as soon as the constructor finishes. Among the
 * providers in this package, this is the only one that lists SmallWindowTipsPresenter and
 * SmallWindowProgressPresenter.
 */
package com.tencent.qqlivetv.windowplayer.fragment.modules;

import com.tencent.qqlivetv.windowplayer.base.LayoutProvider;
import com.tencent.qqlivetv.windowplayer.module.business.CalibrateMode;
import com.tencent.qqlivetv.windowplayer.module.business.ChildClock;
import com.tencent.qqlivetv.windowplayer.module.business.EpisodePreloadModule;
import com.tencent.qqlivetv.windowplayer.module.business.ExternalControl;
import com.tencent.qqlivetv.windowplayer.module.business.KanTaModule;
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
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.AIDefDirectionPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.AISpeedDirectionPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.AccountStrikeViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.AdPlayerPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.CalibrateGuidePresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.DanmakuSettingPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.DanmakuViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.DefinitionGuidePresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.DolbyAudioExitViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.DolbyPromptPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.ErrorViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.FirstUsagePromptPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.HdrTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.LabRiskTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.LoadingViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.MenuViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.NetFlowTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.PauseViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.PlaySpeedTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.PrePlayInfoPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.PreviewViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.SVipTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.SeamlessSwitchPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.SmallWindowBufferingPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.SmallWindowProgressPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.SmallWindowTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.StatusRollPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.TimeTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.TipsViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.VideoHighlightToastPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.VideoViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.WaterMaskPresenter;

/**
 * 全屏播放界面的modules结构
 */
public class FullScreenModules implements LayoutProvider {
    /**
     * Holds 32 presenter classes, none repeated. The field is package-private and not final, so
     * any class in this package can swap the array. Because getUiModules returns this very
     * reference, writing into the returned array also changes what later callers see. The order
     * differs from LiveModules at the start: DanmakuViewPresenter comes before VideoViewPresenter
     * here. This list also keeps the three SmallWindow presenters that LiveModules leaves out.
     */
    Class[] uiModules = new Class[]{
            DanmakuViewPresenter.class,
            VideoViewPresenter.class,
            VideoHighlightToastPresenter.class,
            WaterMaskPresenter.class,
            TimeTipsPresenter.class,
            AdPlayerPresenter.class,
            ErrorViewPresenter.class, StatusRollPresenter.class, SVipTipsPresenter.class, SmallWindowBufferingPresenter.class, PauseViewPresenter.class, SeamlessSwitchPresenter.class,
            DolbyPromptPresenter.class, DefinitionGuidePresenter.class, PreviewViewPresenter.class,
            PrePlayInfoPresenter.class, LoadingViewPresenter.class,
            MenuViewPresenter.class, TipsViewPresenter.class, SmallWindowTipsPresenter.class, SmallWindowProgressPresenter.class,
            DolbyAudioExitViewPresenter.class, DanmakuSettingPresenter.class,
            AccountStrikeViewPresenter.class, PlaySpeedTipsPresenter.class,
            AISpeedDirectionPresenter.class, AIDefDirectionPresenter.class, NetFlowTipsPresenter.class, CalibrateGuidePresenter.class,
            FirstUsagePromptPresenter.class, LabRiskTipsPresenter.class, HdrTipsPresenter.class

    };
    /**
     * Holds 18 business classes, none repeated. SmallWindowModules lists a 12-class subset of
     * these, and LiveModules keeps all but EpisodePreloadModule. As with uiModules, the getter
     * exposes this exact array rather than a copy.
     */
    Class[] nonUiModules = new Class[]{
            VideoCompletion.class,
            PlayHistory.class,
            PlayDefinition.class,
            ExternalControl.class, ChildClock.class, PlayerDialog.class, MiscModule.class, VideoPay.class, MultiAngleModule.class,
            PlaySpeeding.class, KanTaModule.class, PlayStatReportCH.class, VoiceControl.class, PlayAuth.class, MediaControl.class
            , PreAuthManager.class, EpisodePreloadModule.class, CalibrateMode.class
    };

    /**
     * Returns the field itself, so the result reflects any reassignment of uiModules made before
     * the call, and changes to the returned array are shared with every other caller.
     */
    @Override
    public Class[] getUiModules() {
        return uiModules;
    }

    /**
     * Same contract as getUiModules, applied to the business-class array.
     */
    @Override
    public Class[] getNonUiModules() {
        return nonUiModules;
    }
}
