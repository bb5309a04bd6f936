package com.lormevio.qygf;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lormevio.qygf.bean.res.LoginInfo;
import com.lormevio.qygf.utils.SpHelper;
import com.lormevio.qygf.utils.helper.SessionManager;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Test set-up against the backend stand-in (stubs/server, at the app.host the pom passes): signs the
 * seeded user in by password and stores the login as the password login screen does.
 */
public final class Backend {
    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "pass1234";

    private Backend() {
    }

    /** Posts a form to a ServerApi path and returns the envelope's data when it is an object; fails on any other code. */
    public static JsonObject post(String path, String token, String... form) throws Exception {
        JsonElement data = data(path, token, form);
        return data.isJsonObject() ? data.getAsJsonObject() : null;
    }

    /** Posts a form to a ServerApi path and returns the envelope's data, object or array; fails on any other code. */
    public static JsonElement data(String path, String token, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i + 1 < form.length; i += 2) body.add(form[i], form[i + 1]);
        Request.Builder request = new Request.Builder().url(System.getProperty("app.host") + path).post(body.build());
        if (token != null) request.header("Authorization", "Bearer " + token);
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            JsonObject envelope = new Gson().fromJson(response.body().string(), JsonObject.class);
            if (!"1".equals(envelope.get("code").getAsString())) throw new AssertionError(path + ": " + envelope);
            return envelope.get("data");
        }
    }

    /** Agrees to the privacy terms and stores a fresh login of the seeded user; returns its token. */
    public static String login() throws Exception {
        LoginInfo info = new Gson().fromJson(post("login/password-login", null, "phone", PHONE, "password", PASSWORD), LoginInfo.class);
        SpHelper prefs = SpHelper.getInstance();
        prefs.putBoolean("params_is_agree_privacy", true);
        prefs.putBoolean("params_requested_permission", true);
        SessionManager.INSTANCE.setLoginInfo(info);
        prefs.putObject(info, "params_login");
        return info.getAccessToken();
    }
}
