package com.tencent.qqlivetv.arch.home.floatlayer;

/**
 * What a float layer shows.
 */
public class FloatInfo {
}
