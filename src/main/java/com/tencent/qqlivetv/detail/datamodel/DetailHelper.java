package com.tencent.qqlivetv.detail.datamodel;

import com.lanvenex.video.data.jce.tvVideoComm.GridInfo;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.ComponentInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.LineInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.TitleViewInfo;
import com.lanvenex.video.widget.component.layout.ComponentRow;
import com.qq.taf.jce.JceStruct;
import com.tencent.qqlivetv.detail.datamodel.component.BannerAdLineFactory;
import com.tencent.qqlivetv.model.provider.convert.JceConverter;

/** Reads the items and view infos of detail lines. */
public class DetailHelper {
    /** The video given for a missing one. */
    public static final com.lanvenex.video.data.jce.Video EMPTY_VIDEO = new com.lanvenex.video.data.jce.Video();

    protected DetailHelper() {
    }

    /** The first item of the line's first component, or null. */
    public static ItemInfo getItemInfo(LineInfo lineInfo) {
        if (lineInfo == null || lineInfo.components == null) {
            return null;
        }
        for (ComponentInfo component : lineInfo.components) {
            if (component == null || component.grids == null) {
                continue;
            }
            for (GridInfo grid : component.grids) {
                if (grid != null && grid.items != null && !grid.items.isEmpty()) {
                    return grid.items.get(0);
                }
            }
        }
        return null;
    }

    /** The item's view data read as the given view info, or null. */
    public static <T extends JceStruct> T getViewInfo(ItemInfo itemInfo, Class<T> cls) {
        if (itemInfo == null || itemInfo.view == null || itemInfo.view.viewData == null) {
            return null;
        }
        return new JceConverter<>(cls).decode(itemInfo.view.viewData);
    }

    /** A title item: the given text shown by a title view (viewType 113). */
    public static ItemInfo createTitleItem(String title) {
        TitleViewInfo viewInfo = new TitleViewInfo();
        viewInfo.title = title == null ? "" : title;
        ItemInfo itemInfo = new ItemInfo();
        itemInfo.view = new com.lanvenex.video.data.jce.tvVideoComm.View();
        itemInfo.view.viewType = 113;
        itemInfo.view.viewData = new JceConverter<>(TitleViewInfo.class).toBytes(viewInfo);
        return itemInfo;
    }

    /** The detail page's line style: visible, a head line alone, 90 design pixels in from each side. */
    public static void applyLineStyle(BannerAdLineFactory line) {
        line.setVisible(true);
        line.positionType = 4;
        line.paddingLeft = 90;
        line.paddingRight = 90;
    }

    /** The detail page's row style: 90 design pixels in from each side, 32 below. */
    public static void applyRowStyle(com.lanvenex.video.widget.component.model.ComponentRow row) {
        row.setMargins(90, 0, 90, 32);
    }

    /** A line that shows a separator keeps a bottom margin of 32 design pixels under its row. */
    public static void bindLineInfo(LineInfo lineInfo, ComponentRow row) {
        if (lineInfo != null && row != null) {
            row.setMargins(0, 0, 0, lineInfo.showLine ? 32 : 0);
        }
    }
}
