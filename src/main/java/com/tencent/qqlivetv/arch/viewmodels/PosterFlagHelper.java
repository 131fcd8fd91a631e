package com.tencent.qqlivetv.arch.viewmodels;

import android.text.TextUtils;

import com.lanvenex.video.data.jce.tvVideoComm.OttTag;
import com.lanvenex.video.data.jce.tvVideoSuper.CornerText;
import com.lanvenex.video.data.jce.tvVideoSuper.PosterViewInfo;

/**
 * Reads the tags and flags of a poster. A poster's corner texts (the luping tags) and picture tags
 * (ottTags, the VIP tags) each sit at a position: 0 is the card's main corner, any other its
 * alternate corner, which the cards ask for with alt true. The flags (VIP, pay, same source) are
 * named in the poster's tags: "vip", "pay", "same_source", and "alt:" before the name for the
 * alternate corner.
 */
public class PosterFlagHelper {

    /** Whether the poster has a non-empty corner text at the corner. */
    public static boolean hasLupingTag(PosterViewInfo info, boolean alt) {
        if (info == null || info.cornerTexts == null) {
            return false;
        }
        for (CornerText text : info.cornerTexts) {
            if (text != null && !TextUtils.isEmpty(text.text) && (text.position != 0) == alt) {
                return true;
            }
        }
        return false;
    }

    /** Whether the poster has a picture tag at the corner. */
    public static boolean hasVipTag(PosterViewInfo info, boolean alt) {
        if (info == null || info.ottTags == null) {
            return false;
        }
        for (OttTag tag : info.ottTags) {
            if (tag != null && !TextUtils.isEmpty(tag.picUrl) && (tag.tagPos != 0) == alt) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasVipFlag(PosterViewInfo info, boolean alt) {
        return hasFlag(info, "vip", alt);
    }

    public static boolean hasPayFlag(PosterViewInfo info, boolean alt) {
        return hasFlag(info, "pay", alt);
    }

    public static boolean hasSameSourceFlag(PosterViewInfo info, boolean alt) {
        return hasFlag(info, "same_source", alt);
    }

    /** Whether the poster is marked selected ("selected" in its tags) at the corner. */
    public static boolean isSelected(PosterViewInfo info, boolean alt) {
        return hasFlag(info, "selected", alt);
    }

    /**
     * Whether the poster has text for a line over its picture: the first line (alt false) takes
     * the main text, the second (alt true) the main or the secondary text.
     */
    public static boolean hasSubtitle(PosterViewInfo info, boolean alt) {
        if (info == null) {
            return false;
        }
        return !TextUtils.isEmpty(info.mainText) || (alt && !TextUtils.isEmpty(info.secondaryText));
    }

    private static boolean hasFlag(PosterViewInfo info, String name, boolean alt) {
        return info != null && info.tags != null && info.tags.contains(alt ? "alt:" + name : name);
    }
}
