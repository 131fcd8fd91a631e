package com.tencent.qqlivetv.ecommercelive.callback;

/** What the product panels ask of the e-commerce live page. */
public interface EcommerceLiveCallback {
    /** Shows a product's QR code over the whole screen. */
    void showFullScreenQRCode(String url);

    /** Shows the list of all products of the program. */
    void showProductList(String dataType, String dataKey);
}
