package com.tencent.qqlivetv.rank;

import com.lanvenex.video.ui.view.component.TVBaseComponent;

/**
 * A hive component that the component cp table registers; its elements and drawing are its
 * owner's to give.
 */
public class SpecifyImageComponent extends TVBaseComponent {
}
