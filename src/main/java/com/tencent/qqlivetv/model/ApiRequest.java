package com.tencent.qqlivetv.model;

import com.lanvenex.video.helper.DeviceHelper;

import com.tencent.qqlivetv.modules.ott.network.TVAuthFailureError;

import org.json.JSONException;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A request to the app's servers: it builds its URL (makeRequestUrl) and turns the answer into its
 * result (parse). The network service fetches the URL and hands the body to parseBody.
 * mReturnCode and mReturnMsg hold the server's return code and message once parsed.
 */
public abstract class ApiRequest<T> {
    protected int mReturnCode = 0;
    protected String mReturnMsg = "";
    private int requestMode = 0;
    private int logicTimeOutMode = 0;
    private Object requestTag;
    private int method = 0;

    public abstract String makeRequestUrl();

    public abstract String getRequstName();

    public abstract T parse(String data) throws JSONException;

    /** Parses the raw body of the answer; text requests read it as UTF-8. */
    public T parseBody(byte[] body) throws Exception {
        return parse(body == null ? null : new String(body, StandardCharsets.UTF_8));
    }

    public void setRequestMode(int requestMode) {
        this.requestMode = requestMode;
    }

    public int getRequestMode() {
        return requestMode;
    }

    public void setLogicTimeOutMode(int logicTimeOutMode) {
        this.logicTimeOutMode = logicTimeOutMode;
    }

    public int getLogicTimeOutMode() {
        return logicTimeOutMode;
    }

    public void setRequestTag(Object requestTag) {
        this.requestTag = requestTag;
    }

    public Object getRequestTag() {
        return requestTag;
    }

    /** 0 fetches the URL (GET); 1 posts getParams() as a form to it (POST). */
    public void setMethod(int method) {
        this.method = method;
    }

    public int getMethod() {
        return method;
    }

    /** The form fields of a POST request; none by default. */
    public Map<String, String> getParams() throws TVAuthFailureError {
        return null;
    }

    public int getReturnCode() {
        return mReturnCode;
    }

    public String getReturnMsg() {
        return mReturnMsg;
    }

    /** The query parameter that names the app and its version (Q-UA), URL-encoded. */
    public String getQAS() {
        return "Q-UA=" + DeviceHelper.getTvAppQua(true);
    }

    private volatile boolean canceled;

    /** Drops the request: its answer, if one still comes, reaches no listener. */
    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
