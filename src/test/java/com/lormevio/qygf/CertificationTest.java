package com.lormevio.qygf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.lormevio.qygf.ui.act.CertificationActivity;
import com.lormevio.qygf.ui.act.HomeActivity;
import com.lormevio.qygf.ui.act.PhoneCdkActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The mine tab's CDK redeem asks for real-name certification: the seeded first user has it, the second is sent to certify. */
@RunWith(HostRunner.class)
public class CertificationTest {

    @Test
    public void certifiedUserRedeemsAndTheOtherIsSentToCertifyWhereFaceCheckFails() throws Exception {
        DeviceTest.signIn(Backend.PHONE, Backend.PASSWORD);
        assertEquals(PhoneCdkActivity.class.getName(), redeem().getComponent().getClassName());

        DeviceTest.signIn(DeviceTest.OTHER_PHONE, "pass5678");
        assertEquals(CertificationActivity.class.getName(), redeem().getComponent().getClassName());
        assertEquals("您的账号未实名认证，无法进行兑换，请前往完成实名信息认证", ShadowToast.getTextOfLatestToast());
        Activity cert = SettingsTest.open(new Intent(RuntimeEnvironment.getApplication(), CertificationActivity.class));
        SettingsTest.type(cert, "etName", "李四");
        assertFalse(SettingsTest.view(cert, "tvSubmit").isEnabled());
        SettingsTest.type(cert, "etIdCard", "110101199803150022");
        assertTrue(SettingsTest.view(cert, "tvSubmit").isEnabled());
        SettingsTest.click(cert, "tvSubmit");
        // The face-verification service's stand-in answers "not available".
        assertEquals("实名认证失败", ShadowToast.getTextOfLatestToast());
    }

    /** Taps 兑换云手机 on the mine tab and returns the screen it starts. */
    private static Intent redeem() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("index", 2)).setup().get();
        SettingsTest.settle(() -> find(home.getWindow().getDecorView(), "兑换云手机") != null, 5000);
        View item = find(home.getWindow().getDecorView(), "兑换云手机");
        while (!item.isClickable()) item = (View) item.getParent();
        item.performClick();
        SettingsTest.settle(() -> false, 200);
        return shadowOf(home).getNextStartedActivity();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
