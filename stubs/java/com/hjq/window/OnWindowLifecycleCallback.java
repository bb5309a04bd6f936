// Stand-in for the EasyWindow library's (com.hjq.window) OnWindowLifecycleCallback: told when a
// floating window is shown, moved or updated, and cancelled.
package com.hjq.window;

public interface OnWindowLifecycleCallback {
    default void onWindowShow(EasyWindow<?> easyWindow) {}

    default void onWindowUpdate(EasyWindow<?> easyWindow) {}

    default void onWindowCancel(EasyWindow<?> easyWindow) {}
}
