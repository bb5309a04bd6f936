/*
 * Gives typed access to the two required children of the fragment_phone_add layout, whose root is
 * a ConstraintLayout. inflate creates the layout detached, adds it to the parent only on request,
 * and then calls bind, which looks up both children by id. It either builds the holder or throws
 * naming the first id not found.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentPhoneAddBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as BLLinearLayout, so bind's cast needs that exact class or a subclass under this id.
     */
    @NonNull
    public final BLLinearLayout clAddPhone;

    @NonNull
    public final BLTextView tvAdd;

    private FragmentPhoneAddBinding(@NonNull ConstraintLayout rootView,
            @NonNull BLLinearLayout clAddPhone, @NonNull BLTextView tvAdd) {
        this.rootView = rootView;
        this.clAddPhone = clAddPhone;
        this.tvAdd = tvAdd;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPhoneAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPhoneAddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false, so the inflated root is returned and attaching is left
        // to the next step. That step throws NullPointerException if attachToParent is true and
        // parent is null.
        View root = inflater.inflate(R.layout.fragment_phone_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPhoneAddBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the one to report.
        int id;
        // clAddPhone is checked before tvAdd, so when both are missing only clAddPhone is
        // reported.
        missingId: {
            id = R.id.clAddPhone;
            BLLinearLayout clAddPhone = (BLLinearLayout) ViewFinder.findRequiredView(id, rootView);
            if (clAddPhone == null) {
                break missingId;
            }

            id = R.id.tvAdd;
            BLTextView tvAdd = (BLTextView) ViewFinder.findRequiredView(id, rootView);
            if (tvAdd == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after both lookups succeed, so a root of
            // another type throws ClassCastException here.
            return new FragmentPhoneAddBinding((ConstraintLayout) rootView, clAddPhone, tvAdd);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
