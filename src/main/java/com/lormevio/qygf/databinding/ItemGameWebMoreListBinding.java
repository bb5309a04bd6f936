/*
 * Provides typed fields for the item_game_web_more_list layout: a BLLinearLayout root containing
 * an empty-state LinearLayout, a RecyclerView and a title text view. inflate produces the root and
 * calls bind. bind finds the three children under that root one after another, returns a binding
 * holding them and the root, and throws on the first missing ID.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLLinearLayout;
import com.lormevio.qygf.R;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemGameWebMoreListBinding implements ViewBinding {
    private final BLLinearLayout rootView;
    public final LinearLayout llEmpty;
    public final RecyclerView rvMoreList;
    public final TextView tvTitle;

    private ItemGameWebMoreListBinding(BLLinearLayout rootView, LinearLayout llEmpty, RecyclerView rvMoreList,
            TextView tvTitle) {
        this.rootView = rootView;
        this.llEmpty = llEmpty;
        this.rvMoreList = rvMoreList;
        this.tvTitle = tvTitle;
    }

    @Override
    public BLLinearLayout getRoot() {
        return rootView;
    }

    public static ItemGameWebMoreListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing the parent while forcing attachToRoot false gives the root the parent's layout
     * params without adding it. addView adds it only when attachToParent is true, and then parent
     * must not be null.
     */
    public static ItemGameWebMoreListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_game_web_more_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemGameWebMoreListBinding bind(View rootView) {
        int id;
        // A null from any lookup breaks to the throw below with id still set to that lookup's ID,
        // so the message names the view that failed. For example, a missing rvMoreList is reported
        // even though tvTitle was never checked.
        missingId: {
            id = R.id.llEmpty;
            LinearLayout llEmpty = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (llEmpty == null) {
                break missingId;
            }

            id = R.id.rvMoreList;
            RecyclerView rvMoreList = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
            if (rvMoreList == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (tvTitle == null) {
                break missingId;
            }

            // All three children are non-null here, and the root must be a BLLinearLayout for the
            // cast to pass.
            return new ItemGameWebMoreListBinding((BLLinearLayout) rootView, llEmpty, rvMoreList, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
