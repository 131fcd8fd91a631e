/*
 * One eagerly built instance owns a single Account, and every getter here hands back that same
 * object, so callers that reach it by different names share its state. The Account answers each
 * login and VIP query with a fixed false, empty string, empty record or null panel, and its
 * refresh and request methods do nothing. Its only changing state is the pair of cancel-account
 * values: any of the three setters stores them, and getCancelAccountExtraData reads them back as a
 * button's argument map.
 */
package com.tencent.qqlivetv.model.user;

import com.lanvenex.video.data.jce.base_struct.Value;
import com.lanvenex.video.data.jce.vipPannelInfo.LoginPanel;
import com.lanvenex.video.data.jce.vipPannelInfo.MinePanel;
import com.lanvenex.video.data.jce.vipPannelInfo.NbaVipPanel;
import com.lanvenex.video.data.jce.vipPannelInfo.VipNarrowInfoPanel;
import com.tencent.qqlivetv.model.jce.Database.AccountInfo;
import com.tencent.qqlivetv.model.jce.Database.LastAccountInfo;
import com.tencent.qqlivetv.model.jce.Database.VipInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for the sign-in and VIP service, which is not rebuilt here: no account is ever signed
 * in, none has VIP rights, and there are no panels from the account server. The account actions
 * that the settings screens hand over (cancel and destroy account) are kept. The service's
 * accessors (account, login, VIP, panel) all lead to the one signed-out Account.
 */
public class UserAccountInfoServer {
    /**
     * Created when the class loads, so getInstance needs no locking and never returns null.
     */
    private static final UserAccountInfoServer INSTANCE = new UserAccountInfoServer();
    /**
     * Final, so every getter below returns the same Account for the life of the process, and
     * values stored through one getter are seen through all the others.
     */
    private final Account account = new Account();

    public static UserAccountInfoServer getInstance() {
        return INSTANCE;
    }

    public Account getAccountInfo() {
        return account;
    }

    public Account getAccountManager() {
        return account;
    }

    public Account getAccountInfoManager() {
        return account;
    }

    public Account getAccountModule() {
        return account;
    }

    public Account getAccountService() {
        return account;
    }

    public Account getAccountState() {
        return account;
    }

    public Account getAccount() {
        return account;
    }

    public Account getUserAccount() {
        return account;
    }

    public Account getLoginInfo() {
        return account;
    }

    public Account getLoginManager() {
        return account;
    }

    public Account getLoginState() {
        return account;
    }

    public Account getVipInfo() {
        return account;
    }

    public Account getVipInfoManager() {
        return account;
    }

    public Account getVipManager() {
        return account;
    }

    public Account getVipModule() {
        return account;
    }

    public Account getPanelInfo() {
        return account;
    }

    public Account getPanelInfoManager() {
        return account;
    }

    public Account getPanelManager() {
        return account;
    }

    public Account getVipPanelInfo() {
        return account;
    }

    public Account getVipPanelManager() {
        return account;
    }

    /** The signed-out account. */
    public static final class Account {
        private Value accountActionUrl;
        private Value accountHippyConfig;

        public boolean isLogin() {
            return false;
        }

        public boolean isLoggedIn() {
            return false;
        }

        public boolean isLoginValid() {
            return false;
        }

        public boolean isLoginNotExpired() {
            return false;
        }

        public boolean hasValidLogin() {
            return false;
        }

        public boolean hasLoginInfo() {
            return false;
        }

        public boolean hasLastAccount() {
            return false;
        }

        /**
         * Null rather than an empty record, unlike getAccountInfo, so callers must check before
         * reading fields.
         */
        public LastAccountInfo getLastAccountInfo() {
            return null;
        }

        /** The signed-in account's record; an empty one (no open id) while signed out. */
        public AccountInfo getAccountInfo() {
            // A new empty record per call: fields written on the returned object are not kept, and
            // two calls never return the same instance.
            return new AccountInfo();
        }

        public AccountInfo getLoginAccountInfo() {
            return new AccountInfo();
        }

        public AccountInfo getLocalAccountInfo() {
            return new AccountInfo();
        }

        /**
         * Identity strings come back empty, not null, so callers can call methods such as isEmpty
         * on them without a null check.
         */
        public String getUserId() {
            return "";
        }

        public String getUserKey() {
            return "";
        }

        public String getOpenId() {
            return "";
        }

        public String getVuid() {
            return "";
        }

        public String getLoginType() {
            return "";
        }

        public String getCookie() {
            return "";
        }

        public String getNickname() {
            return "";
        }

        public String getNickName() {
            return "";
        }

        public String getDisplayName() {
            return "";
        }

        public String getAvatarUrl() {
            return "";
        }

        public String getLogo() {
            return "";
        }

        public boolean isVip() {
            return false;
        }

        /**
         * The VIP type is ignored; every type is refused.
         */
        public boolean isVip(int vipType) {
            return false;
        }

        public boolean isVipAccount() {
            return false;
        }

        public boolean hasVipType(int vipType) {
            return false;
        }

        public boolean hasPrivilege(int vipType) {
            return false;
        }

        public boolean isVipExpired() {
            return false;
        }

        public boolean isPaidUser() {
            return false;
        }

        /**
         * A fresh empty list per call, so a caller may add to it without touching the account.
         */
        public ArrayList<VipInfo> getVipInfos() {
            return new ArrayList<>();
        }

        /**
         * Every panel getter returns null, so panel screens must handle a missing panel.
         */
        public MinePanel getMinePanel() {
            return null;
        }

        public LoginPanel getLoginPanel() {
            return null;
        }

        public NbaVipPanel getNbaVipPanel() {
            return null;
        }

        public VipNarrowInfoPanel getVipNarrowInfoPanel() {
            return null;
        }

        /** Keeps the cancel-account action that the settings buttons carry. */
        public void setCancelAccountAction(Value actionUrl, Value hippyConfig) {
            // Both values are replaced together, so passing null for one clears it; the next
            // getCancelAccountExtraData then leaves that key out.
            accountActionUrl = actionUrl;
            accountHippyConfig = hippyConfig;
        }

        /**
         * Destroy and cancel share one slot: whichever setter runs last decides what
         * getCancelAccountExtraData returns.
         */
        public void setDestroyAccountAction(Value actionUrl, Value hippyConfig) {
            setCancelAccountAction(actionUrl, hippyConfig);
        }

        public void setAccountDestroyAction(Value actionUrl, Value hippyConfig) {
            setCancelAccountAction(actionUrl, hippyConfig);
        }

        /** The kept cancel-account action as its button's args (actionurl, hippyConfig). */
        public HashMap<String, Value> getCancelAccountExtraData() {
            // Built anew on each call from the two stored values; for example after
            // setCancelAccountAction(url, null) the map holds only "actionurl", and before any
            // setter call it is empty.
            HashMap<String, Value> map = new HashMap<>();
            if (accountActionUrl != null) {
                map.put("actionurl", accountActionUrl);
            }
            if (accountHippyConfig != null) {
                map.put("hippyConfig", accountHippyConfig);
            }
            return map;
        }

        /**
         * Same map as getCancelAccountExtraData, built by it on each call.
         */
        public HashMap<String, Value> getAccountConfig() {
            return getCancelAccountExtraData();
        }

        /** Signed out, so a login can not have expired. */
        public boolean checkLoginExpired(String scene, int errorCode) {
            // The scene and error code are ignored.
            return false;
        }

        /**
         * Returns at once: nothing is fetched and no event is posted, so callers such as
         * UserStatusChecker and LoginHelper see the same signed-out state afterward.
         */
        public void refresh() {
        }

        public void requestVipInfo() {
        }

        public void refreshVipInfo() {
        }

        public void requestVipPanelInfo() {
        }

        public void updatePrivacySettings() {
        }

        public void onRecommendSettingChanged() {
        }

        public void onExtendCookieChanged() {
        }
    }
}
