package com.lanvenex.video.activity.self;

import com.lanvenex.video.hive.HiveView;

/**
 * A button of a settings row: its value (the button's text), the group it belongs to, and for
 * definition buttons their title and tags (vip only, login needed, new, HD, IMAX, Dolby). A
 * button may carry a jump url and a click listener.
 */
public class SettingItem {

    /** Told when a settings button is clicked. */
    public interface SettingItemClickListener {
        void onClick(HiveView view, SettingItem settingItem, int position);
    }

    private final String value;
    private final String groupName;
    private String title;
    private boolean available = true;
    private boolean vipOnly;
    private boolean vip;
    private boolean needLogin;
    private boolean hdTag;
    private boolean newTag;
    private boolean imax;
    private boolean dolby;
    private String jumpUrl;
    private int position = -1;
    private SettingItemClickListener clickListener;

    public SettingItem(String value, String groupName) {
        this.value = value;
        this.groupName = groupName;
        this.title = value;
    }

    public String getValue() {
        return value;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean isVipOnly() {
        return vipOnly;
    }

    /** A vip definition: shown with the vip mark. */
    public boolean isVip() {
        return vip;
    }

    /** A definition that needs a login: shown with the login mark. */
    public boolean isLogin() {
        return needLogin;
    }

    /** A new option: shown with a badge. */
    public boolean hasBadge() {
        return newTag;
    }

    public boolean isHdTag() {
        return hdTag;
    }

    public boolean isImax() {
        return imax;
    }

    public boolean isDolby() {
        return dolby;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getActionUrl() {
        return jumpUrl;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setClickListener(SettingItemClickListener listener) {
        this.clickListener = listener;
    }

    public SettingItemClickListener getClickListener() {
        return clickListener;
    }

    /** Builds the button of a definition. */
    public static class QualityItemBuilder {
        private final SettingItem item = new SettingItem("", "quality");

        public QualityItemBuilder setTitle(String title) {
            item.title = title;
            return this;
        }

        public QualityItemBuilder setAvailable(boolean available) {
            item.available = available;
            return this;
        }

        public QualityItemBuilder setVipOnly(boolean vipOnly) {
            item.vipOnly = vipOnly;
            return this;
        }

        public QualityItemBuilder setVip(boolean vip) {
            item.vip = vip;
            return this;
        }

        public QualityItemBuilder setNeedLogin(boolean needLogin) {
            item.needLogin = needLogin;
            return this;
        }

        public QualityItemBuilder setHdTag(boolean hdTag) {
            item.hdTag = hdTag;
            return this;
        }

        public QualityItemBuilder setNewTag(boolean newTag) {
            item.newTag = newTag;
            return this;
        }

        public QualityItemBuilder setImax(boolean imax) {
            item.imax = imax;
            return this;
        }

        public QualityItemBuilder setDolby(boolean dolby) {
            item.dolby = dolby;
            return this;
        }

        public SettingItem build() {
            return item;
        }
    }
}
