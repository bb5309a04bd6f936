/*
 * Global layout listener that resizes a content view to the visible window area when the soft
 * keyboard appears. ComplexColorResult carries the view as its payload, the view's FrameLayout
 * params as its extra, and the last seen visible bottom as its code.
 */
package com.lormevio.qygf.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import app.color.ComplexColorResult;

public final class KeyboardHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ComplexColorResult state;

    public KeyboardHeightListener(ComplexColorResult complexColorResult) {
        this.state = complexColorResult;
    }

    @Override
    public final void onGlobalLayout() {
        ComplexColorResult state = this.state;
        Rect rect = new Rect();
        View contentView = (View) state.getPayload();
        contentView.getWindowVisibleDisplayFrame(rect);
        int bottom = rect.bottom;
        // An unchanged bottom means the visible frame has not moved, so no resize is done.
        if (bottom == state.getCode()) {
            return;
        }
        int height = contentView.getRootView().getHeight();
        // Example: root 2000 and bottom 1200 give hidden 800, over 500, so height 1200; bottom
        // 1900 gives hidden 100, so the full 2000.
        int hiddenHeight = height - bottom;
        // More than a quarter of the root hidden means the soft keyboard is shown
        ((FrameLayout.LayoutParams) state.getExtra()).height = hiddenHeight > height / 4 ? height - hiddenHeight : height;
        contentView.requestLayout();
        state.setCode(bottom);
    }
}
