package com.tencent.qqlivetv.arch.viewmodels;

/**
 * PosterFocusListener.
 */
public class PosterFocusListener {
}
