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
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import com.google.gson.JsonArray;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lormevio.qygf.bean.res.PhoneInstance;
import com.lormevio.qygf.ui.act.GroupControlPhoneItem;
import com.lormevio.qygf.ui.act.PhoneBatchAppOperationActivity;
import com.lormevio.qygf.ui.act.PhoneBatchAppSelectActivity;
import com.lormevio.qygf.ui.act.PhoneCacheClearActivity;
import com.lormevio.qygf.ui.act.PhoneChangeActivity;
import com.lormevio.qygf.ui.act.PhoneCommandActivity;
import com.lormevio.qygf.ui.act.PhoneGroupAddPhoneActivity;
import com.lormevio.qygf.ui.act.PhoneGroupControlActivity;
import com.lormevio.qygf.ui.act.PhoneOperationActivity;
import com.lormevio.qygf.ui.act.PhonePlayBdActivity;
import com.lormevio.qygf.ui.act.PhoneRenewMultiSelectActivity;
import com.lormevio.qygf.ui.fragment.PhoneMultiSelectFragment;
import com.lormevio.qygf.utils.helper.PhoneGroupControlHelper;
import com.lormevio.qygf.ui.fragment.PhoneInstanceCommandFragment;
import com.nortetec.commonplaysdk.MultiSdk;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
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
import swplay.ShadowSWDataSource;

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
        waitFor(() -> "云手机正在重启".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, serverPhone(token, "CP3003").get("status").getAsInt());
        PhoneInstanceCommandFragment page = page(screen, "CP3003");
        waitFor(() -> page.getData().isStatusRestart());
        assertEquals("设备重启中\n预计需要3-5分钟", ((TextView) page.requireView().findViewById(R.id.tvPhoneStatusTimeTip)).getText().toString());
    }

    /** The last record of a kind the stand-in keeps of the user's device operations. */
    private static JsonObject lastRecord(String token, String kind) throws Exception {
        JsonArray records = Backend.post("stub/operations", token).getAsJsonArray(kind);
        return records.size() == 0 ? null : records.get(records.size() - 1).getAsJsonObject();
    }

    /** Whether a confirm dialog (not a loading one) is on top. */
    private static boolean confirmShown() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(R.id.tvPositive) != null;
    }

    /** Taps the first row whose view with the given id matches, laying the list out first. */
    private static View tapRow(RecyclerView list, int textId, Predicate<String> match) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = row(list, i);
            if (match.test(((TextView) item.findViewById(textId)).getText().toString())) {
                item.performClick();
                return item;
            }
        }
        throw new AssertionError("no matching row");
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
        waitFor(() -> "云手机正在重置".equals(ShadowToast.getTextOfLatestToast()));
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

    @Test
    public void changeDeviceMovesThePhoneToThePickedRoomUntilTheDayIsUsedUp() throws Exception {
        String token = Backend.login();
        PhoneCommandActivity manager = openManager(token, "CP3001");
        tapMenu(manager, "更换设备");
        Intent opened = shadowOf(manager).getNextStartedActivity();
        PhoneChangeActivity screen = Robolectric.buildActivity(PhoneChangeActivity.class, opened).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rvList);
        waitFor(() -> !screen.getServerRooms().isEmpty());
        assertEquals(3, rows.getAdapter().getItemCount());

        row(rows, 2).findViewById(R.id.clServerRoom).performClick();
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("serverRoom") != null);
        View picker = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("serverRoom")).requireView();
        tapRow(picker.findViewById(R.id.rvList), R.id.tvName, "华南二区"::equals);
        picker.findViewById(R.id.tvConfirm).performClick();
        assertEquals("华南二区", ((TextView) row(rows, 2).findViewById(R.id.tvServerRoom)).getText().toString());

        screen.findViewById(R.id.tvConfirm).performClick();
        waitFor(PhoneOperationTest::confirmShown);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPositive).performClick();
        waitFor(screen::isFinishing);
        assertEquals("正在更换", ShadowToast.getTextOfLatestToast());
        assertEquals("华南二区", serverPhone(token, "CP3001").get("machine_room_name").getAsString());
        assertEquals("CP3001", lastRecord(token, "change_binds").get("phone_code").getAsString());
        // Keeping the data: the check passes and the change is recorded too.
        PhoneChangeActivity keep = Robolectric.buildActivity(PhoneChangeActivity.class, opened).setup().get();
        row(keep.findViewById(R.id.rvList), 1).findViewById(R.id.tvChangeData).performClick();
        keep.findViewById(R.id.tvConfirm).performClick();
        waitFor(PhoneOperationTest::confirmShown);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPositive).performClick();
        waitFor(keep::isFinishing);
        assertEquals("sync", lastRecord(token, "change_binds").get("type").getAsString());

        // Once the day's changes are used up, confirming only says so.
        while (Backend.post("order/change-bind-switch", token).get("num").getAsInt() > 0)
            Backend.data("order/customer-change-bind", token, "type", "1", "phone_code", "CP3003");
        PhoneChangeActivity again = Robolectric.buildActivity(PhoneChangeActivity.class, opened).setup().get();
        again.findViewById(R.id.tvConfirm).performClick();
        waitFor(() -> "今日更换次数已用完".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
    }

    @Test
    public void cacheClearSendsTheTwoPickedPhonesAndReportsItDone() throws Exception {
        String token = Backend.login();
        PhoneCacheClearActivity screen = Robolectric.buildActivity(PhoneCacheClearActivity.class).setup().get();
        RecyclerView groups = screen.findViewById(R.id.rvGroups);
        waitFor(() -> groups.getAdapter().getItemCount() > 0);
        for (String code : new String[]{"CP3002", "CP3005"})   // phones no other test restarts or resets
            for (int g = 0; g < groups.getAdapter().getItemCount(); g++) {
                RecyclerView phones = row(groups, g).findViewById(R.id.rvChild);
                for (int i = 0; i < phones.getAdapter().getItemCount(); i++)
                    if (((PhoneInstance) ((com.drake.brv.BindingAdapter) phones.getAdapter()).getModel(i)).getInstanceCode().equals(code))
                        row(phones, i).performClick();
            }
        assertEquals("已选2台", ((TextView) screen.findViewById(R.id.tvTip)).getText().toString());
        screen.findViewById(R.id.tvConfirm).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "清理完成".equals(ShadowToast.getTextOfLatestToast()));
        JsonArray tasks = Backend.post("stub/operations", token).getAsJsonArray("clear_tasks");
        assertEquals(List.of("CP3002", "CP3005"), List.of(tasks.get(tasks.size() - 2).getAsJsonObject().get("task_code").getAsString(),
                tasks.get(tasks.size() - 1).getAsJsonObject().get("task_code").getAsString()).stream().sorted().toList());
    }

    @Test
    public void batchAppsStartsAnAppTheTwoPickedPhonesShareOnBoth() throws Exception {
        String token = Backend.login();
        JsonArray phones = new JsonArray();
        phones.add(serverPhone(token, "CP3001"));
        phones.add(serverPhone(token, "CP3003"));
        Intent intent = new Intent().putExtra("type", "launch").putExtra("phoneList", phones.toString());
        PhoneBatchAppOperationActivity screen = Robolectric.buildActivity(PhoneBatchAppOperationActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rvList);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        row(list, 0).performClick();
        row(list, 1).performClick();
        screen.findViewById(R.id.tvNext).performClick();

        PhoneBatchAppSelectActivity select = Robolectric.buildActivity(PhoneBatchAppSelectActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        RecyclerView apps = select.findViewById(R.id.rvList);
        waitFor(() -> apps.getAdapter().getItemCount() > 0);
        assertEquals(1, apps.getAdapter().getItemCount());   // of their apps only 微信 is on both
        tapRow(apps, R.id.tvPkgName, "com.tencent.mm"::equals);
        select.findViewById(R.id.tvNext).performClick();
        waitFor(PhoneOperationTest::confirmShown);
        JsonArray done = Backend.post("stub/operations", token).getAsJsonArray("app_operations");
        for (int i = 0; i < 2; i++) {
            JsonObject op = done.get(done.size() - 2 + i).getAsJsonObject();
            assertEquals(List.of("CP3001", "CP3003").get(i), op.get("instance_code").getAsString());
            assertEquals("launch", op.get("type").getAsString());
            assertEquals("com.tencent.mm", op.get("packages").getAsString());
        }
    }

    /** A finger's tap on a batch row's box picks the row, which turns 下一步 on. */
    @Test
    public void tapOnTheBoxPicksTheRow() throws Exception {
        JsonArray phones = new JsonArray();
        phones.add(serverPhone(Backend.login(), "CP3001"));
        Intent intent = new Intent().putExtra("type", "launch").putExtra("phoneList", phones.toString());
        PhoneBatchAppOperationActivity screen = Robolectric.buildActivity(PhoneBatchAppOperationActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rvList);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        View item = row(list, 0), box = item.findViewById(R.id.cbSelect);
        SettingsTest.touch(item, box.getLeft() + box.getWidth() / 2f, box.getTop() + box.getHeight() / 2f);
        assertTrue(screen.findViewById(R.id.tvNext).isEnabled());
    }

    /** The batch app screen lists its phones by time left, ascending first, and the sort dialog's other entry turns the order round. */
    @Test
    public void batchAppsListFollowsTheChosenSort() throws Exception {
        String token = Backend.login();
        JsonArray phones = new JsonArray();
        for (String code : new String[]{"CP3003", "CP3001", "CP3005"}) phones.add(serverPhone(token, code));   // 90, 20 and 30 days left
        Intent intent = new Intent().putExtra("type", "launch").putExtra("phoneList", phones.toString());
        PhoneBatchAppOperationActivity screen = Robolectric.buildActivity(PhoneBatchAppOperationActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.rvList);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        java.util.function.Supplier<List<String>> codes = () -> java.util.stream.IntStream.range(0, list.getAdapter().getItemCount())
                .mapToObj(i -> ((PhoneInstance) ((com.drake.brv.BindingAdapter) list.getAdapter()).getModel(i)).getInstanceCode()).toList();
        assertEquals(List.of("CP3001", "CP3005", "CP3003"), codes.get());
        screen.findViewById(R.id.ivIcon).performClick();
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        waitFor(() -> !codes.get().get(0).equals("CP3001"));
        assertEquals(List.of("CP3003", "CP3005", "CP3001"), codes.get());
    }

    @Test
    public void batchOperationTabListsOnlyItsGrade() throws Exception {
        Backend.login();
        PhoneOperationActivity screen = Robolectric.buildActivity(PhoneOperationActivity.class).setup().get();
        waitFor(() -> !screen.getPageFragments().isEmpty() && screen.getPageFragments().get(0).getView() != null);
        RecyclerView list = screen.getPageFragments().get(0).requireView().findViewById(R.id.rvList);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            PhoneInstance phone = ((com.drake.brv.BindingAdapter) list.getAdapter()).getModel(i);
            assertEquals("VIP", phone.getGradeName());
            codes.add(phone.getInstanceCode());
        }
        assertEquals(List.of("CP3001", "CP3002", "CP3005"), codes.stream().sorted().toList());
    }

    /** The batch operation's grade tabs show their grade's image; tapping the KVIP tab lists only the KVIP phone. */
    @Test
    public void tappedGradeTabListsItsGrade() throws Exception {
        Backend.login();
        PhoneOperationActivity screen = Robolectric.buildActivity(PhoneOperationActivity.class).setup().get();
        RecyclerView tabs = screen.findViewById(R.id.tabHorizontalView).findViewById(R.id.rvList);
        waitFor(() -> tabs.getAdapter() != null && tabs.getAdapter().getItemCount() == 3
                && ((ImageView) row(tabs, 1).findViewById(R.id.ivIcon)).getDrawable() != null);
        row(tabs, 1).performClick();
        waitFor(() -> screen.getPageFragments().get(1).getView() != null);
        RecyclerView list = screen.getPageFragments().get(1).requireView().findViewById(R.id.rvList);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("CP3003", ((PhoneInstance) ((com.drake.brv.BindingAdapter) list.getAdapter()).getModel(0)).getInstanceCode());
    }

    /** Taps the group control row of the given phone. */
    static void tapPhone(RecyclerView list, String code) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            if (((GroupControlPhoneItem) ((com.drake.brv.BindingAdapter) list.getAdapter()).getModel(i)).getPhone().getInstanceCode().equals(code)) {
                row(list, i).performClick();
                return;
            }
        throw new AssertionError(code + " not listed");
    }

    @Test
    public void groupControlOfThreePhonesPlaysTheMasterAndItsKeyReachesAllThree() throws Exception {
        Backend.login();
        PhoneGroupControlActivity screen = Robolectric.buildActivity(PhoneGroupControlActivity.class, new Intent().putExtra("extra_group_id", "")).setup().get();
        RecyclerView list = screen.findViewById(R.id.rvList);
        waitFor(() -> list.getAdapter().getItemCount() > 2);
        tapPhone(list, "CP3001");
        screen.findViewById(R.id.tvNext).performClick();
        waitFor(() -> screen.getMode() == PhoneGroupControlActivity.ControlMode.CONTROLLED && list.getAdapter().getItemCount() > 1);
        tapPhone(list, "CP3002");
        tapPhone(list, "CP3003");
        Thread.sleep(600);   // past the button's double-tap guard
        screen.findViewById(R.id.tvNext).performClick();
        assertEquals(3, PhoneGroupControlHelper.INSTANCE.getMasterTokens().size());
        assertTrue(screen.isFinishing());

        System.setProperty("bgs.platform.host", System.getProperty("app.host"));   // the SDK's platform: the stand-in, as the start gives it
        PhonePlayBdActivity play = Robolectric.buildActivity(PhonePlayBdActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // The master plays; the two controlled phones join the group control server.
        waitFor(() -> play.isFinishing() || play.mBasicPlayBinding.clLoading.getVisibility() == View.GONE
                && MultiSdk.getConnectedCodes(play.multiSdk).containsAll(List.of("CP3002", "CP3003")));
        assertFalse(ShadowToast.getTextOfLatestToast(), play.isFinishing());
        play.findViewById(R.id.ivProNavHome).performClick();
        waitFor(() -> ShadowSWDataSource.sentTo.getOrDefault("CP3001", List.of()).containsAll(List.of("key 1 172", "key 2 172")));
        for (String code : new String[]{"CP3002", "CP3003"})
            waitFor(() -> PlayTest.streamMessages(code).contains("{\"cmd\":\"key\",\"action\":1,\"keyCode\":172}"));
    }

    @Test
    public void confirmsStayOffUntilSomethingIsPicked() throws Exception {
        String token = Backend.login();
        PhoneCacheClearActivity clear = Robolectric.buildActivity(PhoneCacheClearActivity.class).setup().get();
        waitFor(() -> ((RecyclerView) clear.findViewById(R.id.rvGroups)).getAdapter().getItemCount() > 0);
        assertFalse(clear.findViewById(R.id.tvConfirm).isEnabled());

        JsonArray phones = new JsonArray();
        phones.add(serverPhone(token, "CP3001"));
        Intent apps = new Intent().putExtra("type", "launch").putExtra("phoneList", phones.toString());
        PhoneBatchAppOperationActivity batch = Robolectric.buildActivity(PhoneBatchAppOperationActivity.class, apps).setup().get();
        waitFor(() -> ((RecyclerView) batch.findViewById(R.id.rvList)).getAdapter().getItemCount() == 1);
        assertFalse(batch.findViewById(R.id.tvNext).isEnabled());

        PhoneRenewMultiSelectActivity renew = Robolectric.buildActivity(PhoneRenewMultiSelectActivity.class).setup().get();
        waitFor(() -> renew.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PhoneMultiSelectFragment && f.getView() != null));
        RecyclerView renewList = renew.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PhoneMultiSelectFragment).findFirst().get().requireView().findViewById(R.id.rvList);
        waitFor(() -> renewList.getAdapter() != null && renewList.getAdapter().getItemCount() > 0);
        assertFalse(renew.findViewById(R.id.tvConfirm).isEnabled());

        PhoneGroupAddPhoneActivity add = Robolectric.buildActivity(PhoneGroupAddPhoneActivity.class).setup().get();
        waitFor(() -> !add.getInstances().isEmpty());
        assertFalse(add.findViewById(R.id.tvConfirm).isEnabled());
    }

    /** A phone shown as unsupported beside the master (五号机, another supplier's) can't be picked as a target. */
    @Test
    public void unsupportedPhoneStaysUnpickedInGroupControl() throws Exception {
        Backend.login();
        PhoneGroupControlActivity screen = Robolectric.buildActivity(PhoneGroupControlActivity.class, new Intent().putExtra("extra_group_id", "")).setup().get();
        RecyclerView list = screen.findViewById(R.id.rvList);
        waitFor(() -> list.getAdapter().getItemCount() > 2);
        tapPhone(list, "CP3001");
        screen.findViewById(R.id.tvNext).performClick();
        waitFor(() -> ((GroupControlPhoneItem) ((com.drake.brv.BindingAdapter) list.getAdapter()).getModel(0)).getStep() == PhoneGroupControlActivity.ControlMode.CONTROLLED);
        tapPhone(list, "CP3005");
        assertFalse(screen.findViewById(R.id.tvNext).isEnabled());
    }
}
