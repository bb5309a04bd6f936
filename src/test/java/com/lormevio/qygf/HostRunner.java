package com.lormevio.qygf;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.stream.Stream;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;
import swplay.ShadowPlaySdkManager;
import swplay.ShadowSWDataSource;
import swplay.ShadowSWRuntime;
import swplay.ShadowSdkViewDisplay;

/** Robolectric, creating the manifest's content providers before the application, as a device does. */
public class HostRunner extends RobolectricTestRunner {
    public HostRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    /** The native play library's stand-ins (stubs/host/swplay), as libswplay is on a device. */
    @Override
    protected Class<?>[] getExtraShadows(FrameworkMethod method) {
        return Stream.concat(Arrays.stream(super.getExtraShadows(method)), Stream.of(ShadowPlaySdkManager.class,
                ShadowSWRuntime.class, ShadowSWDataSource.class, ShadowSdkViewDisplay.class)).toArray(Class<?>[]::new);
    }
}
