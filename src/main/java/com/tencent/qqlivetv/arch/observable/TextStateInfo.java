/*
 * Holds observable text for a stateful item: title, subtitle, tag, badge and a selected flag. Each
 * setter notifies every time it is called. update copies title, subtitle, badge and tag from
 * another instance, calling a setter only where TextUtils.equals finds a difference.
 */
package com.tencent.qqlivetv.arch.observable;

import android.databinding.BaseObservable;
import android.text.TextUtils;

public class TextStateInfo extends BaseObservable {
    private String title;
    private String subtitle;
    private String tag;
    private boolean selected;
    private String badge;

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        notifyPropertyChanged(53);
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(16);
    }

    /**
     * Notifies even when the value is unchanged.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
        notifyPropertyChanged(2);
    }

    public void setBadge(String badge) {
        this.badge = badge;
        notifyPropertyChanged(72);
    }

    public void setTag(String tag) {
        this.tag = tag;
        notifyPropertyChanged(97);
    }

    /** The same as update. */
    public void copyFrom(TextStateInfo other) {
        update(other);
    }

    /**
     * selected is not copied, so an item keeps its own selection; a null argument is ignored.
     */
    public void update(TextStateInfo other) {
        if (other == null) {
            return;
        }
        if (!TextUtils.equals(other.title, title)) {
            setTitle(other.title);
        }
        if (!TextUtils.equals(other.subtitle, subtitle)) {
            setSubtitle(other.subtitle);
        }
        if (!TextUtils.equals(other.badge, badge)) {
            setBadge(other.badge);
        }
        if (!TextUtils.equals(other.tag, tag)) {
            setTag(other.tag);
        }
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getBadge() {
        return badge;
    }

    public String getTag() {
        return tag;
    }
}
