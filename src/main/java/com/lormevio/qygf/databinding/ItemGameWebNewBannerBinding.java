/*
 * Binds the item_game_web_new_banner layout, a ConstraintLayout root with a FlexboxLayout, a
 * rounded banner image, a name text view, a BLTextView play label and a BLView bottom background.
 * inflate builds the tree and defers to bind. bind first takes the root itself as flRoot, then
 * resolves the five children by ID in order, throwing a NullPointerException with the resource
 * name of the first one absent.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;
import com.lormevio.qygf.R;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemGameWebNewBannerBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    /**
     * flRoot is not a separate child: bind sets it to the root view, so it is the same object that
     * getRoot returns.
     */
    public final ConstraintLayout flRoot;
    public final FlexboxLayout flexboxLayout;
    public final RoundedImageView ivBanner;
    public final TextView tvName;
    public final BLTextView tvPlay;
    public final BLView vBottomBg;

    private ItemGameWebNewBannerBinding(ConstraintLayout rootView, ConstraintLayout flRoot,
            FlexboxLayout flexboxLayout, RoundedImageView ivBanner, TextView tvName, BLTextView tvPlay,
            BLView vBottomBg) {
        this.rootView = rootView;
        this.flRoot = flRoot;
        this.flexboxLayout = flexboxLayout;
        this.ivBanner = ivBanner;
        this.tvName = tvName;
        this.tvPlay = tvPlay;
        this.vBottomBg = vBottomBg;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemGameWebNewBannerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only feeds layout params to inflation. The root is added by addView when
     * attachToParent is true, which needs a non-null parent.
     */
    public static ItemGameWebNewBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_game_web_new_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemGameWebNewBannerBinding bind(View rootView) {
        // This cast runs before any child lookup, so a root that is not a ConstraintLayout fails
        // here first, before a missing-ID message could be produced.
        ConstraintLayout flRoot = (ConstraintLayout) rootView;
        int id;
        // id follows each lookup in turn, so when the block is left early it names the view that
        // came back null. For example, if vBottomBg is the only absent view, the message names
        // vBottomBg after the four earlier lookups succeed.
        missingId: {
            id = R.id.flexboxLayout;
            FlexboxLayout flexboxLayout = (FlexboxLayout) ViewFinder.findChildViewById(id, rootView);
            if (flexboxLayout == null) {
                break missingId;
            }

            id = R.id.ivBanner;
            RoundedImageView ivBanner = (RoundedImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivBanner == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvPlay;
            BLTextView tvPlay = (BLTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvPlay == null) {
                break missingId;
            }

            id = R.id.vBottomBg;
            // vBottomBg must be a BLView and tvPlay a BLTextView; a plain View or TextView under
            // those IDs would fail the casts.
            BLView vBottomBg = (BLView) ViewFinder.findChildViewById(id, rootView);
            if (vBottomBg == null) {
                break missingId;
            }

            // rootView and flRoot are passed as the same object, so both the private root and the
            // public flRoot field refer to one view.
            return new ItemGameWebNewBannerBinding((ConstraintLayout) rootView, flRoot, flexboxLayout, ivBanner, tvName,
                    tvPlay, vBottomBg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
