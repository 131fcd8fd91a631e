/*
 * Holds one bullet comment as an immutable pair of its id and its text; only the id has a getter.
 */
package com.tencent.qqlivetv.model.danmaku.data;

/** One bullet comment. */
public class DanmakuItem {
    private final String danmakuId;
    private final String content;

    public DanmakuItem(String danmakuId, String content) {
        this.danmakuId = danmakuId;
        this.content = content;
    }

    public String getDanmakuId() {
        return danmakuId;
    }

}
