package com.tencent.qqlivetv.ecommercelive.widget;

public class DoubleTextLogoButtonComponent extends com.lanvenex.video.ui.view.component.TVBaseComponent {
}
