package com.tencent.qqlivetv.arch.binding.item;

import com.lanvenex.video.data.jce.tvChannelList.FilterItem;
import com.tencent.qqlivetv.arch.binding.HPicHolder;

/**
 * Binds a filter item to its component.
 */
public class FilterItemBindingBase<C> extends HPicHolder<C, FilterItem> {
}
