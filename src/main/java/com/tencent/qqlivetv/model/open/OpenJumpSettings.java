/*
 * Keeps one shared JSON settings object for the "detail_in_home_ab" key, seeded from the MMKV
 * cache and then refreshed from the server. ensureInit parses the cached string and always starts
 * a background request, once per reset. The response handler swaps the result into mSettings and
 * writes it back to the cache. Because it checks the cache first, a registered listener hears
 * success from a valid cache during ensureInit, or else from the network outcome. The listener
 * must therefore be set before ensureInit.
 */
package com.tencent.qqlivetv.model.open;

import android.text.TextUtils;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.helper.DeviceHelper;
import com.lanvenex.video.helper.HttpHelper;
import com.lanvenex.video.logic.GlobalCompileConfig;
import com.lanvenex.video.util.MmkvUtils;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.model.ApiRequest;
import com.tencent.qqlivetv.modules.ott.network.ITVResponse;
import com.tencent.qqlivetv.modules.ott.network.TVRespErrorData;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenJumpSettings {
    /**
     * Null until a cached or downloaded value arrives; the response handler assigns it directly
     * from the network callback thread.
     */
    private JSONObject mSettings = null;
    private SettingsListener mListener = null;
    /**
     * Set only after loadLocalCache returns, by which time the network request has already been
     * sent.
     */
    private AtomicBoolean mLoaded = new AtomicBoolean(false);

    // 仅支持单次监听
    public interface SettingsListener{
        /**
         * True when settings came from the cache or the server; false only when the request fails
         * and nothing was cached.
         */
        void onSettingsGet(boolean isSucc);
    }

    private OpenJumpSettings(){

    }

    /**
     * The holder class is loaded on the first getInstance call, so the instance is built lazily
     * and exactly once by class initialization.
     */
    private static class SingletonHolder {
        private static final OpenJumpSettings INSTANCE = new OpenJumpSettings();
    }
    public static OpenJumpSettings getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * A valid cache calls notifyListener synchronously inside this call, so a listener set
     * afterwards misses that success.
     */
    public void ensureInit(){
        if(!mLoaded.get()){
            loadLocalCache();
            mLoaded.set(true);
        }
    }

    public JSONObject getSettings(){
        return mSettings;
    }

    public void setListener(SettingsListener listener){
        mListener = listener;
    }

    /**
     * Leaves mSettings as it is; the next ensureInit re-reads the cache and sends a new request.
     */
    public void reset(){
        mLoaded.set(false);
        mListener = null;
    }

    public void notifyListener(boolean isSucc){
        // Reading the field once means the null check and the call use the same reference even if
        // reset clears it meanwhile.
        SettingsListener listener = mListener;

        if(listener != null) {
            listener.onSettingsGet(isSucc);
        }
    }

    private void loadLocalCache() {
        // An empty default means nothing is cached. Unparseable cached text is only logged,
        // leaving mSettings unchanged and the listener unnotified.
        String settings = MmkvUtils.getString("detail_in_home_ab", "");

        if(!TextUtils.isEmpty(settings)){
            try {
                mSettings = new JSONObject(settings);
                notifyListener(true);
            } catch (JSONException e) {
                TVCommonLog.i("OpenJumpSettingsMgr", "initLocalCache " + e);
            }
        }

        // Sent even after a successful cache load, so every init refreshes the cached value.
        requestSettings();
    }

    private void requestSettings() {
        JumpSettingsRequest request = new JumpSettingsRequest();

        request.setRequestMode(3);
        InterfaceTools.netWorkService().getOnSubThread(request, new SettingsResponseHandler());
    }

    private static class JumpSettingsRequest extends ApiRequest {

        @Override
        public Object parse(String data) throws JSONException {
            return parseSettingsJson(data);
        }

        /**
         * Expects {"result":{"ret":0},"data":{"detail_in_home_ab":"<json text>"}}, where the
         * setting is itself JSON text parsed a second time. For example, ret 0 with "{\"a\":1}"
         * yields {"a":1}. A nonzero ret or empty body yields null; ret 0 with no setting yields an
         * empty object.
         */
        public JSONObject parseSettingsJson(String data) throws JSONException {
            JSONObject result = null;

            if (!TextUtils.isEmpty(data)) {
                JSONObject jsonObj = new JSONObject(data);
                JSONObject res = jsonObj.getJSONObject("result");
                int retCode = res.getInt("ret");

                if (retCode == 0) {
                    JSONObject dataStruct = jsonObj.optJSONObject("data");

                    // optString returns an empty string when the key is absent, which leads to the
                    // empty-object branch.
                    String detailInHomeSetting = dataStruct.optString("detail_in_home_ab");
                    if(!TextUtils.isEmpty(detailInHomeSetting)){
                        result = new JSONObject(detailInHomeSetting);
                    }else{
                        result = new JSONObject();
                    }
                }
            }

            return result;
        }

        @Override
        public String makeRequestUrl() {
            String result = null;

            // user_info is the literal "{}" URL-encoded. cfg_names asks for the same key used as
            // the cache key. UTF-8 is a charset every Java platform must support, so the catch
            // leaves the URL null only in theory.
            try {
                result = HttpHelper.getAPPRequestType() + GlobalCompileConfig.getVideoDomain()
                        + "/i-tvbin/cfg/get_cfg?protocol_version=1&user_info="
                        + URLEncoder.encode("{}", "UTF-8") + "&format=json&version=0&need_client_ip=1"
                        + "&need_server_time=1&guid=" + DeviceHelper.getGUID() + "&Q-UA=" + DeviceHelper.getTvAppQua(true)
                        + "&cfg_names=" + URLEncoder.encode("detail_in_home_ab", "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        public String getRequstName() {
            return "OpenJumpSettingsRequest";
        }
    };
    private static class SettingsResponseHandler extends ITVResponse<JSONObject> {

        @Override
        public void onSuccess(JSONObject result, boolean isCached) {
            TVCommonLog.i("AppResponseHandler", "onSuccess " + result.toString());

            // Read before the write below, to tell whether ensureInit already reported a cached
            // success.
            String localSettings = MmkvUtils.getString("detail_in_home_ab", "");

            OpenJumpSettings.getInstance().mSettings = result;
            if(TextUtils.isEmpty(localSettings)){
                OpenJumpSettings.getInstance().notifyListener(true);
            }

            // Stored after notifying, so the next ensureInit starts from this server value.
            MmkvUtils.setString("detail_in_home_ab", result.toString());
        }

        @Override
        public void onFailure(TVRespErrorData error) {
            // A cached copy already reported success, so a failure is reported only when nothing
            // was cached.
            String localSettings = MmkvUtils.getString("detail_in_home_ab", "");

            if(TextUtils.isEmpty(localSettings)){
                OpenJumpSettings.getInstance().notifyListener(false);
            }
            TVCommonLog.i("AppResponseHandler", "onFailure " + error.toString());
        }
    }
}
