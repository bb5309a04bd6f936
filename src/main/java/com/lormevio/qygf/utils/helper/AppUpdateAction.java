/*
 * Callback for the update dialogs, chosen by kind. Kind 0 checks whether the device is on mobile
 * data and either asks for confirmation first or opens the download dialog. Kind 1 handles giving
 * up on the update, and any other kind opens the download dialog for the update URL.
 */
package com.lormevio.qygf.utils.helper;

import android.app.Activity;

import com.lormevio.qygf.R;
import com.lormevio.qygf.bean.res.AppUpdateRes;
import com.lormevio.qygf.utils.AppUtils;
import com.lormevio.qygf.utils.DialogUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AppUpdateAction implements Function0 {

    /** 动作类型：0 确认更新，1 放弃更新，其余直接下载 */
    public final int kind;
    /** 触发动作的 Activity 实例 */
    public final Activity activity;
    /** 更新信息 */
    public final AppUpdateRes appUpdateRes;

    public AppUpdateAction(Activity activity,
                           AppUpdateRes appUpdateRes,
                           int kind) {
        this.kind = kind;
        this.activity = activity;
        this.appUpdateRes = appUpdateRes;
    }

    /**
     * 按类型执行更新相关动作：使用移动网络时先提示流量消耗；放弃强制更新时关闭页面。
     */
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                boolean isMobile = AppUtils.isMobileConnected(activity);
                String title = "流量消耗提醒";
                String message = "本次更新将使用你的移动数据流量，确定要更新吗？";

                if (isMobile) {
                    // On mobile data a confirm dialog is shown whose two callbacks are a kind 1
                    // action, built by the two-argument constructor, and a kind 2 action, so one
                    // path gives up and the other downloads.
                    DialogUtils.INSTANCE.showConfirmDialog(activity, 0, title, message, "取消", "确定", "",
                            R.color.color_3f7ef8, R.color.black, 0, new AppUpdateAction(appUpdateRes, activity),
                            new AppUpdateAction(activity, appUpdateRes, 2));
                } else {
                    String url = this.appUpdateRes.getUrl();
                    UpdateDialogs.showDownloadDialog(activity, url);
                }
                return Unit.INSTANCE;
            }
            case 1:
                // Declining a forced update finishes the activity; an optional update instead
                // calls DialogQueue.removeAndShowNext(20).
                if (this.appUpdateRes.isForceUpdate()) {
                    this.activity.finish();
                } else {
                    DialogQueue.removeAndShowNext(20);
                }
                return Unit.INSTANCE;
            default: {
                String url = this.appUpdateRes.getUrl();
                UpdateDialogs.showDownloadDialog(this.activity, url);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The swapped argument order, with the AppUpdateRes first, selects this overload, which fixes
     * kind to 1.
     */
    public AppUpdateAction(AppUpdateRes appUpdateRes,
                           Activity activity) {
        this.kind = 1;
        this.appUpdateRes = appUpdateRes;
        this.activity = activity;
    }
}
