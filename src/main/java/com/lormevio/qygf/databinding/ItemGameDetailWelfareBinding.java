/*
 * Binds the item_game_detail_welfare layout to typed final fields. The layout is a
 * BLConstraintLayout root holding a ProgressBar, four TextViews and a BLTextView. The inflate
 * overloads create the tree and hand its root to bind. bind casts the result of f_2.u for six ids
 * in declaration order and stops at the first null with a NullPointerException naming that id;
 * otherwise it passes all six to the private constructor.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemGameDetailWelfareBinding implements ViewBinding {
    @NonNull
    private final BLConstraintLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final BLTextView tvReceive;

    @NonNull
    public final TextView tvTime;

    /**
     * Only bind calls this, and only once all six results are non-null.
     */
    private ItemGameDetailWelfareBinding(@NonNull BLConstraintLayout rootView,
            @NonNull ProgressBar progressBar, @NonNull TextView tvContent, @NonNull TextView tvName,
            @NonNull TextView tvProgress, @NonNull BLTextView tvReceive, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.tvContent = tvContent;
        this.tvName = tvName;
        this.tvProgress = tvProgress;
        this.tvReceive = tvReceive;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public BLConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGameDetailWelfareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGameDetailWelfareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here so that the call returns the inflated root instead of the parent.
        // The parent still supplies layout params, and addView below attaches when asked, which
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.item_game_detail_welfare, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGameDetailWelfareBinding bind(@NonNull View rootView) {
        // Look up each child view; the first one missing is reported by its resource name.
        int id;
        // id is set before each call so that, after break, it names the failing view. For example,
        // a layout without tvReceive passes progressBar through tvProgress, then leaves with id
        // equal to R.id.tvReceive, and tvTime is never tried.
        missingId: {
            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) f_2.u(id, rootView);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = (TextView) f_2.u(id, rootView);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = (TextView) f_2.u(id, rootView);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvProgress;
            TextView tvProgress = (TextView) f_2.u(id, rootView);
            if (tvProgress == null) {
                break missingId;
            }

            id = R.id.tvReceive;
            BLTextView tvReceive = (BLTextView) f_2.u(id, rootView);
            if (tvReceive == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = (TextView) f_2.u(id, rootView);
            if (tvTime == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root is not a BLConstraintLayout.
            return new ItemGameDetailWelfareBinding((BLConstraintLayout) rootView, progressBar,
                    tvContent, tvName, tvProgress, tvReceive, tvTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
