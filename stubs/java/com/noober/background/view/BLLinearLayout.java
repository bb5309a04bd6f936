// Stand-in for the BackgroundLibrary's (com.noober.background) BLLinearLayout: a plain LinearLayout; the app's layouts
// give it no bl_* attributes, so it draws whatever background the layout or code sets.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BLLinearLayout extends LinearLayout {
    public BLLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
