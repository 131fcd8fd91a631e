package com.tencent.qqlivetv.arch.binding.base.css;

/**
 * Keeps the style's subtitle for a component; the component's texts are set by its view model, so
 * the text is only held here for it to read.
 */
public class SubtitleCssBinding<T> extends CssBinding<T, String> {
    private String text;

    public static <T> SubtitleCssBinding<T> create() {
        return new SubtitleCssBinding<>();
    }

    @Override
    protected void apply(T component, String value) {
        text = value;
    }

    public String getText() {
        return text;
    }
}
