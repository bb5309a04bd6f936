/*
 * Binds fragment_game_web_more, whose root is a NestedScrollView, exposing a close icon, a rounded
 * icon image, a list RecyclerView, a name text and a BLTextView named tvNegative. bind checks the
 * five children in declaration order. Every one must give a non-null f_2.u result, or a
 * NullPointerException names the first id that did not, and the root must be a NestedScrollView.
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
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentGameWebMoreBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundedImageView ivIcon;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final BLTextView tvNegative;

  private FragmentGameWebMoreBinding(@NonNull NestedScrollView rootView, @NonNull ImageView ivClose,
      @NonNull RoundedImageView ivIcon, @NonNull RecyclerView rvList, @NonNull TextView tvName,
      @NonNull BLTextView tvNegative) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.rvList = rvList;
    this.tvName = tvName;
    this.tvNegative = tvNegative;
  }

  /**
   * Narrows ViewBinding's View return type to NestedScrollView, so callers can use scroll methods
   * without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameWebMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameWebMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done manually, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_game_web_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameWebMoreBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each check, a layout missing only rvList fails with id equal to
    // R.id.rvList, and tvName and tvNegative are not checked.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = (ImageView) f_2.u(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      // The cast is to RoundedImageView, not plain ImageView. If this id pointed to a plain
      // ImageView, the cast would throw ClassCastException instead of the missing-view error.
      RoundedImageView ivIcon = (RoundedImageView) f_2.u(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = (RecyclerView) f_2.u(id, rootView);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) f_2.u(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNegative;
      BLTextView tvNegative = (BLTextView) f_2.u(id, rootView);
      if (tvNegative == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws.
      return new FragmentGameWebMoreBinding((NestedScrollView) rootView, ivClose, ivIcon, rvList,
          tvName, tvNegative);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
