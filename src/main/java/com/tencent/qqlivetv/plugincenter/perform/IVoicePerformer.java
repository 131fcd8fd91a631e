package com.tencent.qqlivetv.plugincenter.perform;

/** The voice plug-in: it sets up the caller that the voice process answers through. */
public interface IVoicePerformer extends IPerformer {
    void initVoiceProcessRemoteCaller();
}
