/*
 * Holds a context and passes the single callback argument to one of two helpers that take that
 * context. With mode 0 the argument must be a String, and otherwise it must be an OkHttp client
 * builder. The helper's result is returned, and a mismatched argument type throws
 * ClassCastException at the cast.
 */
package com.lormevio.qygf.ui.fragment;

import android.content.Context;

import com.lormevio.qygf.net.helper.NetHelper;

import kotlin.jvm.functions.Function1;
import okhttp3.OkHttpClient;

public final class ContextConfigAction implements Function1 {
    public final int mode; // 0 = MineFragment.openOnlineServiceUrl, otherwise NetHelper.initOkHttp
    public final Context context;

    public ContextConfigAction(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public Object invoke(Object value) {
        switch (mode) {
            case 0 -> {
                return MineFragment.openOnlineServiceUrl(context, (String) value);
            }
            default -> {
                return NetHelper.initOkHttp(context, (OkHttpClient.Builder) value);
            }
        }
    }
}
