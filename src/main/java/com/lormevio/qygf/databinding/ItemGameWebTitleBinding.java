/*
 * Binds the item_game_web_title layout, whose root is itself the single TextView, so no child
 * lookup is done. inflate builds the view, attaches it to the parent only when asked, and passes
 * it to bind. bind wraps the root as both fields.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemGameWebTitleBinding implements ViewBinding {
    private final TextView rootView;
    public final TextView tvTitle;

    private ItemGameWebTitleBinding(TextView rootView, TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static ItemGameWebTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemGameWebTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_game_web_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemGameWebTitleBinding bind(View rootView) {
        // This explicit check replaces the missing-ID path the other bindings use, since there are
        // no children to look up; a null root throws with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        TextView tvTitle = (TextView) rootView;

        // The same TextView is passed twice, so getRoot and tvTitle return one object, and any
        // change made through either field shows through the other.
        return new ItemGameWebTitleBinding(tvTitle, tvTitle);
    }
}
