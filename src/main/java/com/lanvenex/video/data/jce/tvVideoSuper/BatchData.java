/*
 * Encodes a page of videos as JCE tags 0 to 5 and decodes it back in the same order; the two
 * static templates give the reader the element type of the list and the key and value types of the
 * map.
 */
package com.lanvenex.video.data.jce.tvVideoSuper;

import com.lanvenex.video.data.jce.baseCommObj.Video;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * One page of a paged list: its videos, the page's index and size (the page starts at
 * pageIndex * pageSize of the whole list), the total and extra values such as the cover id.
 */
public final class BatchData extends JceStruct {
    private static final long serialVersionUID = 0L;

    static ArrayList<Video> cache_videos;
    static Map<String, String> cache_extraData;

    public String batchId = "";
    public int total = 0;
    public int pageIndex = 0;
    public int pageSize = 0;
    public ArrayList<Video> videos = null;
    public Map<String, String> extraData = null;

    static {
        // The single placeholder Video is what the reader inspects to decode tag 4 as a list of
        // Video; an empty template would give it no element type.
        cache_videos = new ArrayList<Video>();
        cache_videos.add(new Video());
        cache_extraData = new HashMap<String, String>();
        cache_extraData.put("", "");
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.batchId != null) {
            _os.write(this.batchId, 0);
        }
        _os.write(this.total, 1);
        // With pageIndex 2 and pageSize 20, this page starts at item 40 of the whole list.
        _os.write(this.pageIndex, 2);
        _os.write(this.pageSize, 3);
        if (this.videos != null) {
            _os.write(this.videos, 4);
        }
        if (this.extraData != null) {
            _os.write(this.extraData, 5);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        this.batchId = _is.readString(0, false);
        // total, pageIndex and pageSize keep their current value when their tag is absent.
        this.total = _is.read(this.total, 1, false);
        this.pageIndex = _is.read(this.pageIndex, 2, false);
        this.pageSize = _is.read(this.pageSize, 3, false);
        this.videos = (ArrayList<Video>) _is.read(cache_videos, 4, false);
        this.extraData = (Map<String, String>) _is.read(cache_extraData, 5, false);
    }
}
