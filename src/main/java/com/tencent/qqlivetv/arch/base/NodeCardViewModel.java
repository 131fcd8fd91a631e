package com.tencent.qqlivetv.arch.base;

/**
 * Card view model drawn from nodes.
 */
public abstract class NodeCardViewModel {
}
