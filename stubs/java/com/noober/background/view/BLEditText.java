// Stand-in for the BackgroundLibrary's (com.noober.background) BLEditText: a plain AppCompatEditText; the app's layouts
// give it no bl_* attributes, so it draws whatever background the layout or code sets.
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatEditText;

public class BLEditText extends AppCompatEditText {
    public BLEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
