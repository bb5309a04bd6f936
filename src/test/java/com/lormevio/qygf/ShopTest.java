package com.lormevio.qygf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.lormevio.qygf.ui.act.DiscoverArticleDetailActivity;
import com.lormevio.qygf.ui.act.GameDetailActivity;
import com.lormevio.qygf.ui.act.GameSearchActivity;
import com.lormevio.qygf.ui.act.pay.OrderDetailActivity;
import com.lormevio.qygf.ui.act.pay.OrderListActivity;
import com.lormevio.qygf.ui.act.pay.OrderPayActivity;
import com.lormevio.qygf.ui.act.pay.PhoneGoodsActivity;
import com.lormevio.qygf.ui.act.pay.PhoneGoodsNewActivity;
import com.lormevio.qygf.ui.act.pay.PhoneOrderConfirmActivity;
import com.lormevio.qygf.ui.act.pay.PhoneRenewActivity;
import com.lormevio.qygf.ui.act.pay.PhoneRenewGoodsActivity;
import com.lormevio.qygf.widgets.LoadingDialog;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Buying and renewing a cloud phone, the game centre's search and detail, and discover articles. */
@RunWith(HostRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ShopTest {
    private Application app;
    private String token;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        token = Backend.login();
    }

    @Test
    public void orderFromGoodsScreenIsUnpaidOnServerAndInOrderList() throws Exception {
        Activity goods = open(new Intent(app, PhoneGoodsActivity.class));
        TextView pay = goods.findViewById(R.id.tvPay);
        waitFor(() -> pay.getText().length() > 0);
        pay.performClick();

        Activity confirm = open(next(PhoneOrderConfirmActivity.class));
        assertEquals("VIP 天卡", text(confirm, R.id.tvGoodsName));
        confirm.findViewById(R.id.tvConfirm).performClick();
        Intent payIntent = awaitNext(OrderPayActivity.class);
        String orderNum = payIntent.getStringExtra("params_key_order_num");
        assertEquals("1", Backend.post("order/order-detail", token, "orderNum", orderNum).get("status").getAsString());

        Activity list = open(new Intent(app, OrderListActivity.class));
        waitFor(() -> list.findViewById(R.id.tvOrderStatusTxt) != null);
        assertEquals("VIP 天卡", text(list, R.id.tvGoodsName));
        assertEquals("未支付", text(list, R.id.tvOrderStatusTxt));
    }

    @Test
    public void gameSearchShowsSeededGameAndOpensItsDetail() throws Exception {
        Activity search = open(new Intent(app, GameSearchActivity.class));
        RecyclerView results = search.findViewById(R.id.rvSearchList);
        ((TextView) search.findViewById(R.id.etSearch)).setText("方块");
        search.findViewById(R.id.tvSearch).performClick();
        waitFor(() -> results.getChildCount() == 2);
        assertEquals("共为您找到 1 款游戏", ((TextView) results.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("方块农场", ((TextView) results.getChildAt(1).findViewById(R.id.tvName)).getText().toString());
        results.getChildAt(1).performClick();

        Intent detailIntent = next(GameDetailActivity.class);
        assertEquals("102", detailIntent.getStringExtra("gameId"));
        Activity detail = open(detailIntent);
        waitFor(() -> text(detail, R.id.tvName).equals("方块农场"));
        assertEquals("轻松的种田游戏。", text(detail, R.id.tvGameDesc));
    }

    @Test
    public void articleOpensWithItsTitleAndContent() throws Exception {
        Activity article = open(new Intent(app, DiscoverArticleDetailActivity.class).putExtra("articleId", "503"));
        View page = article.findViewById(R.id.stateLayout);
        waitFor(() -> text(page, R.id.tvTitle).equals("周日例行维护"));
        WebView content = article.findViewById(R.id.webView);
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("<p>维护期间无法连接云手机。</p>"));
    }

    @Test
    public void payingLeavesTheOrderUnpaidAndTheOrderDetailSaysSo() throws Exception {
        String orderNum = Backend.post("order/make-order", token, "goodsId", "12", "num", "1").get("order_num").getAsString();
        // The newest order heads the order list; its pay button opens the pay screen.
        Activity list = open(new Intent(app, OrderListActivity.class));
        waitFor(() -> list.findViewById(R.id.tvPay) != null);
        list.findViewById(R.id.tvPay).performClick();
        Intent payIntent = next(OrderPayActivity.class);
        assertEquals(orderNum, payIntent.getStringExtra("params_key_order_num"));
        Activity pay = open(payIntent);

        // WeChat pay is the preselected method, and the phone has WeChat: store/pay is sent under
        // the loading dialog and answers unpaid, so no pay page opens.
        pay.findViewById(R.id.tvPay).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof LoadingDialog && !ShadowDialog.getLatestDialog().isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("1", Backend.post("order/order-detail", token, "orderNum", orderNum).get("status").getAsString());

        // Without WeChat nothing is sent.
        shadowOf(app.getPackageManager()).deletePackage("com.tencent.mm");
        idle(600);   // the pay button ignores a second tap within 500 ms
        pay.findViewById(R.id.tvPay).performClick();
        waitFor(() -> pay.getString(R.string.tip_install_wechat).equals(ShadowToast.getTextOfLatestToast()));

        Activity detail = open(new Intent(app, OrderDetailActivity.class).putExtra("orderNum", orderNum).putExtra("orderType", 1));
        waitFor(() -> text(detail, R.id.tvOrderNumValue).equals(orderNum));
        assertEquals("未支付", text(detail, R.id.tvOrderStatusTxt));
        assertEquals("需付款", text(detail, R.id.tvPayTip));
    }

    @Test
    public void renewingAPhoneMakesAnUnpaidOrderForIt() throws Exception {
        String phones = "[{\"id\":\"301\",\"instanceCode\":\"CP3001\",\"userInstanceName\":\"一号机\",\"gradeName\":\"VIP\"}]";
        Activity renew = open(new Intent(app, PhoneGoodsNewActivity.class).putExtra("params_key_phone_list", phones));
        waitFor(() -> text(renew, R.id.tvPrice).length() > 0);
        assertEquals("已选设备1台 VIP设备", text(renew.findViewById(R.id.stateLayout), R.id.tvTitle));
        renew.findViewById(R.id.tvPay).performClick();

        String orderNum = awaitNext(OrderPayActivity.class).getStringExtra("params_key_order_num");
        assertEquals("1", Backend.post("order/order-detail", token, "orderNum", orderNum).get("status").getAsString());
    }

    @Test
    public void renewScreenPassesTheChosenPhoneOn() throws Exception {
        Activity renew = open(new Intent(app, PhoneRenewActivity.class));
        java.util.ArrayList<View> rows = new java.util.ArrayList<>();
        waitFor(() -> {
            renew.getWindow().getDecorView().findViewsWithText(rows, "一号机", View.FIND_VIEWS_WITH_TEXT);
            return !rows.isEmpty();
        });
        View row = rows.get(0);
        while (!row.isClickable()) row = (View) row.getParent();
        row.performClick();
        renew.findViewById(R.id.tvConfirm).performClick();
        assertTrue(next(PhoneRenewGoodsActivity.class).getStringExtra("params_key_phone_list").contains("CP3001"));
    }

    @Test
    public void soldOutGoodsAreRefusedWithTheServersMessage() throws Exception {
        String soldOut = "{\"id\":\"13\",\"goods_name\":\"KVIP 月卡\",\"goods_type\":\"1\",\"price\":\"59.90\",\"stock\":\"0\"}";
        Activity confirm = open(new Intent(app, PhoneOrderConfirmActivity.class)
                .putExtra("params_key_phone_goods", soldOut).putExtra("params_key_num", 1));
        confirm.findViewById(R.id.tvConfirm).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void searchWithNoMatchShowsTheEmptyState() throws Exception {
        Activity search = open(new Intent(app, GameSearchActivity.class));
        ((TextView) search.findViewById(R.id.etSearch)).setText("没有这款游戏");
        search.findViewById(R.id.tvSearch).performClick();
        View empty = search.findViewById(R.id.clSearchEmpty);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.rvSearchList)).getChildCount());
    }

    private Activity open(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle(300);
        return activity;
    }

    /** The activity the app started last, checked to be of [cls]. */
    private Intent next(Class<? extends Activity> cls) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits for a background request to start [cls]. */
    private Intent awaitNext(Class<? extends Activity> cls) throws Exception {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(cls.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        View view = root.findViewById(id);
        return view == null ? "" : ((TextView) view).getText().toString();
    }

    private static void idle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static void waitFor(BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("condition not met in time");
    }

    @Test
    public void soldOutLevelHasNothingChosenToPay() throws Exception {
        Activity goods = open(new Intent(app, PhoneGoodsActivity.class));
        TextView pay = goods.findViewById(R.id.tvPay);
        waitFor(() -> pay.getText().length() > 0);
        // The KVIP tab's only goods are sold out: none is chosen there, neither the sold-out one
        // nor the VIP goods chosen on the first tab.
        ((androidx.viewpager2.widget.ViewPager2) goods.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        java.util.ArrayList<View> soldOut = new java.util.ArrayList<>();
        waitFor(() -> {
            goods.getWindow().getDecorView().findViewsWithText(soldOut, "已售罄", View.FIND_VIEWS_WITH_TEXT);
            return !soldOut.isEmpty();
        });
        idle(300);
        pay.performClick();
        waitFor(() -> "请选择商品".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
