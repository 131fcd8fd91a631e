/*
 * Contract for a player type: its names, fragment class, layout, special mode and which window
 * sizes it supports.
 */
package com.tencent.qqlivetv.windowplayer.base;

public interface IPlayerType extends LayoutProvider {

    enum SpecialType {
        DEFAULT,
        // 仅 全屏
        ONLY_FULL_SCREEN,
        SHORT_VIDEO
    }

    SpecialType getSpecialType();

    boolean isSupportTinyPlayer();
    boolean isSupportSmallWindow();
    String getName();
    String getOldName();
    Class getFragmentClass();

    void setLayout(Class<? extends LayoutProvider> layout);

}
