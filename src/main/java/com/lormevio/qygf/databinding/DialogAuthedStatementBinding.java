/*
 * Binds dialog_authed_statement: a BLLinearLayout root with a title, content text, a plain
 * TextView negative action and a BLTextView positive action. bind looks up the four children in
 * order and throws a NullPointerException naming the first absent id. The inflate overloads
 * inflate the layout and delegate to bind.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class DialogAuthedStatementBinding implements ViewBinding {
  @NonNull
  private final BLLinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  /**
   * Unlike tvPositive, this is a plain TextView, so bind casts it to TextView and not BLTextView.
   */
  @NonNull
  public final TextView tvNegative;

  @NonNull
  public final BLTextView tvPositive;

  @NonNull
  public final TextView tvPrivacyTitle;

  private DialogAuthedStatementBinding(@NonNull BLLinearLayout rootView,
      @NonNull TextView tvContent, @NonNull TextView tvNegative, @NonNull BLTextView tvPositive,
      @NonNull TextView tvPrivacyTitle) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.tvPrivacyTitle = tvPrivacyTitle;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAuthedStatementBinding bind(@NonNull View view) {
    // id always holds the id of the lookup in progress, which is what the error message reports.
    int id;
    // A null lookup leaves this block by break, which skips the constructor and falls through to
    // the throw with id still set.
    missingId: {
      id = R.id.tvContent;
      TextView tvContent = (TextView) ViewFinder.findChildViewById(id, view);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvNegative;
      TextView tvNegative = (TextView) ViewFinder.findChildViewById(id, view);
      if (tvNegative == null) {
        break missingId;
      }

      // A view under this id that is not a BLTextView throws ClassCastException rather than the
      // missing-id error.
      id = R.id.tvPositive;
      BLTextView tvPositive = (BLTextView) ViewFinder.findChildViewById(id, view);
      if (tvPositive == null) {
        break missingId;
      }

      // tvPrivacyTitle is checked last, so it is reported only when the other three were all
      // found.
      id = R.id.tvPrivacyTitle;
      TextView tvPrivacyTitle = (TextView) ViewFinder.findChildViewById(id, view);
      if (tvPrivacyTitle == null) {
        break missingId;
      }

      // The root itself is cast to BLLinearLayout and never looked up by id.
      return new DialogAuthedStatementBinding((BLLinearLayout) view, tvContent, tvNegative,
          tvPositive, tvPrivacyTitle);
    }
    // getResourceName renders id as its resource name for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogAuthedStatementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAuthedStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets bind receive the layout root. Attaching is done separately
    // and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_authed_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
