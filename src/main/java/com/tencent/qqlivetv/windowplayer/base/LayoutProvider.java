package com.tencent.qqlivetv.windowplayer.base;

/**
 * Lists the module classes of a player window: the presenters with a view, in z-order, and the
 * business modules without one.
 */
public interface LayoutProvider {
    Class[] getUiModules();

    Class[] getNonUiModules();
}
