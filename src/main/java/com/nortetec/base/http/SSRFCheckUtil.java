package com.nortetec.base.http;

import android.net.Uri;
import android.text.TextUtils;

import java.net.InetAddress;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Guards the addresses the SDK fetches from server data (screenshots): http or https only, on the
 * standard ports or one the app added, and not a loopback, link-local or private host unless the
 * app added that host.
 */
public final class SSRFCheckUtil {
    private static final Set<String> CUSTOM_HOSTS = new CopyOnWriteArraySet<>();
    private static final Set<Integer> CUSTOM_PORTS = new CopyOnWriteArraySet<>();

    private SSRFCheckUtil() {
    }

    public static void addCustomHost(String host) {
        if (!TextUtils.isEmpty(host)) {
            CUSTOM_HOSTS.add(host.toLowerCase());
        }
    }

    public static void addCustomPort(int port) {
        CUSTOM_PORTS.add(port);
    }

    /** Resolves the host, so call it off the main thread. */
    public static boolean isSafeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (host == null || !("http".equals(scheme) || "https".equals(scheme))) {
            return false;
        }
        int port = uri.getPort();
        if (port != -1 && port != 80 && port != 443 && !CUSTOM_PORTS.contains(port)) {
            return false;
        }
        if (CUSTOM_HOSTS.contains(host.toLowerCase())) {
            return true;
        }
        try {
            for (InetAddress address : InetAddress.getAllByName(host)) {
                if (address.isLoopbackAddress() || address.isLinkLocalAddress() || address.isSiteLocalAddress()
                        || address.isAnyLocalAddress() || address.isMulticastAddress()
                        || (address.getAddress().length == 16 && (address.getAddress()[0] & 0xfe) == 0xfc)) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
