/*
 * Builds a cloud-space list fragment whose arguments bundle holds the given file type under the
 * key "file_type_params". As fragment arguments, this value survives recreation of the fragment.
 */
package com.lormevio.qygf.ui.fragment;

import android.os.Bundle;

import kotlin.TuplesKt;

public final class CloudSpaceListFragmentFactory {
    public static CloudSpaceListFragment newInstance(String fileType) {
        Bundle bundle = androidx.core.os.BundleKt.bundleOf(
                TuplesKt.to("file_type_params", fileType)
        );
        CloudSpaceListFragment fragment = new CloudSpaceListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
