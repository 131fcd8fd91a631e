package com.tencent.qqlivetv.uikit;

import android.view.View;

/**
 * A part of the ui kit that shows itself in a view, e.g. for image requests bound to that view.
 */
public interface UikitComponent {
    View getView();
}
