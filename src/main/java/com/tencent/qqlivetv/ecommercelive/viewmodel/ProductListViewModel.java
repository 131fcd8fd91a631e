package com.tencent.qqlivetv.ecommercelive.viewmodel;

public class ProductListViewModel {
}
