package com.lormevio.qygf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.lormevio.qygf.ui.act.PhoneNetCheckActivity;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The network check (mine tab 网络检测): a phone picked, its links tested at the stat service's nodes, the result on screen. */
@RunWith(HostRunner.class)
public class NetCheckTest {

    @Before
    public void setUp() throws Exception {
        Backend.login();
    }

    /** A check of 五号机 tests both of its nodes (UDP, then ws with five delay rounds) and ends with the result. */
    @Test
    public void checkOfAPhoneEndsWithItsResult() throws Exception {
        PhoneNetCheckActivity screen = open();
        assertFalse(SettingsTest.view(screen, "tvStart").isEnabled());
        pick(screen, "五号机");
        assertEquals("五号机(305)", SettingsTest.text(screen, "tvName"));
        assertTrue(SettingsTest.view(screen, "tvStart").isEnabled());
        SettingsTest.click(screen, "tvStart");
        waitFor(() -> SettingsTest.text(screen, "tvCheckTitle").equals("检测完成"), 30_000);

        String log = SettingsTest.text(screen, "tvCheckContent");
        assertTrue(log, log.contains("IP：127.0.0.1\n华东一区\n运营商：本地网络\n"));
        assertEquals(log, 2, count(log, "链接状态：成功"));
        assertEquals(log, 2, count(log, "结束测试线路："));
        assertEquals(log, 5, count(log, "延迟："));
        assertTrue(log, !log.contains("延迟：-1.0ms"));
        assertEquals(View.VISIBLE, SettingsTest.view(screen, "ivDoneIcon").getVisibility());
        // No check node's websocket stays connected once the check is done.
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("WebSocketConnectReadThread")), 5_000);
        assertTrue(SettingsTest.view(screen, "tvStart").isEnabled());
        // The log fills past its box, which shows its end.
        View box = SettingsTest.view(screen, "scrollView");
        assertEquals(((ViewGroup) box).getChildAt(0).getHeight() - box.getHeight(), box.getScrollY());
    }

    private static PhoneNetCheckActivity open() throws Exception {
        return (PhoneNetCheckActivity) SettingsTest.open(new Intent(RuntimeEnvironment.getApplication(), PhoneNetCheckActivity.class));
    }

    /** Opens the phone picker from the screen, picks the phone named [name] and brings the choice back. */
    private static void pick(PhoneNetCheckActivity screen, String name) throws Exception {
        SettingsTest.click(screen, "clPhoneSelect");
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity picker = SettingsTest.open(pick);
        RecyclerView groups = picker.findViewById(R.id.rvGroups);
        waitFor(() -> groups.getChildCount() > 0, 10_000);
        View child = null;
        for (int g = 0; child == null && g < groups.getChildCount(); g++) {
            groups.getChildAt(g).findViewById(R.id.clParentRoot).performClick();
            RecyclerView children = groups.getChildAt(g).findViewById(R.id.rvChild);
            children.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            children.layout(0, 0, 1080, 8000);
            for (int k = 0; k < children.getChildCount(); k++)
                if (name.equals(SettingsTest.text(children.getChildAt(k), "tvName"))) child = children.getChildAt(k);
        }
        assertNotNull(name + " not in the picker", child);
        child.findViewById(R.id.clChildRoot).performClick();
        picker.findViewById(R.id.tvConfirm).performClick();
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int count(String text, String part) {
        return text.split(part, -1).length - 1;
    }

    /** Waits with the host's clock running as a device's does: the check's rounds are timed on its handler thread. */
    private static void waitFor(BooleanSupplier condition, long ms) throws Exception {
        for (long end = System.currentTimeMillis() + ms; !condition.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(100))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue("timed out", condition.getAsBoolean());
    }
}
