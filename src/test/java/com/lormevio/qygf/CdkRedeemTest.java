package com.lormevio.qygf;

import static com.lormevio.qygf.SettingsTest.click;
import static com.lormevio.qygf.SettingsTest.freshUser;
import static com.lormevio.qygf.SettingsTest.id;
import static com.lormevio.qygf.SettingsTest.open;
import static com.lormevio.qygf.SettingsTest.settle;
import static com.lormevio.qygf.SettingsTest.text;
import static com.lormevio.qygf.SettingsTest.type;
import static com.lormevio.qygf.SettingsTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import com.lormevio.qygf.ui.act.PhoneCdkActivity;
import com.lormevio.qygf.utils.helper.SessionManager;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** CDK redeem against the backend stand-in, for a new certified user. */
@RunWith(HostRunner.class)
public class CdkRedeemTest {

    /** The pools load; an empty field and a renew code without phones stop on the screen, a wrong code is refused by the server, two good codes make two phones. */
    @Test
    public void goodCodesRedeemWrongAndEmptyRefused() throws Exception {
        freshUser();
        String token = SessionManager.INSTANCE.getToken();
        Backend.post("user/certification", token, "user_name", "李四", "card", "110105199003071234");
        Activity cdk = open(new Intent(RuntimeEnvironment.getApplication(), PhoneCdkActivity.class));
        settle(() -> ((ViewGroup) view(cdk, "flPhonePool")).getChildCount() == 2, 5000);
        assertEquals(2, ((ViewGroup) view(cdk, "flPhonePool")).getChildCount());

        click(cdk, "tvVerify");
        assertNull(ShadowDialog.getLatestDialog());
        click(cdk, "clRenew");
        type(cdk, "etCdk", "DEMO-CDK-0002");
        again(cdk);
        assertEquals("请选择设备", ShadowToast.getTextOfLatestToast());
        click(cdk, "clNew");

        type(cdk, "etCdk", "WRONG-CDK-9999");
        again(cdk);
        settle(() -> "兑换码无效或已使用".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("兑换码无效或已使用", ShadowToast.getTextOfLatestToast());

        type(cdk, "etCdk", "DEMO-CDK-0002\n\n DEMO-CDK-0003 ");
        again(cdk);
        settle(() -> ShadowDialog.getLatestDialog().findViewById(id(cdk, "tvTipContent")) != null, 5000);
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("DEMO-CDK-0002\nDEMO-CDK-0003", text(result.getWindow().getDecorView(), "tvCdkContent"));
        result.findViewById(id(cdk, "tvPositive")).performClick();
        // the success dialog follows the redeem after a second of the main looper's clock
        for (long end = System.currentTimeMillis() + 5000; ShadowDialog.getLatestDialog().findViewById(id(cdk, "tvStatusTitle")) == null
                && System.currentTimeMillis() < end; Thread.sleep(50))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("云手机兑换成功", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "tvStatusTitle"));
        assertEquals(2, Backend.data("order/customer-instance-data", token).getAsJsonArray().size());
    }

    /** Taps redeem once the click throttle has passed. */
    static void again(Activity a) throws Exception {
        Thread.sleep(600);
        click(a, "tvVerify");
    }
}
