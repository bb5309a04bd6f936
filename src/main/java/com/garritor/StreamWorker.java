/*
 * Runs one background job per instance, picked by mode, with payload as its input. The config
 * fetch replaces LogUploadHelper.logCollector, which the QoS report reads for its switch, URL,
 * cycle and last send time, so reports are dropped until a fetch has stored an enabled config with
 * a URL. The two restart paths share CameraController's retry counter and its stored context,
 * config, preview view and callback, releasing the camera before any reopen. The H265 check ends
 * by writing an encode type of 264 or 265 to shared preferences.
 */
package com.garritor;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.TextureView;

import com.lormevio.qygf.utils.UtilHelpers;
import com.smart.log.SmartLog;

import app.camera.VideoConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Background task; mode selects the work done in run():
// 0 loads the QoS report config, 1 reports QoS, 2 and default restart the camera, 3 checks H265 support.
public final class StreamWorker implements Runnable {

    /**
     * Selects the job; any value outside 0 to 3 runs the default restart, which needs a non-null
     * payload.
     */
    public final int mode;
    /**
     * Job input: an instance number for mode 0, a JSON object text for modes 1 and 3, and for the
     * restarts a text searched for "need change encode type".
     */
    public final String payload;

    public StreamWorker(final String content, final int mode) {
        this.mode = mode;
        this.payload = content;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // Body becomes {"instanceNos":[payload],"sdkType":"ANDROID_SDK"}; a JSON error is
                // logged and ends the job before any request.
                JSONObject jsonObject = new JSONObject();
                try {
                    List<String> instanceNos = new ArrayList<>();
                    instanceNos.add(this.payload);
                    jsonObject.put("instanceNos", new JSONArray(instanceNos));
                    jsonObject.put("sdkType", "ANDROID_SDK");
                    SmartLog.d("LogUploadHelper","play-qos-report-config req " + jsonObject.toString());
                } catch (JSONException e) {
                    SmartLog.e("LogUploadHelper",e.getMessage());
                    return;
                }
                // Signs the body text with the stored key id and secret and the current time in
                // ms; the request then sends toString of the same unchanged object as its body.
                HashMap<String, String> headMap = HttpClient.buildSignedHeaders(jsonObject.toString(), LogUploadHelper.accessKeyId, LogUploadHelper.accessSecret,  String.valueOf(System.currentTimeMillis()));
                String url = UtilHelpers.appendAndBuild(new StringBuilder(), LogUploadHelper.baseUrl, "/stat/system/play-qos-report-config");
                HttpResult result = HttpClient.request(url, "POST", headMap, jsonObject.toString());
                if (result.getCode() == 0) {
                    String response = result.getResult();
                    // Replaced as soon as the call returns code 0, before the body is read, so a
                    // malformed body or one without code 0 leaves a fresh QosConfig with its
                    // initial values.
                    LogUploadHelper.logCollector =  new QosConfig();
                    try {
                        JSONObject respJson = new JSONObject(response);
                        if (respJson.has("code") && respJson.getInt("code") == 0) {
                            // Each entry of data writes the same config object, so with several
                            // entries the values of the last one stay.
                            JSONArray jsonArray = respJson.getJSONArray("data");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObjects = jsonArray.getJSONObject(i);
                                String instanceNo = jsonObjects.getString("instanceNo");
                                // openReport defaults to false and reportCycle to 0; instanceNo
                                // and reportUrl are required, and a missing one throws into the
                                // catch below, keeping what earlier entries wrote.
                                boolean openReport = jsonObjects.optBoolean("openReport", false);
                                long reportCycle = jsonObjects.optLong("reportCycle", 0);
                                String reportUrl = jsonObjects.getString("reportUrl");
                                if (instanceNo != null && instanceNo.equals(instanceNo)) {
                                    QosConfig qosConfig = LogUploadHelper.logCollector;
                                    qosConfig.openReport = openReport;
                                    qosConfig.reportCycle = reportCycle;
                                    qosConfig.reportUrl = reportUrl;
                                }
                            }
                        }
                    } catch (Exception e) {
                        SmartLog.e("LogUploadHelper","play-qos-report-config api response error,msg = " + e.getMessage());
                    }
                } else {
                    // A failed call leaves the previous config in place.
                    SmartLog.e("LogUploadHelper",
                            "play-qos-report-config api error,code=" + result.getCode() + "/n" + result.toString());
                }
                break;
            }
            case 1: {
                // Nothing is sent until mode 0 has stored a config that is switched on and has a
                // report URL.
                if (LogUploadHelper.logCollector == null || !LogUploadHelper.logCollector.openReport
                        || LogUploadHelper.logCollector.reportUrl == null) {
                    return;
                }
                long reportTime = System.currentTimeMillis();
                try {
                    // payload must parse as a JSON object; sdkType, instanceNo, reportTime and
                    // clientIp are added, replacing keys of the same name. A parse error is logged
                    // and nothing is sent.
                    JSONObject jsonObject = new JSONObject(this.payload);
                    jsonObject.put("sdkType", "ANDROID_SDK");
                    jsonObject.put("instanceNo", LogUploadHelper.instanceNo);
                    jsonObject.put("reportTime", reportTime);
                    jsonObject.put("clientIp", LogUploadHelper.localHost);
                    // reportCycle counts seconds, as it is scaled by 1000 against ms times. With a
                    // cycle of 10 and a last send at t, a report at t + 10000 is dropped and one
                    // at t + 10001 is sent.
                    if (reportTime - LogUploadHelper.logCollector.lastReportTime > LogUploadHelper.logCollector.reportCycle * 1000) {
                        SmartLog.d("LogUploadHelper", "reportQos json=" + jsonObject.toString());
                        // The result is not checked, so lastReportTime moves on after a failed
                        // post too.
                        HttpClient.request(LogUploadHelper.logCollector.reportUrl, "POST", null, jsonObject.toString());
                        LogUploadHelper.logCollector.lastReportTime = reportTime;
                    }
                } catch (JSONException e) {
                    SmartLog.e("LogUploadHelper", "reportQos err : " + e.toString());
                }
                break;
            }
            case 2: {
                try {
                    // 30 ms pause before the retry check.
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Each run with retryCount at most 3 increments it and tries a restart; once it
                // exceeds 3, the callback, if stored, gets an error, state becomes 3 and the
                // camera is released. retryCount is not reset in this class.
                if (CameraController.retryCount > 3) {
                    MediaSendCallback cb = CameraController.cameraCallback;
                    if (cb != null) {
                        cb.onError("restartCamera 3 times failed");
                    }
                    CameraController.setState(3);
                    CameraController.releaseCamera();
                } else {
                    CameraController.logMessage("restart Camera start sRestartNum: " + CameraController.retryCount);
                    // Incremented before the stored objects are checked, so a run that finds one
                    // missing still uses up a try.
                    CameraController.retryCount++;
                    Context appContext = CameraController.appContext;
                    // If context, config or callback is missing, the camera is neither released
                    // nor reopened; only the start and end lines are logged.
                    if (appContext != null) {
                        VideoConfig cfg = CameraController.cameraConfig;
                        if (cfg != null) {
                            MediaSendCallback cb = CameraController.cameraCallback;
                            if (cb != null) {
                                TextureView tv = CameraController.previewView;
                                // Read before the release, which sets state 4: a camera closed
                                // (4) or failed (5) meanwhile is not reopened.
                                int state = CameraController.state;
                                CameraController.releaseCamera();
                                try {
                                    // 50 ms between release and reopen.
                                    Thread.sleep(50);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                if (4 == state || 5 == state) {
                                    CameraController.setState(3);
                                } else {
                                    // Third argument is true only when payload is non-null and
                                    // contains "need change encode type".
                                    CameraController.openCameraInternal(appContext, cfg, this.payload!= null && this.payload.contains("need change encode type"), tv, cb);
                                }
                            }
                        }
                    }
                    CameraController.logMessage("restart Camera end");
                }
                break;
            }
            case 3: {
                // Request and response times are logged under the TimeConsuming tag to measure the
                // call.
                long requestTime = System.currentTimeMillis();
                SmartLog.d("TimeConsuming", "check H265 req\ttime\t" + requestTime);
                String h265BlackDetect = AppContext.joinPath(SdkUtils.baseUrl, "/sdk/phone/h265-black-detect");
                HashMap<String, String> headMaps = new HashMap<>();
                // Posts payload unchanged, with an empty header map, to the detect path joined
                // onto SdkUtils.baseUrl.
                HttpResult resultH265BlackDetect = HttpClient.request(h265BlackDetect, "POST", headMaps, this.payload);
                SmartLog.d("TimeConsuming", "check H265 rsp\ttime\t" + System.currentTimeMillis() + "\ttotal=" + (System.currentTimeMillis() - requestTime));
                Log.d("Check265", "request H265 support SUCCESS! request content: " + this.payload + ",responseCode: " + resultH265BlackDetect.getCode() + ", responseDode: " + resultH265BlackDetect.getResult());
                String response = resultH265BlackDetect.getResult();
                String phoneModel = Build.MODEL;
                // An empty response or empty device model skips parsing and stores 264 below.
                if (!TextUtils.isEmpty(response) && !TextUtils.isEmpty(phoneModel)) {
                    // Starts at 264, so an exception during parsing still stores 264 in the
                    // finally block.
                    int responseEncodeType = 264;
                    try {
                        JSONObject respJson = new JSONObject(response);
                        String msg = respJson.has("msg") ? respJson.getString("msg") : "response msg is null";
                        if (respJson.has("code")) {
                            int code = respJson.getInt("code");
                            if (code == 0) {
                                if (respJson.has("data")) {
                                    JSONArray jsonArray = respJson.getJSONArray("data");
                                    // Only code 0 with a present but empty data array yields 265;
                                    // a non-empty array, missing data, another code or no code all
                                    // give 264 with a log message.
                                    if (jsonArray.length() == 0) {
                                        responseEncodeType = 265;
                                        msg = null;
                                    } else {
                                        responseEncodeType = 264;
                                        msg = "response model\uff01 msg\uff1a " + msg;
                                    }
                                } else {
                                    responseEncodeType = 264;
                                    msg = "No data is returned\uff01 msg\uff1a " + msg;
                                }
                            } else {
                                responseEncodeType = 264;
                                msg = "It is not matched with the H265 model\uff01code\uff1a " + code + ", msg: " + msg;
                            }
                        } else {
                            responseEncodeType = 264;
                            msg = "No code is returned\uff01 msg\uff1a " + msg;
                        }
                        // msg is null only on the 265 path, so that path logs just the result
                        // lines.
                        if (null != msg) {
                            if (!TextUtils.isEmpty(msg)) {
                                Log.i("Check265", msg);
                            }
                        }
                        Log.i("Check265", "responseEncodeType: " + responseEncodeType);
                    } catch (Exception e) {
                        Log.i("Check265", "An exception was encountered while processing the inspection results\uff0c" + e.getMessage());
                    } finally {
                        Log.i("Check265", "H265 check result = " + responseEncodeType);
                        // Stored as keyEncodeType in the SDK's shared preference file whether
                        // parsing succeeded or threw.
                        AppContext.putPrefInt("com.matrix.play.SharedSdkParams", "keyEncodeType", responseEncodeType);
                    }
                } else {
                    // Same key and file, fixed to 264.
                    AppContext.putPrefInt("com.matrix.play.SharedSdkParams", "keyEncodeType", 264);
                }
                break;
            }
            default: {
                try {
                    // 30 ms pause, as in mode 2.
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Same retry rule as case 2.
                if (CameraController.retryCount > 3) {
                    MediaSendCallback callback = CameraController.cameraCallback;
                    if (callback != null) {
                        callback.onError("restartCamera 3 times failed");
                    }
                    CameraController.setState(3);
                    CameraController.releaseCamera();
                } else {
                    CameraController.logMessage("restart Camera start sRestartNum: " + CameraController.retryCount);
                    CameraController.retryCount++;
                    // Needs the stored context, config and callback all present; otherwise no
                    // release or reopen happens.
                    if (CameraController.appContext != null && CameraController.cameraConfig != null
                            && CameraController.cameraCallback != null) {
                        // Read before the release, which sets state 4.
                        int state = CameraController.state;
                        CameraController.releaseCamera();
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (4 == state || 5 == state) {
                            CameraController.setState(3);
                        } else {
                            // Unlike mode 2, payload is not checked for null here and must be set.
                            boolean contains = this.payload.contains("need change encode type");
                            CameraController.openCameraInternal(CameraController.appContext, CameraController.cameraConfig, contains, CameraController.previewView, CameraController.cameraCallback);
                        }
                    }
                    CameraController.logMessage("restart Camera end");
                }
                break;
            }
        }
    }

    /**
     * Always builds mode 3, the H265 check, with content as the request body.
     */
    public StreamWorker(final String content) {
        this.mode = 3;
        String model = Build.MODEL;
        this.payload = content;
    }
}
