/*
 * Gives typed access to the activity_phone_order_pay_success layout, whose root must be a
 * ConstraintLayout, and to three children: a LinearLayout and two BLTextViews. The inflate
 * overloads create the layout and pass its root to bind. bind checks the children in order and
 * throws a NullPointerException naming the first id whose f_2.u result is null.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityPhoneOrderPaySuccessBinding implements ViewBinding {
    public final LinearLayout llOrderStatusRoot;
    private final ConstraintLayout rootView;
    public final BLTextView tvBackHome;
    public final BLTextView tvOrderDetail;

    private ActivityPhoneOrderPaySuccessBinding(ConstraintLayout rootView, LinearLayout llOrderStatusRoot, BLTextView tvBackHome, BLTextView tvOrderDetail) {
        this.rootView = rootView;
        this.llOrderStatusRoot = llOrderStatusRoot;
        this.tvBackHome = tvBackHome;
        this.tvOrderDetail = tvOrderDetail;
    }

    @Override // viewbinding.ViewBindingBase
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityPhoneOrderPaySuccessBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityPhoneOrderPaySuccessBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the return value as the new root rather than the
        // parent. The parent, when given, only supplies layout params before the optional addView.
        View view = layoutInflater.inflate(R.layout.activity_phone_order_pay_success, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static ActivityPhoneOrderPaySuccessBinding bind(View view) {
        // id tracks the check in progress, so the message names the child whose result was null.
        // For example, it names tvOrderDetail when only that lookup returns null.
        int id = R.id.llOrderStatusRoot;
        LinearLayout llOrderStatusRoot = (LinearLayout) f_2.u(id, view);
        if (llOrderStatusRoot != null) {
            id = R.id.tvBackHome;
            BLTextView tvBackHome = (BLTextView) f_2.u(id, view);
            if (tvBackHome != null) {
                id = R.id.tvOrderDetail;
                BLTextView tvOrderDetail = (BLTextView) f_2.u(id, view);
                if (tvOrderDetail != null) {
                    // Casting view requires the layout root to be a ConstraintLayout; any other
                    // root type throws a ClassCastException here.
                    return new ActivityPhoneOrderPaySuccessBinding((ConstraintLayout) view, llOrderStatusRoot, tvBackHome, tvOrderDetail);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
