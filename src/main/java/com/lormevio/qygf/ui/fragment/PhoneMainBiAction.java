/*
 * Adapts six two-argument operations of the phone main fragment to a Kotlin Function2, picking one
 * by the mode fixed at construction. The operations are list setup, item layout choice, payload
 * binding, two screenshot-update paths and refresh-error handling. Each branch casts both
 * arguments to the types its handler takes and returns the handler's result.
 */
package com.lormevio.qygf.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.BindingAdapter;
import com.lormevio.qygf.bean.res.PhoneInstance;
import com.lormevio.qygf.utils.helper.PreviewLoadMode;
import com.lormevio.qygf.utils.helper.ScreenRefreshReason;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function2;

public final class PhoneMainBiAction implements Function2 {
    public final int mode;
    public final PhoneMainFragment fragment;

    public PhoneMainBiAction(PhoneMainFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object p, Object p2) {
        switch (mode) {
            case 0 -> {
                return PhoneMainFragment.initRvSetup(fragment, (BindingAdapter) p, (RecyclerView) p2);
            }
            case 1 -> {
                // The second argument is unboxed from Integer, so it must not be null.
                return PhoneMainFragment.initRvItemLayout(fragment, (PhoneInstance) p, ((Integer) p2).intValue());
            }
            case 2 -> {
                return PhoneMainFragment.initRvOnPayload(fragment, (BindingAdapter.BindingViewHolder) p, (List) p2);
            }
            case 3 -> {
                return PhoneMainFragment.requestCardScreenShotsUpdated(fragment, (Set) p, (PreviewLoadMode) p2);
            }
            case 4 -> {
                return PhoneMainFragment.refreshCoordinatorError(fragment, (ScreenRefreshReason) p, (Throwable) p2);
            }
            // Every mode outside 0 to 4 lands here. The same argument types as mode 3 then reach
            // the scheduling handler instead of the request handler.
            default -> {
                return PhoneMainFragment.scheduleScreenShotUpdated(fragment, (Set) p, (PreviewLoadMode) p2);
            }
        }
    }
}
