// Stand-in for the carrier one-key login SDK's (com.mobile.auth.gatewayauth) PhoneNumberAuthHelper.
// One-key login is not available here: the environment check and every token request answer
// through onTokenFailed with code 600013 (feature unavailable), and no login page is shown.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.gson.Gson;
import com.mobile.auth.gatewayauth.model.TokenRet;

public class PhoneNumberAuthHelper {
    private static final String CODE_UNAVAILABLE = "600013";
    private static final String MSG_UNAVAILABLE = "one-key login is not available";

    private static PhoneNumberAuthHelper instance;

    private TokenResultListener listener;
    private final PnsReporter reporter = new PnsReporter();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private PhoneNumberAuthHelper(TokenResultListener listener) {
        this.listener = listener;
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        instance = new PhoneNumberAuthHelper(listener);
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setAuthSDKInfo(String secretInfo) {
    }

    public void setAuthPageUseDayLight(boolean useDayLight) {
    }

    public void addAuthRegistViewConfig(String id, AuthRegisterViewConfig config) {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    /** No carrier is recognised. */
    public String getCurrentCarrierName() {
        return "";
    }

    public TokenRet getCurrentEnvCheckInfo() {
        return new TokenRet(CODE_UNAVAILABLE, MSG_UNAVAILABLE);
    }

    public void checkEnvAvailable() {
        answerUnavailable();
    }

    public void getLoginToken(Context context, int timeout) {
        answerUnavailable();
    }

    public void quitLoginPage() {
    }

    public void hideLoginLoading() {
    }

    private void answerUnavailable() {
        TokenResultListener target = listener;
        if (target == null) {
            return;
        }
        String json = new Gson().toJson(new TokenRet(CODE_UNAVAILABLE, MSG_UNAVAILABLE));
        mainHandler.post(() -> target.onTokenFailed(json));
    }
}
