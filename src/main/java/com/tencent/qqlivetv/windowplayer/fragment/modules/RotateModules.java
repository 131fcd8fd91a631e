package com.tencent.qqlivetv.windowplayer.fragment.modules;

/**
 * The modules of the Rotate player: those of {@link AlternatePlayerModules}.
 */
public class RotateModules extends AlternatePlayerModules {
}
