/*
 * One-argument Kotlin callback whose kind, fixed at construction, chooses the job: kind 0 adds the
 * user-code query to a BodyRequest, and any other kind configures a JsonBuilder.
 */
package com.lormevio.qygf.net;

import com.drake.net.request.BodyRequest;

import kotlinx.serialization.json.JsonBuilder;

import kotlin.jvm.functions.Function1;

public final class JsonConfigLambda implements Function1 {
    public final int kind;

    public JsonConfigLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to the type the kind expects, so a mismatched pair throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                return GamePlayServer$syncClientUserInfo$1.addUserCodeQuery((BodyRequest) obj);
            default:
                return SerializationConverter.configureJson((JsonBuilder) obj);
        }
    }
}
