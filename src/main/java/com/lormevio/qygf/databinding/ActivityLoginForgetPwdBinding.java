/*
 * Binds the password reset layout, whose root is a LinearLayout, to a phone EditText, a back
 * image, a clear image, two TextViews and two divider views. Both inflate overloads end in bind.
 * bind looks up the seven children in a fixed order, and the first lookup that returns null breaks
 * out with id still naming it and throws an exception that names the resource. When every lookup
 * succeeds, the private constructor stores the views, so all fields of a returned instance are
 * non-null and never change.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

/**
 * The constructor is private and bind is its only caller, so an instance always holds all seven
 * child views found under one root.
 */
public final class ActivityLoginForgetPwdBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final TextView tvGetCode;

    @NonNull
    public final TextView tvPhonePrefix;

    /**
     * The dividers are typed as plain View, so their lookups need no cast and any view class with
     * the matching id is accepted.
     */
    @NonNull
    public final View vDivider;

    @NonNull
    public final View vDividerPhone;

    private ActivityLoginForgetPwdBinding(@NonNull LinearLayout rootView,
            @NonNull EditText etPhone, @NonNull ImageView ivBack, @NonNull ImageView ivClear,
            @NonNull TextView tvGetCode, @NonNull TextView tvPhonePrefix, @NonNull View vDivider,
            @NonNull View vDividerPhone) {
        this.rootView = rootView;
        this.etPhone = etPhone;
        this.ivBack = ivBack;
        this.ivClear = ivClear;
        this.tvGetCode = tvGetCode;
        this.tvPhonePrefix = tvPhonePrefix;
        this.vDivider = vDivider;
        this.vDividerPhone = vDividerPhone;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater never attaches the view. A null parent
        // combined with attachToParent true makes the addView call throw NullPointerException.
        View root = inflater.inflate(R.layout.activity_login_forget_pwd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginForgetPwdBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name
        int id;
        // Each lookup records its id before running, so a break leaves id holding the failed
        // lookup. The views after it are never searched for.
        missingId: {
            id = R.id.etPhone;
            EditText etPhone = (EditText) ViewFinder.findViewById(id, rootView);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = (ImageView) ViewFinder.findViewById(id, rootView);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivClear;
            ImageView ivClear = (ImageView) ViewFinder.findViewById(id, rootView);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.tvGetCode;
            TextView tvGetCode = (TextView) ViewFinder.findViewById(id, rootView);
            if (tvGetCode == null) {
                break missingId;
            }

            id = R.id.tvPhonePrefix;
            TextView tvPhonePrefix = (TextView) ViewFinder.findViewById(id, rootView);
            if (tvPhonePrefix == null) {
                break missingId;
            }

            id = R.id.vDivider;
            // This lookup has no cast, unlike the typed lookups above it, so it can fail only by
            // returning null.
            View vDivider = ViewFinder.findViewById(id, rootView);
            if (vDivider == null) {
                break missingId;
            }

            id = R.id.vDividerPhone;
            View vDividerPhone = ViewFinder.findViewById(id, rootView);
            if (vDividerPhone == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all lookups pass. A root of another
            // class throws ClassCastException here rather than the missing-view error.
            return new ActivityLoginForgetPwdBinding((LinearLayout) rootView, etPhone, ivBack,
                    ivClear, tvGetCode, tvPhonePrefix, vDivider, vDividerPhone);
        }
        // For example, if the first five views are found and vDivider is not, id equals
        // R.id.vDivider and the message carries its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
