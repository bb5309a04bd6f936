/*
 * Binds the item_game_mine layout, whose root is a SwipeItemLayout, to typed final fields;
 * swipeLayout and the root are the same object. The inflate overloads create the tree and hand its
 * root to bind. bind casts the result of f_2.u for ten ids in a fixed order, takes swipeLayout
 * straight from the root by cast, and passes all eleven views with the root to the private
 * constructor. A null result for any id aborts with a NullPointerException naming that id's
 * resource.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.flexbox.FlexboxLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;
import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.SwipeItemLayout;
import com.lormevio.qygf.widgets.downloadview.DownloadProgressView;

import androidx.viewbinding.ViewBinding;

public final class ItemGameMineBinding implements ViewBinding {
    /**
     * Root of the inflated layout, also stored as swipeLayout.
     */
    @NonNull
    private final SwipeItemLayout rootView;

    @NonNull
    public final DownloadProgressView downloadView;

    @NonNull
    public final FrameLayout flDelete;

    @NonNull
    public final FlexboxLayout flexboxLayout;

    @NonNull
    public final BLConstraintLayout gameRoot;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final RoundedImageView ivIcon;

    @NonNull
    public final LinearLayoutCompat llRightRoot;

    /**
     * The same object as rootView rather than a result of f_2.u, so it is non-null whenever bind
     * succeeds.
     */
    @NonNull
    public final SwipeItemLayout swipeLayout;

    @NonNull
    public final BLTextView tvCpInstall;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvName;

    /**
     * Receives the root twice, once as rootView and once as swipeLayout; only bind calls it.
     */
    private ItemGameMineBinding(@NonNull SwipeItemLayout rootView,
            @NonNull DownloadProgressView downloadView, @NonNull FrameLayout flDelete,
            @NonNull FlexboxLayout flexboxLayout, @NonNull BLConstraintLayout gameRoot,
            @NonNull ImageView ivDelete, @NonNull RoundedImageView ivIcon,
            @NonNull LinearLayoutCompat llRightRoot, @NonNull SwipeItemLayout swipeLayout,
            @NonNull BLTextView tvCpInstall, @NonNull TextView tvDesc, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.downloadView = downloadView;
        this.flDelete = flDelete;
        this.flexboxLayout = flexboxLayout;
        this.gameRoot = gameRoot;
        this.ivDelete = ivDelete;
        this.ivIcon = ivIcon;
        this.llRightRoot = llRightRoot;
        this.swipeLayout = swipeLayout;
        this.tvCpInstall = tvCpInstall;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public SwipeItemLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGameMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false, the call returns the inflated root rather than the parent while the
        // parent still supplies layout params. addView below attaches when asked and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_game_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGameMineBinding bind(@NonNull View rootView) {
        // Look up each child view; the first one missing is reported by its resource name.
        int id;
        // Calls run in the order below and stop at the first null. A layout missing both ivDelete
        // and tvName therefore reports only ivDelete, the earlier one.
        missingId: {
            id = R.id.downloadView;
            DownloadProgressView downloadView = (DownloadProgressView) f_2.u(id, rootView);
            if (downloadView == null) {
                break missingId;
            }

            id = R.id.flDelete;
            FrameLayout flDelete = (FrameLayout) f_2.u(id, rootView);
            if (flDelete == null) {
                break missingId;
            }

            id = R.id.flexboxLayout;
            FlexboxLayout flexboxLayout = (FlexboxLayout) f_2.u(id, rootView);
            if (flexboxLayout == null) {
                break missingId;
            }

            id = R.id.gameRoot;
            BLConstraintLayout gameRoot = (BLConstraintLayout) f_2.u(id, rootView);
            if (gameRoot == null) {
                break missingId;
            }

            id = R.id.ivDelete;
            ImageView ivDelete = (ImageView) f_2.u(id, rootView);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            RoundedImageView ivIcon = (RoundedImageView) f_2.u(id, rootView);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.llRightRoot;
            LinearLayoutCompat llRightRoot = (LinearLayoutCompat) f_2.u(id, rootView);
            if (llRightRoot == null) {
                break missingId;
            }

            // Because swipeLayout is the root itself, no id is assigned and no null check is made.
            // The cast throws ClassCastException if the root is not a SwipeItemLayout, after the
            // seven calls above have already succeeded.
            SwipeItemLayout swipeLayout = (SwipeItemLayout) rootView;

            id = R.id.tvCpInstall;
            BLTextView tvCpInstall = (BLTextView) f_2.u(id, rootView);
            if (tvCpInstall == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = (TextView) f_2.u(id, rootView);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = (TextView) f_2.u(id, rootView);
            if (tvName == null) {
                break missingId;
            }

            // This root cast repeats the one made for swipeLayout, so it cannot fail here once
            // that one passed.
            return new ItemGameMineBinding((SwipeItemLayout) rootView, downloadView, flDelete,
                    flexboxLayout, gameRoot, ivDelete, ivIcon, llRightRoot, swipeLayout, tvCpInstall,
                    tvDesc, tvName);
        }
        // id always holds the failing call's id, never the value left from llRightRoot at the
        // swipeLayout cast, because every break follows a fresh assignment.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
