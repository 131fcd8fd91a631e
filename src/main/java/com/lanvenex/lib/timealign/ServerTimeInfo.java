package com.lanvenex.lib.timealign;

/**
 * The time server's answer about the device's public address as seen from its primary
 * and secondary sites.
 */
public class ServerTimeInfo {
    public IpInfo primaryIpInfo;
    public IpInfo secondaryIpInfo;

    /** A public address and where it is. */
    public static class IpInfo {
        public String ip;
        public String country;
        public String province;
        public String city;
        public String district;
        public String isp;
    }
}
