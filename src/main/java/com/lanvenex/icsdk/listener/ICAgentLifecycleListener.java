package com.lanvenex.icsdk.listener;

public interface ICAgentLifecycleListener {
}
