package com.lanvenex.projection.common.plugin;

import com.lanvenex.projection.common.entity.ProjectionPlayControl;

/** Receives the phones' play controls. */
public interface IPlayInterfaceBridge {
    void onPlayControl(ProjectionPlayControl pc);
}
