package com.lanvenex.video.ui.widget;

/**
 * A view that has a size of its own, given in design pixels, rather than one its layout gives.
 */
public interface SpecifySizeView {
}
