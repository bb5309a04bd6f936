package com.lormevio.qygf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.webkit.WebView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.download.DownloadManager;
import com.google.gson.JsonElement;
import com.lormevio.qygf.bean.res.game.GameInfo;
import com.lormevio.qygf.ui.act.GameDetailActivity;
import com.lormevio.qygf.ui.act.GameMoreActivity;
import com.lormevio.qygf.ui.act.GameMineActivity;
import com.lormevio.qygf.ui.act.GameWebActivity;
import com.lormevio.qygf.ui.act.GameWebMineActivity;
import com.lormevio.qygf.bean.upload.UploadInfo;
import com.lormevio.qygf.bean.upload.UploadState;
import com.lormevio.qygf.ui.fragment.DiscoverFragment;
import com.lormevio.qygf.ui.fragment.GamePhoneListDialogFragment;
import com.lormevio.qygf.utils.helper.FileOssHelper;
import com.lormevio.qygf.utils.AppUtils;
import com.drake.statelayout.StateLayout;
import com.drake.statelayout.Status;
import java.io.File;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Games against the backend stand-in: APK downloads from a game's detail, 安装到云手机, the user's games and web games. */
@RunWith(HostRunner.class)
public class GameTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final String token = Backend.login();

    public GameTest() throws Exception {
    }

    /** Two games' APKs download from their detail pages through DownloadManager and OkDownload to the install state. */
    @Test
    public void apksDownloadFromGameDetailToDone() throws Exception {
        for (String[] game : new String[][]{{"101", "星河远征"}, {"103", "三城争霸"}}) {
            GameDetailActivity detail = (GameDetailActivity) SettingsTest.open(new Intent(app, GameDetailActivity.class).putExtra("gameId", game[0]));
            waitFor(() -> game[1].contentEquals(detail.mViewBind.tvName.getText()), 10_000);
            String url = System.getProperty("app.host") + "apk/" + game[0] + ".apk";
            assertEquals("下载", DownloadManager.INSTANCE.getStatusText(url));
            detail.mViewBind.downloadView.performClick();
            waitFor(() -> DownloadManager.INSTANCE.getStatusText(url).equals("安装"), 20_000);

            File apk = new File(AppUtils.INSTANCE.getDownloadDir(app), game[1] + ".apk");
            assertEquals(served(url), apk.length());
        }
    }

    /** 安装到云手机 on a phone sends the game's cloud download to it as an upload task, which the phone reports done. */
    @Test
    public void installToCloudPhoneUploadsTheGameToThePhone() throws Exception {
        // a pick logs the game as played: 方块农场 is already the newest in the game log
        GameDetailActivity detail = (GameDetailActivity) SettingsTest.open(new Intent(app, GameDetailActivity.class).putExtra("gameId", "102"));
        waitFor(() -> "方块农场".contentEquals(detail.mViewBind.tvName.getText()) && detail.getRecommendList() != null, 10_000);
        detail.mViewBind.tvCpInstall.performClick();
        waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("phoneList") != null, 5_000);
        RecyclerView phones = ((GamePhoneListDialogFragment) detail.getSupportFragmentManager().findFragmentByTag("phoneList")).getMViewBind().rvList;
        waitFor(() -> phones.getChildCount() > 0, 5_000);
        phones.getChildAt(0).performClick();
        SettingsTest.open(shadowOf(app).getNextStartedActivity());
        UploadInfo upload = FileOssHelper.pendingUploads.get(0);
        assertEquals(System.getProperty("app.host") + "apk/102.apk", upload.getFileUrl());
        waitFor(() -> upload.getUploadTaskState() == UploadState.Companion.getSYNC_COMPLETED(), 20_000);
    }

    /** A game with servers shows its next server and not 暂无开服信息 beside it. */
    @Test
    public void gameWithServersShowsItsNextServerAlone() throws Exception {
        GameDetailActivity detail = (GameDetailActivity) SettingsTest.open(new Intent(app, GameDetailActivity.class).putExtra("gameId", "101"));
        waitFor(() -> "S2 远星".contentEquals(detail.mViewBind.tvServerName.getText()), 10_000);
        assertEquals(View.GONE, detail.mViewBind.tvNoServer.getVisibility());
    }

    /** The discover tab's banner shows its image and opens the game the backend links it to. */
    @Test
    public void discoverBannerOpensItsGamesDetail() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DiscoverFragment discover = new DiscoverFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, discover).commitNow();
        ImageView[] banner = new ImageView[1];
        waitFor(() -> (banner[0] = discover.requireView().findViewById(R.id.bannerImage)) != null && banner[0].getDrawable() != null, 10_000);
        ((View) banner[0].getParent()).performClick();
        GameDetailActivity detail = (GameDetailActivity) SettingsTest.open(shadowOf(app).getNextStartedActivity());
        waitFor(() -> "星河远征".contentEquals(detail.mViewBind.tvName.getText()), 10_000);
    }

    /** A game the backend doesn't know leaves its detail page in the error state, from which a tap on it loads again. */
    @Test
    public void unknownGameShowsTheErrorState() throws Exception {
        GameDetailActivity detail = (GameDetailActivity) SettingsTest.open(new Intent(app, GameDetailActivity.class).putExtra("gameId", "999"));
        StateLayout state = detail.mViewBind.stateLayout;
        waitFor(() -> state.getStatus() == Status.ERROR, 10_000);
        assertEquals("", detail.mViewBind.tvName.getText().toString());
        state.findViewById(R.id.msg).performClick();
        assertEquals(Status.LOADING, state.getStatus());
        waitFor(() -> state.getStatus() == Status.ERROR, 10_000);
    }

    /** The mine tab's 我的游戏 lists the user's two games, newest first. */
    @Test
    @Config(qualifiers = "w360dp-h800dp") // a phone's screen, so both rows fit above the recommend strip
    public void myGamesListTheUsersGameLog() throws Exception {
        Activity mine = SettingsTest.open(new Intent(app, GameMineActivity.class));
        RecyclerView list = mine.findViewById(R.id.rvGameList);
        waitFor(() -> list.getChildCount() == 2, 10_000);
        assertEquals("方块农场", SettingsTest.text(list.getChildAt(0), "tvName"));
        assertEquals("星河远征", SettingsTest.text(list.getChildAt(1), "tvName"));
    }

    /** 我的小游戏 lists the two web games the user played; the older one opens in the web game screen, which logs it as played last. */
    @Test
    public void webGamesListAndOneOpens() throws Exception {
        Activity mine = SettingsTest.open(new Intent(app, GameWebMineActivity.class));
        RecyclerView list = mine.findViewById(R.id.rvGameList);
        waitFor(() -> list.getChildCount() == 2, 10_000);
        String older = SettingsTest.text(list.getChildAt(1), "tvName");
        assertEquals(Set.of("消除乐园", "王城守卫"), Set.of(SettingsTest.text(list.getChildAt(0), "tvName"), older));
        String id = older.equals("消除乐园") ? "201" : "202";
        list.getChildAt(1).performClick();

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(GameWebActivity.class.getName(), intent.getComponent().getClassName());
        Activity game = SettingsTest.open(intent);
        WebView page = game.findViewById(R.id.webView);
        assertEquals(System.getProperty("app.host") + "webgame/" + id, shadowOf(page).getLastLoadedUrl());
        waitFor(() -> firstWebGame().equals(id), 10_000);
    }

    private String firstWebGame() {
        try {
            JsonElement page = Backend.data("smallgame/get-game-log", token, "page", "1");
            return page.getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static long served(String url) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().bytes().length;
        }
    }

    private static void waitFor(BooleanSupplier condition, long ms) throws Exception {
        SettingsTest.settle(condition, ms);
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** 游戏推荐's first tab (新游上线) lists its two games once each. */
    @Test
    public void gameMoreTabListsItsGamesOnce() throws Exception {
        GameMoreActivity more = (GameMoreActivity) SettingsTest.open(new Intent(app, GameMoreActivity.class));
        waitFor(() -> !more.getTabList().isEmpty() && more.getTabList().get(0).getView() != null, 10_000);
        RecyclerView list = more.getTabList().get(0).requireView().findViewById(R.id.rvList);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2, 5_000);
        for (int i = 0; i < 2; i++)
            assertEquals(List.of("102", "103").get(i), ((GameInfo) ((com.drake.brv.BindingAdapter) list.getAdapter()).getModel(i)).getId());
    }

    /** Scrolled back to the top, a game's detail clears the title bar's name again. */
    @Test
    public void detailTitleBarFollowsTheScroll() throws Exception {
        GameDetailActivity detail = (GameDetailActivity) SettingsTest.open(new Intent(app, GameDetailActivity.class).putExtra("gameId", "101"));
        waitFor(() -> "星河远征".contentEquals(detail.mViewBind.tvName.getText()), 10_000);
        detail.mViewBind.scrollView.scrollTo(0, 100);
        detail.mViewBind.scrollView.scrollTo(0, 0);
        assertEquals("", detail.mViewBind.tvTitle.getText().toString());
    }
}
