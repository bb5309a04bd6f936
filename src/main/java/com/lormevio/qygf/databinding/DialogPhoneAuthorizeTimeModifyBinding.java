/*
 * Holds the inflated root of the dialog_phone_authorize_time_modify layout and five of its child
 * views as public final fields, so callers reach them without looking them up again. Both inflate
 * overloads build the view tree and pass its root to bind, which resolves each child by its R.id
 * and only builds the binding once all five are non-null. The fields never change after
 * construction, and the class keeps no other state.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;
import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.NumModifyInputView;

import androidx.viewbinding.ViewBinding;

public final class DialogPhoneAuthorizeTimeModifyBinding implements ViewBinding {
    private final BLLinearLayout rootView;
    public final NumModifyInputView numModifyInputView;
    public final BLTextView tvNegative;
    public final BLTextView tvPositive;
    public final TextView tvPrivacyTitle;
    public final TextView tvTip;

    private DialogPhoneAuthorizeTimeModifyBinding(BLLinearLayout rootView, NumModifyInputView numModifyInputView, BLTextView tvNegative, BLTextView tvPositive, TextView tvPrivacyTitle, TextView tvTip) {
        this.rootView = rootView;
        this.numModifyInputView = numModifyInputView;
        this.tvNegative = tvNegative;
        this.tvPositive = tvPositive;
        this.tvPrivacyTitle = tvPrivacyTitle;
        this.tvTip = tvTip;
    }

    @Override
    public BLLinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up numModifyInputView, tvNegative, tvPositive, tvPrivacyTitle and tvTip in that order;
     * the first null result ends the chain, so the views after it are never looked up.
     */
    public static DialogPhoneAuthorizeTimeModifyBinding bind(View rootView) {
        // Keeps the id of the most recent lookup, so when the chain stops, the exception below
        // names exactly the view that came back null.
        int id;
        id = R.id.numModifyInputView;
        NumModifyInputView numModifyInputView = (NumModifyInputView) f_2.u(id, rootView);
        if (numModifyInputView != null) {
            id = R.id.tvNegative;
            BLTextView tvNegative = (BLTextView) f_2.u(id, rootView);
            if (tvNegative != null) {
                id = R.id.tvPositive;
                BLTextView tvPositive = (BLTextView) f_2.u(id, rootView);
                if (tvPositive != null) {
                    id = R.id.tvPrivacyTitle;
                    TextView tvPrivacyTitle = (TextView) f_2.u(id, rootView);
                    if (tvPrivacyTitle != null) {
                        id = R.id.tvTip;
                        TextView tvTip = (TextView) f_2.u(id, rootView);
                        if (tvTip != null) {
                            // The root must really be a BLLinearLayout; any other root type fails
                            // here with a ClassCastException even when all five children were
                            // found.
                            return new DialogPhoneAuthorizeTimeModifyBinding((BLLinearLayout) rootView, numModifyInputView, tvNegative, tvPositive, tvPrivacyTitle, tvTip);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DialogPhoneAuthorizeTimeModifyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, because addView is then called on it.
     */
    public static DialogPhoneAuthorizeTimeModifyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        int resource = R.layout.dialog_phone_authorize_time_modify;
        // With false here the inflater never attaches the view itself, so the return value is the
        // inflated layout's root; attaching happens only in the explicit addView step.
        View root = inflater.inflate(resource, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
