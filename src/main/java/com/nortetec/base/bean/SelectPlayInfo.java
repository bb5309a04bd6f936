package com.nortetec.base.bean;

/**
 * The control address of one network line the user picked (a carrier line or the default one),
 * with the protocol that line is reached by.
 */
public class SelectPlayInfo {
    private final String lineCode;
    private final String controlIp;
    private final int controlPort;
    private final String protocolType;

    public SelectPlayInfo(String lineCode, String controlIp, int controlPort, String protocolType) {
        this.lineCode = lineCode;
        this.controlIp = controlIp;
        this.controlPort = controlPort;
        this.protocolType = protocolType;
    }

    public String getLineCode() {
        return lineCode;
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
