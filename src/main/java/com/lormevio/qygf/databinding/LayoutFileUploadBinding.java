/*
 * Binds R.layout.layout_file_upload, a ConstraintLayout whose ten named children are a nested
 * ConstraintLayout (clAppMsg), a rounded icon, a status image, a progress bar, four text views and
 * a plain divider view. bind resolves the ten ids in a fixed order, clAppMsg first and vDivider
 * last, each lookup guarded by a null check, and only when all ten succeed does it cast the root
 * and build the binding. Any null result drops out of the nesting to a single error path that
 * names the failing id. inflate supplies the root unattached, attaches it on request and delegates
 * to bind.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutFileUploadBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout clAppMsg;
    public final RoundedImageView ivIcon;
    public final ImageView ivUploadStatus;
    public final ProgressBar progressBar;
    public final TextView tvAppName;
    public final TextView tvInstanceName;
    public final TextView tvUploadSize;
    public final TextView tvUploadStatus;
    public final TextView tvVersionName;
    /**
     * vDivider is held as a plain View, so any view type under that id is accepted.
     */
    public final View vDivider;

    /**
     * Parameters follow the same order as the lookups in bind; the call site must keep them
     * aligned, since several share the TextView type and a swap would still compile.
     */
    private LayoutFileUploadBinding(ConstraintLayout rootView, ConstraintLayout clAppMsg, RoundedImageView ivIcon, ImageView ivUploadStatus, ProgressBar progressBar, TextView tvAppName, TextView tvInstanceName, TextView tvUploadSize, TextView tvUploadStatus, TextView tvVersionName, View vDivider) {
        this.rootView = rootView;
        this.clAppMsg = clAppMsg;
        this.ivIcon = ivIcon;
        this.ivUploadStatus = ivUploadStatus;
        this.progressBar = progressBar;
        this.tvAppName = tvAppName;
        this.tvInstanceName = tvInstanceName;
        this.tvUploadSize = tvUploadSize;
        this.tvUploadStatus = tvUploadStatus;
        this.tvVersionName = tvVersionName;
        this.vDivider = vDivider;
    }

    public static LayoutFileUploadBinding bind(View view) {
        // i starts at the first id and is reassigned before each lookup, so when any check fails
        // it still holds the id of the view that came back null.
        int i = R.id.clAppMsg;
        ConstraintLayout clAppMsg = (ConstraintLayout) ViewFinder.findChildView(i, view);
        if (clAppMsg != null) {
            i = R.id.ivIcon;
            RoundedImageView iVIcon = (RoundedImageView) ViewFinder.findChildView(i, view);
            if (iVIcon != null) {
                i = R.id.ivUploadStatus;
                ImageView iVUploadStatus = (ImageView) ViewFinder.findChildView(i, view);
                if (iVUploadStatus != null) {
                    i = R.id.progressBar;
                    ProgressBar progressBar = (ProgressBar) ViewFinder.findChildView(i, view);
                    if (progressBar != null) {
                        i = R.id.tvAppName;
                        TextView tvAppName = (TextView) ViewFinder.findChildView(i, view);
                        if (tvAppName != null) {
                            i = R.id.tvInstanceName;
                            TextView tvInstanceName = (TextView) ViewFinder.findChildView(i, view);
                            if (tvInstanceName != null) {
                                i = R.id.tvUploadSize;
                                TextView tvUploadSize = (TextView) ViewFinder.findChildView(i, view);
                                if (tvUploadSize != null) {
                                    i = R.id.tvUploadStatus;
                                    TextView tvUploadStatus = (TextView) ViewFinder.findChildView(i, view);
                                    if (tvUploadStatus != null) {
                                        i = R.id.tvVersionName;
                                        TextView tvVersionName = (TextView) ViewFinder.findChildView(i, view);
                                        if (tvVersionName != null) {
                                            i = R.id.vDivider;
                                            // No cast is applied here because the field type is
                                            // View.
                                            View vDivider = ViewFinder.findChildView(i, view);
                                            if (vDivider != null) {
                                                return new LayoutFileUploadBinding((ConstraintLayout) view, clAppMsg, iVIcon, iVUploadStatus, progressBar, tvAppName, tvInstanceName, tvUploadSize, tvUploadStatus, tvVersionName, vDivider);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if clAppMsg through tvUploadStatus are found but tvVersionName is null, i
        // equals R.id.tvVersionName, vDivider is never looked up, and the message names
        // tvVersionName's resource.
        String string = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(string));
    }

    public static LayoutFileUploadBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static LayoutFileUploadBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.layout_file_upload, viewGroup, false);
        // With attachToParent true the caller must pass a non-null viewGroup; the single-argument
        // overload never attaches.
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
