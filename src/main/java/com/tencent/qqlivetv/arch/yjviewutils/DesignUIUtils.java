package com.tencent.qqlivetv.arch.yjviewutils;

import android.graphics.drawable.Drawable;

import com.ktkid.video.R;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.kit.RoundType;
import com.lanvenex.video.kit.ShapeDrawableUtil;
import com.lanvenex.video.util.DrawableGetter;

/**
 * Design constants of the cards (corner radii, in design pixels) and the switches an item's
 * parameters give for the designed look.
 */
public final class DesignUIUtils {
    private static final String KEY_DESIGN_UI = "design_ui";
    private static final String KEY_SHOW_MARK = "show_mark";

    private DesignUIUtils() {
    }

    public static final class Radius {
        public static final int DEFAULT = 8;

        private Radius() {
        }
    }

    public static final class CornerRadius {
        public static final int DEFAULT = Radius.DEFAULT;

        private CornerRadius() {
        }
    }

    public static final class Corner {
        public static final int RADIUS = Radius.DEFAULT;

        private Corner() {
        }
    }

    /**
     * A rounded corner shape for the given corners, in the corner mark colour.
     */
    public static Drawable getRoundCornerDrawable(RoundType roundType) {
        return ShapeDrawableUtil.getRoundRectDrawable(roundType, CornerRadius.DEFAULT,
                DrawableGetter.getColor(R.color.arch_corner));
    }

    public static boolean isDesignUi(ItemInfo itemInfo) {
        return isParamOn(itemInfo, KEY_DESIGN_UI);
    }

    public static boolean needShowMark(ItemInfo itemInfo) {
        return isParamOn(itemInfo, KEY_SHOW_MARK);
    }

    private static boolean isParamOn(ItemInfo itemInfo, String key) {
        return itemInfo != null && itemInfo.extraParams != null && "1".equals(itemInfo.extraParams.get(key));
    }
}
