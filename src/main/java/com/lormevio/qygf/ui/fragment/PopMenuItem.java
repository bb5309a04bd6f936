/*
 * Contract for a menu entry exposing an icon resource, id, text and a checked flag that can be
 * changed.
 */
package com.lormevio.qygf.ui.fragment;

public interface PopMenuItem {
    int getMenuIconResId();

    String getMenuId();

    boolean getMenuIsChecked();

    String getMenuText();

    void setMenuIsChecked(boolean checked);
}
