package com.smart.sdk.checklink.bean;

import org.json.JSONObject;

/**
 * One node of a link check: a UDP address and port, or a WebSocket host and port.
 */
public class CheckLinkEndpoint {
    private final String address;
    private final int udpPort;
    private final String wsHost;
    private final int wsPort;

    public CheckLinkEndpoint(JSONObject o) {
        address = o.optString("address", null);
        udpPort = o.optInt("udpPort", 0);
        wsHost = o.optString("wsHost", null);
        wsPort = o.optInt("wsPort", 0);
    }

    public String getAddress() { return address; }
    public int getUdpPort() { return udpPort; }
    public String getWsHost() { return wsHost; }
    public int getWsPort() { return wsPort; }
}
