/*
 * Binds the portrait top menu layout. inflate builds the tree and passes its root to bind. bind
 * requires six views of fixed types and keeps the LinearLayout root both as the root and as clNav.
 * The first missing view stops binding with an exception naming its id, so a returned instance has
 * no null fields.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.noober.background.view.BLLinearLayout;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutPhonePlayProfessionPortraitTopMenuBinding implements ViewBinding {
    public final LinearLayout clNav;
    public final ImageView ivGrade;
    public final LinearLayout llPhoneName;
    public final LinearLayout llResolution;
    /**
     * Declared as BLLinearLayout, so the cast in bind fails with ClassCastException if the layout
     * puts a plain LinearLayout at this id.
     */
    public final BLLinearLayout llSwitch2BallModel;
    public final TextView tvPhoneName;
    public final TextView tvResolution;
    private final LinearLayout rootView;

    private LayoutPhonePlayProfessionPortraitTopMenuBinding(LinearLayout rootView, LinearLayout clNav, ImageView ivGrade, LinearLayout llPhoneName, LinearLayout llResolution, BLLinearLayout llSwitch2BallModel, TextView tvPhoneName, TextView tvResolution) {
        this.rootView = rootView;
        this.clNav = clNav;
        this.ivGrade = ivGrade;
        this.llPhoneName = llPhoneName;
        this.llResolution = llResolution;
        this.llSwitch2BallModel = llSwitch2BallModel;
        this.tvPhoneName = tvPhoneName;
        this.tvResolution = tvResolution;
    }

    @Override // binding.ViewBindingBase
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static LayoutPhonePlayProfessionPortraitTopMenuBinding inflate(LayoutInflater inflater) {
        // Gives a detached root without layout params from a parent.
        return inflate(inflater, null, false);
    }

    public static LayoutPhonePlayProfessionPortraitTopMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; attachToParent true needs a non-null parent,
        // or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.layout_phone_play_profession_portrait_top_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutPhonePlayProfessionPortraitTopMenuBinding bind(View rootView) {
        // the root layout is also clNav
        LinearLayout linearLayout = (LinearLayout) rootView;
        // Each check sets id first, so the exception below names exactly the view that was null.
        int id = R.id.ivGrade;
        ImageView ivGrade = (ImageView) f_2.u(id, rootView);
        if (ivGrade != null) {
            id = R.id.llPhoneName;
            LinearLayout llPhoneName = (LinearLayout) f_2.u(id, rootView);
            if (llPhoneName != null) {
                id = R.id.llResolution;
                LinearLayout llResolution = (LinearLayout) f_2.u(id, rootView);
                if (llResolution != null) {
                    id = R.id.llSwitch2BallModel;
                    BLLinearLayout llSwitch2BallModel = (BLLinearLayout) f_2.u(id, rootView);
                    if (llSwitch2BallModel != null) {
                        id = R.id.tvPhoneName;
                        TextView tvPhoneName = (TextView) f_2.u(id, rootView);
                        if (tvPhoneName != null) {
                            id = R.id.tvResolution;
                            TextView tvResolution = (TextView) f_2.u(id, rootView);
                            if (tvResolution != null) {
                                return new LayoutPhonePlayProfessionPortraitTopMenuBinding(linearLayout, linearLayout, ivGrade, llPhoneName, llResolution, llSwitch2BallModel, tvPhoneName, tvResolution);
                            }
                        }
                    }
                }
            }
        }
        // With only ivGrade and llPhoneName present, id is R.id.llResolution here and the message
        // names llResolution; later ids are never tried.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
