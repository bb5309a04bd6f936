/*
 * Carries the suspended state of BasicPhonePlayActivity.refreshGroupMenuList. invokeSuspend stores
 * the resume value, sets the sign bit of label, and re-enters refreshGroupMenuList with this same
 * object, so label and result travel with the call.
 */
package com.lormevio.qygf.basic.act;

import androidx.viewbinding.ViewBinding;
import continuations.BaseContinuation;
import coroutines.Continuation;

public final class PhonePlayStartContinuation extends BaseContinuation {
	
	int label;
	Object result;
	final BasicPhonePlayActivity<ViewBindingBase> activity;
	
	public PhonePlayStartContinuation(final BasicPhonePlayActivity<ViewBindingBase> activity, final Continuation completion) {
		super(completion);
		this.activity = activity;
	}
	
	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		label |= Integer.MIN_VALUE;
		return BasicPhonePlayActivity.refreshGroupMenuList(activity, this);
	}
}
