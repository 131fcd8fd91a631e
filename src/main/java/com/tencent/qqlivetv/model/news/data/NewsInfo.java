/*
 * Carries one news entry as a mutable bean of text fields, a favorite flag, a position, a page
 * count and a list of NewsPlaylist items. Every accessor reads or writes a single field with no
 * checks, and two fields start from values other than the Java defaults.
 */
package com.tencent.qqlivetv.model.news.data;

import java.util.List;

public class NewsInfo  {
    private String category;
    private String contentId;
    private String coverUrl;
    /**
     * False unless setFavorite(true) was called.
     */
    private boolean favorite;
    private String playUrl;
    /**
     * Starts at -1, so getPosition returns -1 until setPosition stores an index.
     */
    private int position = -1;
    private String shareUrl;
    /**
     * Defaults to 0 until setPageCount is called.
     */
    private int pageCount;
    /**
     * Starts as an empty string, so getTitle returns non-null unless setTitle is passed null.
     */
    private String title = "";
    private String updateTime;
    /**
     * Null until setItems is called.
     */
    private List<NewsPlaylist> items;
    private String extra;
    private String subtitle;
    private String imageUrl;
    private String description;
    private String author;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public List<NewsPlaylist> getItems() {
        return items;
    }

    /**
     * The list is not copied, so edits the caller makes later are visible through getItems.
     */
    public void setItems(List<NewsPlaylist> items) {
        this.items = items;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getAuthor() {
        return author;
    }

}
