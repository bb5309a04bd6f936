/*
 * Binds the dialog_phone_cdk_used_success layout to typed references for its ConstraintLayout root
 * and five children. A caller either inflates through one of the two inflate methods or passes an
 * already inflated root to bind. bind checks the children one at a time and fails fast on the
 * first that is null.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class DialogPhoneCdkUsedSuccessBinding implements ViewBinding {
    /**
     * Only getRoot exposes this field, and it returns the ConstraintLayout type.
     */
    private final ConstraintLayout rootView;
    public final ImageView ivClose;
    public final ImageView ivVipLevel;
    public final BLLinearLayout llContent;
    public final BLTextView tvPositive;
    public final TextView tvStatusTitle;

    private DialogPhoneCdkUsedSuccessBinding(ConstraintLayout rootView, ImageView ivClose, ImageView ivVipLevel, BLLinearLayout llContent, BLTextView tvPositive, TextView tvStatusTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivVipLevel = ivVipLevel;
        this.llContent = llContent;
        this.tvPositive = tvPositive;
        this.tvStatusTitle = tvStatusTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The lookup order is ivClose, ivVipLevel, llContent, tvPositive, tvStatusTitle, and the
     * nesting means a null at any step skips all later steps.
     */
    public static DialogPhoneCdkUsedSuccessBinding bind(View rootView) {
        // The id always names the view checked last, which the error path below depends on.
        int id;
        id = R.id.ivClose;
        ImageView ivClose = (ImageView) f_2.u(id, rootView);
        if (ivClose != null) {
            id = R.id.ivVipLevel;
            ImageView ivVipLevel = (ImageView) f_2.u(id, rootView);
            if (ivVipLevel != null) {
                id = R.id.llContent;
                BLLinearLayout llContent = (BLLinearLayout) f_2.u(id, rootView);
                if (llContent != null) {
                    id = R.id.tvPositive;
                    BLTextView tvPositive = (BLTextView) f_2.u(id, rootView);
                    if (tvPositive != null) {
                        id = R.id.tvStatusTitle;
                        TextView tvStatusTitle = (TextView) f_2.u(id, rootView);
                        if (tvStatusTitle != null) {
                            // The root is cast only after every child is confirmed non-null, so a
                            // wrong root type shows up as a ClassCastException and not as a
                            // missing-view error.
                            return new DialogPhoneCdkUsedSuccessBinding((ConstraintLayout) rootView, ivClose, ivVipLevel, llContent, tvPositive, tvStatusTitle);
                        }
                    }
                }
            }
        }
        // Control reaches this point only through a null lookup; the message carries that view's
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DialogPhoneCdkUsedSuccessBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null. The view is added at the end of the
     * parent's children by the single-argument addView.
     */
    public static DialogPhoneCdkUsedSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        int resource = R.layout.dialog_phone_cdk_used_success;
        View root = inflater.inflate(resource, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
