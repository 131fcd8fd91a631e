package com.tencent.qqlive.utils.event;

/**
 * The advanced settings page's key helper.
 */
public class KeyEventHelper {
}
