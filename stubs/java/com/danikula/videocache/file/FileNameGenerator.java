// Stand-in for the AndroidVideoCache library's (com.danikula.videocache) FileNameGenerator: names
// the cache file of a video URL.
package com.danikula.videocache.file;

public interface FileNameGenerator {
    String generate(String url);
}
