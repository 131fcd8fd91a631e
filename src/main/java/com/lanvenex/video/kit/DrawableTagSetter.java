package com.lanvenex.video.kit;

/**
 * Receives a loaded drawable and keeps tags (such as the image request) by key for its holder.
 */
public interface DrawableTagSetter extends DrawableSetter {
    Object getTag(int key);

    void setTag(int key, Object tag);
}
