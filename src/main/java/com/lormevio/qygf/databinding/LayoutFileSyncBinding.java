/*
 * Binds R.layout.layout_file_sync, a ConstraintLayout with a rounded icon and four text views,
 * exposing all five as public fields. bind resolves the children one after another in the order
 * ivIcon, tvAppName, tvInstanceName, tvUploadCompleteTime, tvUploadStatus and constructs the
 * binding only when every lookup is non-null. inflate creates the root without attaching it, adds
 * it to the parent when requested, and passes it to bind, so a layout lacking any of these ids
 * fails during inflate rather than on first use of a field.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutFileSyncBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final RoundedImageView ivIcon;
    public final TextView tvAppName;
    public final TextView tvInstanceName;
    public final TextView tvUploadCompleteTime;
    public final TextView tvUploadStatus;

    private LayoutFileSyncBinding(ConstraintLayout rootView, RoundedImageView ivIcon, TextView tvAppName, TextView tvInstanceName, TextView tvUploadCompleteTime, TextView tvUploadStatus) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvAppName = tvAppName;
        this.tvInstanceName = tvInstanceName;
        this.tvUploadCompleteTime = tvUploadCompleteTime;
        this.tvUploadStatus = tvUploadStatus;
    }

    public static LayoutFileSyncBinding bind(View view) {
        // Each step overwrites i before its lookup, so on failure i is the id of the first null
        // child and later children are not looked up.
        int i = R.id.ivIcon;
        // The view under ivIcon must be a RoundedImageView, otherwise this cast throws
        // ClassCastException.
        RoundedImageView iVIcon = (RoundedImageView) ViewFinder.findChildView(i, view);
        if (iVIcon != null) {
            i = R.id.tvAppName;
            TextView tvAppName = (TextView) ViewFinder.findChildView(i, view);
            if (tvAppName != null) {
                i = R.id.tvInstanceName;
                TextView tvInstanceName = (TextView) ViewFinder.findChildView(i, view);
                if (tvInstanceName != null) {
                    i = R.id.tvUploadCompleteTime;
                    TextView tvUploadCompleteTime = (TextView) ViewFinder.findChildView(i, view);
                    if (tvUploadCompleteTime != null) {
                        i = R.id.tvUploadStatus;
                        TextView tvUploadStatus = (TextView) ViewFinder.findChildView(i, view);
                        if (tvUploadStatus != null) {
                            return new LayoutFileSyncBinding((ConstraintLayout) view, iVIcon, tvAppName, tvInstanceName, tvUploadCompleteTime, tvUploadStatus);
                        }
                    }
                }
            }
        }
        // Resources.getResourceName turns the numeric id into its package:type/name string for the
        // message.
        String string = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(string));
    }

    public static LayoutFileSyncBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static LayoutFileSyncBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.layout_file_sync, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
