package com.tencent.qqlivetv.detail.view;

public class LogoTextW147H140RectComponent extends com.lanvenex.video.ui.view.component.TVBaseComponent {
}
