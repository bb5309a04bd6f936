/*
 * Reports an invalid parameter as a WebSocket close; every constructor fixes the close code at
 * 1002 and forwards the optional message and cause.
 */
package com.garritor;

public class InvalidParamException extends WebSocketCloseException {

	public InvalidParamException() {
		super(1002);
	}

	public InvalidParamException(Throwable throwable) {
		super(1002, throwable);
	}

	public InvalidParamException(String msg, Throwable throwable) {
		super(1002, msg, throwable);
	}

	public InvalidParamException(String msg) {
		super(1002, msg);
	}

	private static final long serialVersionUID = -1426533877490484964L;

}
