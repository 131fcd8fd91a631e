/*
 * Holds a horizontal menu item's label and position index, plus optional focus background and icon
 * URLs taken from a star style. Values are fixed at construction: there are no setters and nothing
 * notifies listeners.
 */
package com.tencent.qqlivetv.arch.observable;

import android.databinding.BaseObservable;

import com.lanvenex.utils.log.TVCommonLog;
import com.tencent.qqlivetv.ai.model.StarStyleInfo;

public class HorizontalMenuItemInfo extends BaseObservable {
    private String label;
    private int index;
    private String focusBgUrl;
    private String normalIconUrl;
    private String selectedIconUrl;
    public HorizontalMenuItemInfo(String label, int index) {
        this.label = label;
        this.index = index;
    }

    public HorizontalMenuItemInfo(String label, int index, StarStyleInfo starStyleInfo) {
        this.label = label;
        this.index = index;
        // Without a style the three URLs stay null, the same as with the two-argument constructor.
        if (starStyleInfo != null) {
            TVCommonLog.d("HorizontalMenuItemInfo", "starStyle.starButtonFocusBgUrl =" + starStyleInfo.starButtonFocusBgUrl);
            this.focusBgUrl = starStyleInfo.starButtonFocusBgUrl;
            this.normalIconUrl = starStyleInfo.starButtonNormalIconUrl;
            this.selectedIconUrl = starStyleInfo.starButtonSelectedIconUrl;
        }
    }

    public String getLabel() {
        return label;
    }

    public int getIndex() {
        return index;
    }
    public String getFocusBgUrl(){
        return focusBgUrl;
    }
    public String getNormalIconUrl(){
        return normalIconUrl;
    }
    public String getSelectedIconUrl(){
        return selectedIconUrl;
    }
}
