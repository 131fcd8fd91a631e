package com.tencent.qqlivetv.search.model.viewmodel;

/**
 * A unit that shows charge content inline as lines; charge switchers under it make line models
 * instead of charge blocks.
 */
public interface ChargeViewModel {
}
