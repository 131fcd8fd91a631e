package com.tencent.qqlivetv.plugincenter.perform;

/** What a plug-in performs for the app once the plug-in center has loaded it. */
public interface IPerformer {
}
