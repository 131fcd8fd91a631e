package com.lanvenex.transmissionsdk.monitor;

public class NetworkMonitor {
}
