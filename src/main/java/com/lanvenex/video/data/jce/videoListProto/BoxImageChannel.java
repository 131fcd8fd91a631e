/*
 * Describes one channel entry: an id and its int type, a title, a tag, an int image type, an
 * ImageData, a JumpInfo, a string-to-Value map and a string-to-string map, encoded as JCE tags 0
 * to 8. writeTo skips null objects and always writes the two ints. readFrom reads the same tags as
 * optional and uses the static prototypes to learn the nested and map types.
 */
package com.lanvenex.video.data.jce.videoListProto;

import com.lanvenex.video.data.jce.base_struct.Value;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.HashMap;
import java.util.Map;

public final class BoxImageChannel extends JceStruct {
    private static final long serialVersionUID = 0L;

    /**
     * Struct prototypes for tags 5 and 6.
     */
    static ImageData cache_image = new ImageData();
    static JumpInfo cache_jumpInfo = new JumpInfo();
    /**
     * Map prototypes, each given one entry in the static block, so the reader knows the key and
     * value types of tags 7 and 8.
     */
    static Map<String,Value> cache_extraData;
    static Map<String,String> cache_reportData;

    public String id = "";
    public int idType = 0;
    public String title = "";
    public String tag = "";
    public int imageType = 0;
    public ImageData image = null;
    public JumpInfo jumpInfo = null;
    public Map<String,Value> extraData = null;
    public Map<String,String> reportData = null;

    static {
        cache_extraData = new HashMap<String, Value>();
        cache_extraData.put("", new Value());
        cache_reportData = new HashMap<String, String>();
        cache_reportData.put("", "");
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.id != null) {
            _os.write(this.id, 0);
        }
        // idType and imageType are ints, so they are written even when they are 0.
        _os.write(this.idType, 1);
        if (this.title != null) {
            _os.write(this.title, 2);
        }
        if (this.tag != null) {
            _os.write(this.tag, 3);
        }
        _os.write(this.imageType, 4);
        if (this.image != null) {
            _os.write(this.image, 5);
        }
        if (this.jumpInfo != null) {
            _os.write(this.jumpInfo, 6);
        }
        if (this.extraData != null) {
            _os.write(this.extraData, 7);
        }
        if (this.reportData != null) {
            _os.write(this.reportData, 8);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        this.id = _is.readString(0, false);
        this.idType = _is.read(this.idType, 1, false);
        this.title = _is.readString(2, false);
        this.tag = _is.readString(3, false);
        this.imageType = _is.read(this.imageType, 4, false);
        this.image = (ImageData) _is.read(cache_image, 5, false);
        this.jumpInfo = (JumpInfo) _is.read(cache_jumpInfo, 6, false);
        // The cast is unchecked, which is why the method carries SuppressWarnings.
        this.extraData = (Map<String,Value>) _is.read(cache_extraData, 7, false);
        this.reportData = (Map<String,String>) _is.read(cache_reportData, 8, false);
    }
}
