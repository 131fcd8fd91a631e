package com.tencent.qqlivetv.statusbar.base;

import com.lanvenex.video.data.jce.tvVideoSuper.StatusBarItemType;
import com.tencent.qqlivetv.arch.registry.ViewModelRegistry;
import com.tencent.qqlivetv.statusbar.viewmodel.LoginBarViewModel;
import com.tencent.qqlivetv.statusbar.viewmodel.MeEntryViewModel;
import com.tencent.qqlivetv.statusbar.viewmodel.MultiModeViewModel;
import com.tencent.qqlivetv.statusbar.viewmodel.StatusBarAdBannerViewModel;
import com.tencent.qqlivetv.statusbar.viewmodel.StatusBarItemViewModel;

/**
 * The types of status bar items, as the server names them by number, and the view model that
 * shows each: the status bar takes its items from the recycled pool under the view type (kind 0,
 * sub kind 23, the item type), which the pool builds through ViewModelRegistry.
 */
final class StatusBarItemTypes {
    /** The login entry. */
    static final int LOGIN = StatusBarItemType.LOGIN.getCode();
    /** The "me" entry: avatar, title and red dot. */
    static final int ME = StatusBarItemType.ME.getCode();
    /** The ad banner, shown while an ad image is loaded. */
    static final int AD_BANNER = StatusBarItemType.AD.getCode();
    /** The mode item: opens the home's mode chooser. */
    static final int MULTI_MODE = StatusBarItemType.MULTI_MODE.getCode();

    private static boolean registered;

    private StatusBarItemTypes() {
    }

    static String nameOf(int type) {
        return "item_" + type;
    }

    /**
     * Registers the view model of every item type once: the types with their own view model, and
     * the generic item (its texts, icon and action from the server's item) for all others.
     */
    static synchronized void registerViewModels() {
        if (registered) {
            return;
        }
        registered = true;
        for (int type = 1; type <= 0xFF; type++) {
            register(type, StatusBarItemViewModel.class);
        }
        register(LOGIN, LoginBarViewModel.class);
        register(ME, MeEntryViewModel.class);
        register(AD_BANNER, StatusBarAdBannerViewModel.class);
        register(MULTI_MODE, MultiModeViewModel.class);
    }

    private static void register(int type, Class<?> viewModelClass) {
        ViewModelRegistry.register(ViewModelRegistry.getViewType(0, 23, type), viewModelClass, 0);
    }
}
