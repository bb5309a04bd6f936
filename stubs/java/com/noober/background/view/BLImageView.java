// Stand-in for the BackgroundLibrary's (com.noober.background) BLImageView: a plain AppCompatImageView; the app's layouts
// give it no bl_* attributes, so it draws whatever background the layout or code sets.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

public class BLImageView extends AppCompatImageView {
    public BLImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
