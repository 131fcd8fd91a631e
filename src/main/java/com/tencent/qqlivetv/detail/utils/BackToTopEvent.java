package com.tencent.qqlivetv.detail.utils;

/**
 * The detail page went back to its top (a sticky event); the header gives focus to the function
 * button of buttonType (its report's btn_type), or to its default button when buttonType is empty.
 */
public class BackToTopEvent {
    public final String buttonType;

    public BackToTopEvent() {
        this(null);
    }

    public BackToTopEvent(String buttonType) {
        this.buttonType = buttonType;
    }
}
