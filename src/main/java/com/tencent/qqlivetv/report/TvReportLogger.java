/*
 * Logs data-tracking report events and forwards them to the Beacon reporting SDK. Both overloads
 * of a print the event, then call reportEvent, which builds a BeaconEvent from the event key,
 * params and an app key and returns whether Beacon accepted it. The first overload uses the app
 * key from TvBaseHelper and, in debug builds only, also prints a short summary of the exposure,
 * click or page fields. The second overload takes the app key from the caller and logs without a
 * debug check.
 */
package com.tencent.qqlivetv.report;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanvenex.utils.helper.TvBaseHelper;
import com.lanvenex.utils.log.TVCommonLog;
import com.tencent.qqlive.module.videoreport.dtreport.a.d;
import com.tencent.qqlive.module.videoreport.i_2;
import com.tencent.tvkbeacon.event.open.BeaconEvent;
import com.tencent.tvkbeacon.event.open.BeaconReport;
import com.tencent.tvkbeacon.event.open.EventType;

import java.util.Map;
import java.util.TreeMap;

public class TvReportLogger implements d {
    /**
     * serializeNulls keeps params whose value is null in the logged JSON instead of dropping them.
     */
    private final Gson gson = new GsonBuilder()
            .serializeNulls()
            .create();

    @SuppressLint("ForbidMethodCall")
    @Override
    public boolean a(Object objectContext,
                         String eventKey,
                         Map<String, String> params,
                         boolean isRealTime) {
        if (TVCommonLog.isDebug()) {
            // Copying into a TreeMap sorts the keys, so the logged JSON lists params in a stable
            // order.
            TVCommonLog.d("TvDTReport", "eventKey = " + eventKey + ", params = " + gson.toJson(new TreeMap<>(params)));
        }

        final StringBuilder logStrBuilder = new StringBuilder();
        logStrBuilder.append("concise: ").append(eventKey);
        // Keys containing imp or clck are matched first, so a key such as pg_imp takes this branch
        // and never logs pgid. Only their end events add the exposure-rate and area fields, and
        // absent params print as null.
        if (eventKey.contains("imp") || eventKey.contains("clck")) {
            logStrBuilder.append(", eid = ").append(params.get("dt_eid"));
            if (eventKey.endsWith("end")) {
                logStrBuilder.append(", ele_imp_rate = ").append(params.get("dt_ele_imp_rate"))
                        .append(", lvtm = ").append(params.get("dt_element_lvtm"))
                        .append(", element_area = ").append(params.get("dt_element_area"))
                        .append(", ele_imp_area = ").append(params.get("dt_ele_imp_area"));
            }
        } else if (eventKey.contains("pg")) {
            // For a page key ending in out, such as pgout, the interactive flag and the page area
            // and rate fields are added before pgid; other page keys log pgid alone.
            if (eventKey.endsWith("out")) {
                logStrBuilder.append(", dt_is_interactive_flag = ").append(params.get("dt_is_interactive_flag"))
                        .append(", dt_pg_area = ").append(params.get("dt_pg_area"))
                        .append(", dt_pg_imp_area = ").append(params.get("dt_pg_imp_area"))
                        .append(", dt_pg_imp_rate = ").append(params.get("dt_pg_imp_rate"));
            }
            logStrBuilder.append(", pgid = ").append(params.get("dt_pgid"));
        }

        if (TVCommonLog.isDebug()) {
            i_2.b("TvDTReport", logStrBuilder.toString());
        }
        // The summary is only logged; reporting uses the app key from TvBaseHelper.
        return reportEvent(eventKey, params, isRealTime, TvBaseHelper.getBeaconAppKey());
    }

    @SuppressLint("ForbidMethodCall")
    @Override
    public boolean a(Object objectContext,
                     String eventKey,
                     Map<String, String> params,
                     boolean isRealTime,
                     @NonNull String appKey) {
        // Unlike the first overload, this logs without an isDebug check and without sorting
        // params.
        TVCommonLog.d("TvDTReport", "eventKey = " + eventKey + ", appKey:" + appKey
                + ", params = " + gson.toJson(params));
        return reportEvent(eventKey, params, isRealTime, appKey);
    }

    private boolean reportEvent(String eventKey,
                    Map<String, String> params,
                    boolean isRealTime,
                    @NonNull String appKey) {
        // Events are built with type DT_REALTIME or DT_NORMAL, following the real-time flag.
        final BeaconEvent event = BeaconEvent.builder()
                .withCode(eventKey)
                .withType(isRealTime ? EventType.DT_REALTIME : EventType.DT_NORMAL)
                .withAppKey(appKey)
                .withParams(params)
                .build();

        // The return value is Beacon's success flag for this event.
        return BeaconReport.getInstance().report(event).isSuccess();
    }
}
