/*
 * Binds the dialog_phone_display_model layout, which has a BLLinearLayout root and a single
 * RecyclerView child named rvList. inflate creates the tree and calls bind, and bind throws if
 * rvList is missing.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLLinearLayout;
import com.lormevio.qygf.R;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class DialogPhoneDisplayModelBinding implements ViewBinding {
    private final BLLinearLayout rootView;
    public final RecyclerView rvList;

    private DialogPhoneDisplayModelBinding(BLLinearLayout rootView, RecyclerView rvList) {
        this.rootView = rootView;
        this.rvList = rvList;
    }

    @Override
    public BLLinearLayout getRoot() {
        return rootView;
    }

    public static DialogPhoneDisplayModelBinding bind(View rootView) {
        // With a single lookup, id only ever holds R.id.rvList, so any failure message names that
        // view.
        int id;
        id = R.id.rvList;
        RecyclerView rvList = (RecyclerView) f_2.u(id, rootView);
        if (rvList != null) {
            // Reached only when rvList was found; the root must be a BLLinearLayout for this cast
            // to succeed.
            return new DialogPhoneDisplayModelBinding((BLLinearLayout) rootView, rvList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DialogPhoneDisplayModelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, because it is added to that parent
     * through addView after inflation.
     */
    public static DialogPhoneDisplayModelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        int resource = R.layout.dialog_phone_display_model;
        View root = inflater.inflate(resource, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
