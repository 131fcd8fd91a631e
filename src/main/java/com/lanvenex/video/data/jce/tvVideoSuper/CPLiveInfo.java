/*
 * Carries one live-stream entry and converts it to and from the Jce tagged binary format, where
 * each field is keyed by a numeric tag rather than by position.
 */
package com.lanvenex.video.data.jce.tvVideoSuper;

import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 有鹅直播信息
 */
public final class CPLiveInfo extends JceStruct {

    private static final long serialVersionUID = 0L;
    /**
     * Prototype passed to readFrom so the stream knows which struct class to decode for tag 20.
     */
    static Action DEFAULT_ACTION = new Action();
    public String liveId = "";
    public String title = "";
    public String coverUrl = "";
    public String anchorName = "";
    public String roomId = "";
    public String subtitle = "";
    public String tagline = "";
    /**
     * 直播状态
     */
    public int status = 0;
    /**
     * 点击Action
     */
    public Action action = null;

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(liveId, 0);
        _os.write(title, 1);
        _os.write(coverUrl, 2);
        _os.write(anchorName, 3);
        _os.write(roomId, 4);
        // Subtitle and tagline are optional tags, so a null value is left out of the output; the
        // other fields are written unconditionally.
        if (null != subtitle) {
            _os.write(subtitle, 5);
        }
        if (null != tagline) {
            _os.write(tagline, 6);
        }
        _os.write(status, 7);
        _os.write(action, 20);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Tags 0 to 4 and 20 are read as required, so input lacking any of them fails the read;
        // tags 5 to 7 may be absent.
        liveId = _is.readString(0, true);
        title = _is.readString(1, true);
        coverUrl = _is.readString(2, true);
        anchorName = _is.readString(3, true);
        roomId = _is.readString(4, true);
        subtitle = _is.readString(5, false);
        tagline = _is.readString(6, false);
        // When tag 7 is absent, the current status value is passed as the default and kept.
        status = _is.read(status, 7, false);
        action = (Action) _is.read(DEFAULT_ACTION, 20, true);
    }
}
