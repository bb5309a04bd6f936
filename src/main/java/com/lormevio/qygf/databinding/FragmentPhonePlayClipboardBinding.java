/*
 * Binds the fragment_phone_play_clipboard layout, whose root is a NestedScrollView. inflate builds
 * the tree, adds it to a parent only on request and passes it to bind. bind requires seven
 * children, clBottom through tvPositive, and throws on the first one that returns null. The
 * binding keeps only final references, so they stay fixed to the views present when bind ran.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentPhonePlayClipboardBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView, so both getRoot and the cast in bind require the layout root to be
   * that class.
   */
  private final NestedScrollView rootView;

  public final ConstraintLayout clBottom;

  public final FrameLayout flClose;

  public final ImageView ivCLose;

  public final RecyclerView rvClipboard;

  public final TextView tvClipboard;

  public final BLTextView tvNegative;

  public final BLTextView tvPositive;

  private FragmentPhonePlayClipboardBinding(NestedScrollView rootView,
      ConstraintLayout clBottom, FrameLayout flClose, ImageView ivCLose,
      RecyclerView rvClipboard, TextView tvClipboard,
      BLTextView tvNegative, BLTextView tvPositive) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.flClose = flClose;
    this.ivCLose = ivCLose;
    this.rvClipboard = rvClipboard;
    this.tvClipboard = tvClipboard;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the NestedScrollView gets no layout params from a container until it
   * is added elsewhere.
   */
  public static FragmentPhonePlayClipboardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentPhonePlayClipboardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the NestedScrollView itself,
    // which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_phone_play_clipboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in field order: clBottom, flClose, ivCLose, rvClipboard, tvClipboard, tvNegative,
   * tvPositive. The id variable tracks whichever one is current.
   */
  public static FragmentPhonePlayClipboardBinding bind(View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.clBottom;
      ConstraintLayout clBottom = f_2.u(id, rootView);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.flClose;
      FrameLayout flClose = f_2.u(id, rootView);
      if (flClose == null) {
        break missingId;
      }

      id = R.id.ivCLose;
      ImageView ivCLose = f_2.u(id, rootView);
      if (ivCLose == null) {
        break missingId;
      }

      id = R.id.rvClipboard;
      RecyclerView rvClipboard = f_2.u(id, rootView);
      if (rvClipboard == null) {
        break missingId;
      }

      id = R.id.tvClipboard;
      TextView tvClipboard = f_2.u(id, rootView);
      if (tvClipboard == null) {
        break missingId;
      }

      id = R.id.tvNegative;
      BLTextView tvNegative = f_2.u(id, rootView);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tvPositive;
      BLTextView tvPositive = f_2.u(id, rootView);
      if (tvPositive == null) {
        break missingId;
      }

      // All seven checks have passed. The cast to NestedScrollView throws ClassCastException if
      // the layout root is some other type.
      return new FragmentPhonePlayClipboardBinding((NestedScrollView) rootView, clBottom, flClose,
          ivCLose, rvClipboard, tvClipboard, tvNegative, tvPositive);
    }
    // For example, a layout that has the five earlier views but lacks tvNegative stops with id
    // equal to R.id.tvNegative, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
