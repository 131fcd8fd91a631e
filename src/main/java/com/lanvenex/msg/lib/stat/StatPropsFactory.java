package com.lanvenex.msg.lib.stat;

import java.util.Properties;

/** A fresh set of report properties, naming the message module. */
public final class StatPropsFactory {
    private StatPropsFactory() {
    }

    public static Properties create() {
        Properties props = new Properties();
        props.setProperty("module_name", "msg_center");
        return props;
    }
}
