package com.tencent.qqlivetv.detail.fragment;

/**
 * The page that hosts a cover page and can move it to another cover.
 */
public interface CoverNavigator {
    /** Shows the cover from its start. */
    void loadCover(String coverId);

    /** Shows the cover again, at the given episode index. */
    void reloadCover(String coverId, int index);

    /** Shows the cover of another language version, playing the given video. */
    void switchLanguage(String coverId, String vid);
}
