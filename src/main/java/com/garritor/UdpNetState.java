package com.garritor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Result of testing one node of a link check, over UDP or WebSocket: the node, the server behind
 * it and the measured latencies (ms) and, for UDP, losses (percent).
 */
public final class UdpNetState {
    public String instanceNo;
    public String linkId;
    public String address;
    public int port;
    public boolean hasServerInfo;
    public String region;
    public String serverIp;
    public String serverPort;
    public ArrayList<String> latencies;
    public ArrayList<String> losses;

    @Override
    public String toString() {
        JSONObject o = new JSONObject();
        try {
            o.put("instanceNo", instanceNo);
            o.put("linkId", linkId);
            o.put("address", address);
            o.put("port", port);
            o.put("hasServerInfo", hasServerInfo);
            o.put("region", region);
            o.put("serverIp", serverIp);
            o.put("serverPort", serverPort);
            o.put("latencies", latencies == null ? new JSONArray() : new JSONArray(latencies));
            o.put("losses", losses == null ? new JSONArray() : new JSONArray(losses));
        } catch (JSONException ignored) {
        }
        return o.toString();
    }
}
