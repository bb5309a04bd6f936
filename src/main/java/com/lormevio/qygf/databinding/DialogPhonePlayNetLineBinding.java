/*
 * Holds the root, header row and line list of the dialog_phone_play_net_line layout after it is
 * inflated or bound. Inflate creates the tree and delegates to bind, which looks up the two
 * children by id in a fixed order and builds the holder only when both exist.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class DialogPhonePlayNetLineBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout llHeader;

  public final RecyclerView rvLine;

  private DialogPhonePlayNetLineBinding(ConstraintLayout rootView, LinearLayout llHeader,
      RecyclerView rvLine) {
    this.rootView = rootView;
    this.llHeader = llHeader;
    this.rvLine = rvLine;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogPhonePlayNetLineBinding inflate(LayoutInflater inflater) {
    // With a null parent and false, the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  public static DialogPhonePlayNetLineBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_phone_play_net_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogPhonePlayNetLineBinding bind(View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.llHeader;
      LinearLayout llHeader = ViewFinder.findChildViewById(id, rootView);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.rvLine;
      RecyclerView rvLine = ViewFinder.findChildViewById(id, rootView);
      if (rvLine == null) {
        break missingId;
      }

      return new DialogPhonePlayNetLineBinding((ConstraintLayout) rootView, llHeader, rvLine);
    }
    // id is whichever lookup broke out of the block: if llHeader is absent, rvLine is never
    // searched and the message names llHeader's resource. If the resources do not know the id,
    // getResourceName throws instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
