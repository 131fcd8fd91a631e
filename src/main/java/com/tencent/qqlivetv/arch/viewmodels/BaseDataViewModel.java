package com.tencent.qqlivetv.arch.viewmodels;

import android.view.ViewGroup;

import com.lanvenex.video.data.PosterTextData;

/**
 * A data view model of poster text (see DataViewModel) that builds its view in initView and
 * shows new data through onUpdateUI and onUpdateData.
 */
public abstract class BaseDataViewModel extends DataViewModel<PosterTextData> {

    @Override
    public void createView(ViewGroup parent) {
        initView(parent);
    }

    @Override
    protected void onDataChanged(PosterTextData data) {
        onUpdateUI(data);
    }

    protected boolean onUpdateUI(Object data) {
        return onUpdateData((PosterTextData) data);
    }

    protected boolean onUpdateData(PosterTextData data) {
        return true;
    }

    @Override
    protected void onVisible(boolean visible) {
    }
}
