package com.lanvenex.msg.lib;

/** A page pull controller that a list fills in with its onPageInfo. */
public abstract class PageInfoPullController extends MsgPullController {
}
