/*
 * Video source that reports frame dimensions and whether they changed; HardwareRenderer uses these
 * to decide on shader rebuilds.
 */
package video.render;

public interface VideoRenderCallback extends RenderCallback {

    int getVideoHeight();

    int getVideoWidth();

    boolean isVideoChanged();
}
