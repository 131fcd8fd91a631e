package com.tencent.qqlivetv.arch.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Remembers a jump from an outside app to a detail page that the home page carries out once it
 * is up: the cover, its parameters and whether the jump is pending or the detail page shown.
 */
public class HomeDetailJumpHelper {
    private static final HomeDetailJumpHelper INSTANCE = new HomeDetailJumpHelper();

    private final Map<String, String> jumpParams = new HashMap<>();
    private boolean jumpToDetail = false;
    private boolean jumpPending = false;
    private boolean detailShown = false;
    private String coverId = "";

    public static HomeDetailJumpHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void setJumpToDetail(boolean jumpToDetail) {
        this.jumpToDetail = jumpToDetail;
    }

    public synchronized boolean isJumpToDetail() {
        return jumpToDetail;
    }

    public synchronized void setCoverId(String coverId) {
        this.coverId = coverId == null ? "" : coverId;
    }

    public synchronized String getCoverId() {
        return coverId;
    }

    public synchronized void putJumpParam(String key, String value) {
        jumpParams.put(key, value);
    }

    public synchronized Map<String, String> getJumpParams() {
        return new HashMap<>(jumpParams);
    }

    public synchronized void clearJumpParams() {
        jumpParams.clear();
    }

    public synchronized void setJumpPending(boolean jumpPending) {
        this.jumpPending = jumpPending;
    }

    public synchronized boolean isJumpPending() {
        return jumpPending;
    }

    public synchronized void setDetailShown(boolean detailShown) {
        this.detailShown = detailShown;
    }

    public synchronized boolean isDetailShown() {
        return detailShown;
    }
}
