/*
 * Input filter that scans each newly inserted character and blocks the whole insertion if any of
 * them falls in U+4E00 to U+9FA5.
 */
package com.lormevio.qygf.ui.act;

import android.text.InputFilter;
import android.text.Spanned;

public final class ChineseCharInputFilter implements InputFilter {
    // Rejects the input when it contains a CJK unified ideograph.
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int defaultCode = CertificationActivity.DEFAULT_CODE;
        for (int index = start; index < end; index++) {
            char c = source.charAt(index);
            if ('\u4e00' <= c && c < '\u9fa6') {
                // Returning the empty string drops the whole inserted range; returning null keeps
                // it unchanged.
                return "";
            }
        }
        return null;
    }
}
