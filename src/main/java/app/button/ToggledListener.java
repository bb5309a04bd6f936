/*
 * Callback with a single method, onToggled, that takes an int and a boolean.
 */
package app.button;

public interface ToggledListener {
    void onToggled(int i, boolean cond);
}
