package com.lanvenex.video.data;

/** The size kinds of a labelled text button (width x height in design pixels). */
public enum TextIconType {
    TIT_LABEL_BUTTON_180X56,
    TIT_LABEL_BUTTON_204X56
}
