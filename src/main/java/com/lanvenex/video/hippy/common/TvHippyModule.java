/*
 * Holds the names of the Hippy pages that can be opened. Each name is defined once as an
 * entry-page value and once as a module alias, and both currently hold the same text. HippyStarter
 * uses them to choose a page, and HippyRequestCodePaser uses them to choose the request code for
 * it.
 */
package com.lanvenex.video.hippy.common;

/**
 * Tvhippy页面Module
 */
public class TvHippyModule {

    //Hippy通用页面
    public static final String HIPPY_MODULE_TEST_ENTRY_PAGE = "ModuleTest";
    public static final String HIPPY_MODULE_TEST = HIPPY_MODULE_TEST_ENTRY_PAGE;

    //我的页面

    /**
     * vip 中心页
     */
    public static final String HIPPY_MODULE_VIP_ENTRY_PAGE = "Myvippage";
    public static final String HIPPY_MODULE_VIP_PAGE = HIPPY_MODULE_VIP_ENTRY_PAGE;

    // 账号页
    /**
     * 账号页
     */
    public static final String HIPPY_MODULE_PRE_LOGIN_ENTRY_PAGE = "PreLogin";
    public static final String HIPPY_MODULE_PRE_LOGIN = HIPPY_MODULE_PRE_LOGIN_ENTRY_PAGE;

    /**
     * 登录页
     */
    public static final String HIPPY_MODULE_LOGIN_ENTRY_PAGE = "Login";
    public static final String HIPPY_MODULE_LOGIN = HIPPY_MODULE_LOGIN_ENTRY_PAGE;

    //支付页
    /**
     * 普通支付页
     */
    public static final String HIPPY_MODULE_PAY_ENTRY_PAGE = "IsolatePayPage";
    /**
     * HippyRequestCodePaser matches this value and the login pair by exact string to choose a
     * request code; the other pages defined here get its default code.
     */
    public static final String HIPPY_MODULE_PAY = HIPPY_MODULE_PAY_ENTRY_PAGE;

    /**
     * 赛事活动支付
     */
    public static final String HIPPY_MODULE_PAY_SPORT_ENTRY_PAGE = "PaypageSport";
    public static final String HIPPY_MODULE_PAY_SPORT = HIPPY_MODULE_PAY_SPORT_ENTRY_PAGE;


}
