/*
 * Exposes three children of the dialog_phone_change_sync_data_check layout, ivIcon, llTitle and
 * tvContent, together with its BLLinearLayout root. The inflate methods create the tree and
 * delegate to bind. bind either returns a fully populated binding or throws an exception that
 * names the first missing child.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.noober.background.view.BLLinearLayout;
import com.lormevio.qygf.R;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class DialogPhoneChangeSyncDataCheckBinding implements ViewBinding {
    private final BLLinearLayout rootView;
    public final ImageView ivIcon;
    public final LinearLayout llTitle;
    public final TextView tvContent;

    private DialogPhoneChangeSyncDataCheckBinding(BLLinearLayout rootView, ImageView ivIcon, LinearLayout llTitle, TextView tvContent) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.llTitle = llTitle;
        this.tvContent = tvContent;
    }

    @Override
    public BLLinearLayout getRoot() {
        return rootView;
    }

    /**
     * Checks ivIcon first, then llTitle, then tvContent; each result is cast to its field type
     * before the null check.
     */
    public static DialogPhoneChangeSyncDataCheckBinding bind(View rootView) {
        // Updated before each lookup so the exception below reports the view that failed.
        int id;
        id = R.id.ivIcon;
        ImageView ivIcon = (ImageView) f_2.u(id, rootView);
        if (ivIcon != null) {
            id = R.id.llTitle;
            LinearLayout llTitle = (LinearLayout) f_2.u(id, rootView);
            if (llTitle != null) {
                id = R.id.tvContent;
                TextView tvContent = (TextView) f_2.u(id, rootView);
                if (tvContent != null) {
                    // Requires the root view to be a BLLinearLayout; passing another type causes a
                    // ClassCastException here.
                    return new DialogPhoneChangeSyncDataCheckBinding((BLLinearLayout) rootView, ivIcon, llTitle, tvContent);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DialogPhoneChangeSyncDataCheckBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater call never attaches; attaching, when requested, is done by addView and needs a
     * non-null parent.
     */
    public static DialogPhoneChangeSyncDataCheckBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        int resource = R.layout.dialog_phone_change_sync_data_check;
        View root = inflater.inflate(resource, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
