package com.lormevio.qygf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lormevio.qygf.ui.act.PhoneAuthorizeActivity;
import com.lormevio.qygf.ui.act.PhoneAuthorizePwdActivity;
import com.lormevio.qygf.ui.fragment.PhoneAuthorizeFragment;
import com.lormevio.qygf.ui.fragment.PhoneAuthorizeManagerFragment;
import com.lormevio.qygf.ui.fragment.PhoneAuthorizeRecordFragment;
import com.lormevio.qygf.utils.helper.SessionManager;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The authorization job: a phone lent to another account with the authorization password, shown in the manager, and taken back. */
@RunWith(HostRunner.class)
public class AuthorizeTest {

    private static final String PWD = "246810";

    /** Sets the authorization password, authorizes a free seeded phone to another account, sees it in the manager and cancels it there. */
    @Test
    public void authorizePhoneThenCancelIt() throws Exception {
        String token = Backend.login();
        SessionManager.INSTANCE.updateUserInfo(SettingsTest.userData(token));   // as the mine tab loads it
        String other = otherAccount();
        setPassword(Backend.PHONE, PWD, PWD);
        assertEquals(1, Backend.data("authorizeapi/authorize-password-switch", token).getAsJsonObject().get("switch").getAsInt());

        PhoneAuthorizeActivity screen = (PhoneAuthorizeActivity) SettingsTest.open(new Intent(RuntimeEnvironment.getApplication(), PhoneAuthorizeActivity.class));
        View page = page(screen, PhoneAuthorizeFragment.class);
        waitFor(() -> find(page, "tvSetPwd").getVisibility() == View.GONE);   // the password is set: the code field replaces the set-password entry
        assertEquals(View.VISIBLE, find(page, "etVerifyCode").getVisibility());
        String code = pickPhone(screen, page);
        type(page, "etAuthAccount", other);
        type(page, "etVerifyCode", PWD);
        assertTrue(find(page, "tvConfirm").isEnabled());
        ((CheckBox) find(page, "cbAgree")).setChecked(true);
        find(page, "tvConfirm").performClick();
        waitFor(screen::isFinishing);
        assertEquals("授权成功", ShadowToast.getTextOfLatestToast());
        JsonObject auth = authOf(token, code);
        assertNotNull(code + " not authorized", auth);
        assertEquals(other, auth.get("customer_phone").getAsString());

        PhoneAuthorizeActivity manager = (PhoneAuthorizeActivity) SettingsTest.open(new Intent(RuntimeEnvironment.getApplication(), PhoneAuthorizeActivity.class).putExtra("authType", 0));
        View list = page(manager, PhoneAuthorizeManagerFragment.class);
        RecyclerView rows = (RecyclerView) find(list, "rvList");
        waitFor(() -> row(rows, code) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the pull-down header finishes its first load
        View item = row(rows, code);
        assertEquals(other.substring(0, 3), SettingsTest.text(item, "tvAuthedName").substring(0, 3));
        for (JsonElement e : Backend.data("order/customer-instance-data", token).getAsJsonArray())   // the row names the phone by its name
            if (code.equals(e.getAsJsonObject().get("instanceCode").getAsString()))
                assertEquals(e.getAsJsonObject().get("userInstanceName").getAsString() + "(" + code + ")", SettingsTest.text(item, "tvPhoneMsg"));
        SettingsTest.touch(item, item.getWidth() / 2f, item.getHeight() / 2f);   // a finger's tap on the middle of the row picks it
        assertTrue(find(item, "vBg").isSelected());
        find(list, "tvCancel").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPositive).performClick();
        waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, authOf(token, code));
        waitFor(() -> row(rows, code) == null);
    }

    /** A phone the second seeded account grants to this account's number shows under 授权给我的 with the granting number; once cancelled it stays in the records as 已归还. */
    @Test
    public void grantToMeShowsThenEndsInRecords() throws Exception {
        Backend.login();
        String granter = Backend.post("login/password-login", null, "phone", "13900000000", "password", "pass5678").get("accessToken").getAsString();
        Backend.post("authorizeapi/authorize", granter, "authorize_customer_id", Backend.PHONE, "instance_code", "CP3101", "authorize_time", "60");
        PhoneAuthorizeActivity screen = (PhoneAuthorizeActivity) SettingsTest.open(new Intent(RuntimeEnvironment.getApplication(), PhoneAuthorizeActivity.class).putExtra("authType", 1));
        RecyclerView rows = (RecyclerView) find(page(screen, PhoneAuthorizeManagerFragment.class), "rvList");
        waitFor(() -> row(rows, "CP3101") != null);
        assertEquals("139", SettingsTest.text(row(rows, "CP3101"), "tvAuthedName").substring(0, 3));

        Backend.post("authorizeapi/cancel-authorize", granter, "ids", authOf(granter, "CP3101").get("id").getAsString());
        ((ViewPager2) screen.findViewById(R.id.viewPager)).setCurrentItem(2, false);   // the 授权记录 tab
        View records = page(screen, PhoneAuthorizeRecordFragment.class);
        find(records, "tvAuthorized").performClick();
        RecyclerView recs = (RecyclerView) find(records, "rvList");
        waitFor(() -> {
            layout(recs);
            return recs.getChildCount() > 0 && "已归还".equals(SettingsTest.text(recs.getChildAt(0), "tvStatus"))
                    && SettingsTest.text(recs.getChildAt(0), "tvAuthPhoneMsg").contains("(CP3101)");
        });
    }

    // ---- helpers

    /** Signs a new account in by SMS code on the stand-in, then puts the seeded user's login back; returns the new account's phone. */
    private static String otherAccount() throws Exception {
        String phone = "137" + String.format("%08d", (System.nanoTime() / 1000) % 100000000);
        Backend.post("index/send-phone-code", null, "phone", phone);
        Backend.post("login/phone-code-login", null, "phone", phone, "code", SettingsTest.smsCode(phone));
        return phone;
    }

    /** The password screen: code sent to the phone, then two entries and confirm. */
    private static PhoneAuthorizePwdActivity setPassword(String phone, String pwd, String pwd2) throws Exception {
        PhoneAuthorizePwdActivity screen = (PhoneAuthorizePwdActivity) SettingsTest.open(new Intent(RuntimeEnvironment.getApplication(), PhoneAuthorizePwdActivity.class));
        screen.findViewById(R.id.tvGetCode).performClick();
        waitFor(() -> !screen.findViewById(R.id.tvGetCode).isEnabled());
        type(screen.getWindow().getDecorView(), "etCode", SettingsTest.smsCode(phone));
        type(screen.getWindow().getDecorView(), "etPwd", pwd);
        type(screen.getWindow().getDecorView(), "etPwd2", pwd2);
        screen.findViewById(R.id.tvConfirm).performClick();
        if (pwd.equals(pwd2)) {
            waitFor(screen::isFinishing);
            assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        }
        return screen;
    }

    /** Opens the phone picker from the authorize page, picks the first seeded phone not under authorization and brings the choice back. */
    private static String pickPhone(PhoneAuthorizeActivity screen, View page) throws Exception {
        find(page, "clPhoneSelect").performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity picker = SettingsTest.open(pick);
        RecyclerView groups = picker.findViewById(R.id.rvGroups);
        waitFor(() -> groups.getChildCount() > 0);
        String code = null, name = null;
        for (JsonElement e : Backend.data("order/customer-instance-data", SessionManager.INSTANCE.getToken()).getAsJsonArray()) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("authorize_status").getAsInt() == 0 && p.get("surplusTime").getAsLong() > 86400) {
                code = p.get("instanceCode").getAsString();
                name = p.get("userInstanceName").getAsString();
                break;
            }
        }
        assertNotNull("no free phone", code);
        View child = null;
        for (int g = 0; child == null && g < groups.getChildCount(); g++) {
            find(groups.getChildAt(g), "clParentRoot").performClick();
            layout(groups);
            child = childOf(groups.getChildAt(g), name);
        }
        assertNotNull(code + " not in the picker", child);
        find(child, "clChildRoot").performClick();
        picker.findViewById(R.id.tvConfirm).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return code;
    }

    private static JsonObject authOf(String token, String code) throws Exception {
        JsonArray rows = Backend.data("authorizeapi/list", token, "type", "1", "status", "1", "page", "1", "limit", "100").getAsJsonObject().getAsJsonArray("data");
        for (JsonElement e : rows)
            if (code.equals(e.getAsJsonObject().get("authorize_instance_code").getAsString())) return e.getAsJsonObject();
        return null;
    }

    private static View childOf(View group, String name) {
        RecyclerView children = (RecyclerView) find(group, "rvChild");
        layout(children);
        for (int k = 0; k < children.getChildCount(); k++)
            if (name.equals(SettingsTest.text(children.getChildAt(k), "tvName"))) return children.getChildAt(k);
        return null;
    }

    private static View row(RecyclerView list, String code) {
        layout(list);
        for (int k = 0; k < list.getChildCount(); k++) {
            String msg = SettingsTest.text(list.getChildAt(k), "tvPhoneMsg");
            if (msg != null && msg.contains("(" + code + ")")) return list.getChildAt(k);
        }
        return null;
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 8000);
    }

    /** The root view of the pager's page held by a fragment of the given class. */
    private static View page(FragmentActivity screen, Class<? extends Fragment> type) throws InterruptedException {
        View[] found = new View[1];
        waitFor(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments())
                if (type.isInstance(f) && f.getView() != null) { found[0] = f.getView(); return true; }
            return false;
        });
        return found[0];
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static View find(View parent, String name) {
        View v = parent.findViewById(parent.getResources().getIdentifier(name, "id", parent.getContext().getPackageName()));
        assertNotNull(name, v);
        return v;
    }

    private static void type(View parent, String name, String text) {
        ((TextView) find(parent, name)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
