package com.lanvenex.video.activity.self.protocol;

import java.util.ArrayList;

/** The protocol rows of the about page: the rows of DetailGroupPresenter, under the page's names. */
public class ProtocolButtonAdapter extends DetailGroupPresenter {

    public void setItems(ArrayList<ProtocolButtonData> items) {
        setData(items);
    }

    public void setButtonClickListener(ButtonClickListener listener) {
        setOnButtonClickListener(listener);
    }
}
