package com.lormevio.qygf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.baidu.armvm.videorender.webrtc.widget.WebRtcViewRender;
import com.drake.brv.BindingAdapter;
import com.garritor.AppContext;
import com.garritor.ConnectType;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lormevio.qygf.basic.act.BasicPhonePlayActivity;
import com.lormevio.qygf.bean.MenuTxtCheckBean;
import com.lormevio.qygf.bean.PhonePlayNetLine;
import com.lormevio.qygf.bean.res.PhoneInstance;
import com.lormevio.qygf.bean.res.game.GameInfo;
import com.lormevio.qygf.databinding.ActivityPhonePlayBinding;
import com.lormevio.qygf.databinding.ActivityPhonePlayYsBinding;
import com.lormevio.qygf.ui.act.PhoneGamePlayActivity;
import com.lormevio.qygf.ui.act.PhoneGroupControlActivity;
import com.lormevio.qygf.ui.act.PhonePlayBdActivity;
import com.lormevio.qygf.ui.act.PhonePlayLoggingCallback;
import com.lormevio.qygf.ui.act.PhonePlayYsActivity;
import com.lormevio.qygf.ui.fragment.ExitPlay;
import com.lormevio.qygf.ui.fragment.PhonePlayMenuDialogFragment;
import com.lormevio.qygf.ui.fragment.ProfessionalSwitchModel;
import com.lormevio.qygf.ui.fragment.SwitchNetLine;
import com.lormevio.qygf.ui.fragment.SwitchPhone;
import com.lormevio.qygf.ui.fragment.SwitchResolution;
import com.lormevio.qygf.utils.ext.PhoneViewExtKt;
import com.lormevio.qygf.utils.helper.PhoneConfigHelper;
import com.lormevio.qygf.utils.helper.PhoneGroupControlHelper;
import com.lormevio.qygf.utils.helper.SessionManager;
import com.nortetec.commonplaysdk.BgsSdk;
import com.nortetec.commonplaysdk.MultiSdk;
import com.smart.base.PlayInfo2;
import com.smart.play.PlayControlManager;
import com.smart.play.api.SdkView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import swplay.ShadowSWDataSource;
import video.render.SoftwareRenderer;

/** The play screen of a cloud phone over the streaming SDK, against the backend and platform stand-in. */
@RunWith(HostRunner.class)
public class PlayTest {
    private String token;

    @Before
    public void setUp() throws Exception {
        token = Backend.login();
        // The SDKs' platform connect goes to the stand-in on loopback, at the address the start gives them.
        System.setProperty("bgs.platform.host", System.getProperty("app.host"));
        System.setProperty("smart.platform.host", System.getProperty("app.host"));
        // The menu mode setting outlives a test: each starts with the ball.
        PhoneConfigHelper.INSTANCE.setStringSetting("params_phone_config_play_menu_model", "ball");
    }

    /** Waits up to 15 s, the main looper's clock going on with the wait. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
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
    public void supplierOnePhonePlaysOverTheNativePlayerStandInItsBallOpensTheMenuAndQuitCloses() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "本机复制的字"));
        PhonePlayBdActivity a = open("CP3003").get();
        // The SDK connects through the platform stand-in, the native player stand-in reports the
        // session connected and streams, the player decodes the first frame: the cover goes, the
        // ball shows and the phone gets this phone's clipboard.
        waitFor(() -> a.mBasicPlayBinding.clLoading.getVisibility() == View.GONE && inWindows(a, R.id.icon) != null);
        assertTrue(ShadowSWDataSource.sent.contains("clip 本机复制的字"));
        // 高清 from the menu's quality list is 720x1280 at 8192 kbps for these phones.
        a.onMenuAction(new SwitchResolution(new MenuTxtCheckBean("高清", "3", false)));
        waitFor(() -> ShadowSWDataSource.sent.contains("quality 720 1280 8192 30"));
        inWindows(a, R.id.icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PhonePlayMenuDialogFragment menu = (PhonePlayMenuDialogFragment) a.getSupportFragmentManager().findFragmentByTag("PhonePlayMenuDialogFragment");
        menu.getMViewBind().llQuitBtn.performClick();
        waitFor(a::isFinishing);
    }

    @Test
    public void professionalModeKeysReachTheStreamAndItsBallButtonSwitchesBack() throws Exception {
        PhoneConfigHelper.INSTANCE.setStringSetting("params_phone_config_play_menu_model", "pro");
        PhonePlayBdActivity a = open("CP3001").get();
        waitFor(() -> a.mBasicPlayBinding.clLoading.getVisibility() == View.GONE);
        a.findViewById(R.id.llVolUp).performClick();
        a.findViewById(R.id.llVolDown).performClick();
        waitFor(() -> ShadowSWDataSource.sent.containsAll(List.of("key 1 115", "key 2 115", "key 1 114", "key 2 114")));
        a.findViewById(R.id.llSwitch2BallModel).performClick();
        waitFor(() -> inWindows(a, R.id.icon) != null);
        assertNull(a.findViewById(R.id.llVolUp));
        assertEquals("ball", PhoneConfigHelper.INSTANCE.getStringSetting("params_phone_config_play_menu_model"));
        // Back to pro from the menu: the top bar names the phone.
        a.onMenuAction(new ProfessionalSwitchModel(true));
        assertEquals("一号机", ((TextView) a.findViewById(R.id.tvPhoneName)).getText().toString());
    }

    @Test
    public void theResolutionSheetIsClosedWhenThePlayScreenIsRecreated() throws Exception {
        PhoneConfigHelper.INSTANCE.setStringSetting("params_phone_config_play_menu_model", "pro");
        ActivityController<PhonePlayBdActivity> c = open("CP3001");
        waitFor(() -> c.get().mBasicPlayBinding.clLoading.getVisibility() == View.GONE);
        c.get().findViewById(R.id.llResolution).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(c.get().getSupportFragmentManager().findFragmentByTag("pro-resolution"));
        // as on a rotation: the sheet made again has no callback to report a pick to
        c.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(c.get().getSupportFragmentManager().findFragmentByTag("pro-resolution"));
    }

    @Test
    public void afterASwitchFromThePlayMenuTheBallOpensTheNewScreensMenu() throws Exception {
        ActivityController<PhonePlayBdActivity> c = open("CP3003");
        PhonePlayBdActivity a = c.get();
        waitFor(() -> inWindows(a, R.id.icon) != null);
        a.onMenuAction(new SwitchPhone(new Gson().fromJson("{\"instanceCode\":\"CP3001\",\"supplierId\":1}", PhoneInstance.class)));
        PhonePlayBdActivity b = Robolectric.buildActivity(PhonePlayBdActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertTrue(a.isFinishing());
        c.pause().stop().destroy();
        waitFor(() -> inWindows(b, R.id.icon) != null);
        inWindows(b, R.id.icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(b.getSupportFragmentManager().findFragmentByTag("PhonePlayMenuDialogFragment"));
    }

    @Test
    public void groupPickInThePlayMenuListsThatGroupsPhones() throws Exception {
        PhonePlayBdActivity a = open("CP3003").get();
        waitFor(() -> a.bgsSdk != null);
        PhonePlayMenuDialogFragment menu = new PhonePlayMenuDialogFragment();
        menu.show(a.getSupportFragmentManager(), "PhonePlayMenuDialogFragment");
        shadowOf(Looper.getMainLooper()).idle();
        for (String[] pick : new String[][]{{"挂机(2)", "[二号机, 一号机]"}, {"办公(1)", "[三号机]"}}) {
            menu.getMViewBind().clPhoneAll.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView groups = (RecyclerView) inWindows(a, R.id.rvList);
            groups.measure(0, 0);
            groups.layout(0, 0, 600, 1200);
            for (int k = 0; k < groups.getChildCount(); k++)
                if (pick[0].equals(((TextView) groups.getChildAt(k).findViewById(R.id.tvText)).getText().toString())) groups.getChildAt(k).performClick();
            waitFor(() -> pick[1].equals(phoneNames(menu)));
        }
    }

    @Test
    public void gameCloudPlayPlaysThroughTheSdkAndAGameWithoutCloudPlayIsRefused() throws Exception {
        // The user's data as the mine tab loads it after login: its uuid is the one games are played under.
        SessionManager.INSTANCE.updateUserInfo(SettingsTest.userData(token));
        PhoneGamePlayActivity a = openGame("101");
        // Game data, SDK init, the game's server token and the platform's game connect; the
        // native player stand-in streams and the first frame brings up the game pad.
        waitFor(() -> a.getGamePadWindow() != null);
        PhoneGamePlayActivity b = openGame("102");
        waitFor(() -> "该游戏不支持云玩".equals(ShadowToast.getTextOfLatestToast()) && b.isFinishing());
    }

    @Test
    public void gameMenusFirstDownloadOpensTheDownloadPanel() throws Exception {
        SessionManager.INSTANCE.updateUserInfo(SettingsTest.userData(token));
        PhoneGamePlayActivity a = openGame("101");
        waitFor(() -> a.getMenuBinding() != null);
        View panel = a.findViewById(R.id.llDownloadRoot);
        assertEquals(View.GONE, panel.getVisibility());
        a.getMenuBinding().llDownload.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
    }

    /** Opens a game's cloud play the way its detail page does. */
    private static PhoneGamePlayActivity openGame(String id) {
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        PhoneGamePlayActivity.start(detail, id, new Gson().fromJson("{\"id\":\"" + id + "\"}", GameInfo.class));
        return Robolectric.buildActivity(PhoneGamePlayActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
    }

    /** The names of the phones the play menu lists. */
    private static String phoneNames(PhonePlayMenuDialogFragment menu) {
        List<?> models = ((BindingAdapter) menu.getMViewBind().rvPhoneList.getAdapter()).getModels();
        return models == null ? "" : models.stream().map(m -> ((PhoneInstance) m).getUserInstanceName()).toList().toString();
    }

    /** A shown view by id in the windows over the activity: the float ball, popups. */
    private static View inWindows(Activity a, int id) {
        for (View root : ((ShadowWindowManagerImpl) Shadow.extract(a.getWindowManager())).getViews()) {
            View v = root.findViewById(id);
            if (v != null && v.isShown()) return v;
        }
        return null;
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
        PhonePlayYsActivity a = openYs();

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

    @Test
    public void bothPlayScreensMenusShowTheDelayTheirStreamsMeasure() throws Exception {
        menuShowsADelay(open("CP3001").get());
        PhonePlayYsActivity ys = openYs();
        menuShowsADelay(ys);
        ys.onMenuAction(ExitPlay.INSTANCE);
        waitFor(ys::isFinishing);
    }

    @Test
    public void ysProfessionalVolumeUpReachesTheStreamAsOnePressAndOneRelease() throws Exception {
        PhoneConfigHelper.INSTANCE.setStringSetting("params_phone_config_play_menu_model", "pro");
        PhonePlayYsActivity a = openYs();
        a.findViewById(R.id.llVolUp).performClick();
        waitFor(() -> streamMessages("CP3005").contains("\"keyCode\":115,\"down\":false"));
        List<String> keys = new ArrayList<>();
        for (JsonElement m : Backend.post("stub/stream", null, "instanceCode", "CP3005").getAsJsonArray("messages"))
            if (m.toString().contains("\"control\":\"key\"")) keys.add(m.toString());
        assertEquals(List.of("{\"type\":2006,\"control\":\"key\",\"keyCode\":115,\"down\":true}",
                "{\"type\":2006,\"control\":\"key\",\"keyCode\":115,\"down\":false}"), keys);
        a.onMenuAction(ExitPlay.INSTANCE);
        waitFor(a::isFinishing);
    }

    /** Opens the supplier-3 phone CP3005 and waits until it plays. */
    private static PhonePlayYsActivity openYs() throws Exception {
        // The stream stand-in serves wss with a key of its own, trusted here as a device trusts its server's.
        JsonObject stream = Backend.post("stub/stream", null, "instanceCode", "CP3005");
        System.setProperty("javax.net.ssl.trustStore", stream.get("trustStore").getAsString());
        System.setProperty("javax.net.ssl.trustStorePassword", stream.get("trustStorePassword").getAsString());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        PhonePlayYsActivity a = open("CP3005", 3, PhonePlayYsActivity.class).get();
        // Playing: the SDK connects through the platform and stream stand-ins, its WebRTC peer (a
        // stand-in too) delivers frames, and the first frame hides the loading view.
        waitFor(() -> a.mBasicPlayBinding.clLoading.getVisibility() == View.GONE);
        return a;
    }

    /** Once playing, the play menu shows the delay of the play info that comes each second, not "null ms". */
    private static void menuShowsADelay(BasicPhonePlayActivity<?> a) throws InterruptedException {
        waitFor(() -> a.mBasicPlayBinding.clLoading.getVisibility() == View.GONE);
        PhonePlayMenuDialogFragment menu = new PhonePlayMenuDialogFragment();
        menu.show(a.getSupportFragmentManager(), "PhonePlayMenuDialogFragment");
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> menu.getMViewBind().tvPhoneNetStatus.getText().toString().matches("\\d+ ms"));
    }

    /** The messages the stream stand-in received for a phone. */
    static String streamMessages(String code) {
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

    /** A long text in the local clipboard, a copied paragraph, reaches the ys phone's clipboard when play starts. */
    @Test
    public void ysPhoneGetsALongLocalClipboardText() throws Exception {
        String text = "0123456789".repeat(20) + "abcdefgh";
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", text));
        PhonePlayYsActivity a = openYs();
        waitFor(() -> streamMessages("CP3005").contains("{\"type\":2016,\"control\":\"clipboard\",\"text\":\"" + text + "\"}"));
        a.onMenuAction(ExitPlay.INSTANCE);
        waitFor(a::isFinishing);
    }

    @Test
    public void groupControlSendsTheLiftedFingerOfATwoFingerTouchAsLiftedToTheControlledPhone() throws Exception {
        // CP3001 masters, CP3002 is controlled, picked on the group control screen.
        PhoneGroupControlActivity screen = Robolectric.buildActivity(PhoneGroupControlActivity.class, new Intent().putExtra("extra_group_id", "")).setup().get();
        RecyclerView list = screen.findViewById(R.id.rvList);
        try {
            waitFor(() -> list.getAdapter().getItemCount() > 2);
            PhoneOperationTest.tapPhone(list, "CP3001");
            screen.findViewById(R.id.tvNext).performClick();
            waitFor(() -> screen.getMode() == PhoneGroupControlActivity.ControlMode.CONTROLLED && list.getAdapter().getItemCount() > 1);
            PhoneOperationTest.tapPhone(list, "CP3002");
            Thread.sleep(600);   // past the button's double-tap guard
            screen.findViewById(R.id.tvNext).performClick();
            PhonePlayBdActivity play = Robolectric.buildActivity(PhonePlayBdActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
            waitFor(() -> play.mBasicPlayBinding.clLoading.getVisibility() == View.GONE
                    && MultiSdk.getConnectedCodes(play.multiSdk).contains("CP3002"));
            // Two fingers down after a first one was lifted (ids 1 and 2); the second, at index 1, lifts.
            MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[2];
            MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[2];
            for (int k = 0; k < 2; k++) {
                ids[k] = new MotionEvent.PointerProperties();
                ids[k].id = k + 1;
                at[k] = new MotionEvent.PointerCoords();
                at[k].x = 100 * (k + 1);
                at[k].y = 200;
                at[k].pressure = 1;
            }
            ((ActivityPhonePlayBinding) play.mViewBind).sdkView.getSwDisplay().dispatchTouchEvent(MotionEvent.obtain(0, 0,
                    MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
            waitFor(() -> streamMessages("CP3002").contains("\"cmd\":\"touch\""));
            List<Integer> xs = new ArrayList<>();
            for (JsonElement m : Backend.post("stub/stream", null, "instanceCode", "CP3002").getAsJsonArray("messages"))
                if (m.toString().contains("\"cmd\":\"touch\""))
                    for (JsonElement point : m.getAsJsonObject().getAsJsonArray("points")) xs.add(point.getAsJsonObject().get("x").getAsInt());
            assertEquals(List.of(100, -1), xs);
        } finally {
            PhoneGroupControlHelper.INSTANCE.clearGroupControl();
        }
    }

    @Test
    public void aYsSdkStartRefusedForAMissingKeyDoesNotKeepTheNextPhoneFromPlaying() throws Exception {
        // A start with no access key is refused at once and starts no stream.
        new com.smart.sdk.CloudPhoneSdk(Robolectric.buildActivity(Activity.class).setup().get()).start("", "");
        PhonePlayYsActivity a = openYs();
        a.onMenuAction(ExitPlay.INSTANCE);
        waitFor(a::isFinishing);
    }

    @Test
    public void aYsLineSwitchKeepsTheStreamsRenderViewShown() throws Exception {
        PhonePlayYsActivity a = openYs();
        SdkView view = ((ActivityPhonePlayYsBinding) a.mViewBind).sdkView;
        View before = view.getChildAt(0);
        a.onMenuAction(new SwitchNetLine(new PhonePlayNetLine("CMCC", "移动", false, true)));
        // the stream restarts on the new line into a render view of its own, shown in the play view
        waitFor(() -> view.getChildAt(0) instanceof WebRtcViewRender && view.getChildAt(0) != before);
        a.onMenuAction(ExitPlay.INSTANCE);
        waitFor(a::isFinishing);
    }

    @Test
    public void aHardDecoderErrorRestartsTheSocketStreamOnTheSoftwareDecoder() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        SdkView view = new SdkView(screen);
        PlayControlManager manager = new PlayControlManager(screen);
        manager.setProtocolMode(1);
        PlayInfo2 stream = new PlayInfo2();
        stream.setStatus(0);
        stream.setConnectType(ConnectType.TCP);
        assertEquals(0, manager.startPlay(stream, false, "", 3, 1, view, null));
        PlayControlManager.onHardDecodeError(manager, 60520001, "decoder failed");
        shadowOf(Looper.getMainLooper()).idle();
        // startPlay keeps the protocol process-wide, where the next ys play's SDK reads it
        AppContext.setLogLevel(2);
        // restarted on the software decoder, which draws through the software renderer
        assertTrue(view.getVideoRender().getRenderer() instanceof SoftwareRenderer);
    }
}
