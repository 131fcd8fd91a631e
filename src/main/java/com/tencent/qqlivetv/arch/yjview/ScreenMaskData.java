package com.tencent.qqlivetv.arch.yjview;

/**
 * What the screen mask shows.
 */
public class ScreenMaskData {
}
