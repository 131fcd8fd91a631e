package com.lanvenex.video.activity.self;

import java.util.ArrayList;

/**
 * A row of settings buttons from the server config: its name, tips, buttons, the selected button
 * (-1 for none) and the value stored for it.
 */
public class SettingGroup {
    public String name = "";
    public String tips = "";
    public ArrayList<SettingItem> items = new ArrayList<>();
    public int selectedIndex = -1;
    public int cachedValue;
}
