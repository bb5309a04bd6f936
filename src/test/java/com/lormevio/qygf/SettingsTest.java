package com.lormevio.qygf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.lormevio.qygf.bean.res.LoginInfo;
import com.lormevio.qygf.bean.res.UserInfo;
import com.lormevio.qygf.ui.act.PhoneFileUploadActivity;
import com.lormevio.qygf.ui.act.login.LoginOneKeyActivity;
import com.lormevio.qygf.ui.act.mine.MineModifyMsgActivity;
import com.lormevio.qygf.ui.act.mine.MineMsgCenterActivity;
import com.lormevio.qygf.ui.act.setting.MineSettingActivity;
import com.lormevio.qygf.ui.act.setting.SettingLogoffConfirmActivity;
import com.lormevio.qygf.ui.act.setting.SettingModifyPwdActivity;
import com.lormevio.qygf.ui.act.setting.SettingModifyPwdVerifyActivity;
import com.lormevio.qygf.utils.SpHelper;
import com.lormevio.qygf.utils.helper.FileOssHelper;
import com.lormevio.qygf.utils.helper.SessionManager;
import java.io.File;
import java.io.RandomAccessFile;
import java.util.function.BooleanSupplier;
import kotlinx.serialization.json.Json;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings, the profile and messages, and file upload, run against the backend stand-in. Each test signs in a new user. */
@RunWith(HostRunner.class)
public class SettingsTest {

    /** Settings, modify password: the SMS check, then the new password; the server then signs in with it. */
    @Test
    public void changedPasswordSignsIn() throws Exception {
        String phone = freshUser();
        MineSettingActivity setting = Robolectric.buildActivity(MineSettingActivity.class).setup().get();
        click(setting, "clModifyPwd");
        Activity verify = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        click(verify, "tvGetCode");
        settle(() -> text(verify, "tvGetCode").startsWith("已发送"), 5000);
        type(verify, "etCode", smsCode(phone));
        click(verify, "tvNext");
        settle(verify::isFinishing, 5000);
        Activity modify = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(SettingModifyPwdActivity.class, modify.getClass());
        type(modify, "etPwd", "fresh2024");
        type(modify, "etPwd2", "fresh2024");
        click(modify, "tvConfirm");
        settle(modify::isFinishing, 5000);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(Backend.post("login/password-login", null, "phone", phone, "password", "fresh2024").get("accessToken"));
    }

    /** Password rules: short, all-letter and mismatched new passwords, and a code of the wrong length, are refused on the screen. */
    @Test
    public void badPasswordInputRefusedLocally() throws Exception {
        freshUser();
        Activity modify = open(new Intent(RuntimeEnvironment.getApplication(), SettingModifyPwdActivity.class));
        type(modify, "etPwd", "ab12");
        type(modify, "etPwd2", "ab12");
        click(modify, "tvConfirm");
        assertEquals("密码长度需在8~15位之间", text(modify, "tvPwdTip"));
        tryAgain(modify, "abcdefgh", "abcdefgh");
        assertEquals(modify.getString(R.string.error_pwd_txt_format), text(modify, "tvPwdTip"));
        tryAgain(modify, "fresh2024", "fresh2025");
        assertEquals(modify.getString(R.string.error_pwd_not_same), text(modify, "tvPwdTip2"));
        settle(() -> false, 300);
        assertFalse(modify.isFinishing());

        Activity verify = open(new Intent(RuntimeEnvironment.getApplication(), SettingModifyPwdVerifyActivity.class));
        type(verify, "etCode", "123");
        click(verify, "tvNext");
        assertEquals("手机验证码格式错误", text(verify, "tvErrorTip"));
    }

    /** A wrong SMS code is refused by the server: its message shows and the verify screen stays. */
    @Test
    public void wrongSmsCodeKeepsVerifyScreen() throws Exception {
        String phone = freshUser();
        Activity verify = open(new Intent(RuntimeEnvironment.getApplication(), SettingModifyPwdVerifyActivity.class));
        click(verify, "tvGetCode");
        settle(() -> text(verify, "tvGetCode").startsWith("已发送"), 5000);
        type(verify, "etCode", smsCode(phone).equals("000000") ? "111111" : "000000");
        click(verify, "tvNext");
        settle(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(verify.isFinishing());
    }

    /** Logging out from settings ends the session on the server, clears the stored login and opens the login screen. */
    @Test
    public void logoutClearsStoredLogin() throws Exception {
        freshUser();
        String token = SessionManager.INSTANCE.getToken();
        MineSettingActivity setting = Robolectric.buildActivity(MineSettingActivity.class).setup().get();
        click(setting, "tvLogout");
        TextView logout = ShadowDialog.getLatestDialog().findViewById(id(setting, "tvNegative"));
        assertEquals("退出登录", logout.getText().toString());
        logout.performClick();
        Intent login = null;
        for (long end = System.currentTimeMillis() + 5000; login == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(login);
        assertEquals(LoginOneKeyActivity.class.getName(), login.getComponent().getClassName());
        assertNull(SpHelper.getInstance().getString("params_login"));
        assertNull(SessionManager.INSTANCE.getToken());
        try {
            Backend.post("user/get-user-data", token);
            fail("the old token still works");
        } catch (AssertionError expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("4004"));
        }
    }

    /** Log off: 《账号注销协议》 opens the agreement from the app's own assets, headed as the link and worded as the app warns. */
    @Test
    public void logoffAgreementOpensBundledPage() throws Exception {
        Activity confirm = open(new Intent(RuntimeEnvironment.getApplication(), SettingLogoffConfirmActivity.class));
        TextView link = (TextView) view(confirm, "tvLogoffAgreement");
        ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
        String url = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url");
        assertTrue(url, url.startsWith("file:///android_asset/"));
        byte[] page = confirm.getAssets().open(url.substring("file:///android_asset/".length())).readAllBytes();
        String html = new String(page, java.nio.charset.StandardCharsets.UTF_8);
        assertTrue(html, html.contains("<h1>账号注销协议</h1>") && html.contains(confirm.getString(R.string.tip_logoff_content)));
    }

    /** Profile: a nickname saved on the edit screen is kept by the server and shows when the screen opens again. */
    @Test
    public void savedNicknameShowsOnReopen() throws Exception {
        freshUser();
        String nick = "Nick" + System.nanoTime() % 100000;
        Activity edit = open(new Intent(RuntimeEnvironment.getApplication(), MineModifyMsgActivity.class));
        type(edit, "etName", nick);
        assertTrue(view(edit, "tvSubmit").isEnabled());
        click(edit, "tvSubmit");
        settle(edit::isFinishing, 5000);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // back on the mine tab, the profile is read again from the server
        SessionManager.INSTANCE.updateUserInfo(userData(SessionManager.INSTANCE.getToken()));
        Activity again = open(new Intent(RuntimeEnvironment.getApplication(), MineModifyMsgActivity.class));
        assertEquals(nick, text(again, "etName"));
    }

    /** Profile: a preset avatar picked in the avatar dialog and saved becomes the user's avatar on the server. */
    @Test
    public void presetAvatarPickedAndSaved() throws Exception {
        freshUser();
        String preset = Backend.data("user/head-list", SessionManager.INSTANCE.getToken()).getAsJsonObject()
                .getAsJsonArray("defaultHead").get(1).getAsJsonObject().get("default_url").getAsString();
        FragmentActivity edit = (FragmentActivity) open(new Intent(RuntimeEnvironment.getApplication(), MineModifyMsgActivity.class));
        settle(() -> ((MineModifyMsgActivity) edit).getAvatarList() != null, 5000);
        click(edit, "ivAvatar");
        DialogFragment avatars = (DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("avatar");
        RecyclerView presets = avatars.getDialog().findViewById(id(edit, "rvList"));
        settle(() -> presets.getChildCount() == 4, 5000);
        presets.getChildAt(1).findViewById(id(edit, "ivIcon")).performClick();
        avatars.getDialog().findViewById(id(edit, "tvConfirm")).performClick();
        click(edit, "tvSubmit");
        settle(edit::isFinishing, 5000);
        assertEquals(preset, userData(SessionManager.INSTANCE.getToken()).getHeadImg());
    }

    /** Messages: the centre lists the user's messages from the server, newest first. */
    @Test
    public void messageCentreListsServerMessages() throws Exception {
        Backend.login();
        Activity centre = open(new Intent(RuntimeEnvironment.getApplication(), MineMsgCenterActivity.class));
        RecyclerView list = (RecyclerView) view(centre, "rvList");
        settle(() -> list.getChildCount() > 0, 5000);
        assertEquals("欢迎使用", text(list.getChildAt(0), "tvName"));
    }

    /** Upload: an app picked on the add-file screen joins the transfer list, which shows the upload's own state (its APK is gone by then). */
    @Test
    public void uploadEntryShowsItsState() throws Exception {
        freshUser();
        FileOssHelper.clear();
        File apk = installApp("Gone", 4096);
        Activity add = open(new Intent(RuntimeEnvironment.getApplication(), PhoneFileUploadActivity.class).putExtra("params_key_cloud_space_free_size", 1L << 32));
        RecyclerView apps = (RecyclerView) view(add, "rvList");
        settle(() -> row(apps, "Gone") != null, 5000);
        row(apps, "Gone").performClick();
        assertTrue(apk.delete());
        click(add, "tvUpload");
        Dialog mobileData = ShadowDialog.getLatestDialog();
        mobileData.findViewById(id(add, "tvPositive")).performClick();
        Activity transfers = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        RecyclerView list = (RecyclerView) view(transfers, "rvList");
        settle(() -> list.getChildCount() > 0 && "解析失败".equals(text(list.getChildAt(0), "tvUploadStatus")), 5000);
        assertEquals("Gone", text(list.getChildAt(0), "tvAppName"));
        assertEquals("解析失败", text(list.getChildAt(0), "tvUploadStatus"));
        assertEquals("本地APK文件不存在", ShadowToast.getTextOfLatestToast());
    }

    /** Upload rules: nothing picked, or more than the free cloud space, is refused before anything is queued. */
    @Test
    public void uploadRefusesEmptyOrOversizedChoice() throws Exception {
        freshUser();
        FileOssHelper.clear();
        File apk = installApp("Big", 11L << 30);   // more than the 10 GiB the stand-in gives a new user
        PhoneFileUploadActivity add = (PhoneFileUploadActivity) open(new Intent(RuntimeEnvironment.getApplication(), PhoneFileUploadActivity.class));
        RecyclerView apps = (RecyclerView) view(add, "rvList");
        settle(() -> row(apps, "Big") != null && add.getFreeSize() > 0, 5000);
        click(add, "tvUpload");
        assertEquals("请先选择文件", ShadowToast.getTextOfLatestToast());
        row(apps, "Big").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("超出云空间剩余内存", ShadowToast.getTextOfLatestToast());
        assertTrue(FileOssHelper.pendingUploads.isEmpty());
        apk.delete();
    }

    // ---- helpers

    /** Signs a new user in by SMS code (a new phone each time) and stores the login and profile as the login screens do. */
    static String freshUser() throws Exception {
        Backend.login();
        String phone = "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000);
        Backend.post("index/send-phone-code", null, "phone", phone);
        LoginInfo info = new Gson().fromJson(Backend.post("login/phone-code-login", null, "phone", phone, "code", smsCode(phone)), LoginInfo.class);
        SessionManager.INSTANCE.setLoginInfo(info);
        SpHelper.getInstance().putObject(info, "params_login");
        SessionManager.INSTANCE.updateUserInfo(userData(info.getAccessToken()));
        return phone;
    }

    /** The last code the stand-in sent to the phone. */
    static String smsCode(String phone) throws Exception {
        return Backend.post("stub/sms-code", null, "phone", phone).get("code").getAsString();
    }

    /** user/get-user-data read as the app's converter reads it. */
    static UserInfo userData(String token) throws Exception {
        return Json.Default.decodeFromString(UserInfo.Companion.serializer(), Backend.post("user/get-user-data", token).toString());
    }

    /** Installs an app the upload screen lists, with an APK file of the given size; returns the file. */
    static File installApp(String label, long size) throws Exception {
        File apk = File.createTempFile(label, ".apk");
        try (RandomAccessFile f = new RandomAccessFile(apk, "rw")) { f.setLength(size); }
        HostRunner.InstalledApps.install("com.example." + label.toLowerCase() + System.nanoTime(), label, apk);
        return apk;
    }

    static View row(RecyclerView list, String name) {
        for (int k = 0; k < list.getChildCount(); k++)
            if (name.equals(text(list.getChildAt(k), "tvName"))) return list.getChildAt(k);
        list.scrollBy(0, list.getHeight());   // the row may lie further down, past the installed apps
        return null;
    }

    /** Types both fields again once the confirm button's click throttle has passed. */
    static void tryAgain(Activity a, String pwd, String pwd2) throws Exception {
        Thread.sleep(550);
        type(a, "etPwd", pwd);
        type(a, "etPwd2", pwd2);
        click(a, "tvConfirm");
    }

    @SuppressWarnings("unchecked")
    static Activity open(Intent intent) throws Exception {
        assertNotNull("no screen started", intent);
        Activity a = Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    static void settle(BooleanSupplier done, long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        do { shadowOf(Looper.getMainLooper()).idle(); if (done.getAsBoolean()) return; Thread.sleep(50); } while (System.currentTimeMillis() < end);
    }

    static int id(Activity a, String name) {
        return a.getResources().getIdentifier(name, "id", a.getPackageName());
    }

    /** A finger's tap at (x, y) in the view: a touch down and up, the main looper then idled. */
    static void touch(View v, float x, float y) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View view(Activity a, String name) {
        return a.findViewById(id(a, name));
    }

    static String text(Activity a, String name) {
        return String.valueOf(((TextView) view(a, name)).getText());
    }

    static String text(View parent, String name) {
        View v = parent.findViewById(parent.getResources().getIdentifier(name, "id", parent.getContext().getPackageName()));
        return v == null ? null : String.valueOf(((TextView) v).getText());
    }

    static void type(Activity a, String name, String text) {
        ((TextView) view(a, name)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity a, String name) {
        View v = view(a, name);
        assertNotNull(name, v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
