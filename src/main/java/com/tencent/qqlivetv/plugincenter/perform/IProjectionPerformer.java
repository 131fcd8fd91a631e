package com.tencent.qqlivetv.plugincenter.perform;

import com.lanvenex.icbase.data.PhoneInfo;
import com.lanvenex.projection.common.plugin.IPlayInterfaceBridge;
import com.lanvenex.projection.common.plugin.ProjectionBindPhoneBridge;

/** The projection plug-in: mirroring, the play bridges it talks to and the phones bound to the TV. */
public interface IProjectionPerformer extends IPerformer {
    void onPluginLoaded();

    boolean isSupportMirror();

    void addInterface(IPlayInterfaceBridge bridge);

    void removeInterface(IPlayInterfaceBridge bridge);

    void doUnbindAllPhone(ProjectionBindPhoneBridge.ControlBindPhoneListener listener);

    void doUnbind(PhoneInfo phone, ProjectionBindPhoneBridge.ControlBindPhoneListener listener);

    void requestPhoneList(ProjectionBindPhoneBridge.PhoneListListener listener);
}
