/*
 * A plain holder: the id starts as "" and the card list empty, and the selected position starts at
 * 0 and is never checked against the list's size.
 */
package com.tencent.qqlivetv.model.news.data;

import java.util.ArrayList;
import java.util.List;

/** A playlist of news cards with the position that is selected. */
public class NewsPlaylist {
    private String id = "";
    private List<NewsCard> cards = new ArrayList<>();
    private int selectedPosition;

    public String getId() {
        return id;
    }

    /**
     * Returns the list itself, so a caller that changes it changes the playlist.
     */
    public List<NewsCard> getCards() {
        return cards;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
