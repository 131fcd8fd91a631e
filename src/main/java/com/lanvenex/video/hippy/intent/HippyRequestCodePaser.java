/*
 * Maps a page's module name and its "from" value to the request code used when starting that page
 * for a result. Login and pre-login give 1236 and pay gives 1235, and each switches to 1237 when
 * "from" matches its own special value. Every other module, or an empty one, gives 1000.
 */
package com.lanvenex.video.hippy.intent;

import android.text.TextUtils;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.hippy.common.TvHippyModule;

/**
 * 解析Hippy Code
 */
public class HippyRequestCodePaser {

    public static final int REQUEST_CODE_LOGIN =1236;
    public static final int REQUEST_CODE_PAY_PLAYER_AD =1237;
    public static final int REQUEST_CODE_PAY =1235;
    public static final int OPEN_MAIN_RETURN_CODE = 1000;

    public static final int CHARGE_FROM_LOGIN_AND_SKIP_AD =115;
    public static final int CHARGE_FROM_PLAYER_AD=220;


    private static final String TAG = "HippyConfigParser";

    public static int getHippyRequestCode(String moduleName, String from){
        TVCommonLog.i(TAG, "getHippyRequestCode "
                + " moduleName = " + moduleName
                + ", from : " + from);
        // The guard also keeps a null moduleName out of the switch, where a null string would
        // throw.
        if(TextUtils.isEmpty(moduleName)){
            return OPEN_MAIN_RETURN_CODE;
        }
        int request_code =OPEN_MAIN_RETURN_CODE;
        switch (moduleName){
            case TvHippyModule.HIPPY_MODULE_LOGIN:
            case TvHippyModule.HIPPY_MODULE_PRE_LOGIN:
                // Example: module "Login" with from "115" gives 1237; any other from, including
                // null, gives 1236.
                if(TextUtils.equals(from,String.valueOf(CHARGE_FROM_LOGIN_AND_SKIP_AD))){
                    request_code =REQUEST_CODE_PAY_PLAYER_AD;
                }else{
                    request_code =REQUEST_CODE_LOGIN;
                }
                break;
            case TvHippyModule.HIPPY_MODULE_PAY:
                // Example: module "IsolatePayPage" with from "220" gives 1237, and any other from
                // gives 1235; "115" has no effect on this branch.
                if(TextUtils.equals(String.valueOf(CHARGE_FROM_PLAYER_AD),from)){
                    request_code =REQUEST_CODE_PAY_PLAYER_AD;
                }else{
                    request_code =REQUEST_CODE_PAY;
                }
                break;
            default:
                break;
        }
        return request_code;
    }
}
