/*
 * Binds the sign-in status layout. inflate builds the tree and passes its root to bind. bind
 * requires six child views and wraps them with the FrameLayout root in a holder whose fields are
 * all final. The first missing child stops binding with an exception naming it.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutSignInStatusBinding implements ViewBinding {
    public final ImageView ivStatusIcon;
    public final LinearLayout llStatus;
    /**
     * Declared as BLView, so the cast in bind requires that class at maskBg and throws
     * ClassCastException otherwise.
     */
    public final BLView maskBg;
    private final FrameLayout rootView;
    public final TextView tvDayName;
    public final TextView tvStatusTxt;
    /**
     * Declared as BLTextView, so bind fails with ClassCastException if the layout has a plain
     * TextView at this id.
     */
    public final BLTextView tvTime;

    private LayoutSignInStatusBinding(FrameLayout rootView, ImageView ivStatusIcon, LinearLayout llStatus, BLView maskBg, TextView tvDayName, TextView tvStatusTxt, BLTextView tvTime) {
        this.rootView = rootView;
        this.ivStatusIcon = ivStatusIcon;
        this.llStatus = llStatus;
        this.maskBg = maskBg;
        this.tvDayName = tvDayName;
        this.tvStatusTxt = tvStatusTxt;
        this.tvTime = tvTime;
    }

    @Override // binding.ViewBindingBase
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static LayoutSignInStatusBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutSignInStatusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attachToParent true needs a non-null parent, or
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.layout_sign_in_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutSignInStatusBinding bind(View rootView) {
        // id is updated before each check, so the failure path reports the view that was null
        // rather than the last one found.
        int id = R.id.ivStatusIcon;
        ImageView ivStatusIcon = (ImageView) f_2.u(id, rootView);
        if (ivStatusIcon != null) {
            id = R.id.llStatus;
            LinearLayout llStatus = (LinearLayout) f_2.u(id, rootView);
            if (llStatus != null) {
                id = R.id.maskBg;
                BLView maskBg = (BLView) f_2.u(id, rootView);
                if (maskBg != null) {
                    id = R.id.tvDayName;
                    TextView tvDayName = (TextView) f_2.u(id, rootView);
                    if (tvDayName != null) {
                        id = R.id.tvStatusTxt;
                        TextView tvStatusTxt = (TextView) f_2.u(id, rootView);
                        if (tvStatusTxt != null) {
                            id = R.id.tvTime;
                            BLTextView tvTime = (BLTextView) f_2.u(id, rootView);
                            if (tvTime != null) {
                                // The FrameLayout cast runs only after all six checks pass, so a
                                // root of the wrong type throws ClassCastException here instead of
                                // the missing-view message.
                                return new LayoutSignInStatusBinding((FrameLayout) rootView, ivStatusIcon, llStatus, maskBg, tvDayName, tvStatusTxt, tvTime);
                            }
                        }
                    }
                }
            }
        }
        // Only the first missing id is reported; if ivStatusIcon is missing, no other view is
        // checked at all.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
