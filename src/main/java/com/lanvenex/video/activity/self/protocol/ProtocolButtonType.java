/*
 * Lists the kinds of protocol button, each carrying a short description string. toString prints
 * that description instead of the constant's name, while name() still returns the constant.
 */
package com.lanvenex.video.activity.self.protocol;

public
enum ProtocolButtonType {
    BTN_COMMON("common_button"),
    BTN_SOFT_WARE_INFO("software_info"),
    BTN_SOFT_VERSION_INFO("version_info");

    private final String mDescription;

    ProtocolButtonType(String desc){
        mDescription = desc;
    }

    @Override
    public
    String toString() {
        return "ProtocolButtonType{" +
                "mDescription='" + mDescription + '\'' +
                '}';
    }
}
