package com.lormevio.qygf;

import static com.lormevio.qygf.SettingsTest.click;
import static com.lormevio.qygf.SettingsTest.freshUser;
import static com.lormevio.qygf.SettingsTest.id;
import static com.lormevio.qygf.SettingsTest.open;
import static com.lormevio.qygf.SettingsTest.row;
import static com.lormevio.qygf.SettingsTest.settle;
import static com.lormevio.qygf.SettingsTest.text;
import static com.lormevio.qygf.SettingsTest.view;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.drake.net.NetConfig;
import com.google.gson.JsonElement;
import com.lormevio.qygf.bean.res.CloudSpaceFileRecord;
import com.lormevio.qygf.ui.act.CloudSpaceActivity;
import com.lormevio.qygf.ui.act.CloudSpacePhoneManagerActivity;
import com.lormevio.qygf.utils.GsonUtils;
import com.lormevio.qygf.utils.helper.FileOssHelper;
import com.lormevio.qygf.utils.helper.SessionManager;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlinx.serialization.json.Json;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Cloud space: a stored file sent to phones, and apps uploaded over object storage, against the backend stand-in. */
@RunWith(HostRunner.class)
public class CloudSpaceTest {

    /** A cloud file is refused with no phone chosen, then queued to two phones, whose devices report it installed; a second tap while they install queues nothing. */
    @Test
    public void cloudFileInstallsOnTwoPhones() throws Exception {
        String token = Backend.login();
        String name = "Queued" + System.nanoTime() % 100000;
        Backend.post("upload/set-upload-log", token, "file_name", name, "file_md5", "0CC175B9C0F1B6A831C399E269772661", "file_size", "4096",
                "file_type", "1", "file_path", "http://127.0.0.1/queued.apk", "file_version", "1.0", "file_package_name", "com.example.queued");
        String record = null;
        for (JsonElement e : Backend.post("upload/customer-log", token, "limit", "1000").getAsJsonArray("list"))
            if (name.equals(e.getAsJsonObject().get("file_name").getAsString()))
                record = GsonUtils.toJson(Json.Default.decodeFromString(CloudSpaceFileRecord.Companion.serializer(), e.toString()));

        Activity manager = open(new Intent(RuntimeEnvironment.getApplication(), CloudSpacePhoneManagerActivity.class).putExtra("record", record));
        RecyclerView phones = (RecyclerView) view(manager, "rvList");
        // the screen loads its phones twice on opening: pick only once no load runs and the last answer is shown
        settle(() -> phones.getChildCount() >= 2 && NetConfig.INSTANCE.getOkHttpClient().dispatcher().runningCallsCount() == 0, 5000);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        click(manager, "tvInstall");
        assertEquals("请先选择设备!", ShadowToast.getTextOfLatestToast());
        phones.getChildAt(0).performClick();
        phones.getChildAt(1).performClick();
        Thread.sleep(600);
        click(manager, "tvInstall");
        assertEquals("安装中", text(manager, "tvInstall"));
        // phones already installing are not queued again
        Thread.sleep(600);
        click(manager, "tvInstall");
        assertEquals(manager.getString(R.string.tip_installing), ShadowToast.getTextOfLatestToast());
        settle(() -> "安装成功".equals(text(phones.getChildAt(0), "tvInstallStatus")) && "安装成功".equals(text(phones.getChildAt(1), "tvInstallStatus")), 15000);
        assertEquals("安装成功", text(phones.getChildAt(0), "tvInstallStatus"));
        assertEquals("安装成功", text(phones.getChildAt(1), "tvInstallStatus"));
        assertEquals("安装", text(manager, "tvInstall"));
    }

    /** The sort menu's 设备时长降序 reorders the phones (listed time ascending on opening) into the stand-in's time-descending order. */
    @Test
    public void sortMenuReordersThePhones() throws Exception {
        String token = Backend.login();
        List<String> expected = new ArrayList<>();
        for (JsonElement e : Backend.data("order/customer-instance-data", token, "sort", "2").getAsJsonArray())
            expected.add(e.getAsJsonObject().get("userInstanceName").getAsString());
        Activity manager = open(new Intent(RuntimeEnvironment.getApplication(), CloudSpacePhoneManagerActivity.class));
        RecyclerView phones = (RecyclerView) view(manager, "rvList");
        settle(() -> phones.getChildCount() >= 2, 5000);
        ViewGroup right = (ViewGroup) view(manager, "llRightRoot");
        right.getChildAt(right.getChildCount() - 1).performClick();   // the sort icon, added last
        settle(() -> ShadowDialog.getLatestDialog() != null, 2000);
        RecyclerView menu = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(id(manager, "rvList"));
        for (int k = 0; k < menu.getChildCount(); k++)
            if ("设备时长降序".equals(text(menu.getChildAt(k), "tvText"))) menu.getChildAt(k).performClick();
        List<String> shown = new ArrayList<>();
        settle(() -> {
            shown.clear();
            for (int k = 0; k < phones.getChildCount(); k++) shown.add(text(phones.getChildAt(k), "tvName"));
            return shown.size() >= 2 && shown.equals(expected.subList(0, shown.size()));
        }, 5000);
        assertEquals(expected.subList(0, Math.max(2, shown.size())), shown);
    }

    /** The statement icon opens the usage agreement; the transfer icon opens the add-file screen with the free space; the phone's apps are listed, and two picked there upload and are recorded in the cloud space. */
    @Test
    public void twoAppsUploadIntoTheCloudSpace() throws Exception {
        freshUser();
        String token = SessionManager.INSTANCE.getToken();
        FileOssHelper.clear();
        CloudSpaceActivity space = (CloudSpaceActivity) open(new Intent(RuntimeEnvironment.getApplication(), CloudSpaceActivity.class));
        settle(() -> space.getRemainingSize() > 0, 5000);
        ViewGroup right = (ViewGroup) view(space, "llRightRoot");
        right.getChildAt(right.getChildCount() - 2).performClick();   // 说明, added just before the transfer icon
        assertEquals("示例云手机云空间使用协议", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("title"));
        right.getChildAt(right.getChildCount() - 1).performClick();   // the transfer icon, added last
        Intent add = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(space.getRemainingSize(), add.getLongExtra("params_key_cloud_space_free_size", 0));

        Activity upload = open(add);
        RecyclerView apps = (RecyclerView) view(upload, "rvList");
        settle(() -> row(apps, "便签") != null && row(apps, "象棋") != null, 5000);
        row(apps, "便签").performClick();
        row(apps, "象棋").performClick();
        click(upload, "tvUpload");
        ShadowDialog.getLatestDialog().findViewById(id(upload, "tvPositive")).performClick();
        open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Map<String, String> sizes = new HashMap<>();
        settle(() -> {
            try {
                for (JsonElement e : Backend.post("upload/customer-log", token).getAsJsonArray("list"))
                    sizes.put(e.getAsJsonObject().get("file_name").getAsString(), e.getAsJsonObject().get("file_size").getAsString());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return sizes.size() == 2;
        }, 20000);
        assertEquals(Map.of("便签", apkSize("com.example.notes"), "象棋", apkSize("com.example.chess")), sizes);
    }

    private static String apkSize(String packageName) throws Exception {
        return String.valueOf(new File(RuntimeEnvironment.getApplication().getPackageManager().getApplicationInfo(packageName, 0).sourceDir).length());
    }

    /** An image named as one stored before, with other content, is uploaded, not taken as already stored. */
    @Test
    public void imageNamedAsAStoredOneIsUploaded() throws Exception {
        freshUser();
        FileOssHelper.clear();
        String name = "shot" + System.nanoTime() % 100000 + ".jpg";
        for (String content : new String[]{"first image", "second image"}) {
            File file = new File(new File(RuntimeEnvironment.getApplication().getCacheDir(), content.substring(0, 5)), name);
            file.getParentFile().mkdirs();
            java.nio.file.Files.write(file.toPath(), content.getBytes());
            com.lormevio.qygf.bean.ImageInfo image = new com.lormevio.qygf.bean.ImageInfo(file.getPath(), name, file.length());
            FileOssHelper.enqueueUploads(List.of(image));
            FileOssHelper.INSTANCE.processQueue(null);
            int completed = com.lormevio.qygf.bean.upload.UploadState.Companion.getCOMPLETED();
            settle(() -> image.getUploadTaskState() >= completed, 10000);
            org.junit.Assert.assertTrue(image.getUploadTaskState() >= completed);
            try (java.io.InputStream in = FileOssHelper.ossClient.getObject(new com.alibaba.sdk.android.oss.model.GetObjectRequest(FileOssHelper.bucket, "uploadFile/" + name)).getObjectContent()) {
                assertEquals(content, new String(in.readAllBytes()));
            }
        }
    }

    /** A cloud file sent to the phone from the first tab, after the apps tab was opened, shows installed on the first tab once the phone reports it. */
    @Test
    public void fileSentFromTheFirstTabShowsInstalledThere() throws Exception {
        String token = Backend.login();
        String name = "Tabbed" + System.nanoTime() % 100000;
        Backend.post("upload/set-upload-log", token, "file_name", name, "file_md5", "0CC175B9C0F1B6A831C399E269772661", "file_size", "4096",
                "file_type", "1", "file_path", "http://127.0.0.1/tabbed.apk", "file_version", "1.0", "file_package_name", "com.example.tabbed");
        CloudSpaceActivity space = (CloudSpaceActivity) open(new Intent(RuntimeEnvironment.getApplication(), CloudSpaceActivity.class)
                .putExtra("params_key_phone_code", "CP3001"));
        androidx.viewpager2.widget.ViewPager2 pager = (androidx.viewpager2.widget.ViewPager2) view(space, "viewPager");
        com.lormevio.qygf.ui.fragment.CloudSpaceListFragment apps = (com.lormevio.qygf.ui.fragment.CloudSpaceListFragment) space.getFragments().get(2);
        pager.setCurrentItem(2, false);
        settle(() -> apps.isBindingInitialized() && fileRow(apps, name) != null, 5000);
        com.lormevio.qygf.ui.fragment.CloudSpaceListFragment all = (com.lormevio.qygf.ui.fragment.CloudSpaceListFragment) space.getFragments().get(0);
        pager.setCurrentItem(0, false);
        settle(() -> fileRow(all, name) != null, 5000);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        fileRow(all, name).findViewById(id(space, "tvInstall")).performClick();
        settle(() -> "打开".equals(text(fileRow(all, name), "tvInstall")), 20000);
        assertEquals("打开", text(fileRow(all, name), "tvInstall"));
    }

    private static android.view.View fileRow(com.lormevio.qygf.ui.fragment.CloudSpaceListFragment list, String name) {
        RecyclerView files = list.getMViewBind().rvList;
        for (int k = 0; k < files.getChildCount(); k++)
            if (name.equals(text(files.getChildAt(k), "tvFileName"))) return files.getChildAt(k);
        return null;
    }
}
