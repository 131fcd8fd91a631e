/*
 * Reads the current account and its mine-panel data from the UserAccountInfoServer singleton and
 * turns them into what the account panel shows: login state, nickname and avatar, the avatar
 * panel's fields, indexed panel buttons, a license line and a login-type icon. Every method is
 * static and keeps no state of its own, so each call reads the server afresh. The only method that
 * writes anything is mergeReportInfo, which changes the button's report data.
 */
package com.tencent.qqlivetv.statusbar.bar;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.lanvenex.utils.helper.TvBaseHelper;
import com.lanvenex.video.QQLiveApplication;
import com.lanvenex.video.R;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoComm.ReportInfo;
import com.lanvenex.video.data.jce.vipPannelInfo.AvatarPanel;
import com.lanvenex.video.data.jce.vipPannelInfo.MinePanel;
import com.lanvenex.video.data.jce.vipPannelInfo.VipPanelButton;
import com.lanvenex.video.helper.DeviceHelper;
import com.lanvenex.video.util.DrawableGetter;
import com.tencent.qqlivetv.model.user.UserAccountInfoServer;

import java.util.HashMap;
import java.util.Map;

public class AccountPanelHelper {

    public static boolean isLogin() {
        return UserAccountInfoServer.getInstance().getAccountInfo().isLogin();
    }

    public static String getAccountNickname() {
        return UserAccountInfoServer.getInstance().getAccountInfo().getNickname();
    }

    public static String getAccountAvatarUrl() {
        return UserAccountInfoServer.getInstance().getAccountInfo().getAvatarUrl();
    }

    /**
     * The four getPanel methods read the avatar panel through getAvatarPanel. They return null, or
     * 0 for the type, when either the mine panel or its avatar panel is absent.
     */
    public static String getPanelAvatarUrl() {
        AvatarPanel data = getAvatarPanel();
        return data != null? data.avatarUrl : null;
    }

    public static String getPanelSubtitle() {
        AvatarPanel data = getAvatarPanel();
        return data != null? data.subtitle : null;
    }

    public static String getPanelName() {
        AvatarPanel data = getAvatarPanel();
        return data != null? data.name : null;
    }

    public static int getPanelType() {
        AvatarPanel data = getAvatarPanel();
        return data != null? data.type : 0;
    }

    /**
     * Returns null for a negative index, a missing panel or button list, or an index at or past
     * the list size. For a list of 3 buttons, index 2 is the last one that returns a button.
     */
    public static VipPanelButton getMinePanelButton(int index) {
        if (index < 0) {
            return null;
        }

        MinePanel data = UserAccountInfoServer.getInstance().getPanelInfo().getMinePanel();
        if (data == null || data.getButtons() == null || data.getButtons().size() <= index) {
            return null;
        }

        return data.getButtons().get(index);
    }

    /**
     * Applies the same bounds as getMinePanelButton, but to the secondary button list.
     */
    public static VipPanelButton getMinePanelSecondaryButton(int index) {
        if (index < 0) {
            return null;
        }

        MinePanel data = UserAccountInfoServer.getInstance().getPanelInfo().getMinePanel();
        if (data == null || data.getSecondaryButtons() == null || data.getSecondaryButtons().size() <= index) {
            return null;
        }

        return data.getSecondaryButtons().get(index);
    }

    public static String getLicenseText() {
        String account = getLicenseAccount();
        // A null or empty account yields an empty string instead of the formatted resource text,
        // so no license line with a blank account is ever built.
        if (TextUtils.isEmpty(account)) {
            return "";
        } else {
            return QQLiveApplication.getAppContext().getString(R.string.format_license_format, account);
        }
    }

    public static String getLicenseAccount() {
        // When isLauncher is true, license type "2" returns the stored license_account and type
        // "1" hides it with an empty string. Any other type, or isLauncher being false, also
        // returns the stored value.
        if (TvBaseHelper.isLauncher() && TvBaseHelper.getShowLicenseType().compareTo("2") == 0) {
            return DeviceHelper.getStringForKey("license_account", "");
        } else if (TvBaseHelper.isLauncher() && TvBaseHelper.getShowLicenseType().compareTo("1") == 0) {
            return "";
        } else {
            return DeviceHelper.getStringForKey("license_account", "");
        }
    }

    /** The avatar shown beside the avatar url: the icon of the account's login type. */
    public static Drawable getAvatarDrawable() {
        return getLoginTypeIcon();
    }

    public static Drawable getLoginTypeIcon() {
        String loginType = UserAccountInfoServer.getInstance().getAccountInfo().getLoginType();
        // -1 marks a null or unrecognised login type, which gives a null drawable without any
        // resource lookup.
        int resId = -1;
        if (TextUtils.equals(loginType, "qq")) {
            resId = R.drawable.account_bar_icon_qq;
        } else if (TextUtils.equals(loginType, "wx")) {
            resId = R.drawable.account_bar_icon_weixin;
        } else if (TextUtils.equals(loginType, "ph")) {
            resId = R.drawable.account_bar_icon_phone;
        }

        return resId == -1 ? null : DrawableGetter.getDrawable(resId);
    }

    /**
     * Copies the item's report entries into the button's own report data, skipping empty keys and
     * keeping the button's value on a clash. For example, button {a=1} merged with item {a=2, b=3}
     * gives {a=1, b=3}. The button's map is created if needed, changed in place and returned.
     * Without button report info, the item's report info, or null, is returned untouched.
     */
    public static ReportInfo mergeReportInfo(VipPanelButton button, ItemInfo itemInfo) {
        if (button == null || button.reportInfo == null) {
            return itemInfo == null ? null : itemInfo.reportInfo;
        }

        if (itemInfo != null && itemInfo.reportInfo != null && itemInfo.reportInfo.reportData != null) {
            if (button.reportInfo.reportData == null) {
                button.reportInfo.reportData = new HashMap<>();
            }
            for (Map.Entry<String, String> entry : itemInfo.reportInfo.reportData.entrySet()) {
                String key = entry.getKey();
                if (!TextUtils.isEmpty(key) && !button.reportInfo.reportData.containsKey(key)) {
                    button.reportInfo.reportData.put(key, entry.getValue());
                }
            }
        }

        return button.reportInfo;
    }

    private static AvatarPanel getAvatarPanel() {
        MinePanel data = UserAccountInfoServer.getInstance().getPanelInfo().getMinePanel();
        return data != null ? data.getAvatarPanel() : null;
    }
}
