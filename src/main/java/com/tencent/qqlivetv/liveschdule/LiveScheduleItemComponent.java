package com.tencent.qqlivetv.liveschdule;

import com.lanvenex.video.ui.view.component.TVBaseComponent;

/**
 * A hive component that the component cp table registers; its elements and drawing are its
 * owner's to give.
 */
public class LiveScheduleItemComponent extends TVBaseComponent {
}
