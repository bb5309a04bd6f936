/*
 * Click listener that closes a PopupWindow, with the dismiss style set by the action code given at
 * construction.
 */
package com.lormevio.qygf.ui.act;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 关闭弹窗的点击监听：action 为 0 时直接关闭，其他仅在显示时关闭。
 */
public final class PopupDismissListener implements View.OnClickListener {
    private final int action;
    private final PopupWindow popup;

    public PopupDismissListener(PopupWindow popup, int action) {
        this.action = action;
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        // Values 1 to 3 and every unlisted value check isShowing first, so a click on an
        // already-closed popup does nothing.
        switch (action) {
            case 0:
                popup.dismiss();
                break;
            case 1:
                if (popup.isShowing()) {
                    popup.dismiss();
                }
                break;
            case 2:
                if (popup.isShowing()) {
                    popup.dismiss();
                }
                break;
            case 3:
                if (popup.isShowing()) {
                    popup.dismiss();
                }
                break;
            default:
                if (popup.isShowing()) {
                    popup.dismiss();
                }
                break;
        }
    }
}
