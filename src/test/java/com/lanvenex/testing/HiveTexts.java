package com.lanvenex.testing;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.lanvenex.video.hive.HiveView;
import com.lanvenex.video.hive.base.Element;
import com.lanvenex.video.hive.element.HiveNode;

import java.util.List;

/** The texts that the shown cards draw (a card draws its texts as hive nodes). */
public final class HiveTexts {
    private HiveTexts() {
    }

    /** Adds the texts of the shown cards under the view, in order. */
    public static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof HiveView && ((HiveView) view).getComponent() != null) {
            for (Element element : ((HiveView) view).getComponent().getElements()) {
                if (element instanceof HiveNode && !TextUtils.isEmpty(((HiveNode) element).getText())) {
                    out.add(((HiveNode) element).getText().toString());
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
