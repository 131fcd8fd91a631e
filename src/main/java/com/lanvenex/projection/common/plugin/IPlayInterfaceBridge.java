package com.lanvenex.projection.common.plugin;

// owned by part msg
public interface IPlayInterfaceBridge {
}
