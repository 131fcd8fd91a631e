package com.tencent.qqlivetv.ecommercelive.data.datamodel;

public class ProductPanelDataModel {
}
