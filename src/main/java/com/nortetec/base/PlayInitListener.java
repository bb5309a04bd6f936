package com.nortetec.base;

/**
 * Told the outcome of the play SDK's start-up (native library and runtime): 0 on success, or an
 * error code and message.
 */
public interface PlayInitListener {
    void initCallBack(int code, String msg);
}
