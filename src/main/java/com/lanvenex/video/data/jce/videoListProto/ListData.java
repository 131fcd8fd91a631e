/*
 * Carries one page of the video list: an end flag, the next-page URL, a row type, a list of
 * GroupData groups and a flat list of BoxImageChannel entries, at tags 0 to 4. writeTo always
 * emits the boolean and the int and skips null strings and lists. readFrom reads the tags back in
 * the same order, with every tag optional.
 */
package com.lanvenex.video.data.jce.videoListProto;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.ArrayList;

public final class ListData extends JceStruct {
    private static final long serialVersionUID = 0L;

    /**
     * Sample lists, one element each, give the stream the element types for tags 3 and 4.
     */
    static ArrayList<GroupData> cache_groups;
    static ArrayList<BoxImageChannel> cache_channels;

    public boolean isEnd = false;
    public String nextUrl = "";
    public int rowType = 0;
    public ArrayList<GroupData> groups = null;
    public ArrayList<BoxImageChannel> channels = null;

    static {
        cache_groups = new ArrayList<GroupData>();
        cache_groups.add(new GroupData());
        cache_channels = new ArrayList<BoxImageChannel>();
        cache_channels.add(new BoxImageChannel());
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.isEnd, 0);
        if (this.nextUrl != null) {
            _os.write(this.nextUrl, 1);
        }
        _os.write(this.rowType, 2);
        if (this.groups != null) {
            _os.write(this.groups, 3);
        }
        if (this.channels != null) {
            _os.write(this.channels, 4);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        this.isEnd = _is.read(this.isEnd, 0, false);
        this.nextUrl = _is.readString(1, false);
        this.rowType = _is.read(this.rowType, 2, false);
        this.groups = (ArrayList<GroupData>) _is.read(cache_groups, 3, false);
        this.channels = (ArrayList<BoxImageChannel>) _is.read(cache_channels, 4, false);
    }
}
