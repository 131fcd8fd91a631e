/*
 * Carries a VIP panel with six display strings at tags 0 to 5, a button list at tag 6 and two
 * single buttons, login at tag 7 and open at tag 8. Every field is optional: writeTo leaves out
 * any field that is null. readFrom reads the tags in the same ascending order and decodes each
 * nested button through VipPanelButton's own readFrom.
 */
package com.lanvenex.video.data.jce.vipPannelInfo;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.ArrayList;

public final class NbaVipPanel extends JceStruct {
    private static final long serialVersionUID = 0L;

    static ArrayList<VipPanelButton> cache_buttons;
    /**
     * Separate sample buttons for tags 7 and 8 tell the stream which struct type to build; the
     * list sample for tag 6 holds one button for the same reason.
     */
    static VipPanelButton cache_loginButton = new VipPanelButton();
    static VipPanelButton cache_openButton = new VipPanelButton();

    public String panelTitle = "";
    public String imageUrl = "";
    public String vipTitle = "";
    public String vipSubtitle = "";
    public String vipTag = "";
    public String vipTip = "";
    public ArrayList<VipPanelButton> buttons = null;
    public VipPanelButton loginButton = null;
    public VipPanelButton openButton = null;

    static {
        cache_buttons = new ArrayList<VipPanelButton>();
        cache_buttons.add(new VipPanelButton());
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.panelTitle != null) {
            _os.write(this.panelTitle, 0);
        }
        if (this.imageUrl != null) {
            _os.write(this.imageUrl, 1);
        }
        if (this.vipTitle != null) {
            _os.write(this.vipTitle, 2);
        }
        if (this.vipSubtitle != null) {
            _os.write(this.vipSubtitle, 3);
        }
        if (this.vipTag != null) {
            _os.write(this.vipTag, 4);
        }
        if (this.vipTip != null) {
            _os.write(this.vipTip, 5);
        }
        // A null list is left out, unlike an empty list, which still writes tag 6 with zero
        // entries.
        if (this.buttons != null) {
            _os.write(this.buttons, 6);
        }
        if (this.loginButton != null) {
            _os.write(this.loginButton, 7);
        }
        if (this.openButton != null) {
            _os.write(this.openButton, 8);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        this.panelTitle = _is.readString(0, false);
        this.imageUrl = _is.readString(1, false);
        this.vipTitle = _is.readString(2, false);
        this.vipSubtitle = _is.readString(3, false);
        this.vipTag = _is.readString(4, false);
        this.vipTip = _is.readString(5, false);
        this.buttons = (ArrayList<VipPanelButton>) _is.read(cache_buttons, 6, false);
        this.loginButton = (VipPanelButton) _is.read(cache_loginButton, 7, false);
        this.openButton = (VipPanelButton) _is.read(cache_openButton, 8, false);
    }
}
