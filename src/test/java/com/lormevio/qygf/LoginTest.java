package com.lormevio.qygf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import com.google.gson.JsonObject;
import com.lormevio.qygf.ui.act.HomeActivity;
import com.lormevio.qygf.ui.act.login.LoginOneKeyActivity;
import com.lormevio.qygf.ui.act.login.LoginVerifyCodeActivity;
import com.lormevio.qygf.utils.SpHelper;
import com.lormevio.qygf.utils.helper.SessionManager;
import java.util.Random;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(HostRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LoginTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private LoginOneKeyActivity activity;

    @Before
    public void openLoginScreen() {
        SpHelper.getInstance().putBoolean("params_is_agree_privacy", true);
        SpHelper.getInstance().putBoolean("params_requested_permission", true);
        SessionManager.INSTANCE.setLoginInfo(null);
        activity = Robolectric.buildActivity(LoginOneKeyActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of the login screen's tab: 0 is the SMS-code login, 1 the password login. */
    private View tab(int index) {
        View page = activity.getFragments().get(index).requireView();
        ((CheckBox) page.findViewById(R.id.cpAgree)).setChecked(true);
        return page;
    }

    private static void type(View page, int id, String text) {
        ((TextView) page.findViewById(id)).setText(text);
    }

    private static void tap(View page, int id) {
        page.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean(); Thread.sleep(50)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void passwordLoginOpensHomeAndStoresTheToken() throws Exception {
        tab(0).findViewById(R.id.tvLoginSwitchPwd).performClick();
        View page = tab(1);
        type(page, R.id.etPhone, Backend.PHONE);
        type(page, R.id.etPwd, Backend.PASSWORD);
        page.findViewById(R.id.tvLogin).performClick();

        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(HomeActivity.class.getName(), next[0].getComponent().getClassName());
        String token = SessionManager.INSTANCE.getLoginInfo().getAccessToken();
        assertTrue(SpHelper.getInstance().getString("params_login").contains(token));
        JsonObject user = Backend.post("user/get-user-data", token);
        assertEquals(Backend.PHONE, user.get("phone").getAsString());
    }

    @Test
    public void wrongSmsCodeIsRefusedWithTheServersMessage() throws Exception {
        View page = tab(0);
        type(page, R.id.etPhone, "139" + (10_000_000 + new Random().nextInt(90_000_000)));
        page.findViewById(R.id.tvGetCode).performClick();
        Intent[] verify = new Intent[1];
        waitFor(() -> (verify[0] = shadowOf(app).getNextStartedActivity()) != null);

        LoginVerifyCodeActivity screen = Robolectric.buildActivity(LoginVerifyCodeActivity.class, verify[0]).setup().get();
        ((TextView) screen.findViewById(R.id.verifyCode)).setText("000000");
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(SessionManager.INSTANCE.getLoginInfo());
        assertNull(SpHelper.getInstance().getString("params_login"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void badPhoneOrShortPasswordIsRejectedBeforeAnyRequest() throws Exception {
        View code = tab(0);
        type(code, R.id.etPhone, "1380000");
        tap(code, R.id.tvGetCode);
        assertEquals(app.getString(R.string.error_phone_format), ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        View pwd = tab(1);
        type(pwd, R.id.etPhone, "2380000000");
        type(pwd, R.id.etPwd, Backend.PASSWORD);
        tap(pwd, R.id.tvLogin);
        assertEquals(app.getString(R.string.error_phone_format), ShadowToast.getTextOfLatestToast());

        type(pwd, R.id.etPhone, Backend.PHONE);
        type(pwd, R.id.etPwd, "pass1");
        Thread.sleep(600); // a second tap within 500 ms is ignored
        tap(pwd, R.id.tvLogin);
        assertEquals(app.getString(R.string.error_pwd_length_format), ShadowToast.getTextOfLatestToast());

        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(SessionManager.INSTANCE.getLoginInfo());
    }
}
