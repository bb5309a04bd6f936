/*
 * Routes one-argument callbacks from the phone authorization record screen to its static handlers,
 * together with the fragment and its binding. Modes 0 and 1 handle clicks on the two tabs, and any
 * other mode handles a page refresh.
 */
package com.lormevio.qygf.ui.fragment;

import android.view.View;

import com.drake.brv.PageRefreshLayout;
import com.lormevio.qygf.databinding.FragmentPhoneAuthorizeRecordBinding;

public final class PhoneAuthorizeRecordHandler implements kotlin.jvm.functions.Function1 {
    public final int mode;
    public final PhoneAuthorizeRecordFragment fragment;
    public final FragmentPhoneAuthorizeRecordBinding binding;

    public PhoneAuthorizeRecordHandler(PhoneAuthorizeRecordFragment phoneAuthorizeRecordFragment, FragmentPhoneAuthorizeRecordBinding fragmentPhoneAuthorizeRecordBinding, int mode) {
        this.mode = mode;
        this.fragment = phoneAuthorizeRecordFragment;
        this.binding = fragmentPhoneAuthorizeRecordBinding;
    }

    @Override
    public final Object invoke(Object obj) {
        // Modes 0 and 1 expect a View; the default branch expects a PageRefreshLayout, so the mode
        // must match the callback it is attached to.
        switch (this.mode) {
            case 0:
                return PhoneAuthorizeRecordFragment.onAuthorizeTabClick(this.fragment, this.binding, (View)obj);
            case 1:
                return PhoneAuthorizeRecordFragment.onAuthorizedTabClick(this.fragment, this.binding, (View)obj);
            default:
                return PhoneAuthorizeRecordFragment.onRefreshPage(this.fragment, this.binding, (PageRefreshLayout)obj);
        }
    }
}
