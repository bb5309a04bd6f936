package com.lormevio.qygf;

import static com.lormevio.qygf.SettingsTest.click;
import static com.lormevio.qygf.SettingsTest.freshUser;
import static com.lormevio.qygf.SettingsTest.id;
import static com.lormevio.qygf.SettingsTest.open;
import static com.lormevio.qygf.SettingsTest.row;
import static com.lormevio.qygf.SettingsTest.settle;
import static com.lormevio.qygf.SettingsTest.text;
import static com.lormevio.qygf.SettingsTest.type;
import static com.lormevio.qygf.SettingsTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonElement;
import com.lormevio.qygf.ui.act.PhoneCdkActivity;
import com.lormevio.qygf.ui.act.PhonePanelNewActivity;
import com.lormevio.qygf.ui.fragment.PhoneMultiSelectFragment;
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
        assertEquals("云手机兑换成功", successTitle(cdk));
        assertEquals(2, Backend.data("order/customer-instance-data", token).getAsJsonArray().size());
    }

    /** Renew mode shows the phone row; two phones picked in the panel get a renew code's 72 hours. */
    @Test
    public void renewCodeRenewsTwoPhonesPickedInThePanel() throws Exception {
        String token = Backend.login();
        long one = surplus(token, "CP3001"), five = surplus(token, "CP3005");
        Activity cdk = open(new Intent(RuntimeEnvironment.getApplication(), PhoneCdkActivity.class));
        click(cdk, "clRenew");
        assertTrue(view(cdk, "clPhoneSelect").isShown());
        click(cdk, "tvPhoneSelect");
        Intent pick = shadowOf(cdk).getNextStartedActivity();
        assertEquals(PhonePanelNewActivity.class.getName(), pick.getComponent().getClassName());
        FragmentActivity panel = (FragmentActivity) open(pick);
        settle(() -> list(panel) != null && list(panel).getChildCount() == 5, 5000);
        for (String name : new String[]{"五号机", "一号机"}) {
            View v = row(list(panel), name);
            while (!v.isClickable()) v = (View) v.getParent();
            v.performClick();
        }
        click(panel, "tvConfirm");
        shadowOf(cdk).receiveResult(pick, 110, shadowOf(panel).getResultIntent());
        assertEquals("等2台设备", text(cdk, "tvMsg"));

        type(cdk, "etCdk", "DEMO-CDK-0004");
        again(cdk);
        settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(id(cdk, "tvTipContent")) != null, 5000);
        ShadowDialog.getLatestDialog().findViewById(id(cdk, "tvPositive")).performClick();
        assertEquals("云手机续时成功", successTitle(cdk));
        assertTrue(surplus(token, "CP3001") - one > 71 * 3600 && surplus(token, "CP3005") - five > 71 * 3600);
    }

    /** The panel's phone list, laid out. */
    private static RecyclerView list(FragmentActivity panel) {
        View page = panel.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PhoneMultiSelectFragment && f.getView() != null).map(f -> f.requireView()).findFirst().orElse(null);
        if (page == null) return null;
        RecyclerView list = page.findViewById(id(panel, "rvList"));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** A phone's seconds left, as the phone list reads them. */
    private static long surplus(String token, String code) throws Exception {
        for (JsonElement e : Backend.data("order/customer-instance-data", token).getAsJsonArray())
            if (code.equals(e.getAsJsonObject().get("instanceCode").getAsString())) return e.getAsJsonObject().get("surplusTime").getAsLong();
        throw new AssertionError(code);
    }

    /** The success dialog's title: the dialog follows the redeem after a second of the main looper's clock. */
    private static String successTitle(Activity cdk) throws Exception {
        for (long end = System.currentTimeMillis() + 5000; ShadowDialog.getLatestDialog().findViewById(id(cdk, "tvStatusTitle")) == null
                && System.currentTimeMillis() < end; Thread.sleep(50))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "tvStatusTitle");
    }

    /** Taps redeem once the click throttle has passed. */
    static void again(Activity a) throws Exception {
        Thread.sleep(600);
        click(a, "tvVerify");
    }
}
