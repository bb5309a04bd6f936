/*
 * Privileged action that, when run, returns a ServiceLoader for CodecFactory providers visible
 * through the given class loader.
 */
package com.garritor;

import java.security.PrivilegedAction;
import java.util.ServiceLoader;

public final class ServiceLoaderAction implements PrivilegedAction {
    public final ClassLoader classLoader;

    public ServiceLoaderAction(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    @Override
    public final Object run() {
        // ServiceLoader.load is lazy; providers are located only when the returned loader is
        // iterated.
        return ServiceLoader.load(CodecFactory.class, classLoader);
    }
}
