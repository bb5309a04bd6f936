/*
 * Maps the mine screen's clickable entries onto one callback type. Mode 0 is settings, mode 1 is
 * online service and mode 2 is the message center, and any other value goes to onModifyMsgClick.
 * Each handler is called with the fragment and the clicked view, and its result is returned.
 */
package com.lormevio.qygf.ui.fragment;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class MineClickAction implements Function1 {
    public final int mode;
    public final MineFragment fragment;

    public MineClickAction(MineFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object v) {
        switch (mode) {
            case 0 -> {
                return MineFragment.onSettingClick(fragment, (View) v);
            }
            case 1 -> {
                return MineFragment.onOnlineServiceClick(fragment, (View) v);
            }
            case 2 -> {
                return MineFragment.onMsgCenterClick(fragment, (View) v);
            }
            default -> {
                return MineFragment.onModifyMsgClick(fragment, (View) v);
            }
        }
    }
}
