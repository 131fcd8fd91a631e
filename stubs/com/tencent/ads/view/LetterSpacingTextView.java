// Stand-in (stubs/): the ad SDK's text view with letter spacing (the platform TextView's own).
package com.tencent.ads.view;

import android.content.Context;
import android.widget.TextView;

public class LetterSpacingTextView extends TextView {
    public LetterSpacingTextView(Context context) {
        super(context);
    }
}
