/*
 * Receives group-control events from one MultiSdk and ignores each event once isActiveSdk(sdk)
 * reports this sdk is no longer current. Instances arrive as raw Lists of Maps. Bind results are
 * filtered to failures. Failure and disconnect lists go to checkInstanceErrors before a
 * PhoneInstanceTask shows them on the UI thread. Error codes become a message that is routed
 * either to master-switch handling or to ConnectFailedTask mode 2.
 */
package com.lormevio.qygf.ui.act;

import com.nortetec.commonplaysdk.MultiSdk;
import com.nortetec.commonplaysdk.MultiSdkCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 群控 MultiSdk 回调，仅在该 sdk 仍是当前实例时处理事件。
 */
public final class PhonePlayMultiCallback implements MultiSdkCallback {

    private final PhonePlayBdActivity activity;

    private final MultiSdk sdk;

    public PhonePlayMultiCallback(PhonePlayBdActivity activity, MultiSdk sdk) {
        this.activity = activity;
        this.sdk = sdk;
    }

    @Override
    public void onInit() { activity.isActiveSdk(sdk); }

    @Override
    public void onConnectSuccess(List multiInstance) {
        if (!activity.isActiveSdk(sdk)) return;
        List list = multiInstance == null ? Collections.emptyList() : multiInstance; list.size();
    }

    @Override
    public void onCurrInstanceList(List multiInstance) {
        if (!activity.isActiveSdk(sdk)) return;
        List list = multiInstance == null ? Collections.emptyList() : multiInstance; list.size();
    }

    // 收集 errorCode 不为 0（或缺失）的实例并交给界面处理
    @Override
    public void onBindResult(List multiInstance) {
        if (!activity.isActiveSdk(sdk)) return;
        List all = multiInstance == null ? Collections.emptyList() : multiInstance;
        List failed = new ArrayList<>();
        // Each item must be a Map or the cast throws. A missing or non-numeric errorCode counts as
        // -1, which is a failure. A Double 0.0 counts as success through intValue. Example:
        // [{errorCode:0},{errorCode:3},{}] yields two failed items.
        for (Object item : all) {
            Object ec = ((Map) item).get("errorCode");
            int code = (ec instanceof Number) ? ((Number) ec).intValue() : -1;
            if (code != 0) failed.add(item);
        }
        all.size();
        failed.size();
        // Nothing is shown when every instance bound successfully. Failures use PhoneInstanceTask
        // mode 1.
        if (!failed.isEmpty()) {
            activity.checkInstanceErrors(failed);
            activity.runOnUiThread(new PhoneInstanceTask(activity, sdk, failed, "绑定失败", 1));
        }
    }

    @Override
    public void onConnectFail(List multiInstance) {
        if (!activity.isActiveSdk(sdk)) return;
        List failed = multiInstance == null ? Collections.emptyList() : multiInstance;
        // A null or empty list is ignored. Mode 2 is shared with onDisconnect, and only the
        // message differs.
        if (failed.isEmpty()) return;
        activity.checkInstanceErrors(failed);
        activity.runOnUiThread(new PhoneInstanceTask(activity, sdk, failed, "连接失败", 2));
    }

    @Override
    public void onDisconnect(List multiInstance) {
        if (!activity.isActiveSdk(sdk)) return;
        List failed = multiInstance == null ? Collections.emptyList() : multiInstance;
        if (failed.isEmpty()) return;
        activity.checkInstanceErrors(failed);
        activity.runOnUiThread(new PhoneInstanceTask(activity, sdk, failed, "连接已断开", 2));
    }

    // 400104：存在待切换主控时按主控切换失败处理；400105：群控服务连接失败
    @Override
    public void onError(int codeMci, String info) {
        if (!activity.isActiveSdk(sdk)) return;
        if (codeMci == 400104) {
            // Code 400104 with no pending master instance falls through to the generic 群控连接失败
            // message, not the master-switch path.
            if (activity.getPendingMasterInstance() != null) {
                // Kind 0 makes PlayErrorRunnable treat the activity as PhonePlayBdActivity.
                activity.runOnUiThread(new PlayErrorRunnable(activity, codeMci, info, 0)); return;
            }
        }
        // Example: 400105 with info "x" gives 群控服务连接失败[400105-x]. Null info leaves the part after
        // the dash empty.
        String message = codeMci == 400105
            ? ("群控服务连接失败[" + codeMci + '-' + (info != null ? info : "") + ']')
            : ("群控连接失败[" + codeMci + '-' + (info != null ? info : "") + ']');
        activity.postToUi(message, new ConnectFailedTask(codeMci, 2, activity, info));
    }

    @Override
    public void onSlaveFrame(String instanceCode, String phoneCode, byte[] imageData, int format, int length) {}

    @Override
    public void onStoped() {
        if (!activity.isActiveSdk(sdk)) return;
        // A stop posts PhonePlayErrorTask mode 1.
        activity.runOnUiThread(new PhonePlayErrorTask(activity, 1));
    }
}
