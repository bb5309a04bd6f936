/*
 * Binds the game web layout, whose root ConstraintLayout is also exposed as clRoot, to typed
 * fields for a loading image, a timeout row, a StateLayout, a reload text view and a WebView.
 * inflate builds the layout and hands it to bind. bind casts the root first and then looks up the
 * five children in order. The first one missing ends the lookup with an exception that names its
 * resource, and otherwise the private constructor stores them all.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.drake.statelayout.StateLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

/**
 * The constructor is private and bind is its only caller, so every field is non-null and fixed
 * once an instance exists.
 */
public final class ActivityGameWebBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final ImageView ivLoading;

    @NonNull
    public final LinearLayout llTimeOut;

    @NonNull
    public final StateLayout state;

    @NonNull
    public final BLTextView tvReload;

    @NonNull
    public final WebView webView;

    private ActivityGameWebBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clRoot, @NonNull ImageView ivLoading,
            @NonNull LinearLayout llTimeOut, @NonNull StateLayout state,
            @NonNull BLTextView tvReload, @NonNull WebView webView) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.ivLoading = ivLoading;
        this.llTimeOut = llTimeOut;
        this.state = state;
        this.tvReload = tvReload;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGameWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGameWebBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view, and parent only supplies layout params. addView
        // attaches it only when asked, and a null parent with attachToParent true throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_game_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGameWebBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name
        int id;
        missingId: {
            // clRoot is the root itself, not a child found by id. clRoot and getRoot therefore
            // return the same object, and a non-ConstraintLayout root throws ClassCastException
            // before any lookup runs.
            ConstraintLayout clRoot = (ConstraintLayout) rootView;

            // Setting id before each lookup lets the code after the block name the view whose
            // lookup returned null.
            id = R.id.iv_loading;
            ImageView ivLoading = (ImageView) ViewFinder.findViewById(id, rootView);
            if (ivLoading == null) {
                break missingId;
            }

            id = R.id.llTimeOut;
            LinearLayout llTimeOut = (LinearLayout) ViewFinder.findViewById(id, rootView);
            if (llTimeOut == null) {
                break missingId;
            }

            id = R.id.state;
            StateLayout state = (StateLayout) ViewFinder.findViewById(id, rootView);
            if (state == null) {
                break missingId;
            }

            id = R.id.tvReload;
            BLTextView tvReload = (BLTextView) ViewFinder.findViewById(id, rootView);
            if (tvReload == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = (WebView) ViewFinder.findViewById(id, rootView);
            if (webView == null) {
                break missingId;
            }

            // The root is cast a second time here for the rootView field. That cast cannot fail,
            // because the same cast already succeeded for clRoot.
            return new ActivityGameWebBinding((ConstraintLayout) rootView, clRoot, ivLoading,
                    llTimeOut, state, tvReload, webView);
        }
        // Only a break reaches this line. For example, if iv_loading and llTimeOut are found but
        // state is not, id holds R.id.state and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
