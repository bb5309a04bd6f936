package com.lormevio.qygf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lormevio.qygf.ui.act.PhoneCommandActivity;
import com.lormevio.qygf.ui.act.PhoneOperationActivity;
import com.lormevio.qygf.ui.fragment.PhoneInstanceCommandFragment;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The per-phone operations: restart from the phone manager's menu, reset from the batch operations screen. */
@RunWith(HostRunner.class)
public class PhoneOperationTest {

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The stand-in's phone as the app lists it. */
    private static JsonObject serverPhone(String token, String code) throws Exception {
        Request request = new Request.Builder().url(System.getProperty("app.host") + "order/customer-instance-data")
                .post(new FormBody.Builder().add("instance_code", code).build()).header("Authorization", "Bearer " + token).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonElement data = new Gson().fromJson(response.body().string(), JsonObject.class).get("data");
            return data.getAsJsonArray().get(0).getAsJsonObject();
        }
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the manager on one phone, as a tap on the phone list's card does. */
    private static PhoneCommandActivity openManager(String token, String code) throws Exception {
        Intent intent = new Intent().putExtra("params_key_phone", serverPhone(token, code).toString())
                .putExtra("params_key_phone_group_id", "");
        PhoneCommandActivity screen = Robolectric.buildActivity(PhoneCommandActivity.class, intent).setup().get();
        RecyclerView menu = screen.findViewById(R.id.rvMenu);
        waitFor(() -> pages(screen).size() > 0 && menu.getAdapter().getItemCount() > 0);
        return screen;
    }

    /** Taps the menu entry with the given text. */
    private static void tapMenu(PhoneCommandActivity screen, String text) {
        RecyclerView menu = screen.findViewById(R.id.rvMenu);
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            View entry = row(menu, i);
            if (((TextView) entry.findViewById(R.id.tvText)).getText().toString().equals(text)) {
                entry.performClick();
                return;
            }
        }
        throw new AssertionError(text + " not in the menu");
    }

    /** The phone pages the pager has made. */
    private static List<PhoneInstanceCommandFragment> pages(PhoneCommandActivity screen) {
        List<PhoneInstanceCommandFragment> pages = new ArrayList<>();
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            if (f instanceof PhoneInstanceCommandFragment) pages.add((PhoneInstanceCommandFragment) f);
        return pages;
    }

    private static PhoneInstanceCommandFragment page(PhoneCommandActivity screen, String code) {
        for (PhoneInstanceCommandFragment f : pages(screen))
            if (f.getData().getInstanceCode().equals(code)) return f;
        throw new AssertionError(code + " has no page");
    }

    @Test
    public void restartFromMenuAfterConfirmingMarksPhoneRestarting() throws Exception {
        String token = Backend.login();
        PhoneCommandActivity screen = openManager(token, "CP3003");
        tapMenu(screen, "重启设备");
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPositive).performClick();
        waitFor(() -> "The phone is restarting".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, serverPhone(token, "CP3003").get("status").getAsInt());
        PhoneInstanceCommandFragment page = page(screen, "CP3003");
        waitFor(() -> page.getData().isStatusRestart());
        assertEquals("设备重启中\n预计需要3-5分钟", ((TextView) page.requireView().findViewById(R.id.tvPhoneStatusTimeTip)).getText().toString());
    }

    @Test
    public void batchResetNeedsASelectionAndResetsOnlyTheSelectedPhone() throws Exception {
        String token = Backend.login();
        PhoneOperationActivity screen = Robolectric.buildActivity(PhoneOperationActivity.class).setup().get();
        waitFor(() -> !screen.getPageFragments().isEmpty() && screen.getPageFragments().get(0).getView() != null);
        RecyclerView list = screen.getPageFragments().get(0).requireView().findViewById(R.id.rvList);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        screen.findViewById(R.id.tvReset).performClick();
        waitFor(() -> "请选择设备".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowDialog.getLatestDialog());

        int position = 0;
        while (!((TextView) row(list, position).findViewById(R.id.tvId)).getText().toString().equals("ID:301")) position++;
        row(list, position).performClick();
        Thread.sleep(600);   // past the button's double-tap guard
        screen.findViewById(R.id.tvReset).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPositive).performClick();
        waitFor(() -> "The phone is being reset".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, serverPhone(token, "CP3001").get("status").getAsInt());
        assertEquals(0, serverPhone(token, "CP3005").get("status").getAsInt());
    }

    @Test
    public void expiredPhoneHasItsOperationsDisabled() throws Exception {
        String token = Backend.login();
        PhoneCommandActivity screen = openManager(token, "CP3004");
        RecyclerView menu = screen.findViewById(R.id.rvMenu);
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++)
            assertFalse(row(menu, i).isEnabled());
        assertNotNull(page(screen, "CP3004").requireView().findViewById(R.id.tvPhoneActivation));
    }
}
