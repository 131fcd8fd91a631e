package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.video.ui.view.component.TVBaseComponent;

/**
 * Logo text rect component.
 */
public class LogoTextRectW260H96Component extends TVBaseComponent {
}
