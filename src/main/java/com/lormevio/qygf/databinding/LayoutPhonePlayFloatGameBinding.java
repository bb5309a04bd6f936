/*
 * Binds the layout_phone_play_float_game layout: a FrameLayout root and one TextView looked up
 * from it. bind stores the root twice, in the private rootView_ that getRoot returns and in the
 * public rootView field.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lormevio.qygf.R;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutPhonePlayFloatGameBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView_;

    /**
     * Public alias of rootView_ that lets callers reach the root as a field; both always hold the
     * same FrameLayout, since bind passes one object for each.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView tvNet;

    private LayoutPhonePlayFloatGameBinding(@NonNull FrameLayout rootView_, @NonNull FrameLayout rootView, @NonNull TextView tvNet) {
        this.rootView_ = rootView_;
        this.rootView = rootView;
        this.tvNet = tvNet;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static LayoutPhonePlayFloatGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPhonePlayFloatGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_phone_play_float_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The parameter rootView here is the method argument, not the field of the same name.
     */
    @NonNull
    public static LayoutPhonePlayFloatGameBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Cast once and reused for both constructor arguments; throws ClassCastException if
            // the root is not a FrameLayout, before tvNet is checked.
            FrameLayout rootLayout = (FrameLayout) rootView;
            id = R.id.tvNet;
            TextView tvNet = (TextView) f_2.u(id, rootView);
            if (tvNet == null) {
                break missingId;
            }

            return new LayoutPhonePlayFloatGameBinding(rootLayout, rootLayout, tvNet);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
