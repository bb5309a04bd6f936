package com.lormevio.qygf.basic.act;

import android.view.View;

import functions.ActionCallback;

public final class ActionClickListener implements View.OnClickListener {

	public final int mode;
	public final ActionCallback action;

	public ActionClickListener(final ActionCallback action, final int mode) {
		this.mode = mode;
		this.action = action;
	}

	@Override
	public final void onClick(final View view) {
		// Every mode takes the default branch, so any click invokes the action after forcing class
		// initialization.
		switch (mode) {

			default: {
				// Reading the field only makes sure BasicTitleVBActivity is initialized
				int classInit = BasicTitleVBActivity.classInit;
				action.invoke();
			}
		}
	}
}
