package com.tencent.qqlivetv.model.style;

/** Posted when the style sheet of the cards changed. */
public class StyleSheetEvent {
}
