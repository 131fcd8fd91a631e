/*
 * Holds one optional ListChannelInfo under JCE tag 0, forming the level between ListIndexData and
 * the menu list.
 */
package com.lanvenex.video.data.jce.tvChannelList;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ListInfo extends JceStruct {
    private static final long serialVersionUID = 0L;

    static ListChannelInfo cache_menuList = new ListChannelInfo();

    public ListChannelInfo menuList = null;

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.menuList != null) {
            _os.write(this.menuList, 0);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // The static ListChannelInfo tells the stream which struct to decode at tag 0.
        this.menuList = (ListChannelInfo) _is.read(cache_menuList, 0, false);
    }
}
