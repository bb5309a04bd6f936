package com.smart.base;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One stream route of the PaaS reply: a carrier line and its socket address.
 */
public class RouteInfo {
    private final String ispCode;
    private final String domain;
    private final Integer port;

    public RouteInfo(String ispCode, String domain, Integer port) {
        this.ispCode = ispCode;
        this.domain = domain;
        this.port = port;
    }

    public String getIspCode() { return ispCode; }
    public String getDomain() { return domain; }
    public Integer getPort() { return port; }

    /** ispCode to socket url, in route order; routes without a domain or port are skipped. */
    public static Map<String, String> toRouteMap(boolean secure, RouteInfo[] routes) {
        Map<String, String> map = new LinkedHashMap<>();
        if (routes == null) {
            return map;
        }
        for (RouteInfo r : routes) {
            if (r == null || r.domain == null || r.domain.isEmpty() || r.port == null) {
                continue;
            }
            map.put(r.ispCode, (secure ? "wss://" : "ws://") + r.domain + ":" + r.port + "/");
        }
        return map;
    }
}
