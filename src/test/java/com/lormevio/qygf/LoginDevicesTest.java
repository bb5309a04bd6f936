package com.lormevio.qygf;

import static com.lormevio.qygf.SettingsTest.click;
import static com.lormevio.qygf.SettingsTest.freshUser;
import static com.lormevio.qygf.SettingsTest.id;
import static com.lormevio.qygf.SettingsTest.open;
import static com.lormevio.qygf.SettingsTest.settle;
import static com.lormevio.qygf.SettingsTest.smsCode;
import static com.lormevio.qygf.SettingsTest.text;
import static com.lormevio.qygf.SettingsTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.drake.brv.BindingAdapter;
import com.google.gson.JsonArray;
import com.lormevio.qygf.bean.res.DeviceListInfo;
import com.lormevio.qygf.ui.act.CertificationActivity;
import com.lormevio.qygf.ui.act.HomeActivity;
import com.lormevio.qygf.ui.act.SettingDeviceManageActivity;
import com.lormevio.qygf.ui.act.login.LoginOneKeyActivity;
import com.lormevio.qygf.utils.SpHelper;
import com.lormevio.qygf.utils.helper.SessionManager;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Login devices and the home sign-in pop-up, against the backend stand-in. Each test signs in a new user. */
@RunWith(HostRunner.class)
public class LoginDevicesTest {

    /** The device list shows both logins of the account; the other one is logged out from its detail screen. */
    @Test
    public void deviceListShowsLoginsAndLogsOneOut() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        String phone = freshUser();
        String token = SessionManager.INSTANCE.getToken();
        Backend.post("index/send-phone-code", null, "phone", phone);
        String other = Backend.post("login/phone-code-login", null, "phone", phone, "code", smsCode(phone)).get("accessToken").getAsString();

        Activity devices = open(new Intent(RuntimeEnvironment.getApplication(), SettingDeviceManageActivity.class));
        RecyclerView list = (RecyclerView) view(devices, "rvList");
        settle(() -> list.getChildCount() == 2, 5000);
        assertEquals("已登录的设备（2）", text(view(devices, "state"), "tvTitle"));
        List<?> models = ((BindingAdapter) list.getAdapter()).getModels();
        int row = other.equals(((DeviceListInfo) models.get(0)).getAccessCode()) ? 0 : 1;
        // this login's own device offers no log-out
        list.getChildAt(1 - row).findViewById(id(devices, "itemClick")).performClick();
        Activity own = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(View.GONE, view(own, "tvDelete").getVisibility());
        Thread.sleep(600);
        list.getChildAt(row).findViewById(id(devices, "itemClick")).performClick();

        Activity detail = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(View.VISIBLE, view(detail, "tvDelete").getVisibility());
        click(detail, "tvDelete");
        ShadowDialog.getLatestDialog().findViewById(id(detail, "tvPositive")).performClick();
        settle(detail::isFinishing, 5000);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        JsonArray left = Backend.data("authorizeapi/device-list", token).getAsJsonArray();
        assertEquals(1, left.size());
        assertEquals(token, left.get(0).getAsJsonObject().get("access_code").getAsString());
    }

    /** Logged in by SMS code on this phone, the device list names its login brand-model and marks it 当前设备. */
    @Test
    public void deviceListMarksThisPhone() throws Exception {
        SpHelper.getInstance().putBoolean("params_is_agree_privacy", true);
        SpHelper.getInstance().putBoolean("params_requested_permission", true);
        String before = SessionManager.INSTANCE.getToken();
        String phone = "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000);
        LoginOneKeyActivity login = (LoginOneKeyActivity) open(new Intent(RuntimeEnvironment.getApplication(), LoginOneKeyActivity.class));
        View page = login.getFragments().get(0).requireView();
        ((CheckBox) page.findViewById(id(login, "cpAgree"))).setChecked(true);
        ((TextView) page.findViewById(id(login, "etPhone"))).setText(phone);
        page.findViewById(id(login, "tvGetCode")).performClick();
        Intent[] verify = new Intent[1];
        settle(() -> (verify[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 5000);
        Activity code = open(verify[0]);
        ((TextView) view(code, "verifyCode")).setText(smsCode(phone));
        settle(() -> !java.util.Objects.equals(SessionManager.INSTANCE.getToken(), before), 5000);

        Activity devices = open(new Intent(RuntimeEnvironment.getApplication(), SettingDeviceManageActivity.class));
        RecyclerView list = (RecyclerView) view(devices, "rvList");
        settle(() -> list.getChildCount() == 1, 5000);
        assertEquals(Build.BRAND + "-" + Build.MODEL, text(list.getChildAt(0), "tvDeviceName"));
        assertEquals("当前设备", text(list.getChildAt(0), "tvDeviceDesc"));
    }

    /** After login the home screen queues the sign-in dialog; signing in asks for certification first, then is kept by the server. */
    @Test
    public void signInDialogShowsOnHomeAndSignsIn() throws Exception {
        freshUser();
        String token = SessionManager.INSTANCE.getToken();

        HomeActivity home = (HomeActivity) open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        settle(() -> home.getSupportFragmentManager().findFragmentByTag("SignInDialogFragment") != null, 5000);
        DialogFragment signIn = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("SignInDialogFragment");
        assertNotNull("the sign-in dialog is shown", signIn);
        RecyclerView days = signIn.getDialog().findViewById(id(home, "rvSignIn"));
        assertEquals(7, days.getAdapter().getItemCount());
        signIn.getDialog().findViewById(id(home, "tvSignIn")).performClick();
        settle(() -> ShadowToast.getTextOfLatestToast() != null, 2000);
        assertEquals("您的账号未实名认证，无法进行签到，请前往完成实名信息认证", ShadowToast.getTextOfLatestToast());
        assertEquals(CertificationActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        Backend.post("user/certification", token, "user_name", "张三", "card", "11010519900307123X");
        SessionManager.INSTANCE.updateUserInfo(SettingsTest.userData(token));
        Thread.sleep(600);
        signIn.getDialog().findViewById(id(home, "tvSignIn")).performClick();
        settle(() -> home.getSupportFragmentManager().findFragmentByTag("SignInResultDialogFragment") != null, 5000);
        DialogFragment result = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("SignInResultDialogFragment");
        assertNotNull("the result dialog is shown", result);
        assertEquals("签到成功", text(result.getDialog().getWindow().getDecorView(), "tvTitle"));
        assertEquals(1, Backend.post("signin/get-status", token).get("sign_in").getAsInt());
    }
}
