package com.tencent.qqlivetv.ai.listener;

import com.tencent.qqlivetv.ai.model.AIRecognizeStarModel;

/** Told when another star is selected in the recognition result. */
public interface OnStarChangedListener {
    void onStarChanged(AIRecognizeStarModel starModel);
}
