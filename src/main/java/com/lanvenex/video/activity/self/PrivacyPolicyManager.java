/*
 * Keeps the user's privacy-agreement choice and a popup-shown flag, persisting both through
 * DeviceHelper key/value storage and showing a toast on state changes. The popup flag also lives
 * in the static bPopShown, and isPopupShowing reads that instead of the stored key, so
 * onPopupDisagreed can clear it without touching storage. Hiding, resetting and disagreeing all
 * clear the static toastPending flag, while showPopup acts only when that flag is set. The toast
 * text is picked by the integer code passed to showAgreementToast.
 */
package com.lanvenex.video.activity.self;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.QQLiveApplication;
import com.lanvenex.video.R;
import com.lanvenex.video.helper.DeviceHelper;
import com.lanvenex.video.logic.ApplicationConfig;
import com.tencent.qqlivetv.model.open.OpenPermissionChecker;
import com.tencent.qqlivetv.uikit.widget.TvToastUtil;

public class PrivacyPolicyManager {

    /**
     * Created on the first getInstance call; the private constructor leaves getInstance as the
     * only way to get one.
     */
    private static PrivacyPolicyManager mInstance;
    private static boolean bPopShown = false;//弹窗是否被显示了

    public static PrivacyPolicyManager getInstance() {
        if (mInstance == null)
            mInstance = new PrivacyPolicyManager();
        return mInstance;
    }

    private PrivacyPolicyManager() {
    }

    /**
     * Persists the choice and forwards it to OpenPermissionChecker, then picks a toast. With the
     * popup showing, agreeing shows code 2 and refusing shows code 3; with no popup, only agreeing
     * shows a toast (code 4) and refusing shows nothing.
     */
    public void onPrivacyAgreeChanged(boolean agree) {
        DeviceHelper.setValueForKey("user_privacy_agree", agree);
        OpenPermissionChecker.getInstance().setAgreeSyncAccount(agree);
        if (isPopupShowing()) {
            if (agree) {
                showAgreementToast(2);
            } else {
                showAgreementToast(3);
            }
        } else {
            if (agree) {
                showAgreementToast(4);
            }
        }
    }


    /**
     * Reads the stored agreement, which is false when the key has never been written.
     */
    public boolean isPrivacyAgreed() {
        TVCommonLog.d("PrivacyPolicyManager", "");
        return DeviceHelper.getBoolForKey("user_privacy_agree", false);
    }


    /**
     * Writes the stored key and updates bPopShown, which isPopupShowing reads.
     */
    public void setPopupShow(boolean isShow) {
        DeviceHelper.setValueForKey("privacy_popup_show", isShow);
        bPopShown = isShow;
    }


    /**
     * Does nothing unless the popup flag is set; otherwise it clears the flag both in storage and
     * in memory, shows toast code 1 and drops any pending toast.
     */
    public void hidePopup() {
        if (isPopupShowing()) {
            setPopupShow(false);
            showAgreementToast(1);
            setToastPending(false);
        }
    }


    public boolean isPopupShowing() {
        return bPopShown;
    }

    /**
     * Marks the popup shown only when a toast is pending, and consumes the pending flag in the
     * same step.
     */
    public void showPopup() {
        if (isToastPending()) {
            setPopupShow(true);
            setToastPending(false);
        }
    }

    /**
     * Same steps as hidePopup, but shows toast code 0, the reset hint, instead of the not-shown
     * message.
     */
    public void resetPopupState() {
        if (isPopupShowing()) {
            setPopupShow(false);
            showAgreementToast(0);
            setToastPending(false);
        }
    }

    /**
     * Clears bPopShown directly, without writing the stored key.
     */
    public void onPopupDisagreed() {
        if (isPopupShowing()) {
            showAgreementToast(3);
            setToastPending(false);
            bPopShown = false;
        }
    }

    // 根据协议动作弹出对应的提示
    private void showAgreementToast(int agreement) {
        // Codes 2, 3 and 4 log a tag before their toast, and any other code reaches default and
        // shows nothing. The toast context comes from ApplicationConfig while the string resources
        // come from QQLiveApplication's context.
        switch (agreement){
            case 0:
                TvToastUtil.showToast(ApplicationConfig.getAppContext(),
                        QQLiveApplication.getAppContext().getResources().getString(R.string.privacy_reset_agree_hint));
                break;
            case 1:
                TvToastUtil.showToast(ApplicationConfig.getAppContext(),
                        QQLiveApplication.getAppContext().getResources().getString(R.string.privacy_popup_not_show));
                break;
            case 2:
                TVCommonLog.d("PrivacyPolicyManager","POP_UP_AGREE");
                TvToastUtil.showToast(ApplicationConfig.getAppContext(),
                        QQLiveApplication.getAppContext().getResources().getString(R.string.privacy_popup_agree));
                break;
            case 3:
                TVCommonLog.d("PrivacyPolicyManager","POP_UP_DISAGREE");
                TvToastUtil.showToast(ApplicationConfig.getAppContext(),
                        QQLiveApplication.getAppContext().getResources().getString(R.string.privacy_popup_disagree));
                break;
            case 4:
                TVCommonLog.d("PrivacyPolicyManager","ABOUT_US_PAGE_AGREE");
                TvToastUtil.showToast(ApplicationConfig.getAppContext(),
                        QQLiveApplication.getAppContext().getResources().getString(R.string.about_us_privacy_popup_agree));
                break;
            default:
                break;
        }

    }

    /**
     * Static like bPopShown, so the pending state belongs to the class rather than to the single
     * instance.
     */
    private static boolean toastPending;

    private boolean isToastPending() {
        return toastPending;
    }

    private void setToastPending(boolean pending) {
        toastPending = pending;
    }
}
