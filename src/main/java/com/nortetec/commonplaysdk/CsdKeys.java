package com.nortetec.commonplaysdk;

import java.util.UUID;

/**
 * Client tokens: each play start identifies this client to the platform with a fresh random
 * token, prefixed with the app id for cloud-game starts.
 */
public final class CsdKeys {
    private CsdKeys() {
    }

    public static String createClientToken(int appId) {
        String random = UUID.randomUUID().toString().replace("-", "");
        return appId > 0 ? appId + "_" + random : random;
    }
}
