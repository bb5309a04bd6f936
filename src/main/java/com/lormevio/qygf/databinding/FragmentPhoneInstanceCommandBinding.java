/*
 * Binds the fragment_phone_instance_command layout, rooted at a ConstraintLayout, to two views:
 * clPhoneScreen and a PhoneInstanceView. inflate builds the layout, attaches it to the parent when
 * requested, and passes the root to bind. bind checks both IDs in order and throws, naming the
 * first ID that comes back null. Otherwise it returns a binding built around the cast root.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lormevio.qygf.R;
import com.lormevio.qygf.widgets.PhoneInstanceView;

import androidx.viewbinding.ViewBinding;

public final class FragmentPhoneInstanceCommandBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPhoneScreen;

  @NonNull
  public final PhoneInstanceView phoneView;

  private FragmentPhoneInstanceCommandBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPhoneScreen, @NonNull PhoneInstanceView phoneView) {
    this.rootView = rootView;
    this.clPhoneScreen = clPhoneScreen;
    this.phoneView = phoneView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneInstanceCommandBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneInstanceCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the inflated layout and not the parent. attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_phone_instance_command, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneInstanceCommandBinding bind(@NonNull View rootView) {
    // Holds the last ID checked. If clPhoneScreen is missing, that is the ID reported, even if
    // phoneView is missing too.
    int id;
    missingId: {
      id = R.id.clPhoneScreen;
      ConstraintLayout clPhoneScreen = (ConstraintLayout) f_2.u(id, rootView);
      if (clPhoneScreen == null) {
        break missingId;
      }

      id = R.id.phoneView;
      PhoneInstanceView phoneView = (PhoneInstanceView) f_2.u(id, rootView);
      if (phoneView == null) {
        break missingId;
      }

      // Both views were found at this point. The root cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new FragmentPhoneInstanceCommandBinding((ConstraintLayout) rootView, clPhoneScreen,
          phoneView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
