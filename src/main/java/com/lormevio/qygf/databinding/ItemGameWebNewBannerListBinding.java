/*
 * Holds the views of the item_game_web_new_banner_list layout: a LinearLayout root with a
 * BannerViewPager, an empty-state LinearLayout and a title text view. inflate turns the layout
 * into views and calls bind. bind looks up each child by ID in the order banner, empty view,
 * title, and returns a binding only when all are present.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormevio.qygf.R;
import com.lormevio.qygf.R;
import com.zhpan.bannerview.BannerViewPager;

import androidx.viewbinding.ViewBinding;

public final class ItemGameWebNewBannerListBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final BannerViewPager bannerView;
    public final LinearLayout llEmpty;
    public final TextView tvTitle;

    private ItemGameWebNewBannerListBinding(LinearLayout rootView, BannerViewPager bannerView, LinearLayout llEmpty,
            TextView tvTitle) {
        this.rootView = rootView;
        this.bannerView = bannerView;
        this.llEmpty = llEmpty;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemGameWebNewBannerListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation uses the parent for layout params but never attaches. addView attaches afterward
     * only if attachToParent is true, so callers that pass true must give a non-null parent.
     */
    public static ItemGameWebNewBannerListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_game_web_new_banner_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemGameWebNewBannerListBinding bind(View rootView) {
        int id;
        // Any missing child ends the block with id still set to its ID, so the exception names the
        // first absent view in lookup order. For example, without bannerView the message names
        // bannerView even if llEmpty and tvTitle also lack.
        missingId: {
            id = R.id.bannerView;
            BannerViewPager bannerView = (BannerViewPager) ViewFinder.findChildViewById(id, rootView);
            if (bannerView == null) {
                break missingId;
            }

            id = R.id.llEmpty;
            LinearLayout llEmpty = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (llEmpty == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (tvTitle == null) {
                break missingId;
            }

            // This runs only once all three children are found. The root must be a LinearLayout,
            // and llEmpty shares that type but is a distinct child found by its own ID.
            return new ItemGameWebNewBannerListBinding((LinearLayout) rootView, bannerView, llEmpty, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
