/*
 * Holds one privacy agreement's display title and link URL, both fixed at construction.
 */
package com.tencent.qqlivetv.privacy;

public class PrivacyAgreementItem {
    private String title;
    private String url;

    public PrivacyAgreementItem(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
