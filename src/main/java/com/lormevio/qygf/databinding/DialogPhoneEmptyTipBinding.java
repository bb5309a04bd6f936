/*
 * Gives typed access to the dialog_phone_empty_tip layout: its ConstraintLayout root, a close
 * image and a positive button. bind resolves both children, and both inflate methods end by
 * calling it on the inflated root. A binding is created only when both lookups return non-null
 * values.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class DialogPhoneEmptyTipBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageView ivClose;
    public final BLTextView tvPositive;

    private DialogPhoneEmptyTipBinding(ConstraintLayout rootView, ImageView ivClose, BLTextView tvPositive) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvPositive = tvPositive;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * ivClose is looked up before tvPositive; if ivClose is null, tvPositive is never looked up.
     */
    public static DialogPhoneEmptyTipBinding bind(View rootView) {
        // Names whichever of the two views was checked last, which the exception below uses.
        int id;
        id = R.id.ivClose;
        ImageView ivClose = (ImageView) f_2.u(id, rootView);
        if (ivClose != null) {
            id = R.id.tvPositive;
            BLTextView tvPositive = (BLTextView) f_2.u(id, rootView);
            if (tvPositive != null) {
                // Casting the root assumes a ConstraintLayout; any other root type throws
                // ClassCastException.
                return new DialogPhoneEmptyTipBinding((ConstraintLayout) rootView, ivClose, tvPositive);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DialogPhoneEmptyTipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogPhoneEmptyTipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so the returned root is always the layout's own view. When
        // attachToParent is true, parent must be non-null.
        int resource = R.layout.dialog_phone_empty_tip;
        View root = inflater.inflate(resource, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
