/*
 * Declares an episode item component that adds nothing to TVBaseComponent.
 */
package com.tencent.qqlivetv.detail.view;

import com.lanvenex.video.ui.view.component.TVBaseComponent;

public class TextEpisodeItemComponent extends TVBaseComponent {
}
