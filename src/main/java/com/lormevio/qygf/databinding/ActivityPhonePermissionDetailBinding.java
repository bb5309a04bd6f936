/*
 * Provides typed references to the six children of the activity_phone_permission_detail layout,
 * beneath a ConstraintLayout root. The children include a SwitchButton and a StateLayout from
 * third-party libraries. Both inflate overloads produce the root view and call bind, which checks
 * ivBack, rvList, sbToggle, state, tvContent and tvTitle in that fixed order. An instance exists
 * only when all six results are non-null; the first null aborts with a NullPointerException naming
 * that id.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.lormevio.qygf.R;
import com.lormevio.qygf.R;
import com.suke.widget.SwitchButton;

import androidx.viewbinding.ViewBinding;

public final class ActivityPhonePermissionDetailBinding implements ViewBinding {
    public final ImageView ivBack;
    public final RecyclerView rvList;
    public final SwitchButton sbToggle;
    public final StateLayout state;
    public final TextView tvContent;
    public final TextView tvTitle;
    /**
     * Private, so the root is reached only through getRoot. It is the same object passed to bind,
     * cast to ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    private ActivityPhonePermissionDetailBinding(ConstraintLayout rootView, ImageView ivBack, RecyclerView rvList, SwitchButton sbToggle, StateLayout state, TextView tvContent, TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.rvList = rvList;
        this.sbToggle = sbToggle;
        this.state = state;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override // viewbinding.ViewBindingBase
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Shorthand for inflating without a parent. The returned root has no layout params from a
     * container until the caller attaches it.
     */
    public static ActivityPhonePermissionDetailBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityPhonePermissionDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false, so the inflated root rather than the parent is returned
        // and bound. Attaching, when requested, happens afterwards through addView.
        View view = layoutInflater.inflate(R.layout.activity_phone_permission_detail, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static ActivityPhonePermissionDetailBinding bind(View view) {
        // Each later check sits inside the previous one, so one null result stops the chain. For a
        // layout lacking both sbToggle and tvTitle, the message names sbToggle because it is
        // checked first.
        int id = R.id.ivBack;
        ImageView ivBack = (ImageView) f_2.u(id, view);
        if (ivBack != null) {
            id = R.id.rvList;
            RecyclerView rvList = (RecyclerView) f_2.u(id, view);
            if (rvList != null) {
                id = R.id.sbToggle;
                SwitchButton sbToggle = (SwitchButton) f_2.u(id, view);
                if (sbToggle != null) {
                    id = R.id.state;
                    StateLayout state = (StateLayout) f_2.u(id, view);
                    if (state != null) {
                        id = R.id.tvContent;
                        TextView tvContent = (TextView) f_2.u(id, view);
                        if (tvContent != null) {
                            id = R.id.tvTitle;
                            TextView tvTitle = (TextView) f_2.u(id, view);
                            if (tvTitle != null) {
                                return new ActivityPhonePermissionDetailBinding((ConstraintLayout) view, ivBack, rvList, sbToggle, state, tvContent, tvTitle);
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a check failed, and id still holds the value assigned just before that
        // check.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
