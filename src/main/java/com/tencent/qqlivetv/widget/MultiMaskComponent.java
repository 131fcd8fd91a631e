package com.tencent.qqlivetv.widget;

public class MultiMaskComponent extends com.lanvenex.video.ui.view.component.TVBaseComponent {
}
