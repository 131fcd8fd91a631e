package com.tencent.qqlivetv.windowplayer.base;

/**
 * A module view driven by a presenter that follows the media state.
 */
public interface PresenterView<P> extends ModuleView<P> {
}
