/*
 * Sends status-bar statistics for kids pages. Each public method picks a module id (STATUSBAR,
 * SEARCHBOX, LOGIN, MEBOX or VIPBOX), an action id and a show or click type, builds the shared
 * properties and hands everything to sendReport. buildCommonProperties puts the page id and
 * channel, then lets StatusBarReport and DateUtils add further fields, the latter from the given
 * ReportInfo. sendReport fills a fresh UniformStatData with these element fields and the current
 * navigation path, then reports it. The login events add their tips fields on top of the common
 * set.
 */
package com.tencent.qqlivetv.statusbar.bar;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.data.jce.tvVideoComm.ReportInfo;
import com.lanvenex.video.logic.stat.NullableProperties;
import com.lanvenex.video.logic.stat.UniformStatData;
import com.tencent.qqlivetv.model.path.PathRecorder;
import com.tencent.qqlivetv.model.stat.StatUtil;
import com.tencent.qqlivetv.utils.DateUtils;

import java.util.Properties;

/**
 * 少儿状态栏上报埋点
 */
public class KidsStatusBarReport {

    private static final String TAG = "KidsStatusBarReport";

    /**
     * 资源位曝光上报, 匹配合约 statusBar_show
     *
     * @param pageId 页面ID
     */
    public static void reportStatusBarShow(String pageId) {
        // The bar-wide exposure has no channel or ReportInfo, so it passes an empty oidb and a
        // null ReportInfo.
        sendReport(pageId, "STATUSBAR",
                "statusBar_show", "show", buildCommonProperties(pageId, "", null));
    }

    /**
     * 搜索曝光上报, 匹配合约 statusBar_search_show
     *
     * @param pageId 页面ID
     * @param oidb   上报方式要求的字段
     */
    public static void reportSearchShow(String pageId, String oidb, ReportInfo reportInfo) {
        // The debug message is written only when TVCommonLog reports debug mode.
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "onSearchViewShow");
        }
        sendReport(pageId, "SEARCHBOX",
                "statusBar_search_show", "show",
                buildCommonProperties(pageId, oidb, reportInfo));
    }

    /**
     * 搜索点击上报, 匹配合约 statusBar_search_clicked
     *
     * @param pageId 页面ID
     * @param oidb   上报方式要求的字段
     */
    public static void reportSearchClick(String pageId, String oidb, ReportInfo reportInfo) {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "onSearchViewClick");
        }
        sendReport(pageId, "SEARCHBOX",
                "statusBar_search_clicked", "click",
                buildCommonProperties(pageId, oidb, reportInfo));
    }

    /**
     * 登录亮相上报, 匹配合约 statuBar_login_show
     *
     * @param pageId 页面ID
     * @param oidb   上报方式要求的字段
     */
    public static void reportLoginShow(String pageId, String oidb, String tips_scene, ReportInfo reportInfo) {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "onLoginViewShow");
        }
        Properties prop = buildCommonProperties(pageId, oidb, reportInfo);
        // Added after the common fields, so the login scene travels with both the login show and
        // the login click events.
        prop.put("tips_scene", tips_scene);
        sendReport(pageId, "LOGIN",
                "statuBar_login_show", "show", prop);
    }

    /**
     * 登录点击上报, 匹配合约 statuBar_login_clicked
     *
     * @param pageId 页面ID
     * @param oidb   上报方式要求的字段
     */
    public static void reportLoginClick(String pageId, String oidb, String tips_show_click, String tips_scene, ReportInfo reportInfo) {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "onLoginViewClick");
        }
        Properties prop = buildCommonProperties(pageId, oidb, reportInfo);
        prop.put("tips_scene", tips_scene);
        // tips_show_click is sent only with the click event, never from reportLoginShow.
        prop.put("tips_show_click", tips_show_click);
        sendReport(pageId, "LOGIN",
                "statuBar_login_clicked", "click", prop);
    }

    /**
     * 我亮相上报, 匹配合约 statusBar_me_show
     *
     * @param pageId 页面ID
     * @param oidb   上报方式要求的字段
     */
    public static void reportMeEntryShow(String pageId, String oidb, ReportInfo reportInfo) {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "onMeEntryShow");
        }
        sendReport(pageId, "MEBOX",
                "statusBar_me_show", "show",
                buildCommonProperties(pageId, oidb, reportInfo));
    }

    /**
     * 我点击上报, 匹配合约 statusBar_me_clicked
     *
     * @param pageId 页面ID
     * @param oidb   上报方式要求的字段
     */
    public static void reportMeEntryClick(String pageId, String oidb, ReportInfo reportInfo) {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "onMeEntryClick");
        }
        sendReport(pageId, "MEBOX",
                "statusBar_me_clicked", "click", buildCommonProperties(pageId, oidb, reportInfo));
    }
    /**
     * VIP入口曝光, 匹配合约 viptab_viptitle_show
     * @param pageId 页面ID
     * @param oidb 上报方式要求的字段
     */
    public static void reportKidsVipShow(String pageId, String oidb, ReportInfo reportInfo) {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "onKidsVipViewShow");
        }
        // VIP events reuse the statusBar element, but their action ids follow the viptab naming.
        sendReport(pageId, "VIPBOX",
                "viptab_viptitle_show", "show",
                buildCommonProperties(pageId, oidb, reportInfo));
    }

    //VIP入口点击, 匹配合约 viptab_viptitle_clicked
    public static void reportKidsVipClick(String pageId, String oidb, ReportInfo reportInfo) {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "onKidsVipViewClick");
        }
        sendReport(pageId, "VIPBOX",
                "viptab_viptitle_clicked", "click",
                buildCommonProperties(pageId, oidb, reportInfo));
    }


    /**
     * Every public report uses this builder, so a field added here goes into all status-bar events
     * of this class.
     */
    private static Properties buildCommonProperties(String pageId, String oidb, ReportInfo reportInfo) {
        Properties properties = new NullableProperties();

        //页面ID
        properties.put("page", pageId);

        //资源位ID
        properties.put("channel", oidb);

        // The extra home-related and ReportInfo fields are merged into the same object, which is
        // returned so callers can add scene-specific keys.
        StatusBarReport.addGrotesqueHomeParam(properties);
        DateUtils.addReportInfo(properties, reportInfo);

        return properties;
    }

    /**
     * Each call builds a new UniformStatData from StatUtil, so reports share no state; the element
     * fields between moduleId and actionId are left empty.
     */
    private static void sendReport(String pageId, String moduleId, String actionId, String type,
                            Properties properties) {
        //配置上报布局信息
        UniformStatData statData = StatUtil.getInitedStatData();
        statData.setElementData(pageId, "statusBar", moduleId,"",
                "","", actionId);
        // The path from PathRecorder is read when the event fires, so it reflects the page stack
        // at that moment; the last argument is always empty here.
        StatUtil.setUniformStatData(statData, properties, PathRecorder.getInstance().getPath(), type, "");
        // Must follow setUniformStatData so that the properties and path are included in the
        // report.
        StatUtil.reportUAStream(statData);
    }
}
