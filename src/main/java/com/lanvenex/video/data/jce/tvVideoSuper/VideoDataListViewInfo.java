/*
 * Holds a list view's auto-play flag, a list of strings, a page context, a BatchData block and
 * report data, encoded as JCE tags 0 to 4. writeTo always emits the flag and skips null objects.
 * readFrom uses static prototypes to learn the types of the list and the nested structs.
 */
package com.lanvenex.video.data.jce.tvVideoSuper;

import com.lanvenex.video.data.jce.tvVideoComm.ReportInfo;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.ArrayList;

public final class VideoDataListViewInfo extends JceStruct {
    private static final long serialVersionUID = 0L;

    /**
     * One-element string list, built in the static block; it tells the reader that tag 1 holds
     * strings.
     */
    static ArrayList<String> cache_navItems;
    static PageInfo cache_pageInfo = new PageInfo();
    static BatchData cache_batchData = new BatchData();
    static ReportInfo cache_reportInfo = new ReportInfo();

    public boolean autoPlay = false;
    /** The range buttons, each an item info written as JSON. */
    public ArrayList<String> navItems = null;
    public PageInfo pageInfo = null;
    public BatchData batchData = null;
    public ReportInfo reportInfo = null;

    static {
        cache_navItems = new ArrayList<String>();
        cache_navItems.add("");
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // The flag is written even when it is false.
        _os.write(this.autoPlay, 0);
        if (this.navItems != null) {
            _os.write(this.navItems, 1);
        }
        if (this.pageInfo != null) {
            _os.write(this.pageInfo, 2);
        }
        if (this.batchData != null) {
            _os.write(this.batchData, 3);
        }
        if (this.reportInfo != null) {
            _os.write(this.reportInfo, 4);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        // A missing tag 0 keeps autoPlay at its current value.
        this.autoPlay = _is.read(this.autoPlay, 0, false);
        this.navItems = (ArrayList<String>) _is.read(cache_navItems, 1, false);
        this.pageInfo = (PageInfo) _is.read(cache_pageInfo, 2, false);
        this.batchData = (BatchData) _is.read(cache_batchData, 3, false);
        this.reportInfo = (ReportInfo) _is.read(cache_reportInfo, 4, false);
    }
}
