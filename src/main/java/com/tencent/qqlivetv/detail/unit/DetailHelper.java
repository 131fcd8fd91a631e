package com.tencent.qqlivetv.detail.unit;

import com.lanvenex.video.data.jce.tvVideoSuper.LineInfo;
import com.lanvenex.video.widget.component.model.ComponentRow;

/** The detail units' name for the detail line helpers (see datamodel.DetailHelper). */
public class DetailHelper extends com.tencent.qqlivetv.detail.datamodel.DetailHelper {
    private DetailHelper() {
    }

    /** The margins of a unit's row from its line: no side margins, 32 below a line that shows a separator. */
    public static void applyLineInfo(LineInfo lineInfo, ComponentRow row) {
        if (lineInfo != null && row != null) {
            row.setMargins(0, 0, 0, lineInfo.showLine ? 32 : 0);
        }
    }
}
