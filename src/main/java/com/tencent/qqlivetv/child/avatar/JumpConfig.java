package com.tencent.qqlivetv.child.avatar;

/** Where the avatar panel leads: an action url, or the config of a Hippy page. */
public class JumpConfig {
    public String actionUrl;
    public String hippyConfig;
}
