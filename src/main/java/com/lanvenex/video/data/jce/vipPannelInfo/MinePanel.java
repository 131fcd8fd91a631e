/*
 * Carries the signed-in panel: user info, an avatar panel and two VipPanelButton lists at tags 0
 * to 3. writeTo emits each non-null part under its tag, and readFrom decodes the same tags, each
 * through the nested type's own readFrom. A tag number changed here must be matched by whatever
 * reads or writes the other end.
 */
package com.lanvenex.video.data.jce.vipPannelInfo;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.ArrayList;

public final class MinePanel extends JceStruct {
    private static final long serialVersionUID = 0L;

    /**
     * Sample instances and one-element lists tell the stream which type to build for each tag;
     * being static, they are shared by all instances.
     */
    static VipPanelUserInfo cache_userInfo = new VipPanelUserInfo();
    static AvatarPanel cache_avatarPanel = new AvatarPanel();
    static ArrayList<VipPanelButton> cache_buttons;
    static ArrayList<VipPanelButton> cache_secondaryButtons;

    public VipPanelUserInfo userInfo = null;
    public AvatarPanel avatarPanel = null;
    public ArrayList<VipPanelButton> buttons = null;
    public ArrayList<VipPanelButton> secondaryButtons = null;

    static {
        cache_buttons = new ArrayList<VipPanelButton>();
        cache_buttons.add(new VipPanelButton());
        cache_secondaryButtons = new ArrayList<VipPanelButton>();
        cache_secondaryButtons.add(new VipPanelButton());
    }

    /**
     * The getters return the fields themselves, so a caller's edits to a returned list change this
     * panel.
     */
    public AvatarPanel getAvatarPanel() {
        return avatarPanel;
    }

    public ArrayList<VipPanelButton> getButtons() {
        return buttons;
    }

    public ArrayList<VipPanelButton> getSecondaryButtons() {
        return secondaryButtons;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.userInfo != null) {
            _os.write(this.userInfo, 0);
        }
        if (this.avatarPanel != null) {
            _os.write(this.avatarPanel, 1);
        }
        if (this.buttons != null) {
            _os.write(this.buttons, 2);
        }
        if (this.secondaryButtons != null) {
            _os.write(this.secondaryButtons, 3);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void readFrom(JceInputStream _is) {
        // An absent tag does not throw, because each read passes false for required.
        this.userInfo = (VipPanelUserInfo) _is.read(cache_userInfo, 0, false);
        this.avatarPanel = (AvatarPanel) _is.read(cache_avatarPanel, 1, false);
        this.buttons = (ArrayList<VipPanelButton>) _is.read(cache_buttons, 2, false);
        this.secondaryButtons = (ArrayList<VipPanelButton>) _is.read(cache_secondaryButtons, 3, false);
    }
}
