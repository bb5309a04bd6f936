/*
 * Render callback that is locked around each bitmap upload; a negative lock result skips the
 * frame.
 */
package video.render;

public interface LockableRenderer extends RenderCallback {

    int lockRenderer();

    void unlockRenderer();
}
