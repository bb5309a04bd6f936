package com.smart.sdk.base;

import com.smart.sdk.CallBack;

/**
 * Central-control requests a session answers for other users.
 */
public interface IBaseInfo {
    void sendApplyCtrlAnswer(String applyUserId, boolean accept, CallBack callBack);
}
