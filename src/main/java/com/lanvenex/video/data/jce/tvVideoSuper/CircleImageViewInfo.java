/*
 * Holds the data for a standalone circle-image control and serializes it with Jce. writeTo emits
 * the fields under tags 0 to 7, and readFrom reads them back by the same tags, so the tag numbers
 * in the two methods must stay paired.
 */
package com.lanvenex.video.data.jce.tvVideoSuper;

import com.lanvenex.video.data.jce.tvVideoComm.SquareTag;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * com.lanvenex.video.data.jce.tvVideoSuper.CircleImageViewInfo
 * <p>
 * 环形图片独立控件的信息
 */
public final class CircleImageViewInfo extends JceStruct {

    private static final long serialVersionUID = 0L;
    static int reserved;
    /**
     * Prototype instances that tell readFrom which struct classes to decode for tags 3 and 4.
     */
    static SquareTag DEFAULT_SQUARE_TAG = new SquareTag();
    static TextTag DEFAULT_TEXT_TAG = new TextTag();
    /**
     * 环形图片内容样式
     */
    public int type = 0x0;
    /**
     * 标题
     */
    public String title = "";
    /**
     * 副标题
     */
    public String subtitle = "";
    /**
     * 信息标签
     */
    public SquareTag squareTag = null;
    /**
     * 文字+文字标签
     */
    public TextTag textTag = null;
    /**
     * 图片链接
     */
    public String picUrl = "";
    /**
     * 点击跳转地址
     */
    public String jumpUrl = "";
    /**
     * 上报数据
     */
    public String reportData = "";

    @Override
    public void writeTo(JceOutputStream _os) {
        // Type and title always go out; every later field is skipped when null, so a null tag or
        // string produces no entry at all in the stream.
        _os.write(type, 0);
        _os.write(title, 1);
        if (null != subtitle) {
            _os.write(subtitle, 2);
        }
        if (null != squareTag) {
            _os.write(squareTag, 3);
        }
        if (null != textTag) {
            _os.write(textTag, 4);
        }
        if (null != picUrl) {
            _os.write(picUrl, 5);
        }
        if (null != jumpUrl) {
            _os.write(jumpUrl, 6);
        }
        if (null != reportData) {
            _os.write(reportData, 7);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Only type and title are required on input; an absent entry for tags 2 to 7 does not fail
        // the read.
        type = _is.read(type, 0, true);
        title = _is.readString(1, true);
        subtitle = _is.readString(2, false);
        squareTag = (SquareTag) _is.read(DEFAULT_SQUARE_TAG, 3, false);
        textTag = (TextTag) _is.read(DEFAULT_TEXT_TAG, 4, false);
        picUrl = _is.readString(5, false);
        jumpUrl = _is.readString(6, false);
        reportData = _is.readString(7, false);
    }
}
