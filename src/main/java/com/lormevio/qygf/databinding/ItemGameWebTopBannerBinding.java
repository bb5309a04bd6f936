/*
 * Wraps the inflated item_game_web_top_banner layout and holds its one required child, the
 * GameWebBannerView with id R.id.banner. Both inflate overloads end in bind, and bind can also
 * take a view the caller already has. bind looks up the banner and builds the holder, or throws if
 * the banner is absent.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.GameWebBannerView;

import androidx.viewbinding.ViewBinding;

public final class ItemGameWebTopBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GameWebBannerView banner;

  private ItemGameWebTopBannerBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final GameWebBannerView banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameWebTopBannerBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and its root-level layout
    // attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameWebTopBannerBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater is told not to attach, and addView does it afterwards, so a true attachToParent
    // needs a non-null parent.
    final View root = inflater.inflate(R.layout.item_game_web_top_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameWebTopBannerBinding bind(@NonNull final View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.banner;
      final GameWebBannerView banner = ViewFinder.find(id, rootView);
      if (banner == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The cast runs only after the banner is found, and any
      // other root type throws ClassCastException here.
      return new ItemGameWebTopBannerBinding((ConstraintLayout) rootView, banner);
    }
    // The message carries the full resource name, for example "com.lormevio.qygf:id/banner".
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
