// Stand-in for the AndroidVideoCache library's (com.danikula.videocache) EmptyHeadersInjector: adds
// no headers.
package com.danikula.videocache.headers;

import java.util.Collections;
import java.util.Map;

public class EmptyHeadersInjector implements HeaderInjector {
    @Override
    public Map<String, String> addHeaders(String url) {
        return Collections.emptyMap();
    }
}
