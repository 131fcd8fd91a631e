/*
 * Keeps a copy of the page's report values, taken from a Bundle, and adds them to each product
 * list report sent through EcommerceReporter. Exposure reports reuse the page show event and carry
 * the first and last row indexes.
 */
package com.tencent.qqlivetv.ecommercelive.data;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** The reports of the product list: shown, rows exposed, order page opened. */
public class ProductReporter {
    private final Map<String, String> pageReportInfo = new HashMap<>();

    public void setPageReportInfo(Bundle info) {
        // Clearing first makes a new Bundle replace the old values. Keys whose value is not a
        // String come back null from getString and are skipped.
        pageReportInfo.clear();
        if (info != null) {
            for (String key : info.keySet()) {
                String value = info.getString(key);
                if (value != null) {
                    pageReportInfo.put(key, value);
                }
            }
        }
    }

    public void reportPageShow() {
        EcommerceReporter.reportPageShow(pageReportInfo, java.util.Collections.singletonMap("page", "product_list"));
    }

    /** The rows first to last (inclusive) have been seen. */
    public void reportExposure(int first, int last) {
        Map<String, String> params = new HashMap<>();
        params.put("first", String.valueOf(first));
        params.put("last", String.valueOf(last));
        EcommerceReporter.reportPageShow(pageReportInfo, params);
    }

    public void reportOrderClick() {
        EcommerceReporter.reportButtonClick(pageReportInfo, java.util.Collections.singletonMap("btn_name", "order"));
    }
}
