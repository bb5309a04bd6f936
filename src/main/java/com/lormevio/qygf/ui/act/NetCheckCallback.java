/*
 * Receives link check events from the checklink SDK for the phone network check screen. Each event
 * is logged to logcat, and most also become lines in the activity's visible log. A quality message
 * also hands the external IP, location and name to a PhoneActivityTask on the UI thread. The end
 * of all tests runs a MainThreadTask with the binding on the UI thread. A failed request shows a
 * toast instead of a log line.
 */
package com.lormevio.qygf.ui.act;

import android.util.Log;

import com.lormevio.qygf.databinding.ActivityPhoneNetCheckBinding;
import com.lormevio.qygf.utils.AppUtils;
import com.smart.sdk.checklink.bean.LinkType;
import com.smart.sdk.checklink.socket.callback.CheckLinkCallback;

import app.dispatch.MainThreadTask;

public final class NetCheckCallback extends CheckLinkCallback {
    public final PhoneNetCheckActivity activity;
    public final ActivityPhoneNetCheckBinding binding;

    public NetCheckCallback(PhoneNetCheckActivity phoneNetCheckActivity, ActivityPhoneNetCheckBinding activityPhoneNetCheckBinding) {
        this.activity = phoneNetCheckActivity;
        this.binding = activityPhoneNetCheckBinding;
    }

    @Override // com.smart.sdk.checklink.socket.callback.CheckLinkCallback
    public final void OnNetQualityError(String str, String str2, LinkType linkType, int i, String str3) {
        super.OnNetQualityError(str, str2, linkType, i, str3);
        Log.e("PhoneNetCheckActivity", "OnNetQualityError  rIspCode : " + str + " rIspLabel : " + str2 + " testLinkType : " + linkType + " rErrCode : " + i + " rErrMsg: " + str3);
        // Only the error code and message reach the visible log; code 3 with message "timeout"
        // appends "链接状态：失败[3-timeout]" and a newline.
        this.activity.appendLog("链接状态：失败[" + i + '-' + str3 + "]\n");
    }

    @Override // com.smart.sdk.checklink.socket.callback.CheckLinkCallback
    public final void OnNetQualityMessage(String str, String str2, LinkType linkType, String str3, String str4, String str5) {
        Log.e("PhoneNetCheckActivity", "OnNetQualityMessage  rIspCode : " + str + " rIspLabel : " + str2 + " testLinkType : " + linkType + " rExternalIp : " + str3 + " rLocation: " + str4 + " rIpcName: " + str5 + "  isCheckStart : " + this.activity.checking);
        // runOnUiThread makes sure the view work runs on the main thread, whatever thread
        // delivered this callback.
        this.activity.runOnUiThread(new PhoneActivityTask(this.activity, str3, str4, str5, 1));
        this.activity.appendLog("链接状态：成功 \n");
    }

    @Override // com.smart.sdk.checklink.socket.callback.CheckLinkCallback
    public final void OnReqError(int i) {
        super.OnReqError(i);
        Log.e("PhoneNetCheckActivity", "OnReqError code:" + i);
        // A request failure shows a toast with its code rather than a line in the visible log.
        AppUtils.showToast("检测请求异常:" + i);
    }

    @Override // com.smart.sdk.checklink.socket.callback.CheckLinkCallback
    public final void OnResult(String str, String str2, LinkType linkType, float f, float f2) {
        Log.e("PhoneNetCheckActivity", "OnResult rIspCode : " + str + " rIspLabel : " + str2 + " testLinkType : " + linkType + " rDelay : " + f + " rlossRate: " + f2 + ' ');
        // Only the delay is shown; the loss rate goes to logcat alone, so a delay of 42.5 appends
        // "延迟：42.5ms".
        this.activity.appendLog("延迟：" + f + "ms \n");
    }

    @Override // com.smart.sdk.checklink.socket.callback.CheckLinkCallback
    public final void onEnd(String str, String str2, LinkType linkType) {
        super.onEnd(str, str2, linkType);
        Log.e("PhoneNetCheckActivity", "onEnd rIspCode : " + str + " rIspLabel : " + str2 + " testLinkType : " + linkType);
        // The visible line uses the label argument, not the ISP code.
        this.activity.appendLog("结束测试线路：" + str2 + " \n");
    }

    @Override // com.smart.sdk.checklink.socket.callback.CheckLinkCallback
    public final void onEndAll() {
        super.onEndAll();
        Log.e("PhoneNetCheckActivity", "onEndAll");
        // Runs after every line has been tested; the task gets both the binding and the activity
        // and runs on the UI thread.
        this.activity.runOnUiThread(new MainThreadTask(8, this.binding, this.activity));
    }

    @Override // com.smart.sdk.checklink.socket.callback.CheckLinkCallback
    public final void onStart(String str, String str2, LinkType linkType) {
        super.onStart(str, str2, linkType);
        Log.e("PhoneNetCheckActivity", "onStart");
        // Only the label of the line being started is passed on to the UI-thread task.
        this.activity.runOnUiThread(new PhoneNetCheckLogPoster(str2, this.activity));
    }
}
