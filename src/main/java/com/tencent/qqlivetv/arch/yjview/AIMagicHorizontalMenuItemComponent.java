package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.video.ui.view.component.TVBaseComponent;

/**
 * AI magic menu item component.
 */
public class AIMagicHorizontalMenuItemComponent extends TVBaseComponent {
}
