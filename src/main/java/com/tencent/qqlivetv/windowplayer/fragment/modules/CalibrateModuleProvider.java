/*
 * Supplies one fixed selection of player modules through the LayoutProvider contract: an array of
 * 22 presenter classes for parts that draw on screen and an array of 13 classes for parts with no
 * view. Both arrays are built when an instance is created, and the two getters hand them out as
 * they are. How the classes are created and in what order is left to whatever reads the arrays.
 * This selection includes CalibrateMode and CalibrateGuidePresenter, which
 * ChildClockModuleProvider and DefaultModuleProvider do not list.
 */
package com.tencent.qqlivetv.windowplayer.fragment.modules;

import com.tencent.qqlivetv.windowplayer.base.LayoutProvider;
import com.tencent.qqlivetv.windowplayer.module.business.CalibrateMode;
import com.tencent.qqlivetv.windowplayer.module.business.HighCapabilityTipsControl;
import com.tencent.qqlivetv.windowplayer.module.business.MediaControl;
import com.tencent.qqlivetv.windowplayer.module.business.MiscModule;
import com.tencent.qqlivetv.windowplayer.module.business.PlayAuth;
import com.tencent.qqlivetv.windowplayer.module.business.PlayDefinition;
import com.tencent.qqlivetv.windowplayer.module.business.PlaySpeeding;
import com.tencent.qqlivetv.windowplayer.module.business.PlayStatReportCH;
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
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.DanmakuViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.DefinitionGuidePresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.DolbyAudioExitViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.DolbyLoadingPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.ErrorViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.FirstUsagePromptPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.HdrTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.LabRiskTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.LoadingViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.NetFlowTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.PlaySpeedTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.SmallWindowBufferingPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.SoundOffPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.TipsViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.VideoHighlightToastPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.VideoViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.WaterMaskPresenter;

/**
 * Holds no state beyond the two arrays and takes no constructor arguments, so an instance needs no
 * setup before its getters are called.
 */
public class CalibrateModuleProvider  implements LayoutProvider {
    /**
     * Declared with the raw Class type, so the compiler does not check that an entry is a
     * presenter, and any class placed here is passed on by getUiModules unchecked. The field is
     * package-private and not final, so code in the same package can replace the whole array.
     * VideoViewPresenter comes first, as it does in every provider of this package.
     */
    Class[] uiModules = {
            VideoViewPresenter.class,
            DanmakuViewPresenter.class,
            VideoHighlightToastPresenter.class,
            WaterMaskPresenter.class,
            AdPlayerPresenter.class,
            LoadingViewPresenter.class,
            TipsViewPresenter.class,
            ErrorViewPresenter.class,
            SmallWindowBufferingPresenter.class,
            DefinitionGuidePresenter.class,
            DolbyLoadingPresenter.class,
            AccountStrikeViewPresenter.class,
            DolbyAudioExitViewPresenter.class,
            PlaySpeedTipsPresenter.class,
            AISpeedDirectionPresenter.class,
            AIDefDirectionPresenter.class,
            NetFlowTipsPresenter.class,
            SoundOffPresenter.class,
            CalibrateGuidePresenter.class,
            FirstUsagePromptPresenter.class,
            LabRiskTipsPresenter.class,
            HdrTipsPresenter.class
    };
    /**
     * Every one of these 13 entries also appears in FullModuleProvider's non-UI list, which has
     * eight more, so a module added here and not there would set the two layouts apart.
     */
    Class[] nonUiModules = {
            VideoCompletion.class,
            MiscModule.class,
            PlayDefinition.class,
            VideoPay.class,
            PlaySpeeding.class,
            PlayStatReportCH.class,
            VoiceControl.class,
            PlayAuth.class,
            MediaControl.class,
            PreAuthManager.class,
            CalibrateMode.class,
            DefAuthControl.class,
            HighCapabilityTipsControl.class
    };

    /**
     * Field initializers run before this empty body, so each new instance gets its own newly
     * allocated pair of arrays and never shares them with another instance.
     */
    public CalibrateModuleProvider() {
    }


    @Override
    public Class[] getUiModules() {
        // Returns the field itself, not a copy, so writing into the returned array changes what
        // later calls see for this instance.
        return this.uiModules;
    }

    @Override
    public Class[] getNonUiModules() {
        // Returns the live array in the same way, so every call gives the same reference until the
        // field is reassigned.
        return this.nonUiModules;
    }
}
