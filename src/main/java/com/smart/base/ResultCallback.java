package com.smart.base;

/**
 * A coded result (or a log line with its severity) handed back to the caller.
 */
public interface ResultCallback {
    void onResult(int code, String message);
}
