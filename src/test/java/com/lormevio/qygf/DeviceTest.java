package com.lormevio.qygf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import app.activity.CommonUtils2;
import com.google.gson.Gson;
import com.lormevio.qygf.bean.res.LoginInfo;
import com.lormevio.qygf.bean.res.UserInfo;
import com.lormevio.qygf.ui.act.HomeActivity;
import com.lormevio.qygf.ui.act.SettingDeviceManageActivity;
import com.lormevio.qygf.ui.act.login.LoginOneKeyActivity;
import com.lormevio.qygf.ui.act.setting.AccountSwitchActivity;
import com.lormevio.qygf.utils.helper.SessionManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** What the device gives the app: its keystore keeps the signed-in accounts for the switch, its android_id names it in the login device list. */
@RunWith(HostRunner.class)
public class DeviceTest {
    static final String OTHER_PHONE = "13900000000";

    /** Two signed-in accounts are listed, most recent first; tapping the other one signs it in and opens home. */
    @Test
    public void accountSwitchListsTwoAccountsAndSwitches() throws Exception {
        signIn(OTHER_PHONE, "pass5678");
        signIn(Backend.PHONE, Backend.PASSWORD);
        AccountSwitchActivity a = Robolectric.buildActivity(AccountSwitchActivity.class).setup().get();
        LinearLayout list = a.findViewById(R.id.llAccounts);
        assertEquals(2, list.getChildCount());
        assertEquals("id10001", SettingsTest.text(list.getChildAt(0), "tvUserId"));
        assertEquals(OTHER_PHONE, SettingsTest.text(list.getChildAt(1), "tvPhone"));
        list.getChildAt(1).performClick();
        SettingsTest.settle(a::isFinishing, 5000);
        assertEquals(OTHER_PHONE, SessionManager.INSTANCE.getUserInfo().getPhone());
        assertEquals(HomeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    /** An account signed out elsewhere can't be switched to: the current one stays and the login screen asks for it again. */
    @Test
    public void signedOutAccountAsksToLogInAgain() throws Exception {
        String other = signIn(OTHER_PHONE, "pass5678");
        signIn(Backend.PHONE, Backend.PASSWORD);
        Backend.post("login/logout-login", other);
        AccountSwitchActivity a = Robolectric.buildActivity(AccountSwitchActivity.class).setup().get();
        ((LinearLayout) a.findViewById(R.id.llAccounts)).getChildAt(1).performClick();
        SettingsTest.settle(a::isFinishing, 5000);
        Intent login = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginOneKeyActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(OTHER_PHONE, login.getStringExtra("params_account_phone"));
        assertEquals(Backend.PHONE, SessionManager.INSTANCE.getUserInfo().getPhone());
    }

    /** The login device list opens with the device's id. */
    @Test
    public void loginDeviceListOpens() throws Exception {
        Backend.login();
        assertFalse(Robolectric.buildActivity(SettingDeviceManageActivity.class).setup().get().isFinishing());
    }

    /** Signs in by password as the password login does: login and profile stored, the account saved; returns the token. */
    static String signIn(String phone, String password) throws Exception {
        LoginInfo info = new Gson().fromJson(Backend.post("login/password-login", null, "phone", phone, "password", password), LoginInfo.class);
        UserInfo user = SettingsTest.userData(info.getAccessToken());
        SessionManager.INSTANCE.saveLogin(info, user);
        CommonUtils2.saveLoginAccount(info, user);
        return info.getAccessToken();
    }
}
