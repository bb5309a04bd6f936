package com.lormevio.qygf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.widget.TextView;
import com.lormevio.qygf.ui.act.setting.PhoneSettingActivity;
import com.suke.widget.SwitchButton;
import com.lormevio.qygf.ui.act.AdActivity;
import com.lormevio.qygf.ui.act.PermissionActivity;
import com.lormevio.qygf.ui.act.SplashActivity;
import com.lormevio.qygf.ui.act.login.LoginOneKeyActivity;
import com.lormevio.qygf.utils.SpHelper;
import com.lormevio.qygf.utils.helper.UserAgreementSpan;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(HostRunner.class)
public class StartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshPrefs() {
        SpHelper.instance = null;
    }

    private PermissionActivity openPrivacyScreen() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(PermissionActivity.class, next).setup().get();
    }

    @Test
    public void firstRunAsksForConsentThenPermissionsAndMovesOn() throws Exception {
        PermissionActivity activity = openPrivacyScreen();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        TextView content = privacy.findViewById(R.id.tvPrivacyContent);
        ((Spanned) content.getText()).getSpans(0, content.length(), UserAgreementSpan.class)[0].onClick(content);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals("用户协议", page.getStringExtra("title"));
        app.getPackageManager().getActivityInfo(page.getComponent(), 0);   // the page is declared, as a device needs to start it
        privacy.findViewById(R.id.tvPositive).performClick();
        assertTrue(SpHelper.getInstance().getBoolean("params_is_agree_privacy"));
        assertFalse(privacy.isShowing());

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        activity.findViewById(R.id.tvPositive).performClick();
        assertTrue(SpHelper.getInstance().getBoolean("params_requested_permission"));
        // The start-up data comes from the backend first: its open-screen ad shows, then the login screen opens.
        Intent ad = nextStarted();
        assertEquals(AdActivity.class.getName(), ad.getComponent().getClassName());
        assertTrue(ad.getStringExtra("banner").startsWith(System.getProperty("app.host") + "img/"));
        Robolectric.buildActivity(AdActivity.class, ad).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(LoginOneKeyActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    private Intent nextStarted() throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
            if (next == null) Thread.sleep(50);
        }
        return next;
    }

    @Test
    public void refusingConsentStoresNothing() {
        openPrivacyScreen();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvNegative).performClick();
        assertFalse(SpHelper.getInstance().getBoolean("params_is_agree_privacy"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void settingSwitchTurnsAtAFingersTapAndStaysOnReopen() {
        SwitchButton voice = Robolectric.buildActivity(PhoneSettingActivity.class).setup().get().findViewById(R.id.sbPhoneVoiceStatus);
        assertTrue(voice.isChecked());
        SettingsTest.touch(voice, 10, 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(voice.isChecked());
        SwitchButton reopened = Robolectric.buildActivity(PhoneSettingActivity.class).setup().get().findViewById(R.id.sbPhoneVoiceStatus);
        assertFalse(reopened.isChecked());
    }
}
