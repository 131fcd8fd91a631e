package com.tencent.qqlivetv.arch.hive;

import com.tencent.qqlivetv.arch.base.NodeCardViewModel;

/**
 * A card view model drawn as a node card (SearchCard) in a hive view; see NodeCardViewModel.
 */
public abstract class DetailListBase extends NodeCardViewModel {
}
