package com.nortetec.base.bean;

/**
 * The control address of one network line the user picked (a carrier line or the default one),
 * with the protocol that line is reached by.
 */
public class SelectPlayInfo {
    private final String controlIp;
    private final int controlPort;
    private final String protocolType;

    public SelectPlayInfo(String controlIp, int controlPort, String protocolType) {
        this.controlIp = controlIp;
        this.controlPort = controlPort;
        this.protocolType = protocolType;
    }

    public String getControlIp() {
        return controlIp;
    }

    public int getControlPort() {
        return controlPort;
    }

    public String getProtocolType() {
        return protocolType;
    }
}
