package com.garritor;

/**
 * An error with a code and a message; getMsg(params) fills the message's %s slots.
 */
public interface IntegerCallback {
    int getCode();

    String getMsg();

    default String getMsg(String... params) {
        String msg = getMsg();
        return params == null || params.length == 0 ? msg : String.format(msg, (Object[]) params);
    }
}
