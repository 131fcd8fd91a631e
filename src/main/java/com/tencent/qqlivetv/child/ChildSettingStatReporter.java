/*
 * Static helpers for the parent settings page, each sending one click or show statistics event.
 * Every method fills a property set, gets an initialized stat record and sets its element name and
 * event name. It then attaches the current page path from PathRecorder and sends the record with
 * reportUAStream, in that order. The settings-based events read their values from ChildClock at
 * report time, so they report the stored state, not any value still being edited.
 */
package com.tencent.qqlivetv.child;

import android.text.TextUtils;

import com.lanvenex.video.logic.stat.NullableProperties;
import com.lanvenex.video.logic.stat.UniformStatData;
import com.tencent.qqlivetv.model.path.PathRecorder;
import com.tencent.qqlivetv.model.stat.StatUtil;
import com.tencent.qqlivetv.windowplayer.module.business.ChildClock;

import java.util.Properties;

public class ChildSettingStatReporter {


    public static void reportSubTabClick(String subTab, String duration) {
        NullableProperties outerProperties = new NullableProperties();
        outerProperties.put("tab_name", "parent_set");
        outerProperties.put("sub_tab", subTab);
        outerProperties.put("duration", duration);
        UniformStatData statData = StatUtil.getInitedStatData();
        statData.setElementData("SettingPage", "", "", "", "", "", "setting_page_click");
        String uniformPageId = PathRecorder.getInstance().getPath();
        StatUtil.setUniformStatData(statData, outerProperties, uniformPageId, "click", "");
        // 上报点击组件动作
        StatUtil.reportUAStream(statData);
    }

    public static void reportBirthdateClick() {
        int ageIndex = ChildClock.getBirthdayYear();
        int aheadIndex = ChildClock.getBirthdayMonth();
        String aheadStr="";
        // Months 0 to 9 get a leading zero and the year is simply prefixed, e.g. year 2018 and
        // month 3 give "201803", and month 11 gives "201811".
        aheadStr = aheadIndex < 10 ? "0" + aheadIndex : "" + aheadIndex;

        String genderSelected = ChildClock.getGender();//当前选择

        NullableProperties outerProperties = new NullableProperties();
        outerProperties.put("tab_name", "parent_set");
        outerProperties.put("sub_tab", "birthdate_and_gender");
        outerProperties.put("birthdate", ageIndex+aheadStr);
        // Only the exact string "男" maps to 0; any other value, including null, is reported as 1.
        outerProperties.put("gender", TextUtils.equals(genderSelected, "男") ? 0 : 1);
        UniformStatData statData = StatUtil.getInitedStatData();
        statData.setElementData("SettingPage", "", "", "", "", "", "setting_page_click");
        String uniformPageId = PathRecorder.getInstance().getPath();
        StatUtil.setUniformStatData(statData, outerProperties, uniformPageId, "click", "");
        // 上报点击组件动作
        StatUtil.reportUAStream(statData);
    }

    public static void reportLockTimeClick() {

        NullableProperties outerProperties = new NullableProperties();
        outerProperties.put("tab_name", "parent_set");
        outerProperties.put("sub_tab", "lock_time");


        int j = ChildClock.getLockStartHour();
        int jm = ChildClock.getLockStartMinute();
        int k = ChildClock.getLockEndHour();
        int km = ChildClock.getLockEndMinute();
        // Hour and minute are joined with no separator, e.g. a lock from 21:30 to 7:05 gives
        // "2130" and "0705".
        String startTime= formatTime(j,jm);
        String endTime = formatTime(k,km);

        outerProperties.put("start_time", startTime);
        outerProperties.put("end_time", endTime);

        UniformStatData statData = StatUtil.getInitedStatData();
        statData.setElementData("SettingPage", "", "", "", "", "", "setting_page_click");
        String uniformPageId = PathRecorder.getInstance().getPath();
        StatUtil.setUniformStatData(statData, outerProperties, uniformPageId, "click", "");
        // 上报点击组件动作
        StatUtil.reportUAStream(statData);
    }


    public static void reportQuestionShow(){
    // A show event with no extra properties, filed under the page's question button show event
    // name.
    NullableProperties properties = new NullableProperties();
    UniformStatData statData = StatUtil.getInitedStatData();
    statData.setElementData("ParentSettingPage", "", "", "", "", "", "ParentSettingPage_question_btn_show");
    String uniformPageId = PathRecorder.getInstance().getPath();
    StatUtil.setUniformStatData(statData, properties, uniformPageId, "show", "");
    StatUtil.reportUAStream(statData);
}
    public static void reportDifficultyClick(int xlLevel){
        Properties outerProperties = new NullableProperties();
        outerProperties.put("setting_item", "diffculty_setting");
        // The level is stored as an Integer object in the Properties map.
        outerProperties.put("diffculty_level", xlLevel);
        UniformStatData statData = StatUtil.getInitedStatData();
        statData.setElementData("ParentSettingPage", "", "", "", "", "", "setting_def_click");
        String uniformPageId = PathRecorder.getInstance().getPath();
        StatUtil.setUniformStatData(statData, outerProperties, uniformPageId, "click", "");
        StatUtil.reportUAStream(statData);
    }

    /**
     * The hour is zero-padded only for 0 to 9, and so is the minute. So (8,0) gives "0800",
     * (8,30) gives "0830" and (8,5) gives "0805". Negative values are not padded.
     */
    private static String formatTime(int hourIndex,int minuteIndex){
        String hour = hourIndex < 10 && hourIndex >= 0 ? "0" + hourIndex : "" + hourIndex;
        if(minuteIndex < 10 && minuteIndex >= 0){
            hour += "0" + minuteIndex;
        }else{
            hour += String.valueOf(minuteIndex);
        }
        return hour;
    }
}
