/*
 * Adapts a Kotlin Function0 into a View.OnClickListener: on each click it reads
 * BasicTitleVBActivity.classInit and then invokes the stored action with no arguments, discarding
 * whatever it returns.
 */
package com.lormevio.qygf.basic.act;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ActionClickListener implements View.OnClickListener {

	public final int mode;
	public final Function0 action;

	public ActionClickListener(final Function0 action, final int mode) {
		this.mode = mode;
		this.action = action;
	}

	@Override
	public final void onClick(final View view) {
		switch (mode) {

			default: {
				// Reading the field only makes sure BasicTitleVBActivity is initialized
				int classInit = BasicTitleVBActivity.classInit;
				action.invoke();
			}
		}
	}
}
