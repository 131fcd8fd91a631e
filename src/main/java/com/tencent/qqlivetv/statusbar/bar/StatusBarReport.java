/*
 * Builds and sends the status bar's analytics events. Each public report method fills a
 * NullableProperties with page, channel and event-specific fields, and adds the grotesque_home
 * flag. It then takes a fresh UniformStatData from StatUtil and sets its element data under the
 * fixed "statusBar" module with an element id and event name. Next it attaches the properties, the
 * PathRecorder path, an action and a jump target, and hands the result to reportUAStream. The VIP
 * box, sign-in and small orange reports also copy fields from a server ReportInfo, and the banner
 * reports at the end share the itemProps and send helpers.
 */
package com.tencent.qqlivetv.statusbar.bar;

import android.text.TextUtils;

import com.lanvenex.video.data.jce.tvVideoComm.ReportInfo;
import com.lanvenex.video.logic.stat.NullableProperties;
import com.lanvenex.video.logic.stat.UniformStatData;
import com.tencent.qqlivetv.arch.util.GrotesqueHomeConfig;
import com.tencent.qqlivetv.model.path.PathRecorder;
import com.tencent.qqlivetv.model.stat.StatUtil;
import com.tencent.qqlivetv.model.user.UserAccountInfoServer;
import com.tencent.qqlivetv.model.vip.VipSourceManager;

import java.util.Map;
import java.util.Properties;

/**
 * 状态栏的统一上报类
 */
public class StatusBarReport {

    /**
     * Appending "" turns a null page name or path into the text "null" rather than a missing
     * value. Every method here builds its string fields the same way.
     */
    public static void reportVoiceClick(String pageName, String pagePath) {
        Properties prop = new NullableProperties();
        prop.put("page", pageName + "");
        prop.put("channel", pagePath + "");
        addGrotesqueHomeParam(prop);
        // A new stat object is taken for each event, so no data from one report carries into the
        // next.
        UniformStatData stat = StatUtil.getInitedStatData();
        stat.setElementData("", "statusBar", "VOICE", "", "", "", "home_voice_clicked");
        // The fourth argument is the action and the fifth the jump target. A click on the voice
        // entry names "voiceboot" as its target, while the matching show event below passes an
        // empty one.
        StatUtil.setUniformStatData(stat, prop, PathRecorder.getInstance().getPath(), "click", "voiceboot");
        StatUtil.reportUAStream(stat);
    }

    public static void reportVoiceShow(String pageName, String pagePath) {
        Properties prop = new NullableProperties();
        prop.put("page", pageName + "");
        prop.put("channel", pagePath + "");
        addGrotesqueHomeParam(prop);
        UniformStatData stat = StatUtil.getInitedStatData();
        stat.setElementData("", "statusBar", "VOICE", "", "", "", "home_voice_show");
        StatUtil.setUniformStatData(stat, prop, PathRecorder.getInstance().getPath(), "show", "");
        StatUtil.reportUAStream(stat);
    }

    /**
     * Game entry events mirror the voice ones: the click names "game_selection" as its target and
     * the show has none.
     */
    public static void reportGameClick(String pageName, String pagePath) {
        Properties prop = new NullableProperties();
        prop.put("page", pageName + "");
        prop.put("channel", pagePath + "");
        addGrotesqueHomeParam(prop);
        UniformStatData stat = StatUtil.getInitedStatData();
        stat.setElementData("", "statusBar", "GAME", "", "", "", "statuBar_game_click");
        StatUtil.setUniformStatData(stat, prop, PathRecorder.getInstance().getPath(), "click", "game_selection");
        StatUtil.reportUAStream(stat);
    }

    public static void reportGameShow(String pageName, String pagePath) {
        Properties prop = new NullableProperties();
        prop.put("page", pageName + "");
        prop.put("channel", pagePath + "");
        addGrotesqueHomeParam(prop);
        UniformStatData stat = StatUtil.getInitedStatData();
        stat.setElementData("", "statusBar", "GAME", "", "", "", "statuBar_game_show");
        StatUtil.setUniformStatData(stat, prop, PathRecorder.getInstance().getPath(), "show", "");
        StatUtil.reportUAStream(stat);
    }

    /**
     * 上报消息提示点击
     * @param pageName 当前页面名称
     * @param pagePath 当前页面路径
     * @param messageId 消息id
     * @param messageType 消息类型
     */
    public static void reportMessageTipsClick(String pageName, String pagePath, String messageId, int messageType) {
        Properties prop = new NullableProperties();
        prop.put("page", pageName + "");
        prop.put("channel", pagePath + "");
        // messageType is an int, so it is stored as its decimal text; a null messageId is stored
        // as "null".
        prop.put("msg_id", messageId + "");
        prop.put("msg_type", messageType + "");
        addGrotesqueHomeParam(prop);
        UniformStatData stat = StatUtil.getInitedStatData();
        // Click, show and focus of the message tips share the MESSAGESHOW element and differ only
        // in event name and action.
        stat.setElementData("", "statusBar", "MESSAGESHOW", "", "", "", "message_tips_clicked");
        StatUtil.setUniformStatData(stat, prop, PathRecorder.getInstance().getPath(), "click", "");
        StatUtil.reportUAStream(stat);
    }

    /**
     * 上报消息提示显示
     * @param pageName 当前页面名称
     * @param pagePath 当前页面路径
     * @param messageId 消息id
     * @param messageType 消息类型
     */
    public static void reportMessageTipsShow(String pageName, String pagePath, String messageId, int messageType) {
        Properties prop = new NullableProperties();
        prop.put("page", pageName + "");
        prop.put("channel", pagePath + "");
        prop.put("msg_id", messageId + "");
        prop.put("msg_type", messageType + "");
        UniformStatData stat = StatUtil.getInitedStatData();
        addGrotesqueHomeParam(prop);
        stat.setElementData("", "statusBar", "MESSAGESHOW", "", "", "", "message_tips_show");
        StatUtil.setUniformStatData(stat, prop, PathRecorder.getInstance().getPath(), "show", "");
        StatUtil.reportUAStream(stat);
    }

    /**
     * 上报消息提示焦点
     * @param pageName 当前页面名称
     * @param pagePath 当前页面路径
     * @param messageId 消息id
     * @param messageType 消息类型
     */
    public static void reportMessageTipsFocus(String pageName, String pagePath, String messageId, int messageType) {
        Properties prop = new NullableProperties();
        prop.put("page", pageName + "");
        prop.put("channel", pagePath + "");
        prop.put("msg_id", messageId + "");
        prop.put("msg_type", messageType + "");
        addGrotesqueHomeParam(prop);
        UniformStatData stat = StatUtil.getInitedStatData();
        stat.setElementData("", "statusBar", "MESSAGESHOW", "", "", "", "message_tips_focused");
        // Focus events use the action "getFocus" with an empty jump target.
        StatUtil.setUniformStatData(stat, prop, PathRecorder.getInstance().getPath(), "getFocus", "");
        StatUtil.reportUAStream(stat);
    }

    /**
     * Builds the VIP box exposure, with isLogin set to "1" or "0". Every ReportInfo entry whose
     * key and value are both non-empty is then copied in, so such an entry can replace page,
     * channel, activity_id or isLogin.
     */
    public static void reportVipBoxShow(String pageName, String pagePath, String activityId, ReportInfo reportInfo) {
        Properties prop = new NullableProperties();
        prop.put("page", pageName + "");
        prop.put("channel", pagePath + "");
        prop.put("activity_id", activityId + "");
        prop.put("isLogin", UserAccountInfoServer.getInstance().getAccountInfo().isLogin() ? "1" : "0");
        if (reportInfo != null && reportInfo.getReportData() != null) {
            for (Map.Entry<String, String> entry : reportInfo.getReportData().entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                    prop.put(entry.getKey(), entry.getValue());
                }
            }
            // Source defaults are filled only when the report data carried a CMSid and did not set
            // the source itself. source1 is 752 when the page name is DETAILPAGE and 706 for any
            // other page. It is stored as an Integer, not as text.
            if (prop.containsKey("CMSid") && !prop.containsKey("source1")) {
                if (TextUtils.equals("DETAILPAGE", pageName)) {
                    prop.put("source1", 752);
                } else {
                    prop.put("source1", 706);
                }
            }
            if (prop.containsKey("CMSid") && !prop.containsKey("source2")) {
                // source2 comes from VipSourceManager and is added only when positive, so 0 or a
                // negative value leaves the key absent.
                int source2 = VipSourceManager.getInstance().getSecondSource(false);
                if (source2 > 0) {
                    prop.put("source2", source2);
                }
            }
        }
        // grotesque_home is set after the merge, so here it overrides any report field of the same
        // name. The sign-in reports add it before merging instead.
        addGrotesqueHomeParam(prop);
        UniformStatData stat = StatUtil.getInitedStatData();
        // SPORTVIPBOX is used only when pageName is exactly "SportMatchActivity"; a null, empty or
        // any other name gives VIPBOX.
        String element = TextUtils.isEmpty(pageName) || !"SportMatchActivity".equals(pageName)
                ? "VIPBOX" : "SPORTVIPBOX";
        stat.setElementData("", "statusBar", element, "", "", "", "viptab_viptitle_show");
        StatUtil.setUniformStatData(stat, prop, PathRecorder.getInstance().getPath(), "show", "");
        StatUtil.reportUAStream(stat);
    }

    /**
     * Builds its properties exactly as reportVipBoxShow does. The click also chooses a jump target
     * together with the element.
     */
    public static void reportVipBoxClick(String pageName, String pagePath, String activityId, ReportInfo reportInfo) {
        Properties prop = new NullableProperties();
        prop.put("page", pageName + "");
        prop.put("channel", pagePath + "");
        prop.put("activity_id", activityId + "");
        prop.put("isLogin", UserAccountInfoServer.getInstance().getAccountInfo().isLogin() ? "1" : "0");
        if (reportInfo != null && reportInfo.getReportData() != null) {
            for (Map.Entry<String, String> entry : reportInfo.getReportData().entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                    prop.put(entry.getKey(), entry.getValue());
                }
            }
            if (prop.containsKey("CMSid") && !prop.containsKey("source1")) {
                if (TextUtils.equals("DETAILPAGE", pageName)) {
                    prop.put("source1", 752);
                } else {
                    prop.put("source1", 706);
                }
            }
            if (prop.containsKey("CMSid") && !prop.containsKey("source2")) {
                int source2 = VipSourceManager.getInstance().getSecondSource(false);
                if (source2 > 0) {
                    prop.put("source2", source2);
                }
            }
        }
        addGrotesqueHomeParam(prop);
        UniformStatData stat = StatUtil.getInitedStatData();
        String destPage;
        String element;
        // The "SportMatchActivity" page targets SportChargeActivity with SPORTVIPBOX; every other
        // page targets ChargeActivity with VIPBOX.
        if (TextUtils.isEmpty(pageName) || !"SportMatchActivity".equals(pageName)) {
            destPage = "ChargeActivity";
            element = "VIPBOX";
        } else {
            destPage = "SportChargeActivity";
            element = "SPORTVIPBOX";
        }
        stat.setElementData("", "statusBar", element, "", "", "", "viptab_viptitle_clicked");
        StatUtil.setUniformStatData(stat, prop, PathRecorder.getInstance().getPath(), "click", destPage);
        StatUtil.reportUAStream(stat);
    }

    /**
     * Sign-in exposure. grotesque_home is added before the report data is merged, so a report
     * field of that name replaces it. With a CMSid and no source1, source1 defaults to 771
     * whatever the page, and source2 follows the same positive-only rule as the VIP box.
     */
    public static void reportSigninShow(String pageName, String pagePath, ReportInfo reportInfo) {
        Properties prop = new NullableProperties();
        prop.put("page", pageName + "");
        prop.put("channel", pagePath + "");
        addGrotesqueHomeParam(prop);
        if (reportInfo != null && reportInfo.getReportData() != null) {
            for (Map.Entry<String, String> entry : reportInfo.getReportData().entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                    prop.put(entry.getKey(), entry.getValue());
                }
            }
            if (prop.containsKey("CMSid") && !prop.containsKey("source1")) {
                prop.put("source1",
                        Integer.valueOf(771));
            }
            if (prop.containsKey("CMSid") && !prop.containsKey("source2")) {
                int source2 = VipSourceManager.getInstance().getSecondSource(false);
                if (source2 > 0) {
                    prop.put("source2", source2 == 0 ? "" : source2);
                }
            }
        }
        UniformStatData stat = StatUtil.getInitedStatData();
        stat.setElementData("", "statusBar", "SIGNIN", "", "", "",
                "signin_status_show");
        StatUtil.setUniformStatData(stat, prop, PathRecorder.getInstance().getPath(), "show", "");
        StatUtil.reportUAStream(stat);
    }

    /**
     * Uses the same merge and source defaults as reportSigninShow, with action "click" and no jump
     * target.
     */
    public static void reportSigninClick(String pageName, String pagePath, ReportInfo reportInfo) {
        Properties prop = new NullableProperties();
        prop.put("page", pageName + "");
        prop.put("channel", pagePath + "");
        addGrotesqueHomeParam(prop);
        if (reportInfo != null && reportInfo.getReportData() != null) {
            for (Map.Entry<String, String> entry : reportInfo.getReportData().entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                    prop.put(entry.getKey(), entry.getValue());
                }
            }
            if (prop.containsKey("CMSid") && !prop.containsKey("source1")) {
                prop.put("source1", 771);
            }
            if (prop.containsKey("CMSid") && !prop.containsKey("source2")) {
                int source2 = VipSourceManager.getInstance().getSecondSource(false);
                if (source2 > 0) {
                    prop.put("source2", source2);
                }
            }
        }
        UniformStatData stat = StatUtil.getInitedStatData();
        stat.setElementData("", "statusBar", "SIGNIN", "", "", "",
                "signin_status_click");
        StatUtil.setUniformStatData(stat, prop, PathRecorder.getInstance().getPath(), "click", "");
        StatUtil.reportUAStream(stat);
    }

    /**
     * This is the only focus event here with a jump target, SEARCHPAGE.
     */
    public static void reportSearchFocus(String pageName, String pagePath) {
        Properties prop = new NullableProperties();
        prop.put("page", pageName + "");
        prop.put("channel", pagePath + "");
        addGrotesqueHomeParam(prop);
        UniformStatData stat = StatUtil.getInitedStatData();
        stat.setElementData("", "statusBar", "SEARCHBOX", "", "", "",
                "statusBar_search_focused");
        StatUtil.setUniformStatData(stat, prop, PathRecorder.getInstance().getPath(), "getFocus",
                "SEARCHPAGE");
        StatUtil.reportUAStream(stat);
    }

    /**
     * Generic element events take the element id, and the event name passed as pageId, from the
     * caller instead of using fixed values.
     */
    public static void reportElementFocus(String pageName, String pagePath, String elementId, String pageId) {
        Properties prop = new NullableProperties();
        prop.put("page", pageName + "");
        prop.put("channel", pagePath + "");
        addGrotesqueHomeParam(prop);
        UniformStatData stat = StatUtil.getInitedStatData();
        stat.setElementData("", "statusBar", elementId, "", "", "", pageId);
        StatUtil.setUniformStatData(stat, prop, PathRecorder.getInstance().getPath(), "getFocus", "");
        StatUtil.reportUAStream(stat);
    }

    /**
     * tabName is stored under the "url" key and pageJumpTag becomes the click's jump target.
     */
    public static void reportElementClick(String pageName, String pagePath, String tabName, String pageJumpTag, String elementId, String pageId) {
        Properties prop = new NullableProperties();
        prop.put("page", pageName + "");
        prop.put("channel", pagePath + "");
        prop.put("url", tabName + "");
        addGrotesqueHomeParam(prop);
        UniformStatData stat = StatUtil.getInitedStatData();
        stat.setElementData("", "statusBar", elementId, "", "", "", pageId);
        StatUtil.setUniformStatData(stat, prop, PathRecorder.getInstance().getPath(), "click", pageJumpTag);
        StatUtil.reportUAStream(stat);
    }

    /**
     * eventPath fills the jump-target slot of this show event, and tabName again goes under "url".
     */
    public static void reportElementShow(String pageName, String pagePath, String tabName, String eventPath, String elementId, String pageId, String pageIdentity) {
        Properties prop = new NullableProperties();
        prop.put("page", pageName + "");
        prop.put("channel", pagePath + "");
        prop.put("url", tabName + "");
        addGrotesqueHomeParam(prop);
        UniformStatData stat = StatUtil.getInitedStatData();
        stat.setElementData("", "statusBar", elementId, "", "", "", pageId);
        StatUtil.setUniformStatData(stat, prop, PathRecorder.getInstance().getPath(), "show", eventPath);
        StatUtil.reportUAStream(stat);
    }

    /**
     * Back-to-homepage button click and exposure, both with the BACK_HOMEPAGE element and no jump
     * target.
     */
    public static void reportBackHomepageClick(String pageName, String pagePath) {
        Properties prop = new NullableProperties();
        prop.put("page", pageName + "");
        prop.put("channel", pagePath + "");
        addGrotesqueHomeParam(prop);
        UniformStatData stat = StatUtil.getInitedStatData();
        stat.setElementData("", "statusBar", "BACK_HOMEPAGE", "", "", "", "statusBar_homepage_btn_click");
        StatUtil.setUniformStatData(stat, prop, PathRecorder.getInstance().getPath(), "click", "");
        StatUtil.reportUAStream(stat);
    }

    public static void reportBackHomepageShow(String pageName, String pagePath) {
        Properties prop = new NullableProperties();
        prop.put("page", pageName + "");
        prop.put("channel", pagePath + "");
        addGrotesqueHomeParam(prop);
        UniformStatData stat = StatUtil.getInitedStatData();
        stat.setElementData("", "statusBar", "BACK_HOMEPAGE", "", "", "", "statusBar_homepage_btn_show");
        StatUtil.setUniformStatData(stat, prop, PathRecorder.getInstance().getPath(), "show", "");
        StatUtil.reportUAStream(stat);
    }

    /**
     * Weather events pass an empty element id, so only their event names tell show and click
     * apart.
     */
    public static void reportWeatherShow(String pageName, String pagePath) {
        Properties prop = new NullableProperties();
        prop.put("page", pageName + "");
        prop.put("channel", pagePath + "");
        addGrotesqueHomeParam(prop);
        UniformStatData stat = StatUtil.getInitedStatData();
        stat.setElementData("", "statusBar", "", "", "", "", "statuBar_weather_show");
        StatUtil.setUniformStatData(stat, prop, PathRecorder.getInstance().getPath(), "show", "");
        StatUtil.reportUAStream(stat);
    }

    public static void reportWeatherClick(String pageName, String pagePath) {
        Properties prop = new NullableProperties();
        prop.put("page", pageName + "");
        prop.put("channel", pagePath + "");
        addGrotesqueHomeParam(prop);
        UniformStatData stat = StatUtil.getInitedStatData();
        stat.setElementData("", "statusBar", "", "", "", "", "statuBar_weather_clicked");
        StatUtil.setUniformStatData(stat, prop, PathRecorder.getInstance().getPath(), "click", "");
        StatUtil.reportUAStream(stat);
    }

    /**
     * Reads GrotesqueHomeConfig at call time and writes "1" or "0" under grotesque_home, replacing
     * any value already under that key. It is public and accepts any Properties.
     */
    public static void addGrotesqueHomeParam(Properties prop) {
        if (GrotesqueHomeConfig.getInstance().isGrotesqueHome()) {
            prop.put("grotesque_home", "1");
        } else {
            prop.put("grotesque_home", "0");
        }
    }

    /**
     * 小橙子弹框的曝光
     */
    public static void reportSmallOrangeShow(String pageName, String pagePath, ReportInfo reportInfo) {
        // Copies report data with the same non-empty key and value filter but adds no CMSid source
        // defaults. grotesque_home is added afterwards, so it overrides a report field of that
        // name.
        Properties prop = new NullableProperties();
        prop.put("page", pageName + "");
        prop.put("channel", pagePath + "");
        if (reportInfo != null && reportInfo.getReportData() != null) {
            for (Map.Entry<String, String> entry : reportInfo.getReportData().entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                    prop.put(entry.getKey(), entry.getValue());
                }
            }
        }
        addGrotesqueHomeParam(prop);
        UniformStatData stat = StatUtil.getInitedStatData();
        stat.setElementData("", "statusBar", "", "", "", "", "signin_status_small_orange_show");
        StatUtil.setUniformStatData(stat, prop, PathRecorder.getInstance().getPath(), "show", "");
        StatUtil.reportUAStream(stat);
    }

    /**
     * 登录引导气泡曝光上报
     * @param pageName 页面名称
     * @param tipsScene 气泡场景
     * @param isFocus 是否有焦点
     */
    public static void reportLoginGuideTipsShow(String pageName, String tipsScene, boolean isFocus) {
        // Login guide tips events carry no channel; is_focus is recorded as "1" or "0".
        Properties prop = new NullableProperties();
        prop.put("page", pageName + "");
        prop.put("tips_scene", tipsScene + "");
        prop.put("is_focus", isFocus ? "1" : "0");
        addGrotesqueHomeParam(prop);
        UniformStatData stat = StatUtil.getInitedStatData();
        stat.setElementData("", "statusBar", "", "", "", "", "detailpage_login_guide_tips_show");
        StatUtil.setUniformStatData(stat, prop, PathRecorder.getInstance().getPath(), "show", "");
        StatUtil.reportUAStream(stat);
    }

    /**
     * 登录引导气泡关闭上报
     * @param pageName 页面名称
     * @param tipsScene 气泡场景
     * @param closeScene 关闭场景
     */
    public static void reportLoginGuideTipsClose(String pageName, String tipsScene, String closeScene) {
        Properties prop = new NullableProperties();
        prop.put("page", pageName + "");
        prop.put("tips_scene", tipsScene + "");
        prop.put("close_scene", closeScene + "");
        addGrotesqueHomeParam(prop);
        UniformStatData stat = StatUtil.getInitedStatData();
        stat.setElementData("", "statusBar", "", "", "", "", "detailpage_login_guide_tips_close");
        // The close event passes an empty action as well as an empty jump target.
        StatUtil.setUniformStatData(stat, prop, PathRecorder.getInstance().getPath(), "", "");
        StatUtil.reportUAStream(stat);
    }

    /**
     * Ad banner exposure, focus and click: the banner's element (SPLASHADTISEMENT...) and event
     * names come from the caller.
     */
    public static void reportShow(String pageName, String pagePath, String jumpUrl, String pageType,
            String elementName, String eventName, String contentId) {
        // The three banner reports share itemProps for page, channel and grotesque_home, and send
        // for the stat object. Show adds jump_url, page_type and content_id, click adds the first
        // two, and focus adds none.
        Properties prop = itemProps(pageName, pagePath);
        prop.put("jump_url", jumpUrl + "");
        prop.put("page_type", pageType + "");
        prop.put("content_id", contentId + "");
        send(prop, elementName, eventName, "show");
    }

    public static void reportFocus(String pageName, String pagePath, String elementName, String eventName) {
        send(itemProps(pageName, pagePath), elementName, eventName, "getFocus");
    }

    public static void reportClick(String pageName, String pagePath, String jumpUrl, String pageType,
            String elementName, String eventName) {
        Properties prop = itemProps(pageName, pagePath);
        prop.put("jump_url", jumpUrl + "");
        prop.put("page_type", pageType + "");
        send(prop, elementName, eventName, "click");
    }

    /**
     * Returns a new properties object on each call, so one report's extra fields never reach
     * another.
     */
    private static Properties itemProps(String pageName, String pagePath) {
        Properties prop = new NullableProperties();
        prop.put("page", pageName + "");
        prop.put("channel", pagePath + "");
        addGrotesqueHomeParam(prop);
        return prop;
    }

    /**
     * Follows the same sequence as the inline report methods, with an empty jump target for every
     * action.
     */
    private static void send(Properties prop, String elementName, String eventName, String action) {
        UniformStatData stat = StatUtil.getInitedStatData();
        stat.setElementData("", "statusBar", elementName, "", "", "", eventName);
        StatUtil.setUniformStatData(stat, prop, PathRecorder.getInstance().getPath(), action, "");
        StatUtil.reportUAStream(stat);
    }
}
