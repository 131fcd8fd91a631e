package com.tencent.qqlivetv.detail.view;

public class LogoTextH556W96RectComponent extends com.lanvenex.video.ui.view.component.TVBaseComponent {
}
