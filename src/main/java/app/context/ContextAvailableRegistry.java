/*
 * Holds listeners waiting for a context, plus the activity once it is set. A listener is stored
 * even after an immediate callback, so it stays registered until it is removed.
 */
package app.context;

import androidx.activity.ComponentActivity;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ContextAvailableRegistry {
    /**
     * Copy-on-write set, so adding the same listener twice keeps one entry.
     */
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
    public volatile ComponentActivity activity;

    // A listener added once the activity is known is notified right away.
    public void addOnContextAvailableListener(OnContextAvailableListener onContextAvailableListener) {
        if (activity != null) {
            onContextAvailableListener.onContextAvailable(activity);
        }
        listeners.add(onContextAvailableListener);
    }

    public void removeOnContextAvailableListener(OnContextAvailableListener onContextAvailableListener) {
        listeners.remove(onContextAvailableListener);
    }
}
