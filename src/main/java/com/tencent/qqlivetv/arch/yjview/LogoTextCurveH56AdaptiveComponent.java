package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.video.hive.element.HiveNode;

/**
 * The 56 high logo text button whose size parameters its user gives; its focused text is a copy
 * of the text that the focused look shows.
 */
public class LogoTextCurveH56AdaptiveComponent extends LogoTextCurveH56Component {
    HiveNode focusedTitleNode;

    @Override
    public void onCreate() {
        super.onCreate();
        addElement(focusedTitleNode);
        setFocusElement(false, focusedTitleNode);
        focusedTitleNode.setVisible(false);
    }
}
