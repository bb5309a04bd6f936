// Stand-in for the EasyWindow library's (com.hjq.window) OnWindowViewClickListener: a click on a
// view inside a floating window.
package com.hjq.window;

import android.view.View;

public interface OnWindowViewClickListener {
    void onClick(EasyWindow<?> easyWindow, View view);
}
