package com.tencent.qqlivetv.arch.home.dataserver;

import com.lanvenex.video.data.jce.base_struct.Value;
import com.lanvenex.video.data.jce.tvVideoSuper.ComponentInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.LineInfo;

import java.util.Map;

/**
 * Serves the home page's data.
 */
public final class HomeDataServer {
    private HomeDataServer() {
    }

    /** The extra data of a line: that of the first grid of its first component; null when it has none. */
    public static Map<String, Value> getExtraData(LineInfo line) {
        if (line == null || line.components == null || line.components.isEmpty()) {
            return null;
        }
        ComponentInfo component = line.components.get(0);
        if (component == null || component.grids == null || component.grids.isEmpty()
                || component.grids.get(0) == null) {
            return null;
        }
        return component.grids.get(0).extraData;
    }
}
