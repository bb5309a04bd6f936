// Stand-in for the carrier one-key login SDK's (com.mobile.auth.gatewayauth.model) TokenRet: the
// JSON answer with its code, message and token (read with Gson).
package com.mobile.auth.gatewayauth.model;

public class TokenRet {
    private String code;
    private String msg;
    private String token;

    public TokenRet() {
    }

    public TokenRet(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
