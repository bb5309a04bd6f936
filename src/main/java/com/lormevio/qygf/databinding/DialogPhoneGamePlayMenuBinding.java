/*
 * Binds the views of the dialog_phone_game_play_menu layout to typed public fields so callers can
 * reach each menu control without their own lookups. Callers get an instance from either inflate
 * overload or from bind on an already inflated root. Both inflate overloads end in bind, which
 * resolves twenty child IDs in a fixed order and builds the binding only when every one yields a
 * non-null view. If any lookup yields null, bind throws a NullPointerException naming that
 * resource, and no partial binding is created. Instances hold no state beyond the final view
 * references set once in the constructor.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

/**
 * Implements ViewBinding, so getRoot returns the inflated layout root; the remaining public fields
 * are children of that root except menuRoot.
 */
public final class DialogPhoneGamePlayMenuBinding implements ViewBinding {
  /**
   * Holds the same object as the public menuRoot field, because bind passes the root view for both
   * constructor arguments.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout clResolutionList;

  public final FrameLayout collapsedMenu;

  public final BLConstraintLayout expandMenu;

  public final ImageView ivDownload;

  public final ImageView ivNet;

  public final ImageView ivQuit;

  public final ImageView ivResolution;

  public final LinearLayout llDownload;

  public final LinearLayout llNet;

  public final LinearLayout llQuit;

  public final LinearLayout llResolution;

  public final BLLinearLayout llResolutionList;

  public final ConstraintLayout menuRoot;

  public final RecyclerView rvResolution;

  public final BLTextView tvClose;

  public final TextView tvCollapsedNet;

  public final TextView tvCountDown;

  public final TextView tvDownload;

  public final TextView tvNet;

  public final TextView tvResolution;

  /**
   * Private, so bind is the only way to build an instance; since bind calls it only after every
   * lookup returned non-null, every field of a constructed binding is non-null.
   */
  private DialogPhoneGamePlayMenuBinding(ConstraintLayout rootView,
      ConstraintLayout clResolutionList, FrameLayout collapsedMenu,
      BLConstraintLayout expandMenu, ImageView ivDownload,
      ImageView ivNet, ImageView ivQuit, ImageView ivResolution,
      LinearLayout llDownload, LinearLayout llNet, LinearLayout llQuit,
      LinearLayout llResolution, BLLinearLayout llResolutionList,
      ConstraintLayout menuRoot, RecyclerView rvResolution,
      BLTextView tvClose, TextView tvCollapsedNet, TextView tvCountDown,
      TextView tvDownload, TextView tvNet, TextView tvResolution) {
    this.rootView = rootView;
    this.clResolutionList = clResolutionList;
    this.collapsedMenu = collapsedMenu;
    this.expandMenu = expandMenu;
    this.ivDownload = ivDownload;
    this.ivNet = ivNet;
    this.ivQuit = ivQuit;
    this.ivResolution = ivResolution;
    this.llDownload = llDownload;
    this.llNet = llNet;
    this.llQuit = llQuit;
    this.llResolution = llResolution;
    this.llResolutionList = llResolutionList;
    this.menuRoot = menuRoot;
    this.rvResolution = rvResolution;
    this.tvClose = tvClose;
    this.tvCollapsedNet = tvCollapsedNet;
    this.tvCountDown = tvCountDown;
    this.tvDownload = tvDownload;
    this.tvNet = tvNet;
    this.tvResolution = tvResolution;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is attached to
   * nothing.
   */
  public static DialogPhoneGamePlayMenuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogPhoneGamePlayMenuBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attachment, so the returned root is the layout's own top
    // view, which bind must cast to ConstraintLayout. The parent is still passed so it can supply
    // layout params. Attaching is done separately by addView, and with attachToParent true a null
    // parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_phone_game_play_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogPhoneGamePlayMenuBinding bind(View rootView) {
    // Always holds the ID of the lookup in progress, so after a break it names the view that was
    // missing.
    int id;
    // Labeled block: each null lookup breaks out to the error path below, and only the final
    // return leaves the block normally.
    missingId: {
      id = R.id.clResolutionList;
      // The result for this ID is cast to the field's type; a view of another class here would
      // throw ClassCastException instead of the missing-view error.
      ConstraintLayout clResolutionList = (ConstraintLayout) f_2.u(id, rootView);
      if (clResolutionList == null) {
        break missingId;
      }

      id = R.id.collapsedMenu;
      FrameLayout collapsedMenu = (FrameLayout) f_2.u(id, rootView);
      if (collapsedMenu == null) {
        break missingId;
      }

      id = R.id.expandMenu;
      BLConstraintLayout expandMenu = (BLConstraintLayout) f_2.u(id, rootView);
      if (expandMenu == null) {
        break missingId;
      }

      id = R.id.ivDownload;
      ImageView ivDownload = (ImageView) f_2.u(id, rootView);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.ivNet;
      ImageView ivNet = (ImageView) f_2.u(id, rootView);
      if (ivNet == null) {
        break missingId;
      }

      id = R.id.ivQuit;
      ImageView ivQuit = (ImageView) f_2.u(id, rootView);
      if (ivQuit == null) {
        break missingId;
      }

      id = R.id.ivResolution;
      ImageView ivResolution = (ImageView) f_2.u(id, rootView);
      if (ivResolution == null) {
        break missingId;
      }

      id = R.id.llDownload;
      LinearLayout llDownload = (LinearLayout) f_2.u(id, rootView);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.llNet;
      LinearLayout llNet = (LinearLayout) f_2.u(id, rootView);
      if (llNet == null) {
        break missingId;
      }

      id = R.id.llQuit;
      LinearLayout llQuit = (LinearLayout) f_2.u(id, rootView);
      if (llQuit == null) {
        break missingId;
      }

      id = R.id.llResolution;
      LinearLayout llResolution = (LinearLayout) f_2.u(id, rootView);
      if (llResolution == null) {
        break missingId;
      }

      id = R.id.llResolutionList;
      BLLinearLayout llResolutionList = (BLLinearLayout) f_2.u(id, rootView);
      if (llResolutionList == null) {
        break missingId;
      }

      // Not looked up by ID: the root itself is used, so there is no null check and id is not
      // changed; a root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout menuRoot = (ConstraintLayout) rootView;

      id = R.id.rvResolution;
      RecyclerView rvResolution = (RecyclerView) f_2.u(id, rootView);
      if (rvResolution == null) {
        break missingId;
      }

      id = R.id.tvClose;
      BLTextView tvClose = (BLTextView) f_2.u(id, rootView);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvCollapsedNet;
      TextView tvCollapsedNet = (TextView) f_2.u(id, rootView);
      if (tvCollapsedNet == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      TextView tvCountDown = (TextView) f_2.u(id, rootView);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      TextView tvDownload = (TextView) f_2.u(id, rootView);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tvNet;
      TextView tvNet = (TextView) f_2.u(id, rootView);
      if (tvNet == null) {
        break missingId;
      }

      id = R.id.tvResolution;
      TextView tvResolution = (TextView) f_2.u(id, rootView);
      if (tvResolution == null) {
        break missingId;
      }

      // Fields are passed in the order the lookups ran, which matches the constructor's parameter
      // order.
      return new DialogPhoneGamePlayMenuBinding((ConstraintLayout) rootView, clResolutionList,
          collapsedMenu, expandMenu, ivDownload, ivNet, ivQuit, ivResolution, llDownload, llNet,
          llQuit, llResolution, llResolutionList, menuRoot, rvResolution, tvClose, tvCollapsedNet,
          tvCountDown, tvDownload, tvNet, tvResolution);
    }
    // Reached only through a break. For example, if every lookup succeeds through tvDownload but
    // tvNet yields null, id equals R.id.tvNet and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as NullPointerException, the same type the single-view bindings
    // throw for a null root.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
