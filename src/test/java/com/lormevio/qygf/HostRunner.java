package com.lormevio.qygf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.stream.Stream;
import java.security.Provider;
import java.security.Security;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;
import swplay.ShadowPlaySdkManager;
import swplay.ShadowSWDataSource;
import swplay.ShadowSWRuntime;
import swplay.ShadowSdkViewDisplay;

/**
 * Robolectric, creating the manifest's content providers before the application, with the device
 * keystore ("AndroidKeyStore", its stand-in) installed, an android_id set (the system property android_id, else a fixed
 * one) and apps installed, as a device has.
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
                .invoke(null, resolver, "android_id", System.getProperty("android_id", "5f3c9a7e21d04b68"));
        loader.loadClass(InstalledApps.class.getName()).getMethod("install").invoke(null);
    }

    /** The apps a user's phone has: WeChat and Alipay, which paying asks for, and two more, each with its APK file (a small zip). */
    public static class InstalledApps {
        public static void install() throws IOException {
            String[][] apps = {{"com.tencent.mm", "微信"}, {"com.eg.android.AlipayGphone", "支付宝"},
                    {"com.example.notes", "便签"}, {"com.example.chess", "象棋"}};
            Path dir = RuntimeEnvironment.getTempDirectory().createIfNotExists("apps");
            for (String[] app : apps) {
                File apk = dir.resolve(app[0] + ".apk").toFile();
                try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
                    zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
                    zip.write(("<manifest package=\"" + app[0] + "\"/>").getBytes(StandardCharsets.UTF_8));
                }
                install(app[0], app[1], apk);
            }
        }

        /** Installs an app of that package and label whose APK is that file. */
        public static void install(String packageName, String label, File apk) {
            PackageInfo pkg = new PackageInfo();
            pkg.packageName = packageName;
            pkg.versionName = "1.0";
            pkg.applicationInfo = new ApplicationInfo();
            pkg.applicationInfo.packageName = packageName;
            pkg.applicationInfo.sourceDir = apk.getPath();
            pkg.applicationInfo.publicSourceDir = apk.getPath();
            pkg.applicationInfo.nonLocalizedLabel = label;
            Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pkg);
        }
    }

    /** The native play library's stand-ins (stubs/host/swplay), as libswplay is on a device. */
    @Override
    protected Class<?>[] getExtraShadows(FrameworkMethod method) {
        return Stream.concat(Arrays.stream(super.getExtraShadows(method)), Stream.of(ShadowPlaySdkManager.class,
                ShadowSWRuntime.class, ShadowSWDataSource.class, ShadowSdkViewDisplay.class)).toArray(Class<?>[]::new);
    }
}
