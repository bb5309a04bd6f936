/*
 * Binds fragment_invite_dialog, a BLConstraintLayout root with a close icon, a CommonTabLayout2
 * tab strip and a ViewPager2. inflate builds the tree and passes it to bind, which checks the
 * three children in order. bind throws a NullPointerException naming the first id whose f_2.u
 * result is null. Nothing here connects the tabs to the pager.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.noober.background.view.BLConstraintLayout;
import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.CommonTabLayout2;

import androidx.viewbinding.ViewBinding;

public final class FragmentInviteDialogBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final CommonTabLayout2 tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentInviteDialogBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull CommonTabLayout2 tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * Narrows the return type to BLConstraintLayout, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and addView needs it to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_invite_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteDialogBinding bind(@NonNull View rootView) {
    int id;
    // If ivClose and tabLayout are found but viewPager is not, id is R.id.viewPager, and its
    // resource name ends the message.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = (ImageView) f_2.u(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // If the layout placed a different view class under this id, the cast to CommonTabLayout2
      // would throw ClassCastException rather than the missing-view error.
      CommonTabLayout2 tabLayout = (CommonTabLayout2) f_2.u(id, rootView);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) f_2.u(id, rootView);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a BLConstraintLayout, or this cast throws.
      return new FragmentInviteDialogBinding((BLConstraintLayout) rootView, ivClose, tabLayout,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
