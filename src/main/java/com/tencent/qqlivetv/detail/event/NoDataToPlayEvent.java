package com.tencent.qqlivetv.detail.event;

/**
 * A sticky event of the detail page: whether it has nothing its player can play (noData).
 */
public class NoDataToPlayEvent {
    public final boolean noData;

    public NoDataToPlayEvent(boolean noData) {
        this.noData = noData;
    }
}
