/*
 * Lists the largest module set of the four providers: 36 presenter classes and 21 non-view
 * classes, exposed through the two LayoutProvider getters as per-instance arrays returned without
 * copying. Its non-UI list holds every entry of CalibrateModuleProvider's non-UI list, but not
 * ChildClockModuleProvider's ShortVideoPreloadModule or DefaultModuleProvider's
 * DetailPreloadModule. Its UI list has no SoundOffPresenter, although the Calibrate and ChildClock
 * providers list it, so being the largest set does not make it a superset. PlayHistory,
 * MultiAngleModule, KanTaModule, EpisodePreloadModule, NextVideoTipsPresenter, PauseViewPresenter,
 * DolbyPromptPresenter and SmallWindowTipsPresenter are found only here.
 */
package com.tencent.qqlivetv.windowplayer.fragment.modules;

import com.tencent.qqlivetv.windowplayer.base.LayoutProvider;
import com.tencent.qqlivetv.windowplayer.module.business.CalibrateMode;
import com.tencent.qqlivetv.windowplayer.module.business.ChildClock;
import com.tencent.qqlivetv.windowplayer.module.business.EpisodePreloadModule;
import com.tencent.qqlivetv.windowplayer.module.business.ExternalControl;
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
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.CalibrateGuidePresenter;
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
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.LabRiskTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.LoadingViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.MenuViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.NetFlowTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.NextVideoTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.PauseViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.PlaySpeedTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.PreviewViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.SVipTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.SeamlessSwitchPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.SmallWindowBufferingPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.SmallWindowTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.StatusRollPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.TimeTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.TipsViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.VideoEastEggPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.VideoHighlightToastPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.VideoViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.WaterMaskPresenter;

/**
 * Holds no state besides the two arrays; whoever reads them decides what to instantiate.
 */
public class FullModuleProvider implements LayoutProvider {
    /**
     * Contains both SmallWindowBufferingPresenter and SmallWindowTipsPresenter, the Dolby prompt,
     * loading and audio-exit presenters, and the calibrate and high-frame presenters. This gives
     * it 36 entries against 29 in DefaultModuleProvider. The raw Class type means a class of any
     * kind added here is accepted by the compiler.
     */
    Class[] uiModules = {
            VideoViewPresenter.class,
            DanmakuViewPresenter.class,
            VideoHighlightToastPresenter.class,
            WaterMaskPresenter.class,
            TimeTipsPresenter.class,
            AdPlayerPresenter.class,
            StatusRollPresenter.class,
            SVipTipsPresenter.class,
            NextVideoTipsPresenter.class,
            SmallWindowBufferingPresenter.class,
            PauseViewPresenter.class,
            LoadingViewPresenter.class,
            ErrorViewPresenter.class,
            TipsViewPresenter.class,
            MenuViewPresenter.class,
            PreviewViewPresenter.class,
            SeamlessSwitchPresenter.class,
            DolbyPromptPresenter.class,
            DefinitionGuidePresenter.class,
            DolbyLoadingPresenter.class,
            SmallWindowTipsPresenter.class,
            DanmakuSettingPresenter.class,
            AccountStrikeViewPresenter.class,
            DolbyAudioExitViewPresenter.class,
            DanmakuReportPresenter.class,
            VideoEastEggPresenter.class,
            PlaySpeedTipsPresenter.class,
            AISpeedDirectionPresenter.class,
            AIDefDirectionPresenter.class,
            NetFlowTipsPresenter.class,
            CalibrateGuidePresenter.class,
            FirstUsagePromptPresenter.class,
            LabRiskTipsPresenter.class,
            HighFrameGuideViewPresenter.class,
            HighFrameDirectionPresenter.class,
            HdrTipsPresenter.class
    };
    /**
     * Combines ChildClock and PlayerDialog, which ChildClockModuleProvider also lists, with
     * CalibrateMode and LiveControl from the other providers, giving 21 entries. VideoCompletion
     * stays first, matching the Calibrate and ChildClock providers.
     */
    Class[] nonUiModules = {
            VideoCompletion.class,
            PlayHistory.class,
            PlayDefinition.class,
            ExternalControl.class,
            ChildClock.class,
            PlayerDialog.class,
            MiscModule.class,
            VideoPay.class,
            MultiAngleModule.class,
            PlaySpeeding.class,
            KanTaModule.class,
            PlayStatReportCH.class,
            VoiceControl.class,
            PlayAuth.class,
            MediaControl.class,
            PreAuthManager.class,
            EpisodePreloadModule.class,
            CalibrateMode.class,
            LiveControl.class,
            DefAuthControl.class,
            HighCapabilityTipsControl.class
    };

    /**
     * Field initializers run before this empty body, so each instance starts with its own newly
     * allocated arrays.
     */
    public FullModuleProvider() {
    }

    @Override
    public Class[] getUiModules() {
        // Returns the field itself, so any write into the returned array changes this instance's
        // list for every later caller.
        return uiModules;
    }

    @Override
    public Class[] getNonUiModules() {
        // Returns the live non-UI array; the package-private, non-final field lets code in the
        // same package replace it, and this getter then returns the new array.
        return nonUiModules;
    }
}
