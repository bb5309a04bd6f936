package com.lormevio.qygf.basic;

import android.webkit.ValueCallback;

/**
 * Receives the result of a script run in a web page; no mode uses it.
 */
public final class WebResultCallback implements ValueCallback<String> {

	public final int mode;

	public WebResultCallback(int mode) {
		this.mode = mode;
	}

	@Override
	public final void onReceiveValue(final String value) {
		switch (mode) {
			default: {
				return;
			}
		}
	}
}
