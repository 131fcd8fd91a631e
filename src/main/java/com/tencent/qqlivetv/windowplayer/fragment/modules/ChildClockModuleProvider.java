/*
 * Defines a module set of 26 presenter classes and 16 non-view classes and exposes both through
 * the LayoutProvider getters. The arrays are created per instance and returned unchanged, so each
 * consumer sees exactly this list in this order. ChildClockTimeUpPresenter,
 * ChildClockTimeTipsPresenter, FullScreenSwitchViewPresenter, FirstMenuViewPresenter,
 * SmallWindowProgressPresenter, ShortVideoGuideViewPresenter, EcommerceLiveEndPresenter and
 * ShortVideoPreloadModule appear in no other provider of this package. Changing this file
 * therefore affects only the layouts that use this provider.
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
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.ChildClockTimeTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.ChildClockTimeUpPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.DefinitionGuidePresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.EcommerceLiveEndPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.ErrorViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.FirstMenuViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.FullScreenSwitchViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.HdrTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.LabRiskTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.LoadingViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.MenuViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.NetFlowTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.PlaySpeedTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.SeamlessSwitchPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.ShortVideoGuideViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.SmallWindowProgressPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.SoundOffPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.StatusRollPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.TipsViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.VideoEastEggPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.VideoHighlightToastPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.VideoViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.WaterMaskPresenter;

/**
 * Like the other providers here, it only lists classes; it creates no module objects and keeps no
 * other state.
 */
public class ChildClockModuleProvider  implements LayoutProvider {
    /**
     * Of the four providers, this is the only one with no DanmakuViewPresenter.
     * DefinitionGuidePresenter sits last here but in the middle of the list elsewhere, so code
     * that relies on an index cannot assume a presenter is at the same position in every provider.
     * The raw Class element type lets any class be listed without a compile error.
     */
    Class[] uiModules = {
            VideoViewPresenter.class,
            VideoHighlightToastPresenter.class,
            WaterMaskPresenter.class,
            AdPlayerPresenter.class,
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
            ChildClockTimeUpPresenter.class,
            ChildClockTimeTipsPresenter.class,
            NetFlowTipsPresenter.class,
            SoundOffPresenter.class,
            LabRiskTipsPresenter.class,
            HdrTipsPresenter.class,
            EcommerceLiveEndPresenter.class,
            DefinitionGuidePresenter.class
    };
    /**
     * Shares ChildClock and PlayerDialog with FullModuleProvider but has neither CalibrateMode nor
     * LiveControl. ShortVideoPreloadModule is the one entry not found in FullModuleProvider's
     * non-UI list, so the Full set is not a superset of this one.
     */
    Class[] nonUiModules = {
            VideoCompletion.class,
            ExternalControl.class,
            PlayDefinition.class,
            ChildClock.class,
            PlayerDialog.class,
            MiscModule.class,
            VideoPay.class,
            PlaySpeeding.class,
            PlayStatReportCH.class,
            VoiceControl.class,
            PlayAuth.class,
            MediaControl.class,
            PreAuthManager.class,
            ShortVideoPreloadModule.class,
            DefAuthControl.class,
            HighCapabilityTipsControl.class
    };

    /**
     * Field initializers run first, so each instance gets its own arrays and the body has nothing
     * left to do.
     */
    public ChildClockModuleProvider() {
    }


    @Override
    public Class[] getUiModules() {
        // Hands out the field itself, so a caller that writes into it alters this instance's list
        // for all later callers.
        return this.uiModules;
    }

    @Override
    public Class[] getNonUiModules() {
        // Hands out the live non-UI array; reassigning the package-private field from the same
        // package changes what this returns.
        return this.nonUiModules;
    }
}
