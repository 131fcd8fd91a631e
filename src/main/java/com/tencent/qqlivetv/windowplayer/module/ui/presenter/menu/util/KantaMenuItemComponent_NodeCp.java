package com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.util;

/**
 * Pooled element lifecycle for KantaMenuItemComponent, the same as for the text item it is.
 */
public class KantaMenuItemComponent_NodeCp extends SimpleTextItemComponent_NodeCp {
    public KantaMenuItemComponent_NodeCp(Class<?> classType) {
        super(classType);
    }
}
