package com.lanvenex.video.data.jce.hp_waterfall;

import com.lanvenex.video.data.jce.tvVideoComm.Result;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * The video server's answer to the home page's channel list (CgiConstants.IndexChannelListUrl):
 * the channel tabs of one home type, in the order that the channel bar shows them.
 */
public final class ChannelListRsp extends JceStruct {
    private static final long serialVersionUID = 0L;

    static Result cache_result = new Result();
    static ArrayList<ChannelInfo> cache_channels;

    public Result result = null;
    public ArrayList<ChannelInfo> channels = null;

    static {
        cache_channels = new ArrayList<ChannelInfo>();
        cache_channels.add(new ChannelInfo());
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.result != null) {
            _os.write(this.result, 0);
        }
        if (this.channels != null) {
            _os.write(this.channels, 1);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        this.result = (Result) _is.read(cache_result, 0, false);
        this.channels = (ArrayList<ChannelInfo>) _is.read(cache_channels, 1, false);
    }
}
