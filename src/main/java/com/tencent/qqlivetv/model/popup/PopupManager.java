package com.tencent.qqlivetv.model.popup;

import com.tencent.qqlivetv.infmgr.InterfaceTools;

/** The home screen's operation popup: the channel it belongs to and whether it may show now. */
public class PopupManager {
    private static final PopupManager INSTANCE = new PopupManager();
    private String popupChannelId = "";
    private boolean popupAllowed = true;

    /** Posted when the popup should be shown on its channel. */
    public static final class ShowPopupEvent {
        public final String channelId;

        public ShowPopupEvent(String channelId) {
            this.channelId = channelId;
        }
    }

    public static PopupManager getInstance() {
        return INSTANCE;
    }

    public synchronized String getPopupChannelId() {
        return popupChannelId;
    }

    public synchronized void setPopupAllowed(boolean allowed) {
        popupAllowed = allowed;
    }

    /** Re-reads the popup; a forced refresh forgets the channel it was for. */
    public synchronized void refresh(boolean force) {
        if (force) {
            popupChannelId = "";
        }
    }

    public void showPopup() {
        String channelId;
        synchronized (this) {
            if (!popupAllowed || popupChannelId.isEmpty()) {
                return;
            }
            channelId = popupChannelId;
        }
        InterfaceTools.getEventBus().post(new ShowPopupEvent(channelId));
    }
}
