/*
 * Carries the header SVIP area's display and click data as plain fields. Setters store values as
 * given, with no checks. Only actionUrl, loginUrl, hippyConfig and actHippyConfig can be read back
 * through getters, and toString lists the fields for logging.
 */
package com.tencent.qqlivetv.statusbar.data;

import java.util.Map;

/**
 * 头部 Svip 区域组件数据
 */
public class SvipData {
    /**
     * 用户头像
     */
    private String userLogo;
    /**
     * 用户类型
     */
    private String userType;
    /**
     * vip 类型 Logo 角标
     */
    private String userVipTypeLogo;
    /**
     * 用户文案
     */
    private String userTips;
    /**
     * 是否登录
     */
    private boolean userLogin;
    private String tag;
    /**
     * 点击数据
     */
    private String actionUrl;

    /**
     * 点击数据Extra
     */
    private Map<String, String> extras = null;
    private String variableUnfocusedBackground;
    private String variableFocusedBackground;
    private String vipFocusedBackground;
    private String specialFocusedBackground;
    private int backgroundHeight;
    private int backgroundWidth;
    private String loginUrl;
    private String hippyConfig;
    private String actHippyConfig;
    private String bubbleText;


    public void setUserLogo(String userLogo) {
        this.userLogo = userLogo;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setUserVipTypeLogo(String userVipTypeLogo) {
        this.userVipTypeLogo = userVipTypeLogo;
    }

    public void setUserTips(String userTips) {
        this.userTips = userTips;
    }

    /**
     * A primitive, so a new instance reads as not logged in until this is called with true.
     */
    public void setUserLogin(boolean userLogin) {
        this.userLogin = userLogin;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    /**
     * A null url is stored as is, and toString then prints it as the text null.
     */
    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    /**
     * Stored as a bare int in whatever unit the caller uses; this class does no conversion.
     */
    public void setBackgroundWidth(int backgroundWidth) {
        this.backgroundWidth = backgroundWidth;
    }

    public String getLoginUrl() {
        return loginUrl;
    }

    public void setLoginUrl(String loginUrl) {
        this.loginUrl = loginUrl;
    }

    public String getHippyConfig() {
        return hippyConfig;
    }

    /**
     * Kept as the raw string. Nothing here parses or validates it, so callers of getHippyConfig
     * must handle null or malformed values.
     */
    public void setHippyConfig(String hippyConfig) {
        this.hippyConfig = hippyConfig;
    }

    public String getActHippyConfig() {
        return actHippyConfig;
    }

    public void setActHippyConfig(String actHippyConfig) {
        this.actHippyConfig = actHippyConfig;
    }

    @Override
    public String toString() {
        // Covers every field except extras, so the click extras never show up in this output.
        // Several fields are labelled with snake_case keys such as background_width rather than
        // with their field names.
        return "SvipData{" +
                "userLogo='" + userLogo + '\'' +
                ", userType='" + userType + '\'' +
                ", userVipTypeLogo='" + userVipTypeLogo + '\'' +
                ", userTips='" + userTips + '\'' +
                ", userLogin=" + userLogin +
                ", tag='" + tag + '\'' +
                ", actionUrl='" + actionUrl + '\'' +
                ", variable_unfocused_background='" + variableUnfocusedBackground + '\'' +
                ", variable_focused_background='" + variableFocusedBackground + '\'' +
                ", vip_focused_background='" + vipFocusedBackground + '\'' +
                ", special_focused_background='" + specialFocusedBackground + '\'' +
                ", background_height=" + backgroundHeight +
                ", background_width=" + backgroundWidth +
                ", loginurl='" + loginUrl + '\'' +
                ", hippyConfig='" + hippyConfig + '\'' +
                ", act_hippy_config='" + actHippyConfig + '\'' +
                ", bubble_text='" + bubbleText + '\'' +
                '}';
    }
}
