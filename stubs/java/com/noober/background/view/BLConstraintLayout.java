// Stand-in for the BackgroundLibrary's (com.noober.background) BLConstraintLayout: a plain ConstraintLayout; the app's layouts
// give it no bl_* attributes, so it draws whatever background the layout or code sets.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintLayout;

public class BLConstraintLayout extends ConstraintLayout {
    public BLConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
