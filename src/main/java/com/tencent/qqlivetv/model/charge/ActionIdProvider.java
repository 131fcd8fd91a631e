package com.tencent.qqlivetv.model.charge;

/** A page that names the action id that its tip requests report. */
public interface ActionIdProvider {
    int getActionId();
}
