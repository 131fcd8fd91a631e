package com.lanvenex.icbase.stat;

import java.util.Properties;

/** Receives the interaction agent's reports. */
public interface ICStatInterface {
    void report(String event, Properties properties);
}
