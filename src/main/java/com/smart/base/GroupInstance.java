package com.smart.base;

import java.util.Objects;

/**
 * One controlled phone of a group session: its instance, session and user, the control node it
 * hangs off (gCtrlNodeNo), its stream socket address, and the PaaS entry it came from (rawJson,
 * readable by PlayInfo2.parsePlayInfo).
 */
public class GroupInstance {

    /** A group-control node; two addresses are the same node when their node numbers match. */
    public static class NodeAddress {
        private String nodeNo;
        private String ip;
        private String port;

        public void setNodeNo(String nodeNo) { this.nodeNo = nodeNo; }
        public void setIp(String ip) { this.ip = ip; }
        public void setPort(String port) { this.port = port; }
        public String getNodeId() { return nodeNo; }
        public String getHost() { return ip; }
        public String getPort() { return port; }

        @Override
        public boolean equals(Object o) {
            return o instanceof NodeAddress && Objects.equals(nodeNo, ((NodeAddress) o).nodeNo);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(nodeNo);
        }

        @Override
        public String toString() {
            return nodeNo + "@" + ip + ":" + port;
        }
    }

    /** The phone's stream socket. */
    public static class WebSocketEndpoint {
        private String domain;
        private String port;

        public void setDomain(String domain) { this.domain = domain; }
        public void setPort(String port) { this.port = port; }
        public String getDomain() { return domain; }
        public String getPort() { return port; }
    }

    private String instanceNo;
    private String gCtrlNodeNo;
    private String sessionId;
    private String userId;
    private String rawJson;
    private WebSocketEndpoint webSocketEndpoint;

    public String getInstanceNo() { return instanceNo; }
    public void setInstanceNo(String instanceNo) { this.instanceNo = instanceNo; }
    public void setGCtrlNodeNo(String gCtrlNodeNo) { this.gCtrlNodeNo = gCtrlNodeNo; }
    public String getSessionId() { return sessionId; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    public String getUid() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public void setRawJson(String rawJson) { this.rawJson = rawJson; }
    public void setWebSocketEndpoint(WebSocketEndpoint endpoint) { this.webSocketEndpoint = endpoint; }

    /** The PaaS entry of this phone, used as its play info when it becomes the main phone. */
    public String getIp() {
        return rawJson;
    }

    @Override
    public String toString() {
        return "GroupInstance{" + instanceNo + ", node=" + gCtrlNodeNo + ", session=" + sessionId + "}";
    }
}
