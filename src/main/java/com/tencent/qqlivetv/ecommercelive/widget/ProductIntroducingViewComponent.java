package com.tencent.qqlivetv.ecommercelive.widget;

public class ProductIntroducingViewComponent extends com.lanvenex.video.ui.view.component.TVBaseComponent {
}
