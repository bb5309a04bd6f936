/*
 * Function2 that stands in for two PhoneGoodsFragment callbacks selected by switchCase, forwarding
 * the fragment and both arguments to a static handler and returning its result.
 */
package com.lormevio.qygf.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.BindingAdapter;
import com.drake.statelayout.StateLayout;

import kotlin.jvm.functions.Function2;

public final class PhoneGoodsLambda implements Function2 {
    public final int switchCase;
    public final PhoneGoodsFragment fragment;

    public PhoneGoodsLambda(PhoneGoodsFragment phoneGoodsFragment, int i) {
        this.switchCase = i;
        this.fragment = phoneGoodsFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Case 0 casts the first argument to StateLayout and passes the second untyped to
        // refreshGoods; any other value casts them to BindingAdapter and RecyclerView for
        // setupGoodsAdapter.
        switch (this.switchCase) {
            case 0:
                return PhoneGoodsFragment.refreshGoods(this.fragment, (StateLayout) obj, obj2);
            default:
                return PhoneGoodsFragment.setupGoodsAdapter(this.fragment, (BindingAdapter) obj, (RecyclerView) obj2);
        }
    }
}
