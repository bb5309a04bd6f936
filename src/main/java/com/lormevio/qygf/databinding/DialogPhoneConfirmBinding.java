/*
 * Ties the dialog_phone_confirm layout to a BLLinearLayout root and six child fields: an icon, a
 * title container, content text, and negative and positive buttons. inflate builds the tree and
 * bind resolves the children. Construction happens only after all six are found, so every field of
 * a returned binding is non-null.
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
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class DialogPhoneConfirmBinding implements ViewBinding {
    private final BLLinearLayout rootView;
    public final ImageView ivIcon;
    public final LinearLayout llTitle;
    public final TextView tvContent;
    public final BLTextView tvNegative;
    public final BLTextView tvPositive;
    public final TextView tvTitle;

    private DialogPhoneConfirmBinding(BLLinearLayout rootView, ImageView ivIcon, LinearLayout llTitle, TextView tvContent, BLTextView tvNegative, BLTextView tvPositive, TextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.llTitle = llTitle;
        this.tvContent = tvContent;
        this.tvNegative = tvNegative;
        this.tvPositive = tvPositive;
        this.tvTitle = tvTitle;
    }

    @Override
    public BLLinearLayout getRoot() {
        return rootView;
    }

    /**
     * Order of lookups is ivIcon, llTitle, tvContent, tvNegative, tvPositive, tvTitle. A missing
     * tvNegative, for example, means tvPositive and tvTitle are never looked up.
     */
    public static DialogPhoneConfirmBinding bind(View rootView) {
        // Always matches the last lookup, so the error path can report which view came back null.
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
                    id = R.id.tvNegative;
                    BLTextView tvNegative = (BLTextView) f_2.u(id, rootView);
                    if (tvNegative != null) {
                        id = R.id.tvPositive;
                        BLTextView tvPositive = (BLTextView) f_2.u(id, rootView);
                        if (tvPositive != null) {
                            id = R.id.tvTitle;
                            TextView tvTitle = (TextView) f_2.u(id, rootView);
                            if (tvTitle != null) {
                                // All six children are non-null at this point; the root cast still
                                // needs a BLLinearLayout.
                                return new DialogPhoneConfirmBinding((BLLinearLayout) rootView, ivIcon, llTitle, tvContent, tvNegative, tvPositive, tvTitle);
                            }
                        }
                    }
                }
            }
        }
        // Builds the message from the missing view's resource name, not from its numeric id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DialogPhoneConfirmBinding inflate(LayoutInflater inflater) {
        // This overload has no parent, so the layout gets no parent layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    public static DialogPhoneConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        int resource = R.layout.dialog_phone_confirm;
        // The false argument keeps the inflater from attaching, so the explicit addView below does
        // the only attach.
        View root = inflater.inflate(resource, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
