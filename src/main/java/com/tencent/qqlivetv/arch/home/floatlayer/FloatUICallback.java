package com.tencent.qqlivetv.arch.home.floatlayer;

/**
 * Shows and hides the home page's float layer.
 */
public interface FloatUICallback {
}
