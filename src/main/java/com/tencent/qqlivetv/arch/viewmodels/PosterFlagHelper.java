package com.tencent.qqlivetv.arch.viewmodels;

/**
 * PosterFlagHelper.
 */
public class PosterFlagHelper {
}
