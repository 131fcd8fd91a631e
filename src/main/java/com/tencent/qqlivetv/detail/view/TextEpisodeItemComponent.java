package com.tencent.qqlivetv.detail.view;

public class TextEpisodeItemComponent extends com.lanvenex.video.ui.view.component.TVBaseComponent {
}
