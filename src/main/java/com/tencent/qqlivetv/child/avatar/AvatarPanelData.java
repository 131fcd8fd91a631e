package com.tencent.qqlivetv.child.avatar;

/** The avatar panel of the child account page: whether it is off, its title and subtitle, where it leads. */
public class AvatarPanelData {
    public boolean disabled;
    public String title;
    public String subtitle;
    public JumpConfig jumpConfig;
}
