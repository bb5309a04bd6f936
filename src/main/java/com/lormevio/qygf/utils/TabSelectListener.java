/*
 * Click listener for a pair of text-view tabs: index 0 selects the first view and deselects the
 * second, and any other index does the reverse, so listeners with indices 0 and 1 keep one tab
 * selected.
 */
package com.lormevio.qygf.utils;

import android.view.View;
import android.widget.TextView;

public final class TabSelectListener implements View.OnClickListener {
    public final int index;
    public final TextView selectedView;
    public final TextView otherView;

    public TabSelectListener(TextView textView, TextView textView2, int index) {
        this.index = index;
        this.selectedView = textView;
        this.otherView = textView2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                this.selectedView.setSelected(true);
                this.otherView.setSelected(false);
                return;
            default:
                this.selectedView.setSelected(false);
                this.otherView.setSelected(true);
                return;
        }
    }
}
