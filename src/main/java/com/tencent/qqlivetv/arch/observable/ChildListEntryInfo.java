/*
 * Holds observable data for a child list entry: a SHORT or LONG type, a title, a subtitle and two
 * picture addresses, defaulting to LONG and empty strings. Bound views learn of changes through
 * the setters, each of which notifies every time it is called. update copies another entry field
 * by field and calls a setter only for fields that differ, so copying an identical entry fires no
 * notifications.
 */
package com.tencent.qqlivetv.arch.observable;

import android.databinding.BaseObservable;
import android.text.TextUtils;

public class ChildListEntryInfo extends BaseObservable {
    public enum Type {
       SHORT,
       LONG
    }

    private Type type = ChildListEntryInfo.Type.LONG;
    private String title = "";
    private String subtitle = "";

    public Type getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        notifyPropertyChanged(97);
    }

    public void setType(Type type) {
        this.type = type;
        notifyPropertyChanged(9);
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(53);
    }

    /**
     * A null argument is ignored. Strings are compared with TextUtils.equals, which treats two
     * nulls as equal.
     */
    public void update(ChildListEntryInfo newInfo) {
        if (newInfo != null) {
            if (type != newInfo.type) {
                setType(newInfo.type);
            }
            if (!TextUtils.equals(newInfo.title, title)) {
                setTitle(newInfo.title);
            }
            if (!TextUtils.equals(newInfo.subtitle, subtitle)) {
                setSubtitle(newInfo.subtitle);
            }
            if (!TextUtils.equals(newInfo.entryBgPic, entryBgPic)) {
                setEntryBgPic(newInfo.entryBgPic);
            }
            if (!TextUtils.equals(newInfo.patternBgPic, patternBgPic)) {
                setPatternBgPic(newInfo.patternBgPic);
            }
        }
    }

    /** The same as update. */
    public void copyFrom(ChildListEntryInfo newInfo) {
        update(newInfo);
    }

    // The entry's background picture and the pattern laid over it.
    private String entryBgPic = "";
    private String patternBgPic = "";

    public String getEntryBgPic() {
        return entryBgPic;
    }

    /**
     * Unlike the other setters, this calls notifyChange, which tells listeners that every property
     * changed rather than just one.
     */
    public void setEntryBgPic(String entryBgPic) {
        this.entryBgPic = entryBgPic;
        notifyChange();
    }

    public String getPatternBgPic() {
        return patternBgPic;
    }

    public void setPatternBgPic(String patternBgPic) {
        this.patternBgPic = patternBgPic;
        notifyChange();
    }
}
