/*
 * Binds the portrait right-side menu layout. inflate builds the tree and passes the root to bind.
 * bind requires nine child views in a fixed order and stores the LinearLayout root both as the
 * root and as clNav. The first missing child stops binding with an exception naming it, so a
 * returned instance has every field non-null.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutPhonePlayProfessionPortraitRightMenuBinding implements ViewBinding {
    public final LinearLayout clNav;
    public final LinearLayout llClipboard;
    public final LinearLayout llFileUpload;
    public final LinearLayout llMore;
    public final LinearLayout llNet;
    public final LinearLayout llQuit;
    public final LinearLayout llRestart;
    public final LinearLayout llVolDown;
    public final LinearLayout llVolUp;
    public final TextView tvProModelNet;
    /**
     * This is the same object as clNav, and getRoot returns it.
     */
    private final LinearLayout rootView;

    private LayoutPhonePlayProfessionPortraitRightMenuBinding(LinearLayout rootView, LinearLayout clNav, LinearLayout llClipboard, LinearLayout llFileUpload, LinearLayout llMore, LinearLayout llNet, LinearLayout llQuit, LinearLayout llRestart, LinearLayout llVolDown, LinearLayout llVolUp, TextView tvProModelNet) {
        this.rootView = rootView;
        this.clNav = clNav;
        this.llClipboard = llClipboard;
        this.llFileUpload = llFileUpload;
        this.llMore = llMore;
        this.llNet = llNet;
        this.llQuit = llQuit;
        this.llRestart = llRestart;
        this.llVolDown = llVolDown;
        this.llVolUp = llVolUp;
        this.tvProModelNet = tvProModelNet;
    }

    @Override // binding.ViewBindingBase
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static LayoutPhonePlayProfessionPortraitRightMenuBinding inflate(LayoutInflater inflater) {
        // Yields a detached root without layout params from a parent; the caller must add it to a
        // container itself.
        return inflate(inflater, null, false);
    }

    public static LayoutPhonePlayProfessionPortraitRightMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only. Attaching is done manually with addView, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_phone_play_profession_portrait_right_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutPhonePlayProfessionPortraitRightMenuBinding bind(View rootView) {
        // the root layout is also clNav
        LinearLayout linearLayout = (LinearLayout) rootView;
        // The root cast above runs before this first check, so a root that is not a LinearLayout
        // throws ClassCastException even when children are missing.
        int id = R.id.llClipboard;
        LinearLayout llClipboard = (LinearLayout) f_2.u(id, rootView);
        if (llClipboard != null) {
            id = R.id.llFileUpload;
            LinearLayout llFileUpload = (LinearLayout) f_2.u(id, rootView);
            if (llFileUpload != null) {
                id = R.id.llMore;
                LinearLayout llMore = (LinearLayout) f_2.u(id, rootView);
                if (llMore != null) {
                    id = R.id.llNet;
                    LinearLayout llNet = (LinearLayout) f_2.u(id, rootView);
                    if (llNet != null) {
                        id = R.id.llQuit;
                        LinearLayout llQuit = (LinearLayout) f_2.u(id, rootView);
                        if (llQuit != null) {
                            id = R.id.llRestart;
                            LinearLayout llRestart = (LinearLayout) f_2.u(id, rootView);
                            if (llRestart != null) {
                                // Unlike in the landscape top menu binding, both volume views are
                                // required here, and a null one aborts binding.
                                id = R.id.llVolDown;
                                LinearLayout llVolDown = (LinearLayout) f_2.u(id, rootView);
                                if (llVolDown != null) {
                                    id = R.id.llVolUp;
                                    LinearLayout llVolUp = (LinearLayout) f_2.u(id, rootView);
                                    if (llVolUp != null) {
                                        id = R.id.tvProModelNet;
                                        TextView tvProModelNet = (TextView) f_2.u(id, rootView);
                                        if (tvProModelNet != null) {
                                            return new LayoutPhonePlayProfessionPortraitRightMenuBinding(linearLayout, linearLayout, llClipboard, llFileUpload, llMore, llNet, llQuit, llRestart, llVolDown, llVolUp, tvProModelNet);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // If llClipboard through llRestart exist but llVolDown does not, id still holds
        // R.id.llVolDown here and the message names it; llVolUp and tvProModelNet are never tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
