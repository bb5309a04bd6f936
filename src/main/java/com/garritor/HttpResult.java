package com.garritor;

/**
 * Outcome of one HTTP call: code 0 with the body on a 2xx answer, otherwise the HTTP status (or
 * -1 when nothing came back) with the error text.
 */
public final class HttpResult {
    private final int code;
    private final String result;

    public HttpResult(int code, String result) {
        this.code = code;
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public String getResult() {
        return result;
    }
}
