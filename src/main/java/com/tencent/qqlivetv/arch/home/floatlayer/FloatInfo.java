package com.tencent.qqlivetv.arch.home.floatlayer;

/**
 * What a float layer shows over the focused card: a title, a subtitle and a tip.
 */
public class FloatInfo {
    public String title = "";
    public String subtitle = "";
    public String tips = "";

    @Override
    public String toString() {
        return "FloatInfo{" + title + ", " + subtitle + ", " + tips + "}";
    }
}
