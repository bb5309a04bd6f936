package com.lormevio.qygf;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.stream.Stream;
import java.security.Provider;
import java.security.Security;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;
import swplay.ShadowPlaySdkManager;
import swplay.ShadowSWDataSource;
import swplay.ShadowSWRuntime;
import swplay.ShadowSdkViewDisplay;

/**
 * Robolectric, creating the manifest's content providers before the application, with the device
 * keystore ("AndroidKeyStore", its stand-in) installed and an android_id set, as a device has.
 */
public class HostRunner extends RobolectricTestRunner {
    public HostRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
        environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
        ClassLoader loader = sandbox.getRobolectricClassLoader();
        Security.removeProvider("AndroidKeyStore");
        Security.addProvider((Provider) loader.loadClass("keystore.AndroidKeyStoreProvider").getConstructor().newInstance());
        super.beforeTest(sandbox, method, bootstrappedMethod);
        Object app = loader.loadClass("org.robolectric.RuntimeEnvironment").getMethod("getApplication").invoke(null);
        Object resolver = app.getClass().getMethod("getContentResolver").invoke(app);
        loader.loadClass("android.provider.Settings$Secure").getMethod("putString", loader.loadClass("android.content.ContentResolver"), String.class, String.class)
                .invoke(null, resolver, "android_id", "5f3c9a7e21d04b68");
    }

    /** The native play library's stand-ins (stubs/host/swplay), as libswplay is on a device. */
    @Override
    protected Class<?>[] getExtraShadows(FrameworkMethod method) {
        return Stream.concat(Arrays.stream(super.getExtraShadows(method)), Stream.of(ShadowPlaySdkManager.class,
                ShadowSWRuntime.class, ShadowSWDataSource.class, ShadowSdkViewDisplay.class)).toArray(Class<?>[]::new);
    }
}
