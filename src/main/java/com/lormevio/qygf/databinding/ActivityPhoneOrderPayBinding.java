/*
 * Holds typed references to the views of the activity_phone_order_pay layout, whose root is a
 * LinearLayout, so callers read fields instead of searching the hierarchy. Either inflate overload
 * creates the layout and hands its root to bind. bind resolves each child id in turn and builds an
 * instance only when all twelve results are non-null. Otherwise it throws a NullPointerException
 * naming the first id whose result was null. Every field is final and set once in the private
 * constructor, so an instance can only come from bind.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityPhoneOrderPayBinding implements ViewBinding {
    public final BLConstraintLayout clGoodsInfo;
    public final ConstraintLayout clPayAli;
    public final BLConstraintLayout clPayWechat;
    public final ImageView ivAli;
    public final RoundedImageView ivGoodsImg;
    public final ImageView ivWechat;
    /**
     * The root of the inflated layout, reached only through getRoot. bind casts the view passed to
     * it to LinearLayout, so a layout with any other root type fails there with a
     * ClassCastException.
     */
    private final LinearLayout rootView;
    public final TextView tvAgreement;
    public final TextView tvCountDown;
    public final TextView tvGoodsName;
    public final TextView tvGoodsOptionMsg;
    public final BLTextView tvPay;
    public final TextView tvTotalPrice;

    /**
     * Only bind calls this, after every reference has been checked for null, so no field of a
     * constructed binding is null.
     */
    private ActivityPhoneOrderPayBinding(LinearLayout rootView, BLConstraintLayout clGoodsInfo, ConstraintLayout clPayAli, BLConstraintLayout clPayWechat, ImageView ivAli, RoundedImageView ivGoodsImg, ImageView ivWechat, TextView tvAgreement, TextView tvCountDown, TextView tvGoodsName, TextView tvGoodsOptionMsg, BLTextView tvPay, TextView tvTotalPrice) {
        this.rootView = rootView;
        this.clGoodsInfo = clGoodsInfo;
        this.clPayAli = clPayAli;
        this.clPayWechat = clPayWechat;
        this.ivAli = ivAli;
        this.ivGoodsImg = ivGoodsImg;
        this.ivWechat = ivWechat;
        this.tvAgreement = tvAgreement;
        this.tvCountDown = tvCountDown;
        this.tvGoodsName = tvGoodsName;
        this.tvGoodsOptionMsg = tvGoodsOptionMsg;
        this.tvPay = tvPay;
        this.tvTotalPrice = tvTotalPrice;
    }

    @Override // viewbinding.ViewBindingBase
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout params from a
     * container until the caller adds getRoot() somewhere itself.
     */
    public static ActivityPhoneOrderPayBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityPhoneOrderPayBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // False is passed even when attachToParent is true because LayoutInflater would otherwise
        // return the parent instead of the inflated root, and bind needs the root. The parent,
        // when given, still supplies the root's layout params.
        View view = layoutInflater.inflate(R.layout.activity_phone_order_pay, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static ActivityPhoneOrderPayBinding bind(View view) {
        // id is reassigned just before each lookup, so the exception below reports the id whose
        // check failed. For example, if only tvPay yields null, the ten earlier checks pass and
        // the message names tvPay's resource.
        int id = R.id.clGoodsInfo;
        // Each f_2.u result is cast to the field's widget type, so a non-null value of another
        // class fails here with a ClassCastException instead of reaching the null check.
        BLConstraintLayout clGoodsInfo = (BLConstraintLayout) f_2.u(id, view);
        if (clGoodsInfo != null) {
            id = R.id.clPayAli;
            ConstraintLayout clPayAli = (ConstraintLayout) f_2.u(id, view);
            if (clPayAli != null) {
                id = R.id.clPayWechat;
                BLConstraintLayout clPayWechat = (BLConstraintLayout) f_2.u(id, view);
                if (clPayWechat != null) {
                    id = R.id.ivAli;
                    ImageView ivAli = (ImageView) f_2.u(id, view);
                    if (ivAli != null) {
                        id = R.id.ivGoodsImg;
                        RoundedImageView ivGoodsImg = (RoundedImageView) f_2.u(id, view);
                        if (ivGoodsImg != null) {
                            id = R.id.ivWechat;
                            ImageView ivWechat = (ImageView) f_2.u(id, view);
                            if (ivWechat != null) {
                                id = R.id.tvAgreement;
                                TextView tvAgreement = (TextView) f_2.u(id, view);
                                if (tvAgreement != null) {
                                    id = R.id.tvCountDown;
                                    TextView tvCountDown = (TextView) f_2.u(id, view);
                                    if (tvCountDown != null) {
                                        id = R.id.tvGoodsName;
                                        TextView tvGoodsName = (TextView) f_2.u(id, view);
                                        if (tvGoodsName != null) {
                                            id = R.id.tvGoodsOptionMsg;
                                            TextView tvGoodsOptionMsg = (TextView) f_2.u(id, view);
                                            if (tvGoodsOptionMsg != null) {
                                                id = R.id.tvPay;
                                                BLTextView tvPay = (BLTextView) f_2.u(id, view);
                                                if (tvPay != null) {
                                                    id = R.id.tvTotalPrice;
                                                    TextView tvTotalPrice = (TextView) f_2.u(id, view);
                                                    if (tvTotalPrice != null) {
                                                        // Reached only when all twelve checks have passed.
                                                        return new ActivityPhoneOrderPayBinding((LinearLayout) view, clGoodsInfo, clPayAli, clPayWechat, ivAli, ivGoodsImg, ivWechat, tvAgreement, tvCountDown, tvGoodsName, tvGoodsOptionMsg, tvPay, tvTotalPrice);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check. getResourceName turns the numeric id into its full
        // resource name, so the message shows a readable name rather than a number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
