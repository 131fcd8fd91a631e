/*
 * Exposes 29 presenter classes and 12 non-view classes through the LayoutProvider getters, built
 * once per instance and returned without copying. Of the four providers, this is the only one
 * whose non-UI list leaves out VideoCompletion, PlayStatReportCH and VoiceControl. Its UI list
 * alone carries PrePlayInfoPresenter, MonkeyRunnerPresenter, PopupViewPresenter,
 * RecommendViewPresenter, PersonalLiveEndPresenter, SvipHighLevelTipsPresenter and the two charge
 * presenters. Since FullModuleProvider has none of these, moving a layout from this provider to
 * that one drops them.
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
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.ErrorViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.HighFrameDirectionPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.HighFrameGuideViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.LoadingViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.MenuViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.MonkeyRunnerPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.NetFlowTipsPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.PersonalLiveEndPresenter;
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
 * Keeps only the two arrays; the getters read the fields directly without the this prefix the
 * other providers use, which means the same thing.
 */
public class DefaultModuleProvider implements LayoutProvider {
    /**
     * Has no VideoHighlightToastPresenter, no AISpeedDirectionPresenter or AIDefDirectionPresenter
     * and no SoundOffPresenter, all of which CalibrateModuleProvider and ChildClockModuleProvider
     * list. The two HighFrame presenters are shared only with FullModuleProvider. Entries are raw
     * Class values, so nothing at compile time checks their kind.
     */
    Class[] uiModules = {
            VideoViewPresenter.class,
            DanmakuViewPresenter.class,
            WaterMaskPresenter.class,
            TimeTipsPresenter.class,
            AdPlayerPresenter.class,
            StatusRollPresenter.class,
            ErrorViewPresenter.class,
            SVipTipsPresenter.class,
            SeamlessSwitchPresenter.class,
            DefinitionGuidePresenter.class,
            PreviewViewPresenter.class,
            PrePlayInfoPresenter.class,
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
            PersonalLiveEndPresenter.class,
            ChargeToastViewPresenter.class,
            ChargeQrCodePresenter.class
    };
    /**
     * DetailPreloadModule appears only here; LiveControl is shared with FullModuleProvider alone.
     * PlayDefinition leads this list, while VideoCompletion leads it in the other three providers.
     */
    Class[] nonUiModules = {
            PlayDefinition.class,
            ExternalControl.class,
            MiscModule.class,
            VideoPay.class,
            PlaySpeeding.class,
            PlayAuth.class,
            MediaControl.class,
            PreAuthManager.class,
            DetailPreloadModule.class,
            LiveControl.class,
            DefAuthControl.class,
            HighCapabilityTipsControl.class
    };

    /**
     * Instance field initializers have already filled both arrays before this body runs, giving
     * each instance its own copies.
     */
    public DefaultModuleProvider() {
    }

    @Override
    public Class[] getUiModules() {
        // Returns the stored array itself, so writes into it by a caller persist for this
        // instance.
        return uiModules;
    }

    @Override
    public Class[] getNonUiModules() {
        // Returns the live non-UI array, the same reference on every call until the field is
        // reassigned.
        return nonUiModules;
    }
}
