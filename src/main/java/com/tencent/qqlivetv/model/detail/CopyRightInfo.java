package com.tencent.qqlivetv.model.detail;

/** The copyright line of a cover: its brand title and the copyright text. */
public class CopyRightInfo {
    private final String title;
    private final String content;

    public CopyRightInfo(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
