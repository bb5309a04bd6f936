/*
 * Keeps one static, mutable reference to an ad popup dialog fragment, shared by every caller.
 */
package com.lormevio.qygf.utils.helper;

import com.lormevio.qygf.ui.fragment.AdPopDialogFragment;

public final class AdPopupHolder {
    public static AdPopDialogFragment popDialog;
}
