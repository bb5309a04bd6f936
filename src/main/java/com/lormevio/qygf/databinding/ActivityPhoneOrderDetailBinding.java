/*
 * Builds a typed holder for the views of the activity_phone_order_detail layout, so callers reach
 * each child through a final field instead of repeated id lookups. Either inflate overload creates
 * the layout and passes its root to bind. bind looks up each required child in a fixed order
 * through ViewFinder.findViewById, stops at the first null and throws a NullPointerException
 * naming that id. When every lookup succeeds, bind passes all the views to the private
 * constructor, so a returned instance never holds a null field. The root is a StateLayout and also
 * serves as the state field.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.ViewFinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityPhoneOrderDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind passes the same cast root view for both
   * this field and state, so they are one object.
   */
  private final StateLayout rootView;

  public final ConstraintLayout clBottomUnPay;

  public final ConstraintLayout clPayModel;

  public final ConstraintLayout clPayTime;

  public final ConstraintLayout clStatus;

  public final ConstraintLayout clUnPay;

  public final RoundedImageView ivLogo;

  public final ImageView ivStatus;

  public final ImageView ivUnPay;

  public final BLLinearLayout llCdkRoot;

  public final RecyclerView rvCdk;

  /**
   * Not looked up by id: bind fills it with the root view cast to StateLayout, so state and
   * getRoot() are the same instance and a change through one shows through the other.
   */
  public final StateLayout state;

  public final BLTextView tvAgain;

  public final BLTextView tvCancel;

  /**
   * Typed as ImageView, so only ImageView members are reachable here; bind casts the view found
   * for R.id.tvCopy to ImageView.
   */
  public final ImageView tvCopy;

  public final TextView tvCountDown;

  public final TextView tvCreateTimeKey;

  public final TextView tvCreateTimeValue;

  public final TextView tvGoodsDetail;

  public final TextView tvGoodsName;

  public final TextView tvGoodsNum;

  public final TextView tvGoodsPrice;

  public final TextView tvGoodsPriceRmbChar;

  public final TextView tvOrderNumKey;

  public final TextView tvOrderNumValue;

  public final TextView tvOrderStatusTxt;

  public final BLTextView tvPayCountDown;

  public final TextView tvPayModelKey;

  public final TextView tvPayModelValue;

  public final TextView tvPayPrice;

  public final TextView tvPayTimeKey;

  public final TextView tvPayTimeValue;

  public final TextView tvPayTip;

  public final TextView tvStatus;

  public final TextView tvStatusUnPay;

  public final TextView tvTotalPrice;

  /**
   * Private, so instances come only from bind, which supplies a non-null view for every argument;
   * the constructor only stores them and checks nothing itself.
   */
  private ActivityPhoneOrderDetailBinding(StateLayout rootView,
      ConstraintLayout clBottomUnPay, ConstraintLayout clPayModel,
      ConstraintLayout clPayTime, ConstraintLayout clStatus,
      ConstraintLayout clUnPay, RoundedImageView ivLogo,
      ImageView ivStatus, ImageView ivUnPay, BLLinearLayout llCdkRoot,
      RecyclerView rvCdk, StateLayout state, BLTextView tvAgain,
      BLTextView tvCancel, ImageView tvCopy, TextView tvCountDown,
      TextView tvCreateTimeKey, TextView tvCreateTimeValue,
      TextView tvGoodsDetail, TextView tvGoodsName, TextView tvGoodsNum,
      TextView tvGoodsPrice, TextView tvGoodsPriceRmbChar,
      TextView tvOrderNumKey, TextView tvOrderNumValue,
      TextView tvOrderStatusTxt, BLTextView tvPayCountDown,
      TextView tvPayModelKey, TextView tvPayModelValue,
      TextView tvPayPrice, TextView tvPayTimeKey, TextView tvPayTimeValue,
      TextView tvPayTip, TextView tvStatus, TextView tvStatusUnPay,
      TextView tvTotalPrice) {
    this.rootView = rootView;
    this.clBottomUnPay = clBottomUnPay;
    this.clPayModel = clPayModel;
    this.clPayTime = clPayTime;
    this.clStatus = clStatus;
    this.clUnPay = clUnPay;
    this.ivLogo = ivLogo;
    this.ivStatus = ivStatus;
    this.ivUnPay = ivUnPay;
    this.llCdkRoot = llCdkRoot;
    this.rvCdk = rvCdk;
    this.state = state;
    this.tvAgain = tvAgain;
    this.tvCancel = tvCancel;
    this.tvCopy = tvCopy;
    this.tvCountDown = tvCountDown;
    this.tvCreateTimeKey = tvCreateTimeKey;
    this.tvCreateTimeValue = tvCreateTimeValue;
    this.tvGoodsDetail = tvGoodsDetail;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsNum = tvGoodsNum;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvGoodsPriceRmbChar = tvGoodsPriceRmbChar;
    this.tvOrderNumKey = tvOrderNumKey;
    this.tvOrderNumValue = tvOrderNumValue;
    this.tvOrderStatusTxt = tvOrderStatusTxt;
    this.tvPayCountDown = tvPayCountDown;
    this.tvPayModelKey = tvPayModelKey;
    this.tvPayModelValue = tvPayModelValue;
    this.tvPayPrice = tvPayPrice;
    this.tvPayTimeKey = tvPayTimeKey;
    this.tvPayTimeValue = tvPayTimeValue;
    this.tvPayTip = tvPayTip;
    this.tvStatus = tvStatus;
    this.tvStatusUnPay = tvStatusUnPay;
    this.tvTotalPrice = tvTotalPrice;
  }

  /**
   * Returns the StateLayout root, a narrower type than the View the interface declares, so callers
   * can use StateLayout methods on it without a cast.
   */
  @Override
  public StateLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): nothing is attached, so the caller must put the
   * returned root into a window or view tree, for example with setContentView(binding.getRoot()).
   */
  public static ActivityPhoneOrderDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the
   * parent.addView call throws a NullPointerException after inflation has already happened.
   */
  public static ActivityPhoneOrderDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still lets it build
    // layout params for the root; attaching by hand below keeps root as the layout's own root,
    // since inflate with attach set to true returns the parent instead.
    View root = inflater.inflate(R.layout.activity_phone_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so if a required view is missing the exception is
    // thrown while the root is already a child of parent.
    return bind(root);
  }

  /**
   * rootView must be this layout's StateLayout root, otherwise the StateLayout cast throws
   * ClassCastException; a child whose actual type differs from its field type fails the same way
   * at its own lookup.
   */
  public static ActivityPhoneOrderDetailBinding bind(View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    // Each step sets id before searching, so at a break id holds exactly the view that failed and
    // the later lookups are skipped; for example, if both tvAgain and tvTotalPrice were missing,
    // the message would name tvAgain only.
    missingId: {
      id = R.id.clBottomUnPay;
      ConstraintLayout clBottomUnPay = (ConstraintLayout) ViewFinder.findViewById(id, rootView);
      if (clBottomUnPay == null) {
        break missingId;
      }

      id = R.id.clPayModel;
      ConstraintLayout clPayModel = (ConstraintLayout) ViewFinder.findViewById(id, rootView);
      if (clPayModel == null) {
        break missingId;
      }

      id = R.id.clPayTime;
      ConstraintLayout clPayTime = (ConstraintLayout) ViewFinder.findViewById(id, rootView);
      if (clPayTime == null) {
        break missingId;
      }

      id = R.id.clStatus;
      ConstraintLayout clStatus = (ConstraintLayout) ViewFinder.findViewById(id, rootView);
      if (clStatus == null) {
        break missingId;
      }

      id = R.id.clUnPay;
      ConstraintLayout clUnPay = (ConstraintLayout) ViewFinder.findViewById(id, rootView);
      if (clUnPay == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      RoundedImageView ivLogo = (RoundedImageView) ViewFinder.findViewById(id, rootView);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = (ImageView) ViewFinder.findViewById(id, rootView);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.ivUnPay;
      ImageView ivUnPay = (ImageView) ViewFinder.findViewById(id, rootView);
      if (ivUnPay == null) {
        break missingId;
      }

      id = R.id.llCdkRoot;
      BLLinearLayout llCdkRoot = (BLLinearLayout) ViewFinder.findViewById(id, rootView);
      if (llCdkRoot == null) {
        break missingId;
      }

      id = R.id.rvCdk;
      RecyclerView rvCdk = (RecyclerView) ViewFinder.findViewById(id, rootView);
      if (rvCdk == null) {
        break missingId;
      }

      // The root itself supplies state, so there is no id lookup or null check for it; if rootView
      // is not a StateLayout this cast throws ClassCastException.
      StateLayout state = (StateLayout) rootView;

      id = R.id.tvAgain;
      BLTextView tvAgain = (BLTextView) ViewFinder.findViewById(id, rootView);
      if (tvAgain == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      BLTextView tvCancel = (BLTextView) ViewFinder.findViewById(id, rootView);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      ImageView tvCopy = (ImageView) ViewFinder.findViewById(id, rootView);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      TextView tvCountDown = (TextView) ViewFinder.findViewById(id, rootView);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tvCreateTimeKey;
      TextView tvCreateTimeKey = (TextView) ViewFinder.findViewById(id, rootView);
      if (tvCreateTimeKey == null) {
        break missingId;
      }

      id = R.id.tvCreateTimeValue;
      TextView tvCreateTimeValue = (TextView) ViewFinder.findViewById(id, rootView);
      if (tvCreateTimeValue == null) {
        break missingId;
      }

      id = R.id.tvGoodsDetail;
      TextView tvGoodsDetail = (TextView) ViewFinder.findViewById(id, rootView);
      if (tvGoodsDetail == null) {
        break missingId;
      }

      id = R.id.tvGoodsName;
      TextView tvGoodsName = (TextView) ViewFinder.findViewById(id, rootView);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tvGoodsNum;
      TextView tvGoodsNum = (TextView) ViewFinder.findViewById(id, rootView);
      if (tvGoodsNum == null) {
        break missingId;
      }

      id = R.id.tvGoodsPrice;
      TextView tvGoodsPrice = (TextView) ViewFinder.findViewById(id, rootView);
      if (tvGoodsPrice == null) {
        break missingId;
      }

      id = R.id.tvGoodsPriceRmbChar;
      TextView tvGoodsPriceRmbChar = (TextView) ViewFinder.findViewById(id, rootView);
      if (tvGoodsPriceRmbChar == null) {
        break missingId;
      }

      id = R.id.tvOrderNumKey;
      TextView tvOrderNumKey = (TextView) ViewFinder.findViewById(id, rootView);
      if (tvOrderNumKey == null) {
        break missingId;
      }

      id = R.id.tvOrderNumValue;
      TextView tvOrderNumValue = (TextView) ViewFinder.findViewById(id, rootView);
      if (tvOrderNumValue == null) {
        break missingId;
      }

      id = R.id.tvOrderStatusTxt;
      TextView tvOrderStatusTxt = (TextView) ViewFinder.findViewById(id, rootView);
      if (tvOrderStatusTxt == null) {
        break missingId;
      }

      id = R.id.tvPayCountDown;
      BLTextView tvPayCountDown = (BLTextView) ViewFinder.findViewById(id, rootView);
      if (tvPayCountDown == null) {
        break missingId;
      }

      id = R.id.tvPayModelKey;
      TextView tvPayModelKey = (TextView) ViewFinder.findViewById(id, rootView);
      if (tvPayModelKey == null) {
        break missingId;
      }

      id = R.id.tvPayModelValue;
      TextView tvPayModelValue = (TextView) ViewFinder.findViewById(id, rootView);
      if (tvPayModelValue == null) {
        break missingId;
      }

      id = R.id.tvPayPrice;
      TextView tvPayPrice = (TextView) ViewFinder.findViewById(id, rootView);
      if (tvPayPrice == null) {
        break missingId;
      }

      id = R.id.tvPayTimeKey;
      TextView tvPayTimeKey = (TextView) ViewFinder.findViewById(id, rootView);
      if (tvPayTimeKey == null) {
        break missingId;
      }

      id = R.id.tvPayTimeValue;
      TextView tvPayTimeValue = (TextView) ViewFinder.findViewById(id, rootView);
      if (tvPayTimeValue == null) {
        break missingId;
      }

      id = R.id.tvPayTip;
      TextView tvPayTip = (TextView) ViewFinder.findViewById(id, rootView);
      if (tvPayTip == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = (TextView) ViewFinder.findViewById(id, rootView);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvStatusUnPay;
      TextView tvStatusUnPay = (TextView) ViewFinder.findViewById(id, rootView);
      if (tvStatusUnPay == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = (TextView) ViewFinder.findViewById(id, rootView);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // Reached only when all 34 id lookups found a view; the arguments must follow the
      // constructor's parameter order exactly, because many neighbours are plain TextViews and
      // swapping two would still compile but bind the wrong view.
      return new ActivityPhoneOrderDetailBinding((StateLayout) rootView, clBottomUnPay, clPayModel,
          clPayTime, clStatus, clUnPay, ivLogo, ivStatus, ivUnPay, llCdkRoot, rvCdk, state, tvAgain,
          tvCancel, tvCopy, tvCountDown, tvCreateTimeKey, tvCreateTimeValue, tvGoodsDetail,
          tvGoodsName, tvGoodsNum, tvGoodsPrice, tvGoodsPriceRmbChar, tvOrderNumKey, tvOrderNumValue,
          tvOrderStatusTxt, tvPayCountDown, tvPayModelKey, tvPayModelValue, tvPayPrice, tvPayTimeKey,
          tvPayTimeValue, tvPayTip, tvStatus, tvStatusUnPay, tvTotalPrice);
    }
    // getResourceName turns the numeric id into its full resource name for the message; if the id
    // is unknown to these resources it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to catch it; a layout without a required
    // id fails here at binding time rather than at the first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
