package com.lanvenex.video.projection;

import com.lanvenex.icbase.stat.ICStatInterface;
import com.tencent.qqlivetv.model.stat.StatUtil;

import java.util.Properties;

/** Passes the interaction agent's reports on as custom events of the app. */
public class StatReporter implements ICStatInterface {

    @Override
    public void report(String event, Properties properties) {
        StatUtil.reportCustomEvent(event, properties == null ? new Properties() : properties);
    }
}
