package com.lanvenex.transmissionsdk.api.model;

/** How the TV's transmission server names itself to phones. */
public class TransmissionServerInfo {
    public String guid = "";
    public String serverName = "";
    public String qua = "";
    public String vvHost = "";
}
