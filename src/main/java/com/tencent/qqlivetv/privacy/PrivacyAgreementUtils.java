/*
 * Reads the privacy agreement JSON from the common config and picks the entry that matches this
 * device. Entries in "pt_data" keyed by pt are tried first. If none matches, entries in "data"
 * keyed by license tag are used. loadProtocolInfo turns the matching entry into a
 * PrivacyProtocolInfo with its agreement list. isNeedShowPrivacyAgreement follows the same lookup
 * order but reads only the version. It compares that version with the one last stored as agreed to
 * decide whether the dialog is due.
 */
package com.tencent.qqlivetv.privacy;

import android.text.TextUtils;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.helper.DeviceHelper;
import com.lanvenex.video.util.MmkvUtils;
import com.tencent.qqlivetv.model.config.CommonCfgUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.math.NumberUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 隐私协议的配置信息获取类
 */
public class PrivacyAgreementUtils {

    /**
     * A match in pt_data returns at once, and the license list is not read. A JSON error on either
     * step is logged and gives null.
     */
    public static PrivacyProtocolInfo loadProtocolInfo() {
        String config = CommonCfgUtils.getPrivacyAgreementData();
        try {
            JSONObject json = new JSONObject(config);

            //读取隐私声明配置信息 优先pt
            PrivacyProtocolInfo privacyProtocolInfo = loadProtocolInfoByKey(json.optJSONArray("pt_data"), "pt", DeviceHelper.getPt());

            TVCommonLog.i("PrivacyAgreementUtils", "initData: loadWithPT: " + privacyProtocolInfo);

            if (privacyProtocolInfo != null) {
                return privacyProtocolInfo;
            }
            //读取隐私声明配置信息 不存在pt时读取为license的配置信息
            privacyProtocolInfo = loadProtocolInfoByKey(json.optJSONArray("data"), "license", DeviceHelper.getLicenseTag());
            TVCommonLog.i("PrivacyAgreementUtils", "initData: loadWithLicense: " + privacyProtocolInfo);
            return privacyProtocolInfo;

        } catch (JSONException e) {
            TVCommonLog.e("PrivacyAgreementUtils", "initData: exception", e);
        }
        return null;
    }

    /**
     * 从JSONArray中根据key和指定值查找数据，读取数据并转换为PrivacyProtocolInfo
     *
     * @param jsonArray     JSON数组数据
     * @param matchKey      匹配的key
     * @param matchValue    匹配的value
     * @return 隐私声明配置
     * @throws JSONException JSON解析数据抛出的异常
     */
    private static PrivacyProtocolInfo loadProtocolInfoByKey(JSONArray jsonArray,
                                                             String matchKey, String matchValue) throws JSONException {
        // A missing array gives null, which lets loadProtocolInfo fall back to the license list.
        if (jsonArray == null) {
            return null;
        }

        PrivacyProtocolInfo privacyProtocolInfo = null;
        // Only the first entry whose key equals matchValue is used. A later entry with the same
        // key is never read, because of the break below.
        for (int index = 0; index < jsonArray.length(); index++) {
            JSONObject data = jsonArray.getJSONObject(index);
            // optString returns "" for a missing key, so an entry without the key matches only an
            // empty matchValue.
            String curValue = data.optString(matchKey);
            if (!curValue.equals(matchValue)) {
                continue;
            }
            privacyProtocolInfo = new PrivacyProtocolInfo();
            privacyProtocolInfo.setVersionCode(data.optString("version"));
            privacyProtocolInfo.setSummaryTitle(data.optString("summary_title"));
            privacyProtocolInfo.setSummaryText(data.optString("summary_text"));
            privacyProtocolInfo.setDialogTitle(data.optString("dialog_title"));
            privacyProtocolInfo.setDialogContent(data.optString("dialog_text"));
            TVCommonLog.i("PrivacyAgreementUtils",
                    "loadPrivacyAgreement: version: " + privacyProtocolInfo.getVersionCode()
                            + ", matchKey: " + matchKey + ", matchValue: " + matchValue);
            // A missing "privacy_agreements" array adds nothing, because parseProtocolItems
            // returns an empty list.
            privacyProtocolInfo.addItems(parseProtocolItems(data.optJSONArray("privacy_agreements")));
            break;
        }

        return privacyProtocolInfo;
    }

    /**
     * 读取隐私声明配置列表信息
     *
     * @param jsonArray JSONArray
     * @return 解析object协议列表信息
     * @throws JSONException 读取配置信息时抛出的JSONException异常
     */
    private static List<PrivacyAgreementItem> parseProtocolItems(JSONArray jsonArray)
            throws JSONException {
        if (jsonArray == null) {
            // The shared empty list is never changed here; addItems only copies from it.
            return Collections.emptyList();
        }

        List<PrivacyAgreementItem> result = new ArrayList<>();
        for (int index = 0; index < jsonArray.length(); index++) {
            // Missing title or URL fields become empty strings rather than null, and the item is
            // still added.
            String title = jsonArray.getJSONObject(index).optString("privacy_agreement_title");
            String url = jsonArray.getJSONObject(index).optString("privacy_agreement_url");
            result.add(new PrivacyAgreementItem(title, url));
        }
        return result;
    }

    /**
     * Returns true when the stored agreed version is numerically lower than the newest configured
     * one. Stored "3" and config "4" give 3 < 4, so the dialog is shown; stored "4" gives false.
     */
    public static boolean isNeedShowPrivacyAgreement() {
        String agreeVersionCode = MmkvUtils.getString("privacy_agreement_agree_version", "-1");
        if (TextUtils.isEmpty(agreeVersionCode)) {
            // An empty stored value is treated like "never agreed", the same as the "-1" default.
            agreeVersionCode = "-1";
        }
        String config = CommonCfgUtils.getPrivacyAgreementData();
        // Stays "0" when no entry matches or the JSON fails to parse. A never-agreed "-1" is below
        // 0, so the dialog is still shown in that case.
        String newestVersionCode = "0";
        try {
            JSONObject json = new JSONObject(config);
            String ptNewestVersion = findVersionByKey(json.optJSONArray("pt_data"), "pt", DeviceHelper.getPt());
            if (ptNewestVersion != null) {
                newestVersionCode = ptNewestVersion;
            } else {
                String licenseVersion = findVersionByKey(json.optJSONArray("data"), "license", DeviceHelper.getLicenseTag());
                if (licenseVersion != null) {
                    newestVersionCode = licenseVersion;
                }
            }
        } catch (JSONException e) {
        }
        TVCommonLog.i("PrivacyAgreementUtils", "isNeedShowPrivacyAgreement: agreeVersion: " + agreeVersionCode + ", newVersion: " + newestVersionCode);

        // Non-numeric text on either side is read as 0. A stored "abc" against config "0"
        // therefore gives 0 < 0, which is false.
        return NumberUtils.toInt(agreeVersionCode, 0) < NumberUtils.toInt(newestVersionCode, 0);
    }

    private static String findVersionByKey(JSONArray dataArray, String matchKey,
                                           String matchValue) throws JSONException {
        // Uses the same first-match rule as loadProtocolInfoByKey. A matching entry with no
        // "version" field returns "", and that is read as 0 in the comparison.
        if (dataArray == null) {
            return null;
        }
        String newestVersion = null;
        for (int i = 0; i < dataArray.length(); i++) {
            JSONObject data = dataArray.getJSONObject(i);
            if (data.optString(matchKey).equals(matchValue)) {
                newestVersion = data.optString("version");
                break;
            }
        }
        return newestVersion;
    }
}
