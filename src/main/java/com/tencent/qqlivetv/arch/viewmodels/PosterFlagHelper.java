package com.tencent.qqlivetv.arch.viewmodels;

/**
 * Reads the tags and flags of a poster.
 */
public class PosterFlagHelper {
}
