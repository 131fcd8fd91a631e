/*
 * Holds what one protocol row shows and where it leads: an id, a fixed type, left and right texts,
 * a jump URL and an arrow flag. Every field except the type can change through setters. The type
 * is set once in the constructor, and the no-argument constructor uses BTN_COMMON.
 */
package com.lanvenex.video.activity.self.protocol;

public
class ProtocolButtonData {

    private String mId;
    private final ProtocolButtonType mType;
    private String mButtonLeftText;
    /**
     * Null or empty makes the presenter hide the right label.
     */
    private String mButtonRightText;
    private String mJumpUrl;
    /**
     * Starts as false, so the arrow stays hidden unless it is set.
     */
    private boolean mIsShowRightArrow;



    public ProtocolButtonData() {
        this(ProtocolButtonType.BTN_COMMON);
    }

    public ProtocolButtonData(ProtocolButtonType type) {
        this.mType = type;
    }


    public
    String getRightText() {
        return mButtonRightText;
    }
    public
    void setRightText(String text) {
        this.mButtonRightText = text;
    }

    public
    String getLeftText() {
        return mButtonLeftText;
    }
    public
    void setLeftText(String text) {
        this.mButtonLeftText = text;
    }

    public
    String getJumpUrl() {
        return mJumpUrl;
    }
    public
    void setJumpUrl(String url) {
        this.mJumpUrl = url;
    }

    public boolean isShowRightArrow() {
        return this.mIsShowRightArrow;
    }
    public
    void setShowRightArrow(boolean showRightArrow) {
        this.mIsShowRightArrow = showRightArrow;
    }

    public ProtocolButtonType getType() {
        return this.mType;
    }

    public
    String getId() {
        return this.mId;
    }
    public void setId(String id) {
        this.mId = id;
    }

    @Override
    public String toString() {
        // The type part comes from the enum's own toString, which prints its description rather
        // than its name.
        return "ProtocolButtonData{" +
                "mId='" + mId + '\'' +
                ", mType=" + mType +
                ", mButtonLeftText='" + mButtonLeftText + '\'' +
                ", mButtonRightText='" + mButtonRightText + '\'' +
                ", mJumpUrl='" + mJumpUrl + '\'' +
                ", mIsShowRightArrow=" + mIsShowRightArrow +
                '}';
    }
}
