/*
 * Gives typed access to the views of the fragment_mine layout, whose root is a NestedScrollView.
 * inflate creates the layout detached, optionally adds it to a parent, then passes it to bind.
 * bind resolves twelve required children in a fixed order and throws on the first one not found.
 * Success yields an immutable holder whose public final fields are set only in the private
 * constructor.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLImageView;
import com.noober.background.view.BLLinearLayout;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentMineBinding implements ViewBinding {

    /**
     * Held as NestedScrollView because bind casts the root to that type, and getRoot returns it
     * with that type.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final ConstraintLayout clTopContent;

    /**
     * Typed as the com.noober.background BLImageView, not plain ImageView. The layout must declare
     * that class under this id, or the cast in bind fails.
     */
    @NonNull
    public final BLImageView ivAvatar;

    @NonNull
    public final ImageView ivMsgCenter;

    @NonNull
    public final ImageView ivService;

    @NonNull
    public final ImageView ivSetting;

    @NonNull
    public final BLLinearLayout llGame;

    /**
     * The binding only stores this and the other two RecyclerView fields. It sets no adapter or
     * layout manager on them.
     */
    @NonNull
    public final RecyclerView rvCommon;

    @NonNull
    public final RecyclerView rvGame;

    @NonNull
    public final RecyclerView rvService;

    @NonNull
    public final TextView tvId;

    @NonNull
    public final TextView tvName;

    /**
     * Plain View, so bind checks it only for presence and does no cast.
     */
    @NonNull
    public final View vMsgNotify;

    /**
     * Stores the twelve children as given. bind calls it only after all twelve are non-null.
     */
    private FragmentMineBinding(@NonNull NestedScrollView rootView,
            @NonNull ConstraintLayout clTopContent, @NonNull BLImageView ivAvatar,
            @NonNull ImageView ivMsgCenter, @NonNull ImageView ivService,
            @NonNull ImageView ivSetting, @NonNull BLLinearLayout llGame,
            @NonNull RecyclerView rvCommon, @NonNull RecyclerView rvGame,
            @NonNull RecyclerView rvService, @NonNull TextView tvId, @NonNull TextView tvName,
            @NonNull View vMsgNotify) {
        this.rootView = rootView;
        this.clTopContent = clTopContent;
        this.ivAvatar = ivAvatar;
        this.ivMsgCenter = ivMsgCenter;
        this.ivService = ivService;
        this.ivSetting = ivSetting;
        this.llGame = llGame;
        this.rvCommon = rvCommon;
        this.rvGame = rvGame;
        this.rvService = rvService;
        this.tvId = tvId;
        this.tvName = tvName;
        this.vMsgNotify = vMsgNotify;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attaching, which leaves the returned root
        // outside any view tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false whatever the caller asks. parent, when non-null, only
        // shapes the root's layout params, and attaching is done separately below.
        View root = inflater.inflate(R.layout.fragment_mine, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the one to report.
        int id;
        // Because id is updated before each lookup, a break names exactly the first child missing
        // in this order. A child present under its id but of a different class throws
        // ClassCastException at its cast instead.
        missingId: {
            id = R.id.clTopContent;
            ConstraintLayout clTopContent = (ConstraintLayout) ViewFinder.findRequiredView(id, rootView);
            if (clTopContent == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            BLImageView ivAvatar = (BLImageView) ViewFinder.findRequiredView(id, rootView);
            if (ivAvatar == null) {
                break missingId;
            }

            // The resource id here is iv_msg_center, while the field is ivMsgCenter. Renaming or
            // searching the layout must use the resource name, not the field name.
            id = R.id.iv_msg_center;
            ImageView ivMsgCenter = (ImageView) ViewFinder.findRequiredView(id, rootView);
            if (ivMsgCenter == null) {
                break missingId;
            }

            id = R.id.ivService;
            ImageView ivService = (ImageView) ViewFinder.findRequiredView(id, rootView);
            if (ivService == null) {
                break missingId;
            }

            id = R.id.ivSetting;
            ImageView ivSetting = (ImageView) ViewFinder.findRequiredView(id, rootView);
            if (ivSetting == null) {
                break missingId;
            }

            id = R.id.llGame;
            // Must be a BLLinearLayout in the layout. A plain LinearLayout under this id would
            // fail the cast.
            BLLinearLayout llGame = (BLLinearLayout) ViewFinder.findRequiredView(id, rootView);
            if (llGame == null) {
                break missingId;
            }

            id = R.id.rvCommon;
            RecyclerView rvCommon = (RecyclerView) ViewFinder.findRequiredView(id, rootView);
            if (rvCommon == null) {
                break missingId;
            }

            id = R.id.rvGame;
            RecyclerView rvGame = (RecyclerView) ViewFinder.findRequiredView(id, rootView);
            if (rvGame == null) {
                break missingId;
            }

            id = R.id.rvService;
            RecyclerView rvService = (RecyclerView) ViewFinder.findRequiredView(id, rootView);
            if (rvService == null) {
                break missingId;
            }

            id = R.id.tvId;
            TextView tvId = (TextView) ViewFinder.findRequiredView(id, rootView);
            if (tvId == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = (TextView) ViewFinder.findRequiredView(id, rootView);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.vMsgNotify;
            View vMsgNotify = ViewFinder.findRequiredView(id, rootView);
            if (vMsgNotify == null) {
                break missingId;
            }

            // The root cast to NestedScrollView happens only after all lookups succeed, so a
            // layout with another root type throws ClassCastException here.
            return new FragmentMineBinding((NestedScrollView) rootView, clTopContent, ivAvatar,
                    ivMsgCenter, ivService, ivSetting, llGame, rvCommon, rvGame, rvService, tvId,
                    tvName, vMsgNotify);
        }
        // The id is turned into its full resource name through the root view's resources to build
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        // For example, a layout without the message-center icon gives "Missing required view with
        // ID: com.lormevio.qygf:id/iv_msg_center".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
