package com.lormevio.qygf.basic;

import android.webkit.ValueCallback;

import com.lormevio.qygf.ui.act.DecodeResult;

/**
 * Mode 0 passes the received string on; every other mode ignores it and only forces class
 * initialization.
 */
public final class WebResultCallback implements ValueCallback<String> {

	public final int mode;

	public WebResultCallback(int mode) {
		this.mode = mode;
	}

	@Override
	public final void onReceiveValue(final String value) {
		switch (mode) {
			case 0:
				BasicWebActivity.BasicWebClient.noop(value);
				return;
			default: {
				// Reading the field only makes sure DecodeResult is initialized
				int classInit = DecodeResult.classInit;
				return;
			}
		}
	}
}
