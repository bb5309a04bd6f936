package com.lormevio.qygf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lormevio.qygf.bean.res.PhoneGroupExpandInfo;
import com.lormevio.qygf.bean.res.PhoneInstance;
import com.lormevio.qygf.ui.act.PhoneGroupDetailActivity;
import com.lormevio.qygf.ui.act.PhoneGroupManagerActivity;
import com.lormevio.qygf.ui.act.PhoneGroupMoveActivity;
import com.lormevio.qygf.ui.act.PhoneManagerActivity;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The cloud phone list management job: renaming phones, making groups and moving phones into them. */
@RunWith(HostRunner.class)
public class PhoneListTest {

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));   // lets the refresh animations run
            Thread.sleep(50);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    static JsonObject serverGroup(String token, String name) throws Exception {
        for (JsonElement g : Backend.data("user/user-group-list", token).getAsJsonArray())
            if (g.getAsJsonObject().get("name").getAsString().equals(name)) return g.getAsJsonObject();
        return null;
    }

    private static String freshName(String prefix) {
        return prefix + (System.nanoTime() / 1000 % 100000);
    }

    /** Lays the list out so its rows exist, and returns the row holding the given adapter position. */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int indexOf(List<PhoneInstance> phones, String code) {
        for (int i = 0; i < phones.size(); i++) if (phones.get(i).getInstanceCode().equals(code)) return i;
        throw new AssertionError(code + " not listed");
    }

    private static Dialog typeIntoDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.etContent)).setText(text);
        return dialog;
    }

    private static PhoneManagerActivity openPhoneManager() throws InterruptedException {
        PhoneManagerActivity screen = Robolectric.buildActivity(PhoneManagerActivity.class).setup().get();
        waitFor(() -> !screen.getInstances().isEmpty());
        return screen;
    }

    private static PhoneGroupManagerActivity openGroupManager() throws InterruptedException {
        PhoneGroupManagerActivity screen = Robolectric.buildActivity(PhoneGroupManagerActivity.class).setup().get();
        waitFor(() -> !screen.getGroups().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the pull-to-refresh header settles
        return screen;
    }

    private static void makeGroup(PhoneGroupManagerActivity screen, String name) throws InterruptedException {
        screen.findViewById(R.id.tvRight).performClick();
        typeIntoDialog(name).findViewById(R.id.tvPositive).performClick();
    }

    @Test
    public void renamePhoneThenMakeGroupAndMovePhoneIntoIt() throws Exception {
        String token = Backend.login();

        PhoneManagerActivity phones = openPhoneManager();
        int position = indexOf(phones.getInstances(), "CP3003");
        RecyclerView phoneList = phones.findViewById(R.id.rvList);
        row(phoneList, position).performClick();
        phones.findViewById(R.id.tvModifyName).performClick();
        String name = freshName("机");
        typeIntoDialog(name).findViewById(R.id.tvPositive).performClick();
        waitFor(() -> name.equals(phones.getInstances().get(position).getUserInstanceName()));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(name, ((TextView) row(phoneList, position).findViewById(R.id.tvName)).getText().toString());
        for (JsonElement p : Backend.data("order/customer-instance-data", token).getAsJsonArray())
            if (p.getAsJsonObject().get("instanceCode").getAsString().equals("CP3003"))
                assertEquals(name, p.getAsJsonObject().get("userInstanceName").getAsString());

        PhoneGroupManagerActivity groups = openGroupManager();
        String group = freshName("组");
        makeGroup(groups, group);
        waitFor(() -> groups.getGroups().stream().anyMatch(g -> g.getName().equals(group)));
        int groupRow = 0;
        while (groups.getGroups().get(groupRow).getInstanceList().stream().noneMatch(p -> p.getInstanceCode().equals("CP3003"))) groupRow++;
        PhoneGroupExpandInfo oldGroup = groups.getGroups().get(groupRow);
        RecyclerView groupList = groups.findViewById(R.id.rvGroups);
        row(groupList, groupRow).findViewById(R.id.tvExpand).performClick();
        RecyclerView children = row(groupList, groupRow).findViewById(R.id.rvChild);
        row(children, indexOf(oldGroup.getInstanceList(), "CP3003")).performClick();
        groups.findViewById(R.id.tvMoveGroup).performClick();

        Intent move = shadowOf(groups).getNextStartedActivityForResult().intent;
        assertEquals("CP3003", move.getStringExtra("extra_instance_codes"));
        PhoneGroupMoveActivity mover = Robolectric.buildActivity(PhoneGroupMoveActivity.class, move).setup().get();
        waitFor(() -> mover.getGroups().stream().anyMatch(g -> g.getName().equals(group)));
        int target = 0;
        while (!mover.getGroups().get(target).getName().equals(group)) target++;
        row(mover.findViewById(R.id.rvGroups), target).findViewById(R.id.clGroup).performClick();
        mover.findViewById(R.id.tvConfirm).performClick();
        waitFor(mover::isFinishing);
        assertEquals("移动成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(mover).getResultCode());

        JsonObject saved = serverGroup(token, group);
        assertEquals("CP3003", saved.getAsJsonArray("instanceList").get(0).getAsJsonObject().get("instanceCode").getAsString());
        Intent detail = new Intent().putExtra("params_key_phone_group_name", group)
                .putExtra("params_key_phone_group_id", saved.get("group_id").getAsString());
        PhoneGroupDetailActivity members = Robolectric.buildActivity(PhoneGroupDetailActivity.class, detail).setup().get();
        RecyclerView memberList = members.findViewById(R.id.rvPhoneList);
        waitFor(() -> memberList.getAdapter().getItemCount() == 1);
        assertEquals(name, ((TextView) row(memberList, 0).findViewById(R.id.tvName)).getText().toString());
    }

    @Test
    public void sortingByTimeLeftDescendingReloadsLongestFirst() throws Exception {
        Backend.login();
        PhoneManagerActivity phones = openPhoneManager();
        List<PhoneInstance> unsorted = phones.getInstances();
        phones.findViewById(R.id.ivIcon).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        row(menu.getContentView().findViewById(R.id.rvList), 1).findViewById(R.id.tv_option_title).performClick();
        assertTrue(phones.sortOptions.get(1).isChecked());
        assertFalse(phones.sortOptions.get(0).isChecked());
        waitFor(() -> phones.getInstances() != unsorted);
        List<PhoneInstance> sorted = phones.getInstances();
        for (int i = 1; i < sorted.size(); i++)
            assertTrue(sorted.get(i - 1).getSurplusTime() >= sorted.get(i).getSurplusTime());
    }

    @Test
    public void renameNeedsASelectedPhoneAndANameOfAtMostEightCharacters() throws Exception {
        Backend.login();
        PhoneManagerActivity phones = openPhoneManager();
        phones.findViewById(R.id.tvModifyName).performClick();
        waitFor(() -> "请选择设备".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ShadowDialog.getLatestDialog());

        row(phones.findViewById(R.id.rvList), 0).performClick();
        Thread.sleep(600);   // past the button's double-tap guard
        phones.findViewById(R.id.tvModifyName).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(dialog.findViewById(R.id.tvPositive).isEnabled());
        TextView input = dialog.findViewById(R.id.etContent);
        input.setText("一二三四五六七八九十");
        assertEquals("一二三四五六七八", input.getText().toString());
        assertTrue(dialog.findViewById(R.id.tvPositive).isEnabled());
    }

    @Test
    public void groupNameTheServerRefusesIsShownAndNothingIsAdded() throws Exception {
        String token = Backend.login();
        PhoneGroupManagerActivity groups = openGroupManager();
        String taken = groups.getGroups().get(0).getName();
        int before = Backend.data("user/user-group-list", token).getAsJsonArray().size();
        makeGroup(groups, taken);
        waitFor(() -> "分组名称已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, Backend.data("user/user-group-list", token).getAsJsonArray().size());
    }

    @Test
    public void deletingGroupPutsItsPhonesBackInDefaultGroup() throws Exception {
        String token = Backend.login();
        String group = freshName("删");
        Backend.data("user/save-user-group", token, "name", group, "instance_code", "CP3004");
        assertEquals(1, serverGroup(token, group).getAsJsonArray("instanceList").size());
        PhoneGroupManagerActivity groups = openGroupManager();
        int position = 0;
        while (!groups.getGroups().get(position).getName().equals(group)) position++;
        row(groups.findViewById(R.id.rvGroups), position).findViewById(R.id.ivDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPositive).performClick();
        waitFor(() -> groups.getGroups().stream().noneMatch(g -> g.getName().equals(group)));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(serverGroup(token, group));
        boolean inDefault = false;
        for (JsonElement p : serverGroup(token, groups.getGroups().get(0).getName()).getAsJsonArray("instanceList"))
            inDefault |= p.getAsJsonObject().get("instanceCode").getAsString().equals("CP3004");
        assertTrue(inDefault);
    }
}
