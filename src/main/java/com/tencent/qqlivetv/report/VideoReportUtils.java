/*
 * Static helpers that send events, parameters and element ids to a report service, attached to
 * pages, views or other objects, and that build parameter maps for those reports. The service is
 * fetched once from the global application context, and the report methods delegate to it. Most of
 * them first drop a null target. The add*Params methods all write through putParam, so callers can
 * run several of them on one map without their own checks. buildModuleParams and mergeReportInfo
 * build map contents from a module's position data and from an item's report data.
 */
package com.tencent.qqlivetv.report;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.lanvenex.lib.timealign.TimeAlignManager;
import com.lanvenex.utils.app.JumpAction;
import com.lanvenex.utils.helper.TvBaseHelper;
import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.data.jce.tvVideoComm.DTReportInfo;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.helper.DeviceHelper;
import com.lanvenex.video.helper.autosize.utils.ScreenUtils;
import com.lanvenex.video.logic.ApplicationConfig;
import com.lanvenex.video.util.AppUtils;
import com.lanvenex.video.util.NetworkUtils;
import com.tencent.qqlive.easyndk.AndroidNDKSyncHelper;
import com.tencent.qqlivetv.model.jce.Database.AccountInfo;
import com.tencent.qqlivetv.model.jce.Database.VipInfo;
import com.tencent.qqlivetv.model.home.HomeTypeManager;
import com.tencent.qqlivetv.model.user.UserAccountInfoServer;
import com.tencent.qqlivetv.modules.ott.report.ModuleReportInfo;
import com.tencent.qqlivetv.plugincenter.proxy.AppSettingProxy;
import com.tencent.raft.raftframework.RAApplicationContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class VideoReportUtils {

    /**
     * Page event names, filled once in the static block below; reportOnUiThread looks events up in
     * it.
     */
    private static final Set<String> pageSet = new HashSet<>();

    static {
        pageSet.add("page_detail");
    }

    /**
     * Resolved once when the class loads and shared by every delegating method below.
     */
    private static ModuleReportInfo reportService =
            RAApplicationContext.getGlobalContext().getService(ModuleReportInfo.class);

    /**
     * Sends the event before the parameters. A null object makes both calls return without
     * reporting anything.
     */
    public static void reportWithParams(Object object, String event, Map<String, ?> data) {
        reportEvent(object, event);
        reportParams(object, data);
    }

    public static void reportEvent(Object object, String event) {
        if (object == null) {
            return;
        }
        reportService.reportEvent(object, event);
    }

    public static void reportEventAlt(Object object, String event) {
        if (object == null) {
            return;
        }
        reportService.reportEventAlt(object, event);
    }


    public static void reportParams(Object object, Map<String, ?> value) {
        if (object == null) {
            return;
        }
        reportService.reportParams(object, value);
    }

    public static void reportObject(Object object) {
        if (object == null) {
            return;
        }
        reportService.reportObject(object);
    }

    /**
     * An empty key is dropped here, but a null value is still passed to the service.
     */
    public static void reportValue(Object object, String key, Object value) {
        if (object == null || TextUtils.isEmpty(key)) {
            return;
        }
        reportService.reportValue(object, key, value);
    }

    /**
     * Returns null, not an empty map, for a null view or an empty eid, so callers must check the
     * result.
     */
    public static Map<String, Object> getViewParams(String eid, View view) {
        if (view == null || TextUtils.isEmpty(eid)) {
            return null;
        }
        return reportService.getViewParams(eid, view);
    }

    public static Map<String, Object> getViewData(View view) {
        if (view == null) {
            return null;
        }
        return reportService.getViewData(view);
    }

    /**
     * On the main thread the page report runs at once. From any other thread it is posted to the
     * main looper, so it runs after this method returns. Unlike the helpers above, this method has
     * no null check on the object.
     */
    public static void reportOnUiThread(final Object object, final String event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            reportService.reportPage(object, event);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    reportService.reportPage(object, event);
                }
            });
            if (pageSet.contains(event)) {
            }
        }
    }

    public static void reportDetails(Object object, Map<String, ?> value) {
        if (object == null) {
            return;
        }
        reportService.reportDetails(object, value);
    }

    public static void reportField(Object object, String key, Object value) {
        if (object == null) {
            return;
        }
        reportService.reportField(object, key, value);
    }

    /** Tags the view with the element id ("eid") that its reports carry; a null view is skipped. */
    public static void setElementId(View view, String eid) {
        if (view == null) {
            return;
        }
        reportService.reportField(view, "eid", eid);
    }

    /**
     * Unlike most helpers here, passes the view on without a null check.
     */
    public static void clearView(View view) {
        reportService.clearView(view);
    }

    /**
     * Impressions and focus go through the visibility check, so they are dropped for a view that
     * is not shown.
     */
    public static void reportImpression(View view, Map<String, ?> data) {
        reportViewEvent("imp", view, data);
    }

    public static void reportFocus(View view, Map<String, ?> data) {
        reportViewEvent("fcs", view, data);
    }

    /**
     * Passes false so that a click is reported even when view.isShown() is false.
     */
    public static void reportClick(View view, Map<String, ?> data) {
        reportViewEventChecked("clck", view, data, false);
    }

    public static void reportWithType(String type, Map<String, ?> data) {
        reportService.reportWithType(type, data);
    }

    public static void reportViewEvent(String type, View view, Map<String, ?> data) {
        reportViewEventChecked(type, view, data, true);
    }

    /**
     * A null view is still reported, and the cast picks the View overload of the service. A
     * non-null view is reported only when the check is off or the view is shown. A hidden view
     * with the check on is dropped without a log.
     */
    public static void reportViewEventChecked(String type, View view, Map<String, ?> data,
            boolean isCheckShown) {
        if (view == null) {
            reportService.reportViewEvent(type, (View) null, data);
        } else if (!isCheckShown || view.isShown()) {
            reportService.reportViewEvent(type, view, data);
        }
    }

    public static void startReport() {
        reportService.startReport();
    }

    public static void stopReport() {
        reportService.stopReport();
    }

    /**
     * Skips a null map, an empty key or a null value; only the null value is logged. An
     * empty-string value is kept, so the "" placeholders in the add*Params methods do land in the
     * map. An existing key is overwritten.
     */
    public static void putParam(Map<String, Object> map, String key, Object value) {
        if (map == null) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (value == null) {
            TVCommonLog.i("VideoReportUtils", "value is null , ignore key = " + key);
            return;
        }
        map.put(key, value);
    }

    /**
     * With no account, vip_str, vuserid and vusession become "". The other keys do not depend on
     * the account. A null vuserid or vusession on a present account is skipped by putParam with a
     * log.
     */
    public static void addAccountParams(Map<String, Object> map) {
        AccountInfo account = UserAccountInfoServer.getInstance().getAccountInfoManager().getAccountInfo();
        putParam(map, "young_mode", "");
        putParam(map, "multi_mode",
                HomeTypeManager.getInstance().getMultiMode());
        putParam(map, "vip_str",
                account == null ? "" : buildVipString());
        putParam(map, "qimei", DeviceHelper.getTvQIMEI());
        putParam(map, "qimei36", DeviceHelper.getTvQIMEI36());
        putParam(map, "android_id", TvBaseHelper.getAndroidID());
        putParam(map, "devid", DeviceHelper.getTvCommDevId());
        putParam(map, "devid_seq",
                DeviceHelper.getTvCommonDevIdSeq());
        putParam(map, "app_devid", DeviceHelper.getTvAppDevId());
        putParam(map, "imsi", "");
        putParam(map, "vuserid",
                account == null ? "" : account.vuserid);
        putParam(map, "ott_appid", AppSettingProxy.getInstance().getAppId());
        putParam(map, "vusession",
                account == null ? "" : account.vusession);
        putParam(map, "license_account",
                DeviceHelper
                        .getStringForKey("license_account", ""));
        putParam(map, "license_user_id",
                DeviceHelper
                        .getStringForKey("future_tv_sn", ""));
    }

    /**
     * Joins the vipId of each entry flagged isVip with '#', skipping null entries. For example,
     * vip ids 1 and 3 build "1#3#", which becomes "1#3". With no vip entries the result is "".
     */
    private static String buildVipString() {
        StringBuilder stringBuilder = new StringBuilder();
        ArrayList<VipInfo> vipList = UserAccountInfoServer.getInstance().getVipInfoManager().getVipInfos();
        if (vipList != null && vipList.size() > 0) {
            for (VipInfo info : vipList) {
                if (info == null) {
                    continue;
                }
                if (info.isVip) {
                    stringBuilder.append(info.vipId + "#");
                }
            }
        }
        // Drops the separator after the last id. This runs only when something was appended, so
        // the substring end is never -1.
        if (!TextUtils.isEmpty(stringBuilder)) {
            return stringBuilder.substring(0, stringBuilder.length() - 1);
        }
        return stringBuilder.toString();
    }

    /**
     * Several keys get "" placeholders. ip and both mac values come from NetworkUtils, using the
     * application context.
     */
    public static void addNetworkParams(Map<String, Object> map) {
        putParam(map, "unicom_free", "");
        putParam(map, "cmcc_free", "");
        putParam(map, "ip",
                NetworkUtils.getIpAddress(ApplicationConfig.getApplication()));
        putParam(map, "lal", "");
        putParam(map, "carrier_type", "");
        putParam(map, "network_type", getNetworkType());
        putParam(map, "eth_mac", NetworkUtils.getEthMacAddress());
        putParam(map, "wifi_mac",
                NetworkUtils.getMacAddress(ApplicationConfig.getApplication()));
        putParam(map, "bssid_mac",
                NetworkUtils.getRouterWifiMacAddress(ApplicationConfig.getApplication()));
    }

    public static void addSystemParams(Map<String, Object> map) {
        // os_vrsn is sent as a string, while os is sent as the Integer 1.
        putParam(map, "os_vrsn",
                String.valueOf(Build.VERSION.SDK_INT));
        putParam(map, "os", 1);
    }

    public static void addAppParams(Map<String, Object> map) {
        putParam(map, "prod_line", DeviceHelper.getPt());
        putParam(map, "v_channel_id", DeviceHelper.getChannelID());
        putParam(map, "app_vr", DeviceHelper.getAppVersionCode());
        putParam(map, "pr", DeviceHelper.getPr());
        // The split uses an escaped dot because a bare "." regex matches any character. A version
        // of the form a.b.c.d gives d. One with three or fewer parts gives "0".
        String versionString = AppUtils.getAppVersion();
        String[] versionNums = versionString.split("\\.");
        putParam(map, "version_build", versionNums.length > 3 ? versionNums[3] : "0");
        // app_vr carries the raw version code, while version_code carries the same value as a
        // string.
        putParam(map, "version_code",
                Integer.toString(DeviceHelper.getAppVersionCode()));
        putParam(map, "apk_name",
                ApplicationConfig.getApplication().getPackageName());
    }

    public static void addDeviceParams(Map<String, Object> map) {
        putParam(map, "pt", "4000");
        putParam(map, "model", Build.MODEL);
        putParam(map, "dev_board", Build.BOARD);
        putParam(map, "dev_device", Build.DEVICE);
        putParam(map, "dev_extend", DeviceHelper.getDeviceExtend());
        putParam(map, "dev_mf", Build.MANUFACTURER);
        putParam(map, "dev_level", AndroidNDKSyncHelper.getDevLevel());
        // Index 0 is read as the width and index 1 as the height.
        int[] screenSize = ScreenUtils.getScreenSize(ApplicationConfig.getApplication());
        putParam(map, "screen_size_class",
                ScreenUtils.getScreenType(ApplicationConfig.getApplication()));
        putParam(map, "screen_width", screenSize[0]);
        putParam(map, "screen_height", screenSize[1]);
        // The left operand is already a String, so '*' is added as a character, not as a number.
        // Width 1920 and height 1080 give "1920*1080".
        putParam(map, "resolution",
                Integer.toString(screenSize[0]) + '*' + Integer.toString(screenSize[1]));
    }

    public static void addCallParams(Map<String, Object> map) {
        putParam(map, "call_type_big", "");
        putParam(map, "call_extra", "");
        putParam(map, "call_from", JumpAction.getCallFrom());
        putParam(map, "cold_us_stmp", "");
    }

    /**
     * zdtime comes from TimeAlignManager's synced clock, and ctime from the device clock.
     */
    public static void addTimeParams(Map<String, Object> map) {
        putParam(map, "zdtime",
                TimeAlignManager.getInstance().getCurrentTimeSync());
        putParam(map, "ctime", System.currentTimeMillis());
    }

    public static void addExperimentParams(Map<String, Object> map) {
        putParam(map, "lm_experiment_id", "");
    }

    /**
     * The name is lowercased before matching. "wifi" gives 1 and "ethernet" gives 5. An empty or
     * any other name gives 0, so "WIFI" maps to 1 and "mobile" maps to 0.
     */
    private static int getNetworkType() {
        String networkTypeName = NetworkUtils.getNetworkTypeName(ApplicationConfig.getApplication());
        if (TextUtils.isEmpty(networkTypeName)) {
            return 0;
        }
        if (TextUtils.equals("wifi", networkTypeName.toLowerCase())) {
            return 1;
        } else if (TextUtils.equals("ethernet", networkTypeName.toLowerCase())) {
            return 5;
        }
        return 0;
    }

    /**
     * Returns null for a null reportBase. Each field is turned into a string with + "", so a null
     * field becomes the text "null". When params is present, the module fields are copied first
     * and params second, so params wins on a shared key. Without params, modParams is returned and
     * checkEID has no effect.
     */
    public static HashMap<String, Object> buildModuleParams(ReportBase reportBase, Map<String,
            ? extends Object> params, boolean checkEID) {
        if (reportBase == null) {
            return null;
        }
        HashMap<String, Object> modParams = new HashMap<>();
        modParams.put("mod_id_tv", reportBase.modId + "");
        modParams.put("mod_type", reportBase.modType + "");
        modParams.put("mod_title", reportBase.modTitle + "");
        modParams.put("mod_idx", reportBase.modIdx + "");
        modParams.put("group_idx", reportBase.groupIdx + "");
        modParams.put("line_idx", reportBase.lineIdx + "");//行索引值
        modParams.put("component_idx", reportBase.componentIdx + "");
        modParams.put("grid_idx", reportBase.gridIdx + "");
        modParams.put("item_idx", reportBase.itemIdx + "");
        modParams.put("jump_to", reportBase.jumpTo + "");
        modParams.put("jump_to_extra", reportBase.jumpToExtra + "");
        // Only ReportParams adds the icon fields, taken from its bizType and extraInfo.
        if (reportBase instanceof ReportParams) {
            ReportParams reportParams = (ReportParams) reportBase;
            modParams.put("icon_type_tv", reportParams.bizType + "");
            modParams.put("icon_name", reportParams.extraInfo + "");
        }
        if (params != null) {
            HashMap<String, Object> extraParams = new HashMap<>();
            extraParams.putAll(modParams);
            extraParams.putAll(params);
            // modParams never holds "eid", so this removes only an eid that came from params.
            if (checkEID && extraParams.containsKey("eid")) {
                extraParams.remove("eid");
            }
            return extraParams;
        }
        return modParams;
    }

    /**
     * Does nothing unless src has report data. A target with no reportInfo gets a fresh one whose
     * eid is "poster". A target with a reportInfo but null reportData returns without merging,
     * which is also the case after clearReportInfo.
     */
    public static void mergeReportInfo(ItemInfo src, ItemInfo target) {
        if (src == null || target == null || src.reportInfo == null || src.reportInfo.reportData == null) {
            return;
        }
        if (target.reportInfo == null) {
            target.reportInfo = new com.lanvenex.video.data.jce.tvVideoComm.ReportInfo();
            target.reportInfo.reportData = new HashMap<>();
            target.reportInfo.reportData.put("eid", "poster");
        }
        if (target.reportInfo.reportData == null) {
            return;
        }
        // This is set before the merge loop, so a poster_type_tv from src cannot replace "pic".
        if (TextUtils.equals(target.reportInfo.reportData.get("eid"), "poster")) {
            target.reportInfo.reportData.put("poster_type_tv", "pic");
        }
        // Copies only keys the target lacks, so target values always win. eid and empty keys are
        // never copied.
        for (String key : src.reportInfo.reportData.keySet()) {
            if (TextUtils.isEmpty(key) || TextUtils.equals(key, "eid")) {
                continue;
            }
            if (!target.reportInfo.reportData.containsKey(key)) {
                target.reportInfo.reportData.put(key, src.reportInfo.reportData.get(key));
            }
        }
    }

    /**
     * A dev level of 2 reports "pic"; any other level reports "play_window". A null view is
     * dropped by reportValue.
     */
    public static void reportPosterType(final View view) {
        final int type = AndroidNDKSyncHelper.getDevLevel();
        reportValue(view, "poster_type_tv", (type == 2) ? "pic" : "play_window");
    }

    private static final String[] interactActions = {"like", "unlike", "dislike", "undislike",
            "follow", "unfollow"};

    /**
     * Exact, case-sensitive match against the six actions; a null or empty action gives false.
     */
    public static boolean isInteractAction(String action) {
        if (TextUtils.isEmpty(action)) {
            return false;
        }
        for (String item : interactActions) {
            if (TextUtils.equals(item, action)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears only reportData and keeps the reportInfo object. A later mergeReportInfo into this
     * item therefore returns early.
     */
    public static void clearReportInfo(ItemInfo info) {
        if (info != null && info.reportInfo != null) {
            info.reportInfo.reportData = null;
        }
    }

    /**
     * The defaults are written to the activity through reportField, not into params. site is set
     * to "chosen" and site_idx to "0" only when params lacks a non-empty value for that key; a
     * null params sets both.
     */
    public static void addSiteParams(final Activity activity, Map<String, Object> params) {
        if (activity == null) {
            return;
        }
        if (params == null || TextUtils.isEmpty((String) params.get("site"))) {
            reportField(activity, "site", "chosen");
        }
        if (params == null || TextUtils.isEmpty((String) params.get("site_idx"))) {
            reportField(activity, "site_idx", "0");
        }
    }

    /**
     * Sets the page's report parameters (a page object, such as an activity); skipped for a null page.
     */
    public static void setPageParams(Object page, Map<String, ?> params) {
        reportParams(page, params);
    }

    /** The report parameters that a page's view carries; empty for a null view. */
    public static Map<String, Object> getPageReportInfo(View view) {
        // A null view gets a new empty HashMap. Any other view gets whatever the service returns
        // for it.
        return view == null ? new HashMap<String, Object>() : getViewData(view);
    }

    /** Hands a fragment's report parameters to its page (an activity); skipped for a null page. */
    public static void setPageReportInfo(Object page, Map<String, ?> info) {
        // Also skips a null info map, which setPageParams itself would pass on.
        if (page == null || info == null) {
            return;
        }
        setPageParams(page, info);
    }
}
