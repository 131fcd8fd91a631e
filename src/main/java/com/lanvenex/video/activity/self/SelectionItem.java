/*
 * Immutable option text made through Builder, which turns null into an empty string so getText
 * never returns null.
 */
package com.lanvenex.video.activity.self;

/** An option of a selection list: its text. */
public class SelectionItem {
    private final String text;

    private SelectionItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public static class Builder {
        /**
         * Starts as "", so building without setText gives an empty text.
         */
        private String text = "";

        public Builder setText(String text) {
            this.text = text == null ? "" : text;
            return this;
        }

        public SelectionItem build() {
            return new SelectionItem(text);
        }
    }
}
