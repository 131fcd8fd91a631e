package com.tencent.qqlivetv.model.advertisement;

import com.tencent.tads.main.IAdUtil;

/** A screen saver ad request; the listener hears the answer. */
public class TadRequest implements IAdUtil.ITadRequest {
    private final IAdUtil.ITadRequestListener listener;

    public TadRequest(IAdUtil.ITadRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public IAdUtil.ITadRequestListener getListener() {
        return listener;
    }

}
