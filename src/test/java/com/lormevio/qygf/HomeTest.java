package com.lormevio.qygf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lormevio.qygf.bean.TabBean;
import com.lormevio.qygf.databinding.ActivityHomeBinding;
import com.lormevio.qygf.ui.act.DiscoverArticleDetailActivity;
import com.lormevio.qygf.ui.act.HomeActivity;
import com.lormevio.qygf.ui.act.login.LoginOneKeyActivity;
import com.lormevio.qygf.ui.fragment.AdPopDialogFragment;
import com.lormevio.qygf.ui.fragment.DiscoverArticleListFragment;
import com.lormevio.qygf.ui.fragment.GameFragment;
import com.lormevio.qygf.ui.fragment.SignInDialogFragment;
import com.lormevio.qygf.utils.SpHelper;
import com.lormevio.qygf.utils.helper.AdPopupHolder;
import com.lormevio.qygf.utils.helper.SessionManager;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

@RunWith(HostRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeTest {

    @Test
    public void homeShowsThePhonesThenEachTappedTabsDataFromTheServer() throws Exception {
        String token = Backend.login();
        String phone = firstPhoneName(token);
        String nickname = Backend.post("user/get-user-data", token).get("nick_name").getAsString();

        HomeActivity home = open(new Intent(app(), HomeActivity.class)).get();
        waitFor("the phones tab lists " + phone, () -> pageHasText(home, 0, phone));
        // This build's channel is not the official one, so the game library tab is left out.
        assertEquals(List.of("云手机", "发现", "我的"), titles(home));

        tapTab(home, 1);
        assertEquals(1, pager(home).getCurrentItem());
        waitFor("the discover tab lists the newest article", () -> pageHasText(home, 1, "周日例行维护"));

        tapTab(home, 2);
        assertEquals(2, pager(home).getCurrentItem());
        waitFor("the mine tab shows " + nickname, () -> pageHasText(home, 2, nickname));
        assertTrue(pageHasText(home, 2, "ID:10001"));
    }

    @Test
    public void theIndexExtraPicksTheTabAndANewIntentSwitchesIt() throws Exception {
        Backend.login();
        ActivityController<HomeActivity> controller = open(new Intent(app(), HomeActivity.class).putExtra("index", 2));
        HomeActivity home = controller.get();
        assertEquals(2, pager(home).getCurrentItem());
        assertEquals(2, binding(home).tabLayout.getCurrentTab());

        controller.newIntent(new Intent(app(), HomeActivity.class).putExtra("index", 1));
        assertEquals(1, pager(home).getCurrentItem());
        assertEquals(1, binding(home).tabLayout.getCurrentTab());

        // An index with no tab behind it leaves the current tab as it is.
        controller.newIntent(new Intent(app(), HomeActivity.class).putExtra("index", 7));
        assertEquals(1, pager(home).getCurrentItem());
    }

    @Test
    public void aLoginTheServerNoLongerKnowsLeadsFromHomeToTheLoginScreen() throws Exception {
        String token = Backend.login();
        Backend.post("login/logout-login", token);

        open(new Intent(app(), HomeActivity.class));
        waitFor("the login screen opens", () -> {
            Intent next = shadowOf(app()).peekNextStartedActivity();
            return next != null && LoginOneKeyActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertNull(SessionManager.INSTANCE.getLoginInfo());
    }

    @Test
    public void theGameLibraryListsTheServersGamesAndRotatesTheirNamesInItsSearchBox() throws Exception {
        Backend.login();
        // Official builds add this page as a home tab; it is hosted on its own here.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GameFragment games = new GameFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, games).commitNow();
        waitFor("the recommended list shows the first version's games", () ->
                hasText(games.getView(), "热门推荐") && hasText(games.getView(), "角色扮演"));
        List<?> searchHints = games.getMViewBind().marqueeView.getMessages();
        assertTrue(searchHints.toString(), searchHints.contains("星河远征") && searchHints.contains("方块农场"));
    }

    @Test
    public void returningFromAnArticleShowsItsNewViewCount() throws Exception {
        Backend.login();
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        DiscoverArticleListFragment articles = DiscoverArticleListFragment.Companion.newInstance("");
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, articles).commitNow();
        waitFor("the list shows 周日例行维护", () -> row(articles, "周日例行维护") != null);
        int views = Integer.parseInt(views(articles, "周日例行维护"));
        // the first load's end runs on the main looper's clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        row(articles, "周日例行维护").performClick();
        Intent detail = shadowOf(host.get()).getNextStartedActivity();
        host.pause().stop();
        ActivityController<DiscoverArticleDetailActivity> article = Robolectric.buildActivity(DiscoverArticleDetailActivity.class, detail).setup();
        waitFor("the article shows", () -> hasText(article.get().getWindow().getDecorView(), "周日例行维护"));
        article.pause().stop().destroy();
        host.restart().start().resume();
        waitFor("the list shows one view more", () -> String.valueOf(views + 1).equals(views(articles, "周日例行维护")));
    }

    @Test
    public void anEmptyGroupThatGetsPhonesShowsThemWithoutItsAddCard() throws Exception {
        String token = Backend.login();
        Backend.data("user/save-user-group", token, "name", "游戏组");
        JsonObject phone = Backend.data("order/customer-instance-data", token).getAsJsonArray().get(0).getAsJsonObject();
        String name = phone.get("userInstanceName").getAsString();
        ActivityController<HomeActivity> controller = open(new Intent(app(), HomeActivity.class));
        HomeActivity home = controller.get();
        waitFor("the phones tab lists " + name, () -> pageHasText(home, 0, name));

        home.findViewById(R.id.clAll).performClick();
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        RecyclerView groups = popup.getContentView().findViewById(R.id.rvList);
        groups.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        groups.layout(0, 0, 1080, 2000);
        for (int i = 0; i < groups.getChildCount(); i++)
            if (hasText(groups.getChildAt(i), "游戏组(0)")) groups.getChildAt(i).performClick();
        waitFor("the empty group shows 添加云手机", () -> pageHasText(home, 0, "添加云手机"));

        Backend.data("user/save-user-group", token, "group_id", PhoneListTest.serverGroup(token, "游戏组").get("group_id").getAsString(),
                "instance_code", phone.get("instanceCode").getAsString());
        controller.pause().resume();   // back from the group screens
        waitFor("the group lists " + name, () -> pageHasText(home, 0, name));
        assertFalse(pageHasText(home, 0, "添加云手机"));
    }

    @Test
    public void theAdPopUpShownOnHomeIsClosedWhenTheScreenIsRecreated() throws Exception {
        Backend.login();
        // as on a first run: the ad's 24 h cycle starts again and no earlier test's ad is held as shown
        SpHelper.getInstance().prefs.edit().remove("params_ad_pop_show_time").commit();
        AdPopupHolder.popDialog = null;
        ActivityController<HomeActivity> controller = open(new Intent(app(), HomeActivity.class));
        waitFor("the ad pop-up shows", () -> {
            // the sign-in dialog, where home shows it first, is closed as the user closes it
            DialogFragment signIn = shown(controller.get(), SignInDialogFragment.class);
            if (signIn != null) signIn.dismiss();
            return shown(controller.get(), AdPopDialogFragment.class) != null;
        });

        // as on a rotation: the screen and its fragments are saved and made again
        controller.recreate();
        waitFor("the home tabs load again", () -> !controller.get().getFragments().isEmpty());
        // the pop-up made again has no ad to show, and the 24 h cycle shows no new one
        assertNull(shown(controller.get(), AdPopDialogFragment.class));
    }

    // ---- helpers

    /** The dialog of this class shown on the screen or in one of its fragments, or null. */
    private static DialogFragment shown(HomeActivity home, Class<?> type) {
        List<Fragment> all = new ArrayList<>(home.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            Fragment f = all.get(i);
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing())
                return (DialogFragment) f;
            if (f.isAdded()) all.addAll(f.getChildFragmentManager().getFragments());
        }
        return null;
    }

    /** The article list's row showing this title, or null. */
    private static View row(DiscoverArticleListFragment articles, String title) {
        ViewGroup list = articles.getView().findViewById(R.id.rvList);
        for (int i = 0; i < list.getChildCount(); i++)
            if (hasText(list.getChildAt(i), title)) return list.getChildAt(i);
        return null;
    }

    /** The view count the row of this title shows. */
    private static String views(DiscoverArticleListFragment articles, String title) {
        View row = row(articles, title);
        return row == null ? null : String.valueOf(((TextView) row.findViewById(R.id.tvPv)).getText());
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Opens home and waits until its tabs are loaded. */
    private static ActivityController<HomeActivity> open(Intent intent) throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        waitFor("the home tabs load", () -> !controller.get().getFragments().isEmpty());
        return controller;
    }

    private static ActivityHomeBinding binding(HomeActivity home) {
        return (ActivityHomeBinding) home.getMViewBind();
    }

    private static ViewPager2 pager(HomeActivity home) {
        return binding(home).viewPager2;
    }

    private static List<String> titles(HomeActivity home) {
        List<String> titles = new ArrayList<>();
        for (TabBean tab : home.getTabs()) titles.add(tab.getTabTitle());
        return titles;
    }

    /** Taps the tab view the user sees at [index]. */
    private static void tapTab(HomeActivity home, int index) {
        ViewGroup tabs = (ViewGroup) binding(home).tabLayout.getChildAt(0);
        tabs.getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean pageHasText(HomeActivity home, int index, String text) {
        View page = home.getFragments().get(index).getView();
        return page != null && hasText(page, text);
    }

    private static boolean hasText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (hasText(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    private static void waitFor(String what, BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting until " + what);
    }

    /** The name of the first of the user's phones as the server holds it now. */
    private static String firstPhoneName(String token) throws Exception {
        Request request = new Request.Builder().url(System.getProperty("app.host") + "order/customer-instance-data")
                .header("Authorization", "Bearer " + token).post(new FormBody.Builder().build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject envelope = new Gson().fromJson(response.body().string(), JsonObject.class);
            return envelope.getAsJsonArray("data").get(0).getAsJsonObject().get("userInstanceName").getAsString();
        }
    }
}
