/*
 * Carries the suspended state of BasicPhonePlayActivity.reloadInstanceList between resumptions.
 * invokeSuspend stores the resume value, sets the sign bit of label, and re-enters
 * reloadInstanceList with this same object, so the state kept in label, result and the two spilled
 * fields travels with the call.
 */
package com.lormevio.qygf.basic.act;

import androidx.viewbinding.ViewBinding;
import continuations.BaseContinuation;
import coroutines.Continuation;

public final class PhonePlayLoadContinuation extends BaseContinuation {
	
	int label;
	Object result;
	Object spilled0;
	Object spilled1;
	final BasicPhonePlayActivity<ViewBindingBase> activity;
	
	
	public PhonePlayLoadContinuation(final BasicPhonePlayActivity<ViewBindingBase> activity, final Continuation completion) {
		super(completion);
		this.activity = activity;
	}
	
	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return BasicPhonePlayActivity.reloadInstanceList(activity, this);
	}
}
