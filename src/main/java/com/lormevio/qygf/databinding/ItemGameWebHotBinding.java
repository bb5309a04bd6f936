/*
 * Gives typed access to the views of the item_game_web_hot layout: a BLLinearLayout root holding a
 * rounded icon image and a text view. Both inflate overloads end in bind, which looks up each
 * child by ID under the root and either returns a binding holding them all or throws naming the
 * first one it could not find.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLLinearLayout;
import com.lormevio.qygf.R;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemGameWebHotBinding implements ViewBinding {
    private final BLLinearLayout rootView;
    public final RoundedImageView ivIcon;
    public final TextView tvText;

    private ItemGameWebHotBinding(BLLinearLayout rootView, RoundedImageView ivIcon, TextView tvText) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvText = tvText;
    }

    @Override
    public BLLinearLayout getRoot() {
        return rootView;
    }

    public static ItemGameWebHotBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params to the inflated root, because the inflater is told
     * never to attach. The root is added to the parent by addView only when attachToParent is
     * true, so a null parent is allowed only when attachToParent is false.
     */
    public static ItemGameWebHotBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_game_web_hot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemGameWebHotBinding bind(View rootView) {
        int id;
        // id always holds the ID most recently looked up, so breaking out of this block leaves it
        // on the absent view. For example, if ivIcon is found but tvText is not, the message names
        // tvText.
        missingId: {
            id = R.id.ivIcon;
            RoundedImageView ivIcon = (RoundedImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvText;
            TextView tvText = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (tvText == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a BLLinearLayout; any other root type fails
            // here even when both children were found.
            return new ItemGameWebHotBinding((BLLinearLayout) rootView, ivIcon, tvText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
