package video.render;

/**
 * Links a renderer to the view that owns it (a TcpVideoRender): renderers read the owner's
 * orientation and display size through it, and hand their GL cleanup to the owner's GL thread.
 */
public final class ErrorListener {
    public final Object owner;

    public ErrorListener(Object owner) {
        this.owner = owner;
    }
}
