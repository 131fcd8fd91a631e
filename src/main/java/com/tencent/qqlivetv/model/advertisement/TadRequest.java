package com.tencent.qqlivetv.model.advertisement;

/** A screen saver ad request; the listener hears the answer. */
public class TadRequest {
    private final Object listener;

    public TadRequest(Object listener) {
        this.listener = listener;
    }

}
