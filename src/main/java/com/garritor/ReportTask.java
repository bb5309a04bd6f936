/*
 * Runs one short job per instance, picked by type, working only through static fields: the client
 * IP lookup stores its result in LogUploadHelper.localHost for later reports, the net state job
 * fills the collect request from ConnParams and sends it, and the camera jobs coordinate with
 * other threads through CameraController's opening flag and state.
 */
package com.garritor;

import android.content.Context;

import com.smart.log.SmartLog;

import app.camera.VideoConfig;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

// Background task; type selects the work done in run():
// 0 fetches the client IP, 1 reports the net state, 2 waits for the camera to open, default opens the camera.
public final class ReportTask implements Runnable {

    public final int type;

    public ReportTask(final int type) {
        this.type = type;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                // Only result code 0 is handled; any other outcome is dropped without logging.
                String url = "https://stat.vendor.example/ops/client-ip";
                HttpResult result = HttpClient.request(url, "GET", null, null);
                if (result.getCode() == 0) {
                    String response = result.getResult();
                    if (response != null) {
                        // 分割字符串
                        String[] parts = response.split(",");
                        // Keeps the trimmed text before the first comma, e.g. "a , b" gives "a"; a
                        // response without a comma is kept whole.
                        LogUploadHelper.localHost = parts[0].trim();
                    }
                    SmartLog.d("LogUploadHelper", "client ip=" + response);
                }
                break;
            }
            case 1: {
                String baseUrl = ConnParams.baseUrl;
                // A null or empty base URL leaves LogUploadHelper.baseUrl as it was.
                if (baseUrl != null && !baseUrl.isEmpty()) {
                    LogUploadHelper.baseUrl = baseUrl;
                }
                CollectRequest.getInstance().setMetricType(MetricType.STAT_INFO);
                CollectRequest.getInstance().setCollectTime(System.currentTimeMillis());
                CollectRequest.getInstance().setCollectType(CollectType.NET_STATE);
                CollectRequest.getInstance().setBusinessType(BusinessType.CLOUD_PHONE);
                CollectRequest.getInstance().getData().setSessionId(ConnParams.sessionId);
                CollectRequest.getInstance().getData().setInstanceNo(ConnParams.instanceNo);
                CollectRequest.getInstance().getData().setWsNetState(ConnParams.wsNetState);
                CollectRequest.getInstance().getData().setUdpNetState(ConnParams.udpNetState);
                CollectRequest.getInstance().getData().setClientTicket(UUID.randomUUID().toString());
                CollectRequest.getInstance().getOsInfo().setNetwork(DeviceUtils.getNetworkType());
                String operator = DeviceUtils.getSimOperatorName(AppContext.appContext);
                String sdkConfig;
                // Takes the params string while holding that object's monitor, so it is consistent
                // with any writer that locks the same object.
                synchronized (ReportParams.params) {
                    sdkConfig = ReportParams.params.toString();
                }
                CollectRequest.getInstance().getOsInfo().setSdkConfig(sdkConfig);
                CollectRequest.getInstance().getOsInfo().setOperator(new String(operator.getBytes(), StandardCharsets.UTF_8));
                LogUploadHelper.sendReport(CollectRequest.getInstance());
                break;
            }
            case 2: {
                CameraController.cameraOpening = true;
                int surfaceTime = 0;
                // Budget of 30000 ms spent in 50 ms sleeps, so at most 600 polls before timing
                // out.
                final int N_COUNT = 30 * 1000;
                while (CameraController.getState() == 2 && surfaceTime < N_COUNT && CameraController.cameraOpening && 2 != CameraController.state) {
                    try {
                        Thread.sleep(50);
                        surfaceTime+=50;
                    } catch (InterruptedException e) {
                        // An interrupt is printed and the wait goes on; surfaceTime is not
                        // advanced for that pass.
                        e.printStackTrace();
                    }
                }
                // If the flag is still set, whatever ended the wait, the camera is released, set
                // to state 5 and the flag cleared; a flag already cleared skips all of this.
                if(CameraController.cameraOpening) {
                    CameraController.releaseCamera();
                    CameraController.updateState(5);
                    CameraController.cameraOpening = false;
                    // Reopens only when the last state was 2 with no recorded change, and only if
                    // context, config and callback are all stored; false is passed as the third
                    // argument.
                    if(CameraController.lastState == 2 && (!CameraController.stateChanged)) {
                        CameraController.logMessage( "need startCamera");
                        Context appContext = CameraController.appContext;
                        VideoConfig cfg = CameraController.cameraConfig;
                        MediaSendCallback cb = CameraController.cameraCallback;
                        if (appContext != null && cfg != null && cb != null) {
                            CameraController.openCameraInternal(appContext, cfg, false, CameraController.previewView, cb);
                        }
                    }
                }
                break;
            }
            default:
                // Any type other than 0, 1 or 2.
                CameraController.openCamera();
        }
    }
}
