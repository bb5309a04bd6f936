/*
 * No-argument Kotlin callback that refreshes the ban status through SerializationConverter and
 * then returns Unit.
 */
package com.lormevio.qygf.net;

import kotlin.jvm.functions.Function0;

public final class ApiCallback implements Function0 {
    @Override
    public final Object invoke() {
        SerializationConverter.refreshBanStatus();
        return kotlin.Unit.INSTANCE;
    }
}
