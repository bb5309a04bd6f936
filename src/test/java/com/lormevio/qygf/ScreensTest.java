package com.lormevio.qygf;

import static com.lormevio.qygf.SettingsTest.click;
import static com.lormevio.qygf.SettingsTest.freshUser;
import static com.lormevio.qygf.SettingsTest.open;
import static com.lormevio.qygf.SettingsTest.settle;
import static com.lormevio.qygf.SettingsTest.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.lormevio.qygf.utils.helper.SessionManager;
import com.lormevio.qygf.ui.act.CertificationActivity;
import com.lormevio.qygf.ui.act.GameSearchActivity;
import com.lormevio.qygf.ui.act.SettingDeviceManageActivity;
import com.lormevio.qygf.ui.act.pay.PhoneGoodsNewActivity;
import com.lormevio.qygf.ui.act.setting.AccountSwitchActivity;
import com.lormevio.qygf.ui.act.setting.MineSettingActivity;
import com.lormevio.qygf.ui.act.setting.SettingAboutUsActivity;
import com.lormevio.qygf.ui.act.setting.SettingModifyPwdVerifyActivity;
import com.lormevio.qygf.ui.act.setting.SettingPhoneBindActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Screens whose rows and blocks the code taps, shows and hides as a whole, opened against the backend stand-in. */
@RunWith(HostRunner.class)
public class ScreensTest {

    /** Each settings row is on screen with its label, and a tap on it opens its screen. */
    @Test
    public void settingsRowsShowLabelsAndOpenTheirScreens() throws Exception {
        freshUser();
        Activity setting = open(new Intent(RuntimeEnvironment.getApplication(), MineSettingActivity.class));
        Object[][] rows = {
            {"clCertification", "实名认证", CertificationActivity.class},
            {"clPhoneBind", "更换手机号", SettingPhoneBindActivity.class},
            {"clModifyPwd", "修改密码", SettingModifyPwdVerifyActivity.class},
            {"clDeviceManage", "登录设备管理", SettingDeviceManageActivity.class},
            {"clAccountSwitch", "切换账号", AccountSwitchActivity.class},
            {"clAboutUs", "关于我们", SettingAboutUsActivity.class},
        };
        for (Object[] row : rows) {
            ViewGroup v = (ViewGroup) view(setting, (String) row[0]);
            assertTrue(row[0] + " shown", v.isShown() && v.getHeight() > 0);
            assertEquals(row[1], ((TextView) v.getChildAt(0)).getText().toString());
            click(setting, (String) row[0]);
            assertEquals(((Class<?>) row[2]).getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
            Thread.sleep(550);
        }
        assertEquals("退出登录", ((TextView) view(setting, "tvLogout")).getText().toString());
    }

    /** Two searches show as history; clearing it takes the entries off the screen with their block. */
    @Test
    public void clearedSearchHistoryLeavesTheScreen() throws Exception {
        freshUser();
        String token = SessionManager.INSTANCE.getLoginInfo().getAccessToken();
        Backend.post("game/search-game", token, "name", "星河");
        Backend.post("game/search-game", token, "name", "方块");
        Activity search = open(new Intent(RuntimeEnvironment.getApplication(), GameSearchActivity.class));
        RecyclerView history = (RecyclerView) view(search, "rvHistory");
        settle(() -> history.getAdapter() != null && history.getAdapter().getItemCount() == 2, 5000);
        assertTrue(history.isShown());
        click(search, "ivHistoryClear");
        settle(() -> !history.isShown(), 5000);
        assertFalse(history.isShown());
        assertEquals(0, Backend.data("game/search-log", token).getAsJsonArray().size());
    }

    /** The purchase screen's horizontal goods list lays out every goods item within its width, each one tappable. */
    @Test
    public void everyGoodsItemIsOnScreen() throws Exception {
        freshUser();
        Activity goods = open(new Intent(RuntimeEnvironment.getApplication(), PhoneGoodsNewActivity.class));
        RecyclerView list = (RecyclerView) view(goods, "rvGoods");
        settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1 && list.getChildCount() > 0, 5000);
        int count = list.getAdapter().getItemCount();
        assertEquals(count, list.getChildCount());
        assertTrue(list.getChildAt(count - 1).getRight() <= list.getWidth());
    }
}
