/*
 * Binds the layout_game_web_mine_list_empty view: a NestedScrollView root holding an ImageView,
 * two TextViews and a BLTextView. bind resolves the four children in a fixed order through f_2.u
 * and constructs the binding only when every lookup returns a view. The first absent one ends the
 * search and is reported by resource name.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutGameWebMineListEmptyBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView msg2;

  @NonNull
  public final BLTextView tvJump;

  private LayoutGameWebMineListEmptyBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView iv, @NonNull TextView msg, @NonNull TextView msg2,
      @NonNull BLTextView tvJump) {
    this.rootView = rootView;
    this.iv = iv;
    this.msg = msg;
    this.msg2 = msg2;
    this.tvJump = tvJump;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGameWebMineListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGameWebMineListEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so bind always receives the
    // inflated root instead of the parent the inflater would return.
    View root = inflater.inflate(R.layout.layout_game_web_mine_list_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGameWebMineListEmptyBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for the message: if both msg and tvJump are absent, id is left at R.id.msg and
    // only that name is reported.
    missingId: {
      id = R.id.iv;
      ImageView iv = (ImageView) f_2.u(id, rootView);
      if (iv == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = (TextView) f_2.u(id, rootView);
      if (msg == null) {
        break missingId;
      }

      id = R.id.msg2;
      TextView msg2 = (TextView) f_2.u(id, rootView);
      if (msg2 == null) {
        break missingId;
      }

      id = R.id.tvJump;
      // The result is cast to BLTextView, so a plain TextView under this ID throws
      // ClassCastException rather than reaching the null check.
      BLTextView tvJump = (BLTextView) f_2.u(id, rootView);
      if (tvJump == null) {
        break missingId;
      }

      return new LayoutGameWebMineListEmptyBinding((NestedScrollView) rootView, iv, msg, msg2,
          tvJump);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
