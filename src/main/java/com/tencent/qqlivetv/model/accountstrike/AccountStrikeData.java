package com.tencent.qqlivetv.model.accountstrike;

import java.util.ArrayList;

/** What the account-strike screen shows: titles, the action button and the devices in use. */
public class AccountStrikeData {
    private String title = "";
    private String subTitle = "";
    private String actionText = "";
    private String actionUrl = "";
    private long deadline;
    private ArrayList<String> devInfos = new ArrayList<>();

    public AccountStrikeData(String title, String subTitle, String actionText, String actionUrl,
                             long deadline, ArrayList<String> devInfos) {
        this.title = title;
        this.subTitle = subTitle;
        this.actionText = actionText;
        this.actionUrl = actionUrl;
        this.deadline = deadline;
        this.devInfos = devInfos;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getActionText() {
        return actionText;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    /** When the strike ends, in seconds since 1970. */
    public long getDeadline() {
        return deadline;
    }

    /** The names of the devices that use the account. */
    public ArrayList<String> getDevInfos() {
        return devInfos;
    }
}
