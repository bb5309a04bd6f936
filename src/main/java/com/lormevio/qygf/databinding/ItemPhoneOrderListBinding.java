/*
 * Holds typed references to eleven child views of the item_phone_order_list layout, whose root is
 * a BLConstraintLayout: a logo image, two LinearLayouts, the goods and status text views, and
 * tvCancel and tvPay typed as BLTextView. Both inflate methods build that layout and pass its root
 * to bind. bind calls f_2.u for the children one after another and returns a binding only when all
 * eleven results are non-null. getRoot hands back the cast root for the caller to attach or
 * display.
 */
package com.lormevio.qygf.databinding;

import android.support.v4.media.session.f_2;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLTextView;
import com.lormevio.qygf.R;
import com.lormevio.qygf.R;

import androidx.viewbinding.ViewBinding;

public final class ItemPhoneOrderListBinding implements ViewBinding {
    private final BLConstraintLayout rootView;
    public final ImageView ivLogo;
    public final LinearLayout llGoodsContent;
    public final LinearLayout llOrderBtnRoot;
    public final BLTextView tvCancel;
    public final TextView tvGoodsContent;
    public final TextView tvGoodsDetail;
    public final TextView tvGoodsName;
    public final TextView tvGoodsNum;
    public final TextView tvGoodsPrice;
    public final TextView tvOrderStatusTxt;
    public final BLTextView tvPay;

    private ItemPhoneOrderListBinding(BLConstraintLayout rootView, ImageView ivLogo, LinearLayout llGoodsContent, LinearLayout llOrderBtnRoot, BLTextView tvCancel, TextView tvGoodsContent, TextView tvGoodsDetail, TextView tvGoodsName, TextView tvGoodsNum, TextView tvGoodsPrice, TextView tvOrderStatusTxt, BLTextView tvPay) {
        this.rootView = rootView;
        this.ivLogo = ivLogo;
        this.llGoodsContent = llGoodsContent;
        this.llOrderBtnRoot = llOrderBtnRoot;
        this.tvCancel = tvCancel;
        this.tvGoodsContent = tvGoodsContent;
        this.tvGoodsDetail = tvGoodsDetail;
        this.tvGoodsName = tvGoodsName;
        this.tvGoodsNum = tvGoodsNum;
        this.tvGoodsPrice = tvGoodsPrice;
        this.tvOrderStatusTxt = tvOrderStatusTxt;
        this.tvPay = tvPay;
    }

    /**
     * The chain runs from ivLogo through llGoodsContent, llOrderBtnRoot, tvCancel and the five
     * goods and status texts to tvPay, and id is reassigned just before each call. If tvGoodsNum
     * is null, the inner checks never run and id still equals R.id.tvGoodsNum, so the exception
     * names that view and not a later one.
     */
    public static ItemPhoneOrderListBinding bind(View rootView) {
        int id = R.id.ivLogo;
        ImageView ivLogo = (ImageView) f_2.u(id, rootView);
        if (ivLogo != null) {
            id = R.id.llGoodsContent;
            LinearLayout llGoodsContent = (LinearLayout) f_2.u(id, rootView);
            if (llGoodsContent != null) {
                id = R.id.llOrderBtnRoot;
                LinearLayout llOrderBtnRoot = (LinearLayout) f_2.u(id, rootView);
                if (llOrderBtnRoot != null) {
                    id = R.id.tvCancel;
                    // The cast is to BLTextView, so a plain TextView under this id raises
                    // ClassCastException here rather than the missing-view exception below.
                    BLTextView tvCancel = (BLTextView) f_2.u(id, rootView);
                    if (tvCancel != null) {
                        id = R.id.tvGoodsContent;
                        TextView tvGoodsContent = (TextView) f_2.u(id, rootView);
                        if (tvGoodsContent != null) {
                            id = R.id.tvGoodsDetail;
                            TextView tvGoodsDetail = (TextView) f_2.u(id, rootView);
                            if (tvGoodsDetail != null) {
                                id = R.id.tvGoodsName;
                                TextView tvGoodsName = (TextView) f_2.u(id, rootView);
                                if (tvGoodsName != null) {
                                    id = R.id.tvGoodsNum;
                                    TextView tvGoodsNum = (TextView) f_2.u(id, rootView);
                                    if (tvGoodsNum != null) {
                                        id = R.id.tvGoodsPrice;
                                        TextView tvGoodsPrice = (TextView) f_2.u(id, rootView);
                                        if (tvGoodsPrice != null) {
                                            id = R.id.tvOrderStatusTxt;
                                            TextView tvOrderStatusTxt = (TextView) f_2.u(id, rootView);
                                            if (tvOrderStatusTxt != null) {
                                                id = R.id.tvPay;
                                                BLTextView tvPay = (BLTextView) f_2.u(id, rootView);
                                                if (tvPay != null) {
                                                    return new ItemPhoneOrderListBinding((BLConstraintLayout) rootView, ivLogo, llGoodsContent, llOrderBtnRoot, tvCancel, tvGoodsContent, tvGoodsDetail, tvGoodsName, tvGoodsNum, tvGoodsPrice, tvOrderStatusTxt, tvPay);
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
        // Reached only after some result was null. getResourceName turns the int id into its
        // package:type/name form, so the message can be read.
        String msg = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(msg));
    }

    public static ItemPhoneOrderListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemPhoneOrderListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is false even when attachToParent is true, because inflating with attach true
        // would return parent instead of the layout root, and bind would then search and cast the
        // wrong view. The parent still supplies the layout params.
        View root = inflater.inflate(R.layout.item_phone_order_list, parent, false);
        // The one-argument inflate passes null with false, so it never reaches addView. A true
        // flag needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public BLConstraintLayout getRoot() {
        return rootView;
    }
}
