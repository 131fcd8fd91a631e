/*
 * Holds the privacy dialog content chosen by PrivacyAgreementUtils: a summary title and text, the
 * version string, and a dialog title and body. It also holds the list of linked agreements. Every
 * text field stays null until its setter runs. The agreement list only grows, through addItems,
 * and callers read it through a view they cannot modify.
 */
package com.tencent.qqlivetv.privacy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PrivacyProtocolInfo {
    private String mSummaryTitle = null;
    private String mSummaryText = null;
    private String mVersionCode = null;
    private String mDialogTitle = null;
    private String mDialogContent = null;
    /**
     * Owned by this object and never replaced. addItems appends, so a second call adds to the
     * earlier items instead of replacing them.
     */
    private final List<PrivacyAgreementItem> mItemDataList = new ArrayList<>();

    public String getSummaryTitle() {
        return mSummaryTitle;
    }

    public void setSummaryTitle(String summaryTitle) {
        this.mSummaryTitle = summaryTitle;
    }

    public String getSummaryText() {
        return mSummaryText;
    }

    public void setSummaryText(String summaryText) {
        this.mSummaryText = summaryText;
    }


    public String getVersionCode() {
        return mVersionCode;
    }

    public void setVersionCode(String versionCode) {
        this.mVersionCode = versionCode;
    }

    public String getDialogTitle() {
        return mDialogTitle;
    }

    public void setDialogTitle(String dialogTitle) {
        this.mDialogTitle = dialogTitle;
    }

    public String getDialogContent() {
        return mDialogContent;
    }

    public void setDialogContent(String dialogContent) {
        this.mDialogContent = dialogContent;
    }

    public void addItems(List<PrivacyAgreementItem> items) {
        // Copies the elements into the owned list; a null argument throws NullPointerException
        // from ArrayList.addAll.
        mItemDataList.addAll(items);
    }

    public List<PrivacyAgreementItem> getItemDataList() {
        // A read-only view over the live list, so items added later show up in a view obtained
        // earlier.
        return Collections.unmodifiableList(mItemDataList);
    }

    @Override
    public String toString() {
        // Used in loadProtocolInfo's log lines, and includes every field and the item list.
        return "PrivacyProtocolInfo{" +
                "mSummaryTitle='" + mSummaryTitle + '\'' +
                ", mSummaryText='" + mSummaryText + '\'' +
                ", mVersionCode='" + mVersionCode + '\'' +
                ", mDialogTitle='" + mDialogTitle + '\'' +
                ", mDialogContent='" + mDialogContent + '\'' +
                ", mItemDataList=" + mItemDataList +
                '}';
    }
}
