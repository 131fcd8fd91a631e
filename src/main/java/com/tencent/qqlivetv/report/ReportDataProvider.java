/*
 * Supplies fixed strings, device identifiers and account fields through the overrides of c, and
 * fills parameter maps. Account-based getters read the current AccountInfo on each call. They
 * return "" when there is no account or the login type does not match; o returns null instead. The
 * map methods delegate to VideoReportUtils helpers. The event-name method adds one marker entry
 * for each known short event code.
 */
package com.tencent.qqlivetv.report;

import android.text.TextUtils;

import com.lanvenex.utils.app.JumpAction;
import com.lanvenex.video.helper.DeviceHelper;
import com.tencent.qqlive.module.videoreport.dtreport.a.c;
import com.tencent.qqlivetv.model.jce.Database.AccountInfo;
import com.tencent.qqlivetv.model.user.UserAccountInfoServer;

import java.util.Map;

public class ReportDataProvider implements c {

    public static int sFlag;

    @Override
    public int p() {
        // Reads the jump type from JumpAction on each call.
        return JumpAction.getJumpType();
    }

    @Override
    public String a() {
        return "omgBizId";
    }

    @Override
    public String b() {
        return "MChnl1";
    }

    @Override
    public String c() {
        // The channel ID from DeviceHelper, converted to a decimal string.
        return String.valueOf(DeviceHelper.getChannelID());
    }

    @Override
    public String d() {
        return "";
    }

    @Override
    public String e() {
        return "0";
    }

    @Override
    public String f() {
        return "Tid-1";
    }

    @Override
    public String g() {
        return "";
    }

    @Override
    public String h() {
        return DeviceHelper.getGUID();
    }

    @Override
    public String i() {
        // Returns the user ID only when the current account's loginType is "qq"; a null account or
        // any other type gives "".
        AccountInfo account = UserAccountInfoServer.getInstance().getAccountManager().getAccountInfo();
        if (account != null && TextUtils.equals("qq", account.loginType)) {
            return account.userId;
        }
        return "";
    }

    @Override
    public String j() {
        AccountInfo account = UserAccountInfoServer.getInstance().getAccountManager().getAccountInfo();
        if (account != null && TextUtils.equals("qq", account.loginType)) {
            // Same "qq" check as i, but returns the open ID.
            return account.openId;
        }
        return "";
    }

    @Override
    public String k() {
        AccountInfo account = UserAccountInfoServer.getInstance().getAccountManager().getAccountInfo();
        // Returns the open ID only for loginType "wx", and "" otherwise.
        if (account != null && TextUtils.equals("wx", account.loginType)) {
            return account.openId;
        }
        return "";
    }

    @Override
    public String l() {
        return "wxunionid-1";
    }

    @Override
    public String m() {
        // m and n read straight from the account manager with no login-type check.
        return UserAccountInfoServer.getInstance().getAccountManager().getUserId();
    }

    @Override
    public String n() {
        return UserAccountInfoServer.getInstance().getAccountManager().getUserKey();
    }

    @Override
    public String o() {
        AccountInfo accountInfo = UserAccountInfoServer.getInstance().getAccountManager().getAccountInfo();
        // Unlike i, returns the user ID for any login type, and null rather than "" when there is
        // no account.
        return accountInfo == null ? null : accountInfo.userId;
    }

    @Override
    public String q() {
        return "callFromIcon";
    }

    @Override
    public String r() {
        return "activeInfo-1";
    }

    @Override
    public String s() {
        return "CallScheme";
    }

    @Override
    public void b(Map<String, Object> map) {
        // Writes call, app, time, experiment, network and account parameters, in that order, into
        // the caller's map in place.
        VideoReportUtils.addCallParams(map);
        VideoReportUtils.addAppParams(map);
        VideoReportUtils.addTimeParams(map);
        VideoReportUtils.addExperimentParams(map);
        VideoReportUtils.addNetworkParams(map);
        VideoReportUtils.addAccountParams(map);
    }

    @Override
    public void a(Map<String, Object> map) {
        // Writes device and system parameters into the caller's map in place.
        VideoReportUtils.addDeviceParams(map);
        VideoReportUtils.addSystemParams(map);
    }

    @Override
    public void a(String eventName, Map<String, Object> eventParams) {
        // Switching on a String throws NullPointerException for a null eventName. Each listed code
        // adds one entry whose key and value are the same word; for example, "clck" puts
        // "click"→"click". Unlisted codes leave eventParams unchanged.
        switch (eventName) {
            case "act":
                eventParams.put("activate", "activate");
                break;
            case "origin_vst":
                eventParams.put("origin_visitor", "origin_visitor");
                break;
            case "vst":
                eventParams.put("visitor", "visitor");
                break;
            case "appin":
                eventParams.put("appin", "appin");
                break;
            case "appout":
                eventParams.put("appout", "appout");
                break;
            case "pgin":
                eventParams.put("pagein", "pagein");
                break;
            case "pgout":
                eventParams.put("pageout", "pageout");
                break;
            case "imp":
                eventParams.put("imp", "imp");
                break;
            case "clck":
                eventParams.put("click", "click");
                break;
            case "imp_end":
                eventParams.put("imp_end", "imp_end");
                break;
        }
    }
}
