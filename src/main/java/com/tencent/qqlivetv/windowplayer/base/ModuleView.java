package com.tencent.qqlivetv.windowplayer.base;

import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;

/**
 * The view of a player module: it sends its events to the module listener, knows its presenter
 * and lays itself out for the window type.
 */
public interface ModuleView<P> {

    void setModuleListener(ModuleEventSink listener);

    void setPresenter(P presenter);

    void setWindowType(MediaPlayerConstants.WindowType windowType);
}
