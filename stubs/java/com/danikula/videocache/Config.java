// Stand-in for the AndroidVideoCache library's (com.danikula.videocache) Config: where and how the
// proxy caches videos.
package com.danikula.videocache;

import com.danikula.videocache.file.FileNameGenerator;
import com.danikula.videocache.file.TotalSizeLruDiskUsage;
import com.danikula.videocache.headers.HeaderInjector;
import com.danikula.videocache.sourcestorage.DatabaseSourceInfoStorage;
import java.io.File;

public final class Config {
    final File cacheRoot;
    final FileNameGenerator fileNameGenerator;
    final TotalSizeLruDiskUsage diskUsage;
    final DatabaseSourceInfoStorage sourceInfoStorage;
    final HeaderInjector headerInjector;

    public Config(File cacheRoot, FileNameGenerator fileNameGenerator, TotalSizeLruDiskUsage diskUsage,
                  DatabaseSourceInfoStorage sourceInfoStorage, HeaderInjector headerInjector) {
        this.cacheRoot = cacheRoot;
        this.fileNameGenerator = fileNameGenerator;
        this.diskUsage = diskUsage;
        this.sourceInfoStorage = sourceInfoStorage;
        this.headerInjector = headerInjector;
    }

    File generateCacheFile(String url) {
        return new File(cacheRoot, fileNameGenerator.generate(url));
    }
}
