// Stand-in for the BackgroundLibrary's (com.noober.background) BLFrameLayout: a plain FrameLayout; the app's layouts
// give it no bl_* attributes, so it draws whatever background the layout or code sets.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BLFrameLayout extends FrameLayout {
    public BLFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
