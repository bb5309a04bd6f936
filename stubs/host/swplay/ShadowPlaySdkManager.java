package swplay;

import com.nortetec.play.PlaySdkManager;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stands for libswplay in the app's native library folder, as a device has it: loading it succeeds. */
@Implements(PlaySdkManager.class)
public class ShadowPlaySdkManager {
    @Implementation
    protected static boolean loadNativeLibrary(String soFile) {
        return true;
    }
}
