/*
 * Wraps two no-argument actions of the app upload fragment as Kotlin Function0 callbacks, each
 * bound to the fragment and a Context. Mode 0 opens the app settings action, and any other mode
 * starts the upload list.
 */
package com.lormevio.qygf.ui.fragment;

import android.content.Context;

public final class PhoneFileUploadAppSupplier implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final Context context;
    public final PhoneFileUploadAppFragment fragment;

    public PhoneFileUploadAppSupplier(PhoneFileUploadAppFragment phoneFileUploadAppFragment, Context context, int mode) {
        this.mode = mode;
        this.fragment = phoneFileUploadAppFragment;
        // The Context is stored when the supplier is created and passed to the handler on every
        // invoke.
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return PhoneFileUploadAppFragment.openAppSettingsAction(this.fragment, this.context);
            default:
                return PhoneFileUploadAppFragment.startUploadList(this.fragment, this.context);
        }
    }
}
