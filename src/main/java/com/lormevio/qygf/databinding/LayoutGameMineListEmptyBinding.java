/*
 * Binds R.layout.layout_game_mine_list_empty, a NestedScrollView with an image, a message text and
 * a BLTextView, as three public fields. bind looks up iv, msg and tvJump in order, builds the
 * binding only if none is null, and otherwise throws naming the first missing id; inflate supplies
 * the root unattached and attaches it on request.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutGameMineListEmptyBinding implements ViewBinding {
    private final NestedScrollView rootView;
    public final ImageView iv;
    public final TextView msg;
    public final BLTextView tvJump;

    private LayoutGameMineListEmptyBinding(NestedScrollView rootView, ImageView iv, TextView msg, BLTextView tvJump) {
        this.rootView = rootView;
        this.iv = iv;
        this.msg = msg;
        this.tvJump = tvJump;
    }

    public static LayoutGameMineListEmptyBinding bind(View view) {
        int i = R.id.iv;
        ImageView iv = (ImageView) ViewFinder.findChildView(i, view);
        if (iv != null) {
            i = R.id.msg;
            TextView msg = (TextView) ViewFinder.findChildView(i, view);
            if (msg != null) {
                // tvJump must resolve to a BLTextView; a view of another class under this id
                // throws ClassCastException at the cast.
                i = R.id.tvJump;
                BLTextView tvJump = (BLTextView) ViewFinder.findChildView(i, view);
                if (tvJump != null) {
                    return new LayoutGameMineListEmptyBinding((NestedScrollView) view, iv, msg, tvJump);
                }
            }
        }
        // If iv and msg exist but tvJump is null, i is R.id.tvJump and the message names it.
        String string = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(string));
    }

    public static LayoutGameMineListEmptyBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static LayoutGameMineListEmptyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.layout_game_mine_list_empty, viewGroup, false);
        // Requires a non-null viewGroup; the one-argument overload passes null with false, so it
        // never reaches this call.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }
}
