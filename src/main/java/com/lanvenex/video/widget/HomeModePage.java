package com.lanvenex.video.widget;

/** A page of the home screen's current mode (channels, child or elder). */
public abstract class HomeModePage extends ComponentContainer {

    /** Handles back on the page; true when it was used (to scroll back to the top, say). */
    public boolean handleBackPressed() {
        return false;
    }

    /** Gives the focus to the page's default place. */
    public void requestDefaultFocus() {
        if (getView() != null) {
            getView().requestFocus();
        }
    }
}
