/*
 * Carries the cover request's answer as a Jce struct. writeTo emits each non-null field under its
 * tag (0 control info, 1 lines, 2 videos), and readFrom reads the same three tags back, none of
 * them required.
 */
package com.tencent.qqlivetv.detail.model.page;

import com.lanvenex.video.data.jce.baseCommObj.Video;
import com.lanvenex.video.data.jce.tvVideoSuper.CoverControlInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.LineInfo;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * The answer of the cover detail request (CgiConstants' CoverDetailWaterfallUrl): the cover's
 * control info, the lines of its sections and the videos of its play list.
 */
public final class CoverPageResponse extends JceStruct {
    private static final long serialVersionUID = 0L;

    /**
     * These shared objects only act as type templates for readFrom; each list holds one sample
     * element so the reader knows the element type to build.
     */
    static CoverControlInfo cache_controlInfo = new CoverControlInfo();
    static ArrayList<LineInfo> cache_lines = new ArrayList<>();
    static ArrayList<Video> cache_videos = new ArrayList<>();

    static {
        cache_lines.add(new LineInfo());
        cache_videos.add(new Video());
    }

    public CoverControlInfo controlInfo = null;
    public ArrayList<LineInfo> lines = null;
    public ArrayList<Video> videos = null;

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null field is simply not written, so the reader finds that tag absent.
        if (controlInfo != null) {
            _os.write(controlInfo, 0);
        }
        if (lines != null) {
            _os.write(lines, 1);
        }
        if (videos != null) {
            _os.write(videos, 2);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        controlInfo = (CoverControlInfo) _is.read(cache_controlInfo, 0, false);
        lines = (ArrayList<LineInfo>) _is.read(cache_lines, 1, false);
        videos = (ArrayList<Video>) _is.read(cache_videos, 2, false);
    }
}
