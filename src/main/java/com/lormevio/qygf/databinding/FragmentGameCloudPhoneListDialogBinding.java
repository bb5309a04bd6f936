/*
 * Binds the fragment_game_cloud_phone_list_dialog layout to typed fields: a BLLinearLayout root
 * holding a FrameLayout, an ImageView, a RecyclerView and a TextView. Both inflate overloads end
 * in bind. bind checks the four child IDs in order and throws with the resource name of the first
 * one whose result is null. Only after all four checks pass does it cast the root and build the
 * instance, so every returned binding has all child fields set.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLLinearLayout;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentGameCloudPhoneListDialogBinding implements ViewBinding {
  private final BLLinearLayout rootView;

  public final FrameLayout flClose;

  public final ImageView ivClose;

  public final RecyclerView rvList;

  public final TextView tvRecord;

  private FragmentGameCloudPhoneListDialogBinding(BLLinearLayout rootView,
      FrameLayout flClose, ImageView ivClose, RecyclerView rvList,
      TextView tvRecord) {
    this.rootView = rootView;
    this.flClose = flClose;
    this.ivClose = ivClose;
    this.rvList = rvList;
    this.tvRecord = tvRecord;
  }

  @Override
  public BLLinearLayout getRoot() {
    return rootView;
  }

  public static FragmentGameCloudPhoneListDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so that the decision belongs to attachToParent alone. When
   * that flag is true, parent must be non-null, since addView is called on it.
   */
  public static FragmentGameCloudPhoneListDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_game_cloud_phone_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order is flClose, ivClose, rvList, tvRecord. For example, if both ivClose and tvRecord are
   * missing, the break happens at ivClose and the message names ivClose.
   */
  public static FragmentGameCloudPhoneListDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.flClose;
      FrameLayout flClose = (FrameLayout) f_2.u(id, rootView);
      if (flClose == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) f_2.u(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = (RecyclerView) f_2.u(id, rootView);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvRecord;
      TextView tvRecord = (TextView) f_2.u(id, rootView);
      if (tvRecord == null) {
        break missingId;
      }

      // The cast to BLLinearLayout comes after every child check, so a root of the wrong type
      // throws ClassCastException rather than the missing-view error.
      return new FragmentGameCloudPhoneListDialogBinding((BLLinearLayout) rootView, flClose, ivClose,
          rvList, tvRecord);
    }
    // Runs only after a break, with id still holding the failing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
