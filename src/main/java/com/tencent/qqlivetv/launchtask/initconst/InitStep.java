package com.tencent.qqlivetv.launchtask.initconst;

/**
 * The steps of the start, in the order they are reached; the ordinal is the step number.
 */
public enum InitStep {
    APP_CREATE, SPLASH_CREATE, HOME_READY, APP_INIT_FINISHED
}
