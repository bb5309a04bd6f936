/*
 * Adapts two-argument callbacks of the app upload fragment. Mode 0 sets up the app list adapter on
 * its RecyclerView. Any other mode handles a list refresh triggered from a StateLayout.
 */
package com.lormevio.qygf.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.BindingAdapter;
import com.drake.statelayout.StateLayout;

public final class PhoneFileUploadListHandler implements kotlin.jvm.functions.Function2 {
    public final int mode;
    public final PhoneFileUploadAppFragment fragment;

    public PhoneFileUploadListHandler(PhoneFileUploadAppFragment phoneFileUploadAppFragment, int mode) {
        this.mode = mode;
        this.fragment = phoneFileUploadAppFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                return PhoneFileUploadAppFragment.setupAppAdapter(this.fragment, (BindingAdapter)obj, (RecyclerView)obj2);
            default:
                // The second argument is passed through uncast, so the refresh handler receives
                // whatever object the StateLayout callback supplied.
                return PhoneFileUploadAppFragment.onAppListRefresh(this.fragment, (StateLayout)obj, obj2);
        }
    }
}
