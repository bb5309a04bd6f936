/*
 * Gives typed access to the views of the fragment_login_pwd layout, whose root is a LinearLayout.
 * inflate builds the layout detached, optionally adds it to a parent, and hands the root to bind.
 * bind checks sixteen required children in a fixed order and stops at the first missing one to
 * throw. On success it passes them all to the private constructor, which is the only place the
 * final fields are set, so a returned holder always has every view present.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentLoginPwdBinding implements ViewBinding {

    /**
     * The same view that bind received, held under its LinearLayout type for getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox cpAgree;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final EditText etPwd;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final ImageView ivPwdStatus;

    @NonNull
    public final TextView tvForgetPwd;

    @NonNull
    public final TextView tvLogin;

    @NonNull
    public final TextView tvLoginSwitchPhone;

    @NonNull
    public final TextView tvOneKey;

    @NonNull
    public final TextView tvPhonePrefix;

    @NonNull
    public final TextView tvPrivacy;

    @NonNull
    public final TextView tvPwdPrefix;

    /**
     * This and the other three View-typed divider fields are never cast in bind. Any view class
     * under these ids is accepted as long as the lookup finds one.
     */
    @NonNull
    public final View vDivider1;

    @NonNull
    public final View vDivider2;

    @NonNull
    public final View vDividerPhone;

    @NonNull
    public final View vDividerPwd;

    /**
     * Assigns the references only. The argument order must match the call at the end of bind,
     * because adjacent parameters share types: swapping two EditText or two TextView arguments
     * still compiles but binds the wrong widget to a field.
     */
    private FragmentLoginPwdBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cpAgree,
            @NonNull EditText etPhone, @NonNull EditText etPwd, @NonNull ImageView ivClear,
            @NonNull ImageView ivPwdStatus, @NonNull TextView tvForgetPwd, @NonNull TextView tvLogin,
            @NonNull TextView tvLoginSwitchPhone, @NonNull TextView tvOneKey,
            @NonNull TextView tvPhonePrefix, @NonNull TextView tvPrivacy,
            @NonNull TextView tvPwdPrefix, @NonNull View vDivider1, @NonNull View vDivider2,
            @NonNull View vDividerPhone, @NonNull View vDividerPwd) {
        this.rootView = rootView;
        this.cpAgree = cpAgree;
        this.etPhone = etPhone;
        this.etPwd = etPwd;
        this.ivClear = ivClear;
        this.ivPwdStatus = ivPwdStatus;
        this.tvForgetPwd = tvForgetPwd;
        this.tvLogin = tvLogin;
        this.tvLoginSwitchPhone = tvLoginSwitchPhone;
        this.tvOneKey = tvOneKey;
        this.tvPhonePrefix = tvPhonePrefix;
        this.tvPrivacy = tvPrivacy;
        this.tvPwdPrefix = tvPwdPrefix;
        this.vDivider1 = vDivider1;
        this.vDivider2 = vDivider2;
        this.vDividerPhone = vDividerPhone;
        this.vDividerPwd = vDividerPwd;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoginPwdBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and attachToParent false, so the root is left detached. The caller
        // is responsible for adding it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginPwdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is fixed at false, so the inflater itself never attaches and always
        // returns the inflated root. parent, if non-null, only provides layout params.
        View root = inflater.inflate(R.layout.fragment_login_pwd, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; otherwise this call
            // throws NullPointerException before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoginPwdBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the one to report.
        int id;
        // Lookups run in field order from cpAgree to vDividerPwd. If etPwd and tvLogin were both
        // absent, id would still hold R.id.etPwd at the break, so only etPwd would be named. A
        // found view of the wrong class fails its cast with ClassCastException and never reaches
        // the null check.
        missingId: {
            id = R.id.cpAgree;
            CheckBox cpAgree = (CheckBox) ViewFinder.findRequiredView(id, rootView);
            if (cpAgree == null) {
                break missingId;
            }

            id = R.id.etPhone;
            EditText etPhone = (EditText) ViewFinder.findRequiredView(id, rootView);
            if (etPhone == null) {
                break missingId;
            }

            // Unlike the phone-login binding, this layout also needs the password field and its
            // prefix, status icon and divider. A layout shared with that screen must contain them
            // too.
            id = R.id.etPwd;
            EditText etPwd = (EditText) ViewFinder.findRequiredView(id, rootView);
            if (etPwd == null) {
                break missingId;
            }

            id = R.id.ivClear;
            ImageView ivClear = (ImageView) ViewFinder.findRequiredView(id, rootView);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.ivPwdStatus;
            ImageView ivPwdStatus = (ImageView) ViewFinder.findRequiredView(id, rootView);
            if (ivPwdStatus == null) {
                break missingId;
            }

            id = R.id.tvForgetPwd;
            TextView tvForgetPwd = (TextView) ViewFinder.findRequiredView(id, rootView);
            if (tvForgetPwd == null) {
                break missingId;
            }

            id = R.id.tvLogin;
            TextView tvLogin = (TextView) ViewFinder.findRequiredView(id, rootView);
            if (tvLogin == null) {
                break missingId;
            }

            id = R.id.tvLoginSwitchPhone;
            TextView tvLoginSwitchPhone = (TextView) ViewFinder.findRequiredView(id, rootView);
            if (tvLoginSwitchPhone == null) {
                break missingId;
            }

            id = R.id.tvOneKey;
            TextView tvOneKey = (TextView) ViewFinder.findRequiredView(id, rootView);
            if (tvOneKey == null) {
                break missingId;
            }

            id = R.id.tvPhonePrefix;
            TextView tvPhonePrefix = (TextView) ViewFinder.findRequiredView(id, rootView);
            if (tvPhonePrefix == null) {
                break missingId;
            }

            id = R.id.tvPrivacy;
            TextView tvPrivacy = (TextView) ViewFinder.findRequiredView(id, rootView);
            if (tvPrivacy == null) {
                break missingId;
            }

            id = R.id.tvPwdPrefix;
            TextView tvPwdPrefix = (TextView) ViewFinder.findRequiredView(id, rootView);
            if (tvPwdPrefix == null) {
                break missingId;
            }

            id = R.id.vDivider1;
            View vDivider1 = ViewFinder.findRequiredView(id, rootView);
            if (vDivider1 == null) {
                break missingId;
            }

            id = R.id.vDivider2;
            View vDivider2 = ViewFinder.findRequiredView(id, rootView);
            if (vDivider2 == null) {
                break missingId;
            }

            id = R.id.vDividerPhone;
            View vDividerPhone = ViewFinder.findRequiredView(id, rootView);
            if (vDividerPhone == null) {
                break missingId;
            }

            id = R.id.vDividerPwd;
            View vDividerPwd = ViewFinder.findRequiredView(id, rootView);
            if (vDividerPwd == null) {
                break missingId;
            }

            // The cast of rootView to LinearLayout is the last check. A root of another type
            // passes every lookup and then throws ClassCastException here.
            return new FragmentLoginPwdBinding((LinearLayout) rootView, cpAgree, etPhone, etPwd,
                    ivClear, ivPwdStatus, tvForgetPwd, tvLogin, tvLoginSwitchPhone, tvOneKey,
                    tvPhonePrefix, tvPrivacy, tvPwdPrefix, vDivider1, vDivider2, vDividerPhone,
                    vDividerPwd);
        }
        // Resolved through the root view's resources, so the id must exist in that resource table
        // for the name lookup to succeed.
        String missingId = rootView.getResources().getResourceName(id);
        // For example, a layout lacking the password field gives "Missing required view with ID:
        // com.lormevio.qygf:id/etPwd".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
