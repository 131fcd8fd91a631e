/*
 * Describes one line: two ids, an int type, a list of ComponentInfo, an optional fill setting and
 * a show flag, encoded as JCE tags 0 to 5. writeTo skips null objects and lists but always writes
 * the int and the boolean. readFrom reads the same tags in the same order and uses static
 * prototypes for the nested types.
 */
package com.lanvenex.video.data.jce.tvVideoSuper;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.ArrayList;

public final class LineInfo extends JceStruct {
    private static final long serialVersionUID = 0L;

    /**
     * One-element prototype list, filled in the static block; its element tells the reader that
     * tag 3 holds ComponentInfo entries.
     */
    static ArrayList<ComponentInfo> cache_components;
    static LineFillInfo cache_lineFillInfo = new LineFillInfo();

    public String lineId = "";
    public int lineType = 0;
    public String componentId = "";
    public ArrayList<ComponentInfo> components = null;
    public LineFillInfo lineFillInfo = null;
    public boolean showLine = false;

    static {
        cache_components = new ArrayList<ComponentInfo>();
        cache_components.add(new ComponentInfo());
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.lineId != null) {
            _os.write(this.lineId, 0);
        }
        _os.write(this.lineType, 1);
        if (this.componentId != null) {
            _os.write(this.componentId, 2);
        }
        if (this.components != null) {
            _os.write(this.components, 3);
        }
        if (this.lineFillInfo != null) {
            _os.write(this.lineFillInfo, 4);
        }
        // Written even when false, so the encoded struct always carries tag 5.
        _os.write(this.showLine, 5);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        this.lineId = _is.readString(0, false);
        this.lineType = _is.read(this.lineType, 1, false);
        this.componentId = _is.readString(2, false);
        this.components = (ArrayList<ComponentInfo>) _is.read(cache_components, 3, false);
        this.lineFillInfo = (LineFillInfo) _is.read(cache_lineFillInfo, 4, false);
        this.showLine = _is.read(this.showLine, 5, false);
    }
}
