package com.lormevio.qygf.net;

import functions.ActionCallback;

/**
 * Callback that runs SerializationConverter.refreshBanStatus and returns its result.
 */
public final class ApiCallback implements ActionCallback {
    @Override
    public final Object invoke() {
        return SerializationConverter.refreshBanStatus();
    }
}
