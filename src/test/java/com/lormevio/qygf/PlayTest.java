package com.lormevio.qygf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lormevio.qygf.bean.MenuTxtCheckBean;
import com.lormevio.qygf.bean.res.PhoneInstance;
import com.lormevio.qygf.databinding.ActivityPhonePlayBinding;
import com.lormevio.qygf.ui.act.PhonePlayBdActivity;
import com.lormevio.qygf.ui.act.PhonePlayLoggingCallback;
import com.lormevio.qygf.ui.act.PhonePlayYsActivity;
import com.lormevio.qygf.ui.fragment.PhonePlayMenuDialogFragment;
import com.lormevio.qygf.ui.fragment.SwitchResolution;
import com.lormevio.qygf.utils.ext.PhoneViewExtKt;
import com.nortetec.commonplaysdk.BgsSdk;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The play screen of a cloud phone over the streaming SDK, against the backend and platform stand-in. */
@RunWith(HostRunner.class)
public class PlayTest {
    @Before
    public void setUp() throws Exception {
        Backend.login();
        // The SDKs' platform connect goes to the stand-in on loopback.
        System.setProperty("bgs.platform.host", System.getProperty("app.host").replaceAll("/+$", ""));
        System.setProperty("smart.platform.host", System.getProperty("app.host").replaceAll("/+$", ""));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Opens the play screen with the intent the phone list builds for the seeded phone. */
    private static ActivityController<PhonePlayBdActivity> open(String code) {
        return open(code, 1, PhonePlayBdActivity.class);
    }

    private static <T extends Activity> ActivityController<T> open(String code, int supplierId, Class<T> screen) {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        PhoneInstance phone = new Gson().fromJson("{\"instanceCode\":\"" + code + "\",\"supplierId\":" + supplierId + "}", PhoneInstance.class);
        PhoneViewExtKt.startPhonePlay(list, phone);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup();
    }

    @Test
    public void seededPhoneConnectsThroughSdkUntilItsNativeStreamFailsAndScreenCloses() throws Exception {
        PhonePlayBdActivity a = open("CP3003").get();
        List<String> steps = new ArrayList<>();
        waitFor(() -> {
            String step = a.mBasicPlayBinding.tvLoading.getText().toString();
            if (steps.isEmpty() || !steps.get(steps.size() - 1).equals(step)) steps.add(step);
            return a.isFinishing();
        });
        // Token fetched and the SDK set up, the SDK's init reported; the platform accepted the SDK's
        // encrypted connect, and the stream session then fails for want of the native play library.
        assertTrue(steps.toString(), steps.contains("初始化中...") && steps.contains("获取云手机画面..."));
        assertEquals("连接失败[10005-connectFail]", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitFromThePlayMenuStopsTheSdkAndClosesTheScreen() throws Exception {
        ActivityController<PhonePlayBdActivity> c = open("CP3001");
        PhonePlayBdActivity a = c.get();
        waitFor(() -> a.bgsSdk != null);
        // The float menu's icon opens this dialog under this tag.
        PhonePlayMenuDialogFragment menu = new PhonePlayMenuDialogFragment();
        menu.show(a.getSupportFragmentManager(), "PhonePlayMenuDialogFragment");
        shadowOf(Looper.getMainLooper()).idle();
        menu.getMViewBind().llQuitBtn.performClick();
        assertTrue(a.isFinishing());
        c.pause().stop().destroy();
        assertNull(a.bgsSdk);
    }

    @Test
    public void sdkRejectsBadStartParamsAndTheScreenShowsPlatformAndTokenFailures() throws Exception {
        // An expired phone gets no streaming token: the server's message is shown.
        PhonePlayBdActivity a = open("CP3004").get();
        waitFor(() -> "云手机已到期: 四号机".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(a.bgsSdk);

        // A uuid over 64 characters is refused by the SDK's init.
        a.bgsSdk = new BgsSdk(a);
        a.bgsSdk.initPhone(params(a, "u".repeat(65), "any"));
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("初始化失败[330104-"));

        // A server token the platform never issued: its error comes back through the SDK to the screen.
        a.bgsSdk = new BgsSdk(a);
        a.bgsSdk.initPhone(params(a, "u1", "0123456789abcdef0123456789abcdef99"));
        waitFor(() -> "连接失败[400104-serverToken invalid]".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void ysPhonePlaysFromTheStreamStandInTakesAQualityChangeFromTheMenuAndExits() throws Exception {
        // The stream stand-in serves wss with a key of its own, trusted here as a device trusts its server's.
        JsonObject stream = Backend.post("stub/stream", null, "instanceCode", "CP3005");
        System.setProperty("javax.net.ssl.trustStore", stream.get("trustStore").getAsString());
        System.setProperty("javax.net.ssl.trustStorePassword", stream.get("trustStorePassword").getAsString());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        PhonePlayYsActivity a = open("CP3005", 3, PhonePlayYsActivity.class).get();
        // Playing: the SDK connects through the platform and stream stand-ins, its WebRTC peer (a
        // stand-in too) delivers frames, and the first frame hides the loading view.
        waitFor(() -> a.mBasicPlayBinding.clLoading.getVisibility() == View.GONE);

        // The menu's quality list: 高清 is 720x1280 at 4096 kbps, sent by the SDK to the stream.
        a.onMenuAction(new SwitchResolution(new MenuTxtCheckBean("高清", "3", false)));
        waitFor(() -> streamMessages("CP3005").contains("{\"type\":2002,\"control\":\"quality\",\"width\":720,\"height\":1280,\"bitrate\":4096,\"fps\":30}"));

        // Exit from the menu stops the SDK, whose stop callback closes the screen.
        PhonePlayMenuDialogFragment menu = new PhonePlayMenuDialogFragment();
        menu.show(a.getSupportFragmentManager(), "PhonePlayMenuDialogFragment");
        shadowOf(Looper.getMainLooper()).idle();
        menu.getMViewBind().llQuitBtn.performClick();
        waitFor(a::isFinishing);
    }

    /** The messages the stream stand-in received for a phone. */
    private static String streamMessages(String code) {
        try {
            return Backend.post("stub/stream", null, "instanceCode", code).getAsJsonArray("messages").toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The start parameters the play screen hands the SDK (see the screen's token callback). */
    private static HashMap<String, Object> params(PhonePlayBdActivity a, String uuid, String serverToken) {
        HashMap<String, Object> m = new HashMap<>();
        m.put("sdkView", ((ActivityPhonePlayBinding) a.mViewBind).sdkView);
        m.put("uuid", uuid);
        a.playConfig(m);
        m.put("fps", a.getFrameRate());
        m.put("sdkCallback", new PhonePlayLoggingCallback(a, serverToken));
        return m;
    }
}
