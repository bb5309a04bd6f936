/*
 * Gives typed access to the item_clipboard layout: a BLConstraintLayout root with an EditText
 * etContent and an ImageView ivCopy. bind checks etContent and then ivCopy, throwing for the first
 * one whose result is null, and builds the holder once both are present. inflate feeds it a
 * freshly inflated root.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLConstraintLayout;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemClipboardBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  /**
   * Refers to the root itself, not to a nested layout, since bind casts rootView into it.
   */
  @NonNull
  public final BLConstraintLayout clRoot;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivCopy;

  private ItemClipboardBinding(@NonNull BLConstraintLayout rootView,
      @NonNull BLConstraintLayout clRoot, @NonNull EditText etContent, @NonNull ImageView ivCopy) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.etContent = etContent;
    this.ivCopy = ivCopy;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClipboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClipboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_clipboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClipboardBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Casting first means a root that is not a BLConstraintLayout fails with ClassCastException
      // before any child is checked.
      BLConstraintLayout clRoot = (BLConstraintLayout) rootView;

      id = R.id.etContent;
      EditText etContent = (EditText) f_2.u(id, rootView);
      if (etContent == null) {
        break missingId;
      }

      // Reached only once etContent is non-null; a null here makes the message name ivCopy.
      id = R.id.ivCopy;
      ImageView ivCopy = (ImageView) f_2.u(id, rootView);
      if (ivCopy == null) {
        break missingId;
      }

      return new ItemClipboardBinding((BLConstraintLayout) rootView, clRoot, etContent, ivCopy);
    }
    // The resource name is fetched only on failure, so the success path never touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
