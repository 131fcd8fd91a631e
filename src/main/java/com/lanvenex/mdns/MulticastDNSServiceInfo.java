package com.lanvenex.mdns;

import java.util.HashMap;
import java.util.Map;

/** What an mDNS service announces: its type, instance name, port and text properties, on the address ip. */
public class MulticastDNSServiceInfo {
    public String ip;
    public String type;
    public String name;
    public int port;
    public Map<String, String> props = new HashMap<>();
}
