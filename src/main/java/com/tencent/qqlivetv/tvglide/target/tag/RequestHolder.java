package com.tencent.qqlivetv.tvglide.target.tag;

import com.bumptech.glide.request.Request;

/**
 * A second request per target, kept beside the main one. In ViewTarget it is stored under its own
 * tag id.
 */
public interface RequestHolder {

    /**
     * Gets the current holder {@link Request} for the ViewTarget.
     */
    Request getHolderRequest();

    /**
     * Sets a new holder {@link Request} for this ViewTarget. See {@link #getHolderRequest()}.
     *
     * @param request The Request to use for this target.
     */
    void setHolderRequest(Request request);
}
