/*
 * Creates an order list fragment whose arguments carry the requested order type.
 */
package com.lormevio.qygf.ui.fragment;

import android.os.Bundle;

import kotlin.TuplesKt;

public final class PhoneOrderListFactory {
    public static PhoneOrderListFragment create(String str) {
        // The type is stored under the key phone_order_type, the key the fragment must use to read
        // it back.
        Bundle bundle = androidx.core.os.BundleKt.bundleOf(TuplesKt.to("phone_order_type", str));
        PhoneOrderListFragment phoneOrderListFragment = new PhoneOrderListFragment();
        phoneOrderListFragment.setArguments(bundle);
        return phoneOrderListFragment;
    }
}
