package com.tencent.qqlivetv.arch.component;

import com.lanvenex.video.hive.canvas.HiveNode;
import com.lanvenex.video.hive.canvas.ImageElement;

/**
 * Component whose elements are supplied by its binder (registered in ComponentCpRegistry).
 */
public class PosterDailyRecommendComponent extends PosterComponent {
    ImageElement dailyImage;
    HiveNode titleView;
    HiveNode subtitleView;
    HiveNode descriptionView;
}
