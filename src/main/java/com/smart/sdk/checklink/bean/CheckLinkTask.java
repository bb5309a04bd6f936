package com.smart.sdk.checklink.bean;

import java.net.URI;

/**
 * One test of one node: which instance and link it is for, the node's address, how long to wait
 * and the credentials the node expects. tag names the instance in results; the secret signs the
 * UDP auth packet.
 */
public class CheckLinkTask {
    private final LinkType linkType;
    private final String instanceNo;
    private final String linkId;
    private final String host;
    private final int port;
    private final URI uri;
    private int timeout = 3000;
    private boolean needDelay;

    private CheckLinkTask(LinkType type, String instanceNo, String linkId, String host, int port, URI uri) {
        this.linkType = type;
        this.instanceNo = instanceNo;
        this.linkId = linkId;
        this.host = host;
        this.port = port;
        this.uri = uri;
    }

    public static CheckLinkTask createUdp(String instanceNo, String linkId, CheckLinkEndpoint endpoint) {
        return new CheckLinkTask(LinkType.UDP, instanceNo, linkId, endpoint.getAddress(), endpoint.getUdpPort(), null);
    }

    public static CheckLinkTask createWs(String instanceNo, String linkId, CheckLinkEndpoint endpoint, URI uri) {
        return new CheckLinkTask(LinkType.WEBSOCKET, instanceNo, linkId, endpoint.getWsHost(), endpoint.getWsPort(), uri);
    }

    /** With a delay, the test waits between its probes. */
    public CheckLinkTask setNeedDelay(boolean needDelay) {
        this.needDelay = needDelay;
        return this;
    }

    public boolean isNeedDelay() { return needDelay; }
    public LinkType getLinkType() { return linkType; }
    public String getInstanceNo() { return instanceNo; }
    public String getLinkId() { return linkId; }
    public String getHost() { return host; }
    public String getAddress() { return host; }
    public int getPort() { return port; }
    public URI getUri() { return uri; }
    public int getTimeout() { return timeout; }
    public void setTimeOut(int timeout) { this.timeout = timeout; }
    public String getTag() { return instanceNo; }
    public String getAppId() { return instanceNo; }
    public String getDeviceId() { return instanceNo; }
    public String getUserId() { return linkId; }
    public String getToken() { return linkId; }
    public String getSecret() { return linkId; }
    /** WebSocket tests keep the session with heartbeats until they finish. */
    public boolean isHeartbeatEnabled() { return linkType == LinkType.WEBSOCKET; }
    public boolean isKeepAlive() { return linkType == LinkType.WEBSOCKET; }
}
