/*
 * Editor action listener that starts GameSearchActivity's hint-based search when the keyboard's
 * search action fires.
 */
package com.lormevio.qygf.ui.act;

import android.view.KeyEvent;
import android.widget.TextView;

public final class GameSearchEditorListener implements TextView.OnEditorActionListener {
    public final GameSearchActivity activity;

    public GameSearchEditorListener(GameSearchActivity gameSearchActivity) {
        this.activity = gameSearchActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        int defaultIndex = GameSearchActivity.DEFAULT_INDEX;
        // 3 is the IME "search" action
        if (actionId != 3) {
            // Returning false leaves other actions to the text view's default handling.
            return false;
        }
        this.activity.searchWithHint();
        return true;
    }
}
