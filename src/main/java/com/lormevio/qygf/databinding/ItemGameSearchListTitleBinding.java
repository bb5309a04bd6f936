/*
 * Binds the item_game_search_list_title layout, whose root is itself the TextView. Both fields end
 * up referring to the same object, and bind performs no child lookup.
 */
package com.lormevio.qygf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemGameSearchListTitleBinding implements ViewBinding {

  private final TextView rootView;

  public final TextView tvTitle;

  private ItemGameSearchListTitleBinding(TextView rootView, TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static ItemGameSearchListTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemGameSearchListTitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_game_search_list_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemGameSearchListTitleBinding bind(View rootView) {
    // Checked explicitly because no lookup on rootView follows that would otherwise fail on null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvTitle is the root itself, not a child, so a root that is not a TextView fails with
    // ClassCastException.
    TextView tvTitle = (TextView) rootView;

    return new ItemGameSearchListTitleBinding((TextView) rootView, tvTitle);
  }
}
