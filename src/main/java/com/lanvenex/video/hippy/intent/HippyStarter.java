/*
 * Opens a Hippy page by building a HippyIntentPara, choosing a request code for it and launching
 * PluginLaunchActivity for a result. The login and pay helpers go through the private overload,
 * which builds the query from a HippyIntentQuery. The public overload takes a ready-made para and
 * reads "from" back out of its query string. Both paths end in startHippyActivity, which extends
 * the query, serializes the para and starts the activity one of two ways depending on the
 * transparent flag.
 */
package com.lanvenex.video.hippy.intent;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.activity.PluginLaunchActivity;
import com.lanvenex.video.hippy.common.TvHippyModule;
import com.lanvenex.video.hippy.common.intent.HippyIntentPara;
import com.lanvenex.video.hippy.common.intent.HippyIntentQuery;
import com.tencent.qqlivetv.framemgr.FrameManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Hippy页面启动
 */
public class HippyStarter {
    private static final String TAG = "HippyStarter";

    public static void startLoginHippyPage(Activity ref, HippyIntentQuery query, int devLevel, String ab_ext_str, String extraInfo){
        startHippyPage(ref, TvHippyModule.HIPPY_MODULE_LOGIN,TvHippyModule.HIPPY_MODULE_LOGIN_ENTRY_PAGE,query,devLevel,ab_ext_str,extraInfo);
    }

    /**
     * 普通支付页
     */
    public static void startPayHippyPage(Activity ref, HippyIntentQuery query, int devLevel,String ab_ext_str, String extraInfo){
        startHippyPage(ref, TvHippyModule.HIPPY_MODULE_PAY,TvHippyModule.HIPPY_MODULE_PAY_ENTRY_PAGE,query,devLevel,ab_ext_str, extraInfo);
    }

    /**
     * When query is null, "from" stays an empty string, which gives the module's ordinary request
     * code rather than its special one.
     */
    private static void startHippyPage(Activity ref,String moduleName,String entrance,HippyIntentQuery query, int devLevel,String ab_ext_str, String extraInfo){
        TVCommonLog.i(TAG, "startHippyPage "
                + " moduleName = " + moduleName
                + ", entranceName : " + entrance);
        HippyIntentPara para =new HippyIntentPara();
        para.setModuleName(moduleName);
        para.setEntranceName(entrance);
        String url = HippyQueryParser.addSuffixQuery(query);
        para.setQuery(url);
        String from ="";
        if(query!=null){
            from =query.getFrom();
            TVCommonLog.i(TAG, "startHippyPage  query : "+query.toString());
        }
        para.setFrom(from);
        int request_id =HippyRequestCodePaser.getHippyRequestCode(moduleName,from);
        startHippyActivity(ref,para,request_id, devLevel, ab_ext_str, extraInfo);
    }



    /**
     * A null para is replaced by an empty one, whose empty module name gives request code 1000, so
     * the launch still goes ahead.
     */
    public static void startHippyPage(Activity ref, HippyIntentPara hippyPara, int devLevel,String ab_ext_str, String extraInfo){
        if(hippyPara==null){
            TVCommonLog.e(TAG, "hippyIntentPara is null ");
            hippyPara = new HippyIntentPara();
        }
        HippyIntentPara para =hippyPara;
        String query =para.getQuery();
        String from = parseFromInQuery(query);
        TVCommonLog.i(TAG, "startHippyPage "
                + " moduleName = " + para.getModuleName()
                + ", entranceName : " + para.getEntranceNamee()
                + ", query : " + query
                +",from="+from);

        int request_id =HippyRequestCodePaser.getHippyRequestCode(hippyPara.getModuleName(),from);
        startHippyActivity(ref,para,request_id, devLevel, ab_ext_str, extraInfo);
    }

    /**
     * Returns the value of the first pair whose key is exactly "from", or an empty string. For
     * example, "a=1&from=115" gives "115". "from=" gives "" because split drops the trailing empty
     * string and leaves one element. "from=a=b" gives "a". "xfrom=3" passes the contains check but
     * no key matches, so it gives "".
     */
    public static String parseFromInQuery(String query){
        if(!TextUtils.isEmpty(query)&&query.contains("from=")){
            String[] queryArray = query.split("&");
            for (String pair : queryArray) {
                if(!TextUtils.isEmpty(pair)){
                    String[] kvPair = pair.split("=");
                    if(TextUtils.equals(kvPair[0],"from")){
                        return kvPair.length>1?kvPair[1]:"";
                    }
                }
            }
        }
        return "";
    }

    /**
     * Changes the para's query, and possibly its extra, in place before serializing it, so passing
     * the same para again would append dev_level a second time.
     */
    private static void startHippyActivity(Activity ref,HippyIntentPara hippyIntentPara, int request_id, int devLevel,String ab_ext_str, String extraInfo){
        String query = hippyIntentPara.getQuery();
        if(!TextUtils.isEmpty(query)){
            // Example: query "a=1" with devLevel 2 becomes "a=1&dev_level=2", and an empty query
            // becomes "dev_level=2".
            query += "&dev_level=" + devLevel;
        }else{
            query = "dev_level=" + devLevel;
        }
        if(!TextUtils.isEmpty(ab_ext_str)){
            try {
                // Encoding keeps characters such as & and = inside ab_ext_str from splitting the
                // query. If encoding throws, the parameter is left out and the launch continues.
                ab_ext_str = URLEncoder.encode(ab_ext_str, "UTF-8");
                query += "&ab_ext_str=" + ab_ext_str;
            } catch (UnsupportedEncodingException e) {
                TVCommonLog.e(TAG, "startHippyActivity encode aid UnsupportedEncodingException");
            }
        }
        hippyIntentPara.setQuery(query);
        // An empty extraInfo leaves any extra already on the para untouched.
        if(!TextUtils.isEmpty(extraInfo)){
            hippyIntentPara.setExtra(extraInfo);
        }
        TVCommonLog.i(TAG, "startHippyActivity "
                + " requestCode = " + request_id
                +",devLevel="+devLevel
                +",extraInfo="+extraInfo);
        Intent launchIntent = new Intent(ref, PluginLaunchActivity.class);
        launchIntent.putExtra("request_code", request_id);
        launchIntent.putExtra("plugin_name", "hippy");
        launchIntent.putExtra("activity_name", "com.lanvenex.hippy.TvHippyActivity");
        launchIntent.putExtra("package_name", "com.lanvenex.hippy");
        // The para goes in as a Gson JSON string, so the query changes made above are part of it.
        launchIntent.putExtra("hippyPara", new Gson().toJson(hippyIntentPara));
        launchIntent.putExtra("startTime",System.currentTimeMillis() );
        // Both branches pass request_id as the request code, so the result comes back under the
        // code chosen by HippyRequestCodePaser.
        if(!hippyIntentPara.getTransparent()){
            FrameManager.getInstance().startTvActivityForResult(ref, launchIntent, request_id);
        }else{
            ref.startActivityForResult(launchIntent, request_id);
        }

    }

}
