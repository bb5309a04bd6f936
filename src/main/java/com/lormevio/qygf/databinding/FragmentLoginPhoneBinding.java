/*
 * Gives typed access to the views of the fragment_login_phone layout, whose root is a
 * LinearLayout. Both inflate overloads inflate that layout without letting the inflater attach it,
 * add it to the parent only on request, and pass the root to bind. bind looks up ten required
 * children by id in a fixed order, then either builds the holder or throws with the first id it
 * could not find. The fields are final and are set once by the private constructor, so a holder
 * exists only after every lookup has returned a view.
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

public final class FragmentLoginPhoneBinding implements ViewBinding {

    /**
     * Private and exposed through getRoot. It is the same object that was passed to bind, narrowed
     * to LinearLayout by the cast there.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox cpAgree;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final TextView tvGetCode;

    @NonNull
    public final TextView tvLoginSwitchPwd;

    @NonNull
    public final TextView tvOneKey;

    @NonNull
    public final TextView tvPhonePrefix;

    @NonNull
    public final TextView tvPrivacy;

    @NonNull
    public final View vDivider;

    @NonNull
    public final View vDividerPhone;

    private FragmentLoginPhoneBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cpAgree,
            @NonNull EditText etPhone, @NonNull ImageView ivClear, @NonNull TextView tvGetCode,
            @NonNull TextView tvLoginSwitchPwd, @NonNull TextView tvOneKey,
            @NonNull TextView tvPhonePrefix, @NonNull TextView tvPrivacy, @NonNull View vDivider,
            @NonNull View vDividerPhone) {
        this.rootView = rootView;
        this.cpAgree = cpAgree;
        this.etPhone = etPhone;
        this.ivClear = ivClear;
        this.tvGetCode = tvGetCode;
        this.tvLoginSwitchPwd = tvLoginSwitchPwd;
        this.tvOneKey = tvOneKey;
        this.tvPhonePrefix = tvPhonePrefix;
        this.tvPrivacy = tvPrivacy;
        this.vDivider = vDivider;
        this.vDividerPhone = vDividerPhone;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params from, so the
        // root's own layout attributes from the XML are not turned into params at this point.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the layout's root rather than
        // parent, and parent only supplies layout params. Attaching happens by hand below, so
        // attachToParent true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_login_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The binding wraps root whether or not it was attached, so getRoot never returns parent.
        return bind(root);
    }

    @NonNull
    public static FragmentLoginPhoneBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the one to report.
        int id;
        // Each id is set before its lookup, so only the first missing view in this order is
        // reported. A view found under the right id but of another class fails its cast with
        // ClassCastException instead.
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

            id = R.id.ivClear;
            ImageView ivClear = (ImageView) ViewFinder.findRequiredView(id, rootView);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.tvGetCode;
            TextView tvGetCode = (TextView) ViewFinder.findRequiredView(id, rootView);
            if (tvGetCode == null) {
                break missingId;
            }

            id = R.id.tvLoginSwitchPwd;
            TextView tvLoginSwitchPwd = (TextView) ViewFinder.findRequiredView(id, rootView);
            if (tvLoginSwitchPwd == null) {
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

            id = R.id.vDivider;
            View vDivider = ViewFinder.findRequiredView(id, rootView);
            if (vDivider == null) {
                break missingId;
            }

            id = R.id.vDividerPhone;
            View vDividerPhone = ViewFinder.findRequiredView(id, rootView);
            if (vDividerPhone == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after every lookup succeeds, so a root of
            // another type throws ClassCastException here rather than the missing-view error.
            return new FragmentLoginPhoneBinding((LinearLayout) rootView, cpAgree, etPhone, ivClear,
                    tvGetCode, tvLoginSwitchPwd, tvOneKey, tvPhonePrefix, tvPrivacy, vDivider,
                    vDividerPhone);
        }
        // getResourceName resolves the numeric id through the root view's resources into the
        // package:type/entry form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // For example, a layout without the phone field gives "Missing required view with ID:
        // com.lormevio.qygf:id/etPhone".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
