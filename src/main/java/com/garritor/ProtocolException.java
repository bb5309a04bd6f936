/*
 * Checked exception carrying a numeric code, 60502005 unless an IntegerCallback supplies one;
 * callback constructors also take its message, optionally built from parameters or paired with a
 * cause.
 */
package com.garritor;

public class ProtocolException extends Exception {

	private int code = 60502005;

	public ProtocolException(){
	}

	public int getCode() {
		return code;
	}

	public ProtocolException(IntegerCallback callback){
		super(callback.getMsg());
		this.code = callback.getCode();
	}


	public ProtocolException(IntegerCallback callback, String... param){
		super(callback.getMsg(param));
		this.code = callback.getCode();
	}


	public ProtocolException(IntegerCallback callback,Throwable throwable){
		super(callback.getMsg(),throwable);
		this.code = callback.getCode();
	}

}
