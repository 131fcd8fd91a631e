package com.tencent.qqlivetv.detail.view;

public class NumEpisodeItemComponent extends com.lanvenex.video.ui.view.component.TVBaseComponent {
}
