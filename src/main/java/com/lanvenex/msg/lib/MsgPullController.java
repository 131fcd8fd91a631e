package com.lanvenex.msg.lib;

/**
 * Tells the list which page of messages to show: a first page starts at 0; each further load
 * that found content moves one page on. onPageInfo hears the page index and size.
 */
public abstract class MsgPullController {
    public static final int PAGE_SIZE = 20;
    private int pageIndex;

    public abstract void onPageInfo(int index, int size);

    public void setFirstPage(boolean isFirstPage) {
        if (isFirstPage) {
            pageIndex = 0;
        }
    }

    public void setHasContent(boolean hasContent) {
        if (hasContent) {
            onPageInfo(pageIndex, PAGE_SIZE);
            pageIndex++;
        }
    }
}
