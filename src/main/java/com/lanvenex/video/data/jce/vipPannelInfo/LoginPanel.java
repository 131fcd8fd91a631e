/*
 * Carries the buttons of a login panel as one VipPanelButton list at JCE tag 0, left out on write
 * when null and read back as an optional field.
 */
package com.lanvenex.video.data.jce.vipPannelInfo;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.ArrayList;

public final class LoginPanel extends JceStruct {
    private static final long serialVersionUID = 0L;

    static ArrayList<VipPanelButton> cache_buttons;

    public ArrayList<VipPanelButton> buttons = null;

    static {
        // A single sample button gives the stream the element type to build when it reads the
        // list.
        cache_buttons = new ArrayList<VipPanelButton>();
        cache_buttons.add(new VipPanelButton());
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.buttons != null) {
            _os.write(this.buttons, 0);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        this.buttons = (ArrayList<VipPanelButton>) _is.read(cache_buttons, 0, false);
    }
}
