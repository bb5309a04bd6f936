package swplay;

import com.smart.play.SdkViewDisplay;
import org.robolectric.annotation.Implements;

/** Stands for the native renderer behind SdkViewDisplay: set-up, locking, resizing and release succeed and draw nothing. */
@Implements(SdkViewDisplay.class)
public class ShadowSdkViewDisplay {
}
