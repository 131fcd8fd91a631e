/*
 * Holds observable state for a home menu item, fed from a channel model and a picture menu
 * description. update copies the channel data and type, then either clears every display field or
 * takes name, title, icon, subtitle and indicator width from the menu info. Setters notify only
 * when the value actually changes. Three ready flags, one per display field, combine with a
 * non-empty title, subtitle and icon URL to derive enabled. Changing any of those three fields
 * clears its flag, so the item stays disabled until that flag is set again.
 */
package com.tencent.qqlivetv.arch.observable;

import android.databinding.BaseObservable;
import android.text.TextUtils;

import com.lanvenex.video.data.jce.hp_waterfall.ChannelInfo;
import com.lanvenex.video.data.jce.tvChannelList.ListChannelInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.PicMenuViewInfo;

public class HomeMenuInfo extends BaseObservable {
    // layout相关属性(显示时候需要响应)
    private ChannelInfo channelInfo;
    private ListChannelInfo listChannelInfo;
    private int textSize;
    private int iconSize;
    private int indicatorWidth;
    private boolean selected;
    private String name;
    private boolean highlighted;
    private boolean visible;
    private boolean enabled;

    // 显示属性
    private String title;
    private String subtitle;
    private String iconUrl;
    private PicMenuViewInfo menuInfo;
    private int type;

    // 控制menu item enabled的辅助变量
    private boolean channelReady;
    private boolean tagReady;
    private boolean extraReady;

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public ListChannelInfo getListChannelInfo() {
        return listChannelInfo;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getIconSize() {
        return iconSize;
    }

    public int getIndicatorWidth() {
        return indicatorWidth;
    }

    public String getName() {
        return name;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public PicMenuViewInfo getMenuInfo() {
        return menuInfo;
    }

    /**
     * Visibility is reset to false whatever menuInfo holds. With a menu info, fields equal to the
     * current ones are left alone and their ready flags keep their old values. With null, the
     * flags are cleared directly and enabled is forced to false.
     */
    public void update(HomeMenuInfo model, PicMenuViewInfo menuInfo) {
        setChannelInfo(model.channelInfo);
        setListChannelInfo(model.listChannelInfo);
        setType(model.type);

        this.menuInfo = menuInfo;
        setVisible(false);
        if (menuInfo == null) {
            setName(null);
            setTitle(null);
            setIconUrl(null);
            setSubtitle(null);
            setIndicatorWidth(0);
            // These flags are written directly rather than through their setters, so no
            // recomputation runs; the setEnabled(false) below settles enabled instead.
            channelReady = false;
            tagReady = false;
            extraReady = false;
            setEnabled(false);
        } else {
            setName(menuInfo.name);
            setTitle(menuInfo.title);
            setIconUrl(menuInfo.iconUrl);
            setSubtitle(menuInfo.subtitle);
            setIndicatorWidth(menuInfo.indicatorWidth);
        }
    }

    /**
     * Neither channel setter notifies listeners.
     */
    public void setChannelInfo(ChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
    }

    public void setListChannelInfo(ListChannelInfo listChannelInfo) {
        this.listChannelInfo = listChannelInfo;
    }

    /**
     * Only types 0 and 2 change the sizes: 0 gives text 40 and icon 112, and 2 gives text 48 and
     * icon 120. Any other type keeps the previous sizes.
     */
    public void setType(int type) {
        this.type = type;
        if (type == 0) {
            setTextSize(40);
            setIconSize(112);
        } else if (type == 2) {
            setTextSize(48);
            setIconSize(120);
        }
    }

    private void setTextSize(int textSize) {
        if (this.textSize != textSize) {
            this.textSize = textSize;
            notifyPropertyChanged(25);
        }
    }

    private void setIconSize(int iconSize) {
        if (this.iconSize != iconSize) {
            this.iconSize = iconSize;
            notifyPropertyChanged(28);
        }
    }

    public void setIndicatorWidth(int indicatorWidth) {
        if (this.indicatorWidth != indicatorWidth) {
            this.indicatorWidth = indicatorWidth;
            notifyPropertyChanged(54);
        }
    }

    public void setSelected(boolean selected) {
        if (this.selected != selected) {
            this.selected = selected;
            notifyPropertyChanged(2);
        }
    }

    public void setName(String name) {
        if (!TextUtils.equals(name, this.name)) {
            this.name = name;
            notifyPropertyChanged(79);
        }
    }

    public void setHighlighted(boolean highlighted) {
        if (this.highlighted != highlighted) {
            this.highlighted = highlighted;
            notifyPropertyChanged(43);
        }
    }

    public void setVisible(boolean visible) {
        if (this.visible != visible) {
            this.visible = visible;
            notifyPropertyChanged(17);
        }
    }

    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            notifyPropertyChanged(102);
        }
    }

    public void setTitle(String title) {
        if (!TextUtils.equals(title, this.title)) {
            this.title = title;
            // Clearing the flag runs updateEnabled, so enabled can flip to false and notify before
            // the title notification below.
            setChannelReady(false);
            notifyPropertyChanged(81);
        }
    }

    public void setSubtitle(String subtitle) {
        if (!TextUtils.equals(subtitle, this.subtitle)) {
            this.subtitle = subtitle;
            setTagReady(false);
            notifyPropertyChanged(66);
        }
    }

    public void setIconUrl(String iconUrl) {
        if (!TextUtils.equals(iconUrl, this.iconUrl)) {
            this.iconUrl = iconUrl;
            setExtraReady(false);
            notifyPropertyChanged(55);
        }
    }

    /**
     * Each ready setter recomputes enabled straight away.
     */
    public void setChannelReady(boolean channelReady) {
        this.channelReady = channelReady;
        updateEnabled();
    }

    public void setTagReady(boolean tagReady) {
        this.tagReady = tagReady;
        updateEnabled();
    }

    public void setExtraReady(boolean extraReady) {
        this.extraReady = extraReady;
        updateEnabled();
    }

    /**
     * Example: with all three flags true and a non-empty title, subtitle and icon URL, enabled is
     * true; setting a new subtitle clears tagReady and turns enabled false.
     */
    public void updateEnabled() {
        setEnabled(channelReady && tagReady && extraReady
                && !TextUtils.isEmpty(title)
                && !TextUtils.isEmpty(subtitle)
                && !TextUtils.isEmpty(iconUrl));
    }

    @Override
    public String toString() {
        // Only channelInfo appears in the string.
        return "HomeMenuInfo{" +
                "channelInfo=" + channelInfo +
                '}';
    }

    /**
     * setType(0) also restores text size 40 and icon size 112. The channel objects and the
     * selected and highlighted flags are left as they are.
     */
    public void reset() {
        setType(0);
        menuInfo = null;
        setVisible(false);
        setName((String)null);
        setTitle((String)null);
        setIconUrl(null);
        setSubtitle(null);
        setIndicatorWidth(0);
        channelReady = false;
        tagReady = false;
        extraReady = false;
        setEnabled(false);
    }
}
