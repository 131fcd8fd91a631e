package com.tencent.qqlivetv.ai.model;

import android.text.TextUtils;

/** A star that recognition found: id, name and picture. */
public class AIRecognizeStarModel {
    public String starId;
    public String name;
    public String picUrl;

    /** The same star: the same id, or the same name when there are no ids. */
    public boolean isSameStar(AIRecognizeStarModel other) {
        if (other == null) {
            return false;
        }
        if (!TextUtils.isEmpty(starId) || !TextUtils.isEmpty(other.starId)) {
            return TextUtils.equals(starId, other.starId);
        }
        return TextUtils.equals(name, other.name);
    }
}
