package com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.util;

/**
 * A "watch only this star" item of the player menu: a text item.
 */
public class KantaMenuItemComponent extends SimpleTextItemComponent {
}
