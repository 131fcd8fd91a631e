/*
 * Holds a string-to-string map, written at JCE tag 0 when it is not null and read back from that
 * tag.
 */
package com.lanvenex.video.data.jce.tvVideoSuper;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.HashMap;
import java.util.Map;

public final class PlayerConfig extends JceStruct {
    private static final long serialVersionUID = 0L;

    /**
     * Prototype map with one entry, added in the static block, that gives the reader the key and
     * value types for tag 0.
     */
    static Map<String,String> cache_configData;

    public Map<String,String> configData = null;

    static {
        cache_configData = new HashMap<String, String>();
        cache_configData.put("", "");
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.configData != null) {
            _os.write(this.configData, 0);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        this.configData = (Map<String,String>) _is.read(cache_configData, 0, false);
    }
}
