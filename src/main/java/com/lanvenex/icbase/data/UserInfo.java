package com.lanvenex.icbase.data;

/** The signed-in user as the transmission channel names it (empty while signed out). */
public class UserInfo {
    public String openId = "";
    public String accessToken = "";
    public String nick = "";

    @Override
    public String toString() {
        return "UserInfo{openId=" + openId + ", nick=" + nick + "}";
    }
}
