package com.tencent.qqlivetv.modules.ott.network;

/**
 * A request cannot be made because its authentication is missing or refused.
 */
public class TVAuthFailureError extends Exception {
    public TVAuthFailureError() {
    }

    public TVAuthFailureError(String message) {
        super(message);
    }
}
