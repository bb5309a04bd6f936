// Stand-in for the AndroidVideoCache library's (com.danikula.videocache) HeaderInjector: extra
// request headers for a video URL.
package com.danikula.videocache.headers;

import java.util.Map;

public interface HeaderInjector {
    Map<String, String> addHeaders(String url);
}
