/*
 * Two-argument Kotlin callback that forwards a scope and its Throwable to GamePlayServer's error
 * handler for syncing client user info, returning that handler's result.
 */
package com.lormevio.qygf.net;

import com.drake.net.scope.AndroidScope;

import kotlin.jvm.functions.Function2;

public final class SyncErrorHandler implements Function2 {
    @Override
    public final Object invoke(Object scope, Object error) {
        return GamePlayServer.onSyncClientUserInfoError((AndroidScope) scope, (Throwable) error);
    }
}
