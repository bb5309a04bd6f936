// Stand-in for the native Opus audio codec the SDK links (libopus JNI wrapper):
// an error of the codec.
package app.color;

public class OpusException extends Exception {
    public OpusException(String message) {
        super(message);
    }
}
