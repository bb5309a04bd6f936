/*
 * Routes one-argument callbacks from the phone authorization manager screen to its static
 * handlers. Each call passes both the fragment and its view binding, fixed at construction. Mode 0
 * handles a page refresh and mode 1 binds a list item. Modes 2 and 3 handle the authorize and
 * authed clicks, and every other mode handles the cancel click.
 */
package com.lormevio.qygf.ui.fragment;

import android.view.View;

import com.drake.brv.BindingAdapter;
import com.drake.brv.PageRefreshLayout;
import com.lormevio.qygf.databinding.FragmentPhoneAuthorizeManagerBinding;

public final class PhoneAuthorizeManagerHandler implements kotlin.jvm.functions.Function1 {
    public final int mode;
    public final PhoneAuthorizeManagerFragment fragment;
    /**
     * The binding is captured when the handler is created, so the handler targets whatever views
     * existed at that moment.
     */
    public final FragmentPhoneAuthorizeManagerBinding binding;

    public PhoneAuthorizeManagerHandler(PhoneAuthorizeManagerFragment phoneAuthorizeManagerFragment, FragmentPhoneAuthorizeManagerBinding fragmentPhoneAuthorizeManagerBinding, int mode) {
        this.mode = mode;
        this.fragment = phoneAuthorizeManagerFragment;
        this.binding = fragmentPhoneAuthorizeManagerBinding;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument's type varies by mode: a PageRefreshLayout for 0, a view holder for 1, and
        // a View for the rest.
        switch (this.mode) {
            case 0:
                return PhoneAuthorizeManagerFragment.onRefresh(this.fragment, this.binding, (PageRefreshLayout)obj);
            case 1:
                return PhoneAuthorizeManagerFragment.bindItem(this.fragment, this.binding, (BindingAdapter.BindingViewHolder)obj);
            case 2:
                return PhoneAuthorizeManagerFragment.onAuthorizeClick(this.fragment, this.binding, (View)obj);
            case 3:
                return PhoneAuthorizeManagerFragment.onAuthedClick(this.fragment, this.binding, (View)obj);
            default:
                return PhoneAuthorizeManagerFragment.onCancelClick(this.fragment, this.binding, (View)obj);
        }
    }
}
