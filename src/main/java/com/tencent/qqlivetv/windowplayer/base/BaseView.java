package com.tencent.qqlivetv.windowplayer.base;

/**
 * A module view that shows the play progress.
 */
public interface BaseView<P> extends PresenterView<P> {
}
