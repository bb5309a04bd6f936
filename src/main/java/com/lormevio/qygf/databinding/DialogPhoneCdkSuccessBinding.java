/*
 * Wraps the dialog_phone_cdk_success layout, whose root is a ConstraintLayout, and exposes seven
 * named children as public final fields. The inflate overloads create the view tree and then call
 * bind. bind resolves each child in turn and constructs the binding only if every lookup succeeds.
 * Otherwise it throws before any object is built, so a caller never receives a partly filled
 * binding.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class DialogPhoneCdkSuccessBinding implements ViewBinding {
    /**
     * getRoot returns this field with its concrete ConstraintLayout type, so callers need no cast.
     */
    private final ConstraintLayout rootView;
    public final FrameLayout flVipLevelBg;
    public final ImageView ivClose;
    public final ImageView ivVipLevel;
    public final BLLinearLayout llContent;
    public final BLTextView tvPositive;
    public final TextView tvStatusContent;
    public final TextView tvStatusTitle;

    private DialogPhoneCdkSuccessBinding(ConstraintLayout rootView, FrameLayout flVipLevelBg, ImageView ivClose, ImageView ivVipLevel, BLLinearLayout llContent, BLTextView tvPositive, TextView tvStatusContent, TextView tvStatusTitle) {
        this.rootView = rootView;
        this.flVipLevelBg = flVipLevelBg;
        this.ivClose = ivClose;
        this.ivVipLevel = ivVipLevel;
        this.llContent = llContent;
        this.tvPositive = tvPositive;
        this.tvStatusContent = tvStatusContent;
        this.tvStatusTitle = tvStatusTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Views are resolved in the order flVipLevelBg, ivClose, ivVipLevel, llContent, tvPositive,
     * tvStatusContent, tvStatusTitle. Each cast to the field's type throws ClassCastException if
     * the found view has another class.
     */
    public static DialogPhoneCdkSuccessBinding bind(View rootView) {
        // The id is reassigned before each lookup. If, for example, ivVipLevel is null, id still
        // holds R.id.ivVipLevel when control reaches the error message.
        int id;
        id = R.id.flVipLevelBg;
        FrameLayout flVipLevelBg = (FrameLayout) f_2.u(id, rootView);
        if (flVipLevelBg != null) {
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
                            id = R.id.tvStatusContent;
                            TextView tvStatusContent = (TextView) f_2.u(id, rootView);
                            if (tvStatusContent != null) {
                                id = R.id.tvStatusTitle;
                                TextView tvStatusTitle = (TextView) f_2.u(id, rootView);
                                if (tvStatusTitle != null) {
                                    // Reached only when all seven lookups are non-null; rootView
                                    // must be a ConstraintLayout or this cast fails.
                                    return new DialogPhoneCdkSuccessBinding((ConstraintLayout) rootView, flVipLevelBg, ivClose, ivVipLevel, llContent, tvPositive, tvStatusContent, tvStatusTitle);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into the readable package:type/entry form, so the
        // message shows the view's name instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DialogPhoneCdkSuccessBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToParent false means the layout gets no parent layout params
        // and is attached nowhere.
        return inflate(inflater, null, false);
    }

    public static DialogPhoneCdkSuccessBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        int resource = R.layout.dialog_phone_cdk_success;
        // The inflater is always told not to attach, so the returned view is the layout's own root
        // and the attach step below is the only one.
        View root = inflater.inflate(resource, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
