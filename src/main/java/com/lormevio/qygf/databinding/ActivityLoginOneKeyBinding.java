/*
 * Binds the one-key login layout, whose root is a LinearLayout, to a CheckBox, a phone EditText, a
 * back image, four TextViews and a divider. Both inflate overloads pass the inflated root to bind.
 * bind looks up the eight children in a fixed order, and the first lookup that returns null breaks
 * out of the labeled block. The code after the block turns the recorded id into a resource name
 * and throws. When every lookup succeeds, the private constructor stores the views, so each public
 * field of a returned instance is a non-null view that stays fixed.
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

public final class ActivityLoginOneKeyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * cpAgree is typed as CheckBox. The cast in bind throws ClassCastException if the view with
     * this id is another class.
     */
    @NonNull
    public final CheckBox cpAgree;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvGetCode;

    @NonNull
    public final TextView tvOneKey;

    @NonNull
    public final TextView tvPhonePrefix;

    @NonNull
    public final TextView tvPrivacy;

    @NonNull
    public final View vDivider;

    /**
     * The constructor is private and bind is its only caller, so all eight child fields come from
     * one root and are already checked against null.
     */
    private ActivityLoginOneKeyBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cpAgree,
            @NonNull EditText etPhone, @NonNull ImageView ivBack, @NonNull TextView tvGetCode,
            @NonNull TextView tvOneKey, @NonNull TextView tvPhonePrefix,
            @NonNull TextView tvPrivacy, @NonNull View vDivider) {
        this.rootView = rootView;
        this.cpAgree = cpAgree;
        this.etPhone = etPhone;
        this.ivBack = ivBack;
        this.tvGetCode = tvGetCode;
        this.tvOneKey = tvOneKey;
        this.tvPhonePrefix = tvPhonePrefix;
        this.tvPrivacy = tvPrivacy;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginOneKeyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginOneKeyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and then added to parent only when attachToParent is
        // true. Setting that flag with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_login_one_key, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginOneKeyBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name
        int id;
        // The order of the lookups decides which view is reported when several are missing. Only
        // the first missing one, starting with cpAgree, gets named.
        missingId: {
            id = R.id.cpAgree;
            CheckBox cpAgree = (CheckBox) ViewFinder.findViewById(id, rootView);
            if (cpAgree == null) {
                break missingId;
            }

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

            id = R.id.tvGetCode;
            TextView tvGetCode = (TextView) ViewFinder.findViewById(id, rootView);
            if (tvGetCode == null) {
                break missingId;
            }

            id = R.id.tvOneKey;
            TextView tvOneKey = (TextView) ViewFinder.findViewById(id, rootView);
            if (tvOneKey == null) {
                break missingId;
            }

            id = R.id.tvPhonePrefix;
            TextView tvPhonePrefix = (TextView) ViewFinder.findViewById(id, rootView);
            if (tvPhonePrefix == null) {
                break missingId;
            }

            id = R.id.tvPrivacy;
            TextView tvPrivacy = (TextView) ViewFinder.findViewById(id, rootView);
            if (tvPrivacy == null) {
                break missingId;
            }

            id = R.id.vDivider;
            // The divider is typed as plain View, so this lookup is not cast and any view class
            // with the matching id is accepted.
            View vDivider = ViewFinder.findViewById(id, rootView);
            if (vDivider == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only at this point. A root of another class throws
            // ClassCastException after all the child lookups have succeeded.
            return new ActivityLoginOneKeyBinding((LinearLayout) rootView, cpAgree, etPhone, ivBack,
                    tvGetCode, tvOneKey, tvPhonePrefix, tvPrivacy, vDivider);
        }
        // Only a break reaches this line. For example, if cpAgree and etPhone are found but ivBack
        // is not, id holds R.id.ivBack and getResourceName supplies the name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
