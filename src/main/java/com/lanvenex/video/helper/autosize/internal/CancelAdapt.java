package com.lanvenex.video.helper.autosize.internal;

/**
 * Marks an activity whose screen is not scaled to the design width.
 */
public interface CancelAdapt {
}
