package swplay;

import com.nortetec.play.SWRuntime;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stands for libswplay's runtime behind SWRuntime: init and the log level take effect at once; it names itself. */
@Implements(SWRuntime.class)
public class ShadowSWRuntime {
    @Implementation
    protected static String nativeVersion() {
        return "host";
    }
}
