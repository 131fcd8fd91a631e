package com.lanvenex.transmissionsdk.api.model;

/** What projection starts with: the channel, CGI and config hosts, device type bits and extras. */
public class ProjectionParam {
    public String wssHost = "";
    public String httpsHost = "";
    public String configHost = "";
    public String extraInfo = "";
    public int deviceType;

    @Override
    public String toString() {
        return "ProjectionParam{wssHost=" + wssHost + ", httpsHost=" + httpsHost + ", configHost=" + configHost
                + ", deviceType=" + deviceType + "}";
    }
}
