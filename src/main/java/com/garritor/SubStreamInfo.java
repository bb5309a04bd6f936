/*
 * Parses one JSON object describing an ISP line's TCP, UDP and WebSocket endpoints into read-only
 * fields, substituting defaults for missing or null keys, and resolves the ISP code to a NetLine.
 * Getters return the stored values, and toString lists every field.
 */
package com.garritor;

import com.smart.api.NetLine;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SubStreamInfo implements Serializable {
    private String ispCode;
    private String label;
    private String tcpDomain;
    private Integer tcpPort;
    private String udpDomain;
    private Integer udpPort;
    private String webSocketDomain;
    private Integer webSocketPort;

    private NetLine netLine;

    public SubStreamInfo(JSONObject jsonObj) throws JSONException {
        // isNull treats an absent key and a JSON null alike, so either gives the default.
        ispCode = jsonObj.isNull("ispCode") ? "DEFAULT" : jsonObj.getString("ispCode");
        // Resolved after the default is applied, so a missing ispCode looks up DEFAULT.
        netLine = NetLine.getNetLine(ispCode);
        label = jsonObj.isNull("label") ? "默认" : jsonObj.getString("label");
        // Domains fall back to empty strings but ports to null, so callers must null-check ports
        // before unboxing.
        tcpDomain = jsonObj.isNull("tcpDomain") ? "" : jsonObj.getString("tcpDomain");
        // A present port that is not numeric makes getInt throw JSONException out of the
        // constructor.
        tcpPort = jsonObj.isNull("tcpPort") ? null : jsonObj.getInt("tcpPort");
        udpDomain = jsonObj.isNull("udpDomain") ? "" : jsonObj.getString("udpDomain");
        udpPort = jsonObj.isNull("udpPort") ? null : jsonObj.getInt("udpPort");
        webSocketDomain = jsonObj.isNull("webSocketDomain") ? "" : jsonObj.getString("webSocketDomain");
        webSocketPort = jsonObj.isNull("webSocketPort") ? null : jsonObj.getInt("webSocketPort");
    }

    public String getIspCode() {
        return ispCode;
    }

    public String getLabel() {
        return label;
    }

    public NetLine getNetLine() {
        return netLine;
    }

    public String getTcpDomain() {
        return tcpDomain;
    }

    public Integer getTcpPort() {
        return tcpPort;
    }

    public String getUdpDomain() {
        return udpDomain;
    }

    public Integer getUdpPort() {
        return udpPort;
    }

    public String getWebSocketDomain() {
        return webSocketDomain;
    }

    public Integer getWebSocketPort() {
        return webSocketPort;
    }

    @Override
    public String toString() {
        return "SubStreamInfo{" +
                "ispCode='" + ispCode + '\'' +
                ", label='" + label + '\'' +
                ", tcpDomain='" + tcpDomain + '\'' +
                ", tcpPort=" + tcpPort +
                ", udpDomain='" + udpDomain + '\'' +
                ", udpPort=" + udpPort +
                ", webSocketDomain='" + webSocketDomain + '\'' +
                ", webSocketPort=" + webSocketPort +
                ", netLine=" + netLine +
                '}';
    }
}
