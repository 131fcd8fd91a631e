/*
 * Describes one short-video list entry: five strings, three PlayerButton structs and a
 * DTReportInfo, mapped to JCE tags 0 through 8 in declaration order. writeTo emits each field only
 * when it is non-null, so a partly filled item encodes only the tags that are set. readFrom reads
 * every tag as optional, decoding the strings directly and the nested structs through static
 * templates.
 */
package com.lanvenex.video.data.jce.shortVideoList;

import com.lanvenex.video.data.jce.tvVideoComm.DTReportInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.PlayerButton;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoItem extends JceStruct {
    private static final long serialVersionUID = 0L;

    /**
     * Each button tag gets its own static template even though all three share the PlayerButton
     * type; readFrom passes each one to the stream to name the struct to decode.
     */
    static PlayerButton cache_likeButton = new PlayerButton();
    static PlayerButton cache_pgcButton = new PlayerButton();
    static PlayerButton cache_watchAllButton = new PlayerButton();
    static DTReportInfo cache_dtReportInfo = new DTReportInfo();

    public String vid = "";
    public String title = "";
    public String posterUrl = "";
    public String pgcPosterUrl = "";
    public String reportKey = "";
    public PlayerButton likeButton = null;
    public PlayerButton pgcButton = null;
    public PlayerButton watchAllButton = null;
    public DTReportInfo dtReportInfo = null;

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.vid != null) {
            _os.write(this.vid, 0);
        }
        if (this.title != null) {
            _os.write(this.title, 1);
        }
        if (this.posterUrl != null) {
            _os.write(this.posterUrl, 2);
        }
        if (this.pgcPosterUrl != null) {
            _os.write(this.pgcPosterUrl, 3);
        }
        if (this.reportKey != null) {
            _os.write(this.reportKey, 4);
        }
        if (this.likeButton != null) {
            _os.write(this.likeButton, 5);
        }
        if (this.pgcButton != null) {
            _os.write(this.pgcButton, 6);
        }
        if (this.watchAllButton != null) {
            _os.write(this.watchAllButton, 7);
        }
        if (this.dtReportInfo != null) {
            _os.write(this.dtReportInfo, 8);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.vid = _is.readString(0, false);
        this.title = _is.readString(1, false);
        this.posterUrl = _is.readString(2, false);
        this.pgcPosterUrl = _is.readString(3, false);
        this.reportKey = _is.readString(4, false);
        // Tags 5, 6 and 7 all hold a PlayerButton, so the tag number alone is what tells the like,
        // pgc and watch-all buttons apart.
        this.likeButton = (PlayerButton) _is.read(cache_likeButton, 5, false);
        this.pgcButton = (PlayerButton) _is.read(cache_pgcButton, 6, false);
        this.watchAllButton = (PlayerButton) _is.read(cache_watchAllButton, 7, false);
        this.dtReportInfo = (DTReportInfo) _is.read(cache_dtReportInfo, 8, false);
    }
}
