package com.tencent.qqlivetv.detail.view;

public class CoverKnowledgeProfileComponent extends com.lanvenex.video.ui.view.component.TVBaseComponent {
}
