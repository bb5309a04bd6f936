/*
 * Holds the views of the item_game_web_mine layout, a BLLinearLayout root with a rounded icon and
 * a text view, as final fields. inflate creates the view tree and hands it to bind; bind resolves
 * the two children in order and returns the binding, or throws a NullPointerException carrying the
 * resource name of the missing ID.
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

public final class ItemGameWebMineBinding implements ViewBinding {
    private final BLLinearLayout rootView;
    public final RoundedImageView ivIcon;
    public final TextView tvText;

    private ItemGameWebMineBinding(BLLinearLayout rootView, RoundedImageView ivIcon, TextView tvText) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvText = tvText;
    }

    @Override
    public BLLinearLayout getRoot() {
        return rootView;
    }

    public static ItemGameWebMineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating against the parent without attaching keeps the parent's layout params on the root.
     * addView then attaches it only on request, and at that point a null parent would fail.
     */
    public static ItemGameWebMineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_game_web_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemGameWebMineBinding bind(View rootView) {
        int id;
        // Lookups run in field order, and every miss jumps past the return to the code below,
        // where the resource name of the ID still held in id goes into the exception text.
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

            return new ItemGameWebMineBinding((BLLinearLayout) rootView, ivIcon, tvText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
