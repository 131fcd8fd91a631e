package com.tencent.qqlivetv.arch.holder;

/**
 * Holds the component of a card drawn in a view, and its data; see HPicHolder.
 */
public class ViewComponentHolder<C> extends HPicHolder<C, Object> {
}
