/*
 * Runs network link checks for one instance number on a background thread. It fetches an access
 * key and secret, requests the check info signed with them, turns each usable endpoint into a UDP
 * or WebSocket task, and runs the queued tasks one at a time. The head of checkTaskList is the
 * running task. The private checkTaskCallback records results, forwards them to the external
 * CheckLinkCallback, and on each task's end removes that task and starts the next. The volatile
 * stop flag, set by destroy and cleared by checkLinkInfo, is checked after each network call.
 */
package com.smart.sdk.checklink;

import android.app.Application;
import android.util.Log;

import com.garritor.AppContext;
import com.garritor.CheckLinkWebSocketClient;
import com.garritor.ConnParams;
import com.garritor.Destroyable;
import com.garritor.HttpClient;
import com.garritor.HttpResult;
import com.garritor.LogUploadHelper;
import com.garritor.ReportTask;
import com.garritor.StatReporter;
import com.garritor.UdpAuthClient;
import com.garritor.UdpNetState;
import com.lormevio.qygf.utils.UtilHelpers;
import com.smart.sdk.checklink.bean.CheckLinkEndpoint;
import com.smart.sdk.checklink.bean.CheckLinkInfo;
import com.smart.sdk.checklink.bean.CheckLinkInstance;
import com.smart.sdk.checklink.bean.CheckLinkTask;
import com.smart.sdk.checklink.bean.LinkType;
import com.smart.sdk.checklink.socket.callback.CheckLinkCallback;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络链路检测
 */
public class CheckLinkHelper {

    private final String TAG = "CheckLinkHelper";

    /**
     * The task at the head of checkTaskList while it runs. addLog reads its endpoint data, and
     * runCheckTask compares against it to tell whether a constructor has already moved on to the
     * next task.
     */
    private CheckLinkTask currentTask;
    /**
     * The client of the running task; it is destroyed and nulled when its task ends or on destroy.
     */
    private Destroyable currentSocket;

    /**
     * Pending tasks in run order. The first one is the running task, and it is removed only in
     * onEnd. clear empties the list under its own lock.
     */
    private final LinkedList<CheckLinkTask> checkTaskList = new LinkedList<>();
    /**
     * One net-state record per started WebSocket or UDP task, appended in onStart and filled by
     * the editLog methods. handlerLinkCheckInfo publishes these same list objects through
     * ConnParams.
     */
    private final LinkedList<UdpNetState> wsNetStateList = new LinkedList<>();
    private final LinkedList<UdpNetState> udpNetStateList = new LinkedList<>();

    /**
     * The URL scheme prefix for WebSocket tasks, chosen in checkLinkInfo before any task is built.
     */
    private String startWS;
    private String endWS = "/ws";

    /** The stat service; the stat.service.host system property points it elsewhere. */
    private String PASS_HOST = System.getProperty("stat.service.host", "https://stat.service.example");

    /**
     * The access key and trimmed secret from passAuth, used to sign the check-info request
     * headers.
     */
    private String AK = "";
    private String AS = "";
    //延迟启动
    private boolean needDelay = true;

    //是否主动停止了检测
    private volatile boolean stop = false;

    /**
     * Per-task timeout in milliseconds, applied to each task just before it runs.
     */
    private int timeOut = 5 * 1000;

    public CheckLinkHelper setCheckLinkCallback(CheckLinkCallback checkLinkCallback) {
        this.checkLinkCallback = checkLinkCallback;
        return this;
    }

    private CheckLinkCallback checkLinkCallback;

    private CheckLinkHelper() {
    }

    /**
     * @param host 需要外部替换
     */
    public CheckLinkHelper setPassHost(String host, String statHost) {
        // A blank or null argument leaves the current value in place. A new host also changes the
        // WebSocket scheme chosen by the next checkLinkInfo call.
        if (host != null && !host.isEmpty()) {
            PASS_HOST = host;
        }
        if (statHost != null && !statHost.isEmpty()) {
            ConnParams.statHost = statHost;
        }
        return this;
    }

    /**
     * 设置是否需要延迟
     *
     * @param needDelay 默认true
     */
    public void setDelay(boolean needDelay) {
        this.needDelay = needDelay;
    }

    /**
     * 设置是否需要延迟，以及超时时间
     *
     * @param needDelay 默认true
     * @param timeOut   默认5000毫秒 ===5秒
     */
    public void setDelay(boolean needDelay, int timeOut) {
        this.needDelay = needDelay;
        this.timeOut = timeOut;
    }

    /**
     * Stores the application globally and resets ConnParams.statHost to the system property or its
     * default, so setPassHost must be called after create for its stat host to take effect.
     */
    public static CheckLinkHelper create(Application application) {
        AppContext.application = application;
        //统计埋点上报的参数
        ConnParams.statHost = System.getProperty("stat.service.host", "https://stat.service.example");
        return new CheckLinkHelper();
    }


    /**
     * Runs on the worker thread started by checkLinkInfo. Any failure to get credentials reports
     * an error through the callback and ends the run without calling getLinkCheckInfo.
     */
    private void passAuth(String instanceNo) {
        String requestUrl = UtilHelpers.appendAndBuild(new StringBuilder(), PASS_HOST, "/stat/message/security-token");
        HttpResult httpResult = HttpClient.request(requestUrl, "POST", null, null);
        String result = httpResult.getResult();
        // Checked after the blocking request, so a run stopped in the meantime reports neither
        // errors nor results.
        if (stop) {
            return;
        }
        Log.i(TAG, "checkLinkInfo host:" + PASS_HOST);
        if (httpResult.getCode() != 0) {
            if (checkLinkCallback != null) {
                checkLinkCallback.OnReqError(60501002);
            }
            return;
        }
        //取得AK,AS
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.has("code") && jsonObject.getInt("code") == 0) {
                JSONObject dataObj = jsonObject.getJSONObject("data");
                AK = dataObj.getString("accessKey");
                String sa = dataObj.getString("accessSecretKey");
                // The usable secret drops the first 3 and the last 5 characters, so a 12-character
                // secret keeps characters 3 to 6, four in all. A secret of 8 or fewer characters
                // counts as a failure.
                if (sa.length() > 8) {
                    AS = sa.substring(3, sa.length() - 5);//截取AS
                } else {
                    if (checkLinkCallback != null) {
                        checkLinkCallback.OnReqError(60501002);
                    }
                    return;
                }
            } else {
                if (checkLinkCallback != null) {
                    checkLinkCallback.OnReqError(60501002);
                }
                return;
            }
        } catch (JSONException e) {
            if (checkLinkCallback != null) {
                checkLinkCallback.OnReqError(60501002);
            }
            e.printStackTrace();
            return;
        }
        getLinkCheckInfo(instanceNo);
    }

    /**
     * 获取检测信息
     */
    private void getLinkCheckInfo(String instanceNo) {
        try {
            if (stop) {
                return;
            }
            // The body is {"instanceNos":[instanceNo]}, and this exact string is the one passed to
            // buildSignHeaders and then sent.
            JSONObject object = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(instanceNo);
            object.put("instanceNos", jsonArray);
            String dataBody = object.toString();
            HashMap<String, String> headers = HttpClient.buildSignHeaders(dataBody, AK, AS, String.valueOf(System.currentTimeMillis()));
            String requestUrl = PASS_HOST + "/stat/message/get-link-check-info";
            HttpResult httpResult = HttpClient.request(requestUrl, "POST", headers, dataBody);
            if (stop) {
                return;
            }
            handlerLinkCheckInfo(httpResult);
        } catch (JSONException e) {
            if (checkLinkCallback != null) {
                checkLinkCallback.OnReqError(60501003);
            }
            e.printStackTrace();
        }
    }

    /**
     * Validates the response in stages and reports the same error code when any stage fails: bad
     * status, nonzero code, empty checkInfoList, empty instanceInfoList, no instance with matching
     * info, or no task built. A missing JSON field throws JSONException, which getLinkCheckInfo
     * turns into that same error.
     */
    private void handlerLinkCheckInfo(HttpResult httpResult) throws JSONException {
        String result = httpResult.getResult();
        Log.i(TAG, "handlerLinkCheckInfo result:" + result);
        if (httpResult.getCode() != 0) {
            if (checkLinkCallback != null) {
                checkLinkCallback.OnReqError(60501003);
            }
            return;
        }
        JSONObject jsonObject = new JSONObject(result);
        if (!jsonObject.has("code") || jsonObject.getInt("code") != 0) {
            if (checkLinkCallback != null) {
                checkLinkCallback.OnReqError(60501003);
            }
            return;
        }
        JSONObject dataObj = jsonObject.getJSONObject("data");
        JSONArray checkInfoArray = dataObj.getJSONArray("checkInfoList");
        List<CheckLinkInfo> checkInfoList = new ArrayList<>();
        for (int i = 0; i < checkInfoArray.length(); i++) {
            JSONObject object = checkInfoArray.getJSONObject(i);
            CheckLinkInfo checkLinkInfo = new CheckLinkInfo(object);
            checkInfoList.add(checkLinkInfo);
        }
        Log.i(TAG, "handlerLinkCheckInfo checkInfoList:" + checkInfoList.size());

        if (checkInfoList.isEmpty()) {
            if (checkLinkCallback != null) {
                checkLinkCallback.OnReqError(60501003);
            }
            return;
        }

        JSONArray instanceInfoArray = dataObj.getJSONArray("instanceInfoList");
        if (instanceInfoArray.length() <= 0) {
            if (checkLinkCallback != null) {
                checkLinkCallback.OnReqError(60501003);
            }
            return;
        }
        List<CheckLinkInstance> checkInstances = new ArrayList<>();
        // An instance is kept only when some check info has the same instance number. The first
        // match supplies its info, and unmatched instances are dropped.
        for (int i = 0; i < instanceInfoArray.length(); i++) {
            JSONObject object = instanceInfoArray.getJSONObject(i);
            CheckLinkInstance instance = new CheckLinkInstance(object);

            for (CheckLinkInfo info : checkInfoList) {
                if (instance.getInstanceNo().equals(info.getInstanceNo())) {
                    instance.setInfo(info.getInfo());
                    checkInstances.add(instance);
                    break;
                }
            }
        }
        if (checkInstances.isEmpty()) {
            if (checkLinkCallback != null) {
                checkLinkCallback.OnReqError(60501003);
            }
            return;
        }
        // Instances without a linkId or without endpoints are skipped, so the task list can be
        // empty even when checkInstances is not.
        for (CheckLinkInstance instance : checkInstances) {
            if (instance.getLinkId() == null || instance.getEndpoints() == null || instance.getEndpoints().isEmpty()) {
                continue;
            }
            addCheckTask(instance);
        }
        if (checkTaskList.isEmpty()) {
            if (checkLinkCallback != null) {
                checkLinkCallback.OnReqError(60501003);
            }
            return;
        }
        // ConnParams takes its appId and linkId from the first matched instance, even if that
        // instance produced no tasks. The net-state lists are shared by reference, so later edits
        // are visible through ConnParams.
        CheckLinkInstance checkLinkInstance = checkInstances.get(0);
        ConnParams.appId = checkLinkInstance.getAppId();
        ConnParams.linkId = checkLinkInstance.getLinkId();
        ConnParams.wsNetStates = wsNetStateList;
        ConnParams.udpNetStates = udpNetStateList;
        runCheckTask();
    }

    /**
     * 添加要检测的网络节点
     */
    private void addCheckTask(CheckLinkInstance checkInstance) {
        // Each endpoint yields at most one task. It becomes a UDP task when it has an address and
        // a positive UDP port, otherwise a WebSocket task when it has a WS host and a positive
        // port, otherwise no task. needDelay is copied into each task here, so later setDelay
        // calls do not reach tasks already queued.
        String linkId = checkInstance.getLinkId();
        String instanceNo = checkInstance.getInstanceNo();
        for (CheckLinkEndpoint endpoint : checkInstance.getEndpoints()) {

            String host = endpoint.getAddress();
            int udpPort = endpoint.getUdpPort();
            if (host != null && udpPort > 0) { //Udp检测
                Log.i(TAG, "addCheckTask udp task " + host + "  udpPort =" + udpPort);
                checkTaskList.add(CheckLinkTask.createUdp(instanceNo, linkId, endpoint).setNeedDelay(needDelay));
            } else {//ws检测
                host = endpoint.getWsHost();
                int wsPort = endpoint.getWsPort();
                if (host != null && wsPort > 0) {
                    StringBuilder builder = new StringBuilder();
                    builder.append(startWS);
                    builder.append(host);
                    builder.append(":");
                    builder.append(wsPort);
                    builder.append(endWS);
                    try {
                        URI uri = new URI(builder.toString());
                        Log.i(TAG, "addCheckTask ws task " + host + "  wsPort =" + wsPort);
                        checkTaskList.add(CheckLinkTask.createWs(instanceNo, linkId, endpoint, uri).setNeedDelay(needDelay));
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Starts a run. It rejects a null or empty instance number and destroys any previous run. It
     * then clears the queue and the records, resets stop to false, and does the network work on a
     * new thread.
     */
    public void checkLinkInfo(String instanceNo) {
        if (instanceNo == null || instanceNo.isEmpty()) {
            if (checkLinkCallback != null) {
                checkLinkCallback.OnReqError(60504001);
            }
            return;
        }
        if (PASS_HOST.equals("https://stat.service.example")) {
            startWS = "wss://";
        } else {
            startWS = "ws://";
        }
        // destroy sets stop to true, so it must run before stop is cleared here; in the reverse
        // order the new run would start already stopped.
        destroy();
        this.stop = false;
        clear();
        wsNetStateList.clear();
        udpNetStateList.clear();
        LogUploadHelper.init(AppContext.application, instanceNo, StatReporter.getLogDirectory(), false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                passAuth(instanceNo);
            }
        }).start();
    }

    /**
     * 启动检测任务
     */
    private void runCheckTask() {
        if (stop) {
            Log.i(TAG, "runCheckTask 已调用停止检测");
            return;
        }
        //任务结束
        if (checkTaskList.isEmpty()) {
            Log.i(TAG, "runCheckTask checkTaskList is empty");
            return;
        }
        // The task is peeked, not removed, so it stays at the head until onEnd removes it; this
        // lets onEnd drop exactly the finished task.
        CheckLinkTask checkTask = checkTaskList.peekFirst();
        if (checkTask != null) {
            checkTask.setTimeOut(timeOut);
        }
        currentTask = checkTask;
        // onStart runs before the client is created, so addLog appends the record that the
        // client's later callbacks edit.
        checkTaskCallback.onStart(checkTask.getInstanceNo(), checkTask.getLinkId(), checkTask.getLinkType());
        if (LinkType.UDP == checkTask.getLinkType()) {
            Log.i(TAG, "runCheckTask CheckLinkUdpSocket");
            Destroyable udpClient = new UdpAuthClient(checkTask, checkTaskCallback);
            // The client may finish inside its constructor and start the next task, whose socket
            // must stay the current one.
            if (currentTask == checkTask) {
                currentSocket = udpClient;
            }
        } else {
            Log.i(TAG, "runCheckTask CheckLinkWebSocket");
            currentSocket = new CheckLinkWebSocketClient(checkTask, checkTaskCallback);
        }
    }

    /**
     * Stops the current run. Setting stop makes pending worker steps and runCheckTask return
     * early; then the open client is destroyed and the queue emptied. Exceptions are logged rather
     * than thrown.
     */
    public void destroy() {
        try {
            stop = true;
            if (currentSocket != null) {
                currentSocket.destroy();
                currentSocket = null;
            }
            if (currentTask != null) {
                currentTask = null;
            }
            clear();
        } catch (Exception e) {
            Log.e(TAG, "destroy error:" + e.getMessage());
            e.printStackTrace();
        }
    }

    private void clear() {
        synchronized (checkTaskList) {
            checkTaskList.clear();
        }
    }

    // 日志记录
    private void addLog(LinkType type) {
        // Copies the running task's endpoint into a new record in the list for its link type.
        // currentTask must already be set, as runCheckTask does before it calls onStart.
        if (type == LinkType.UDP) {
            String instanceNo = currentTask.getInstanceNo();
            String linkId = currentTask.getLinkId();
            String address = currentTask.getAddress();
            int port = currentTask.getPort();
            UdpNetState netState = new UdpNetState();
            netState.instanceNo = instanceNo;
            netState.linkId = linkId;
            netState.address = address;
            netState.port = port;
            udpNetStateList.add(netState);
        } else {
            String instanceNo = currentTask.getInstanceNo();
            String linkId = currentTask.getLinkId();
            String address = currentTask.getAddress();
            int port = currentTask.getPort();
            UdpNetState netState = new UdpNetState();
            netState.instanceNo = instanceNo;
            netState.linkId = linkId;
            netState.address = address;
            netState.port = port;
            wsNetStateList.add(netState);
        }
    }

    /**
     * Updates the newest record of the given type, which is the one added by this task's onStart;
     * getLast throws on an empty list. Latency is kept for both types but loss only for UDP, each
     * as its string form, such as "12.5".
     */
    private void editLog(LinkType type, float latency, float loss) {
        if (type == LinkType.UDP) {
            UdpNetState netState = udpNetStateList.getLast();
            ArrayList<String> value = netState.latencies;
            if (value == null) {
                value = new ArrayList<>();
                netState.latencies = value;
            }
            value.add("" + latency);
            ArrayList<String> v2 = netState.losses;
            if (v2 == null) {
                v2 = new ArrayList<>();
                netState.losses = v2;
            }
            v2.add("" + loss);
        } else {
            UdpNetState netState = wsNetStateList.getLast();
            ArrayList<String> value = netState.latencies;
            if (value == null) {
                value = new ArrayList<>();
                netState.latencies = value;
            }
            value.add("" + latency);
        }
    }

    /**
     * Stores the server details reported for the running task on the newest record of its type and
     * marks that record as having server info.
     */
    private void editLog(LinkType type, String region, String host, String udpPort) {
        if (type == LinkType.UDP) {
            UdpNetState netState = udpNetStateList.getLast();
            netState.region = region;
            netState.serverIp = host;
            netState.serverPort = udpPort;
            netState.hasServerInfo = true;
        } else {
            UdpNetState netState = wsNetStateList.getLast();
            netState.region = region;
            netState.serverIp = host;
            netState.serverPort = udpPort;
            netState.hasServerInfo = true;
        }
    }

    // 检测任务状态回调
    private final CheckLinkTaskCallback checkTaskCallback = new CheckLinkTaskCallback() {
        @Override
        public void onStart(String instanceNo, String linkId, LinkType type) {
            Log.i(TAG, "onStart==============>");
            addLog(type);
            if (checkLinkCallback != null) {
                checkLinkCallback.onStart(instanceNo, linkId, type);
            }
        }

        @Override
        public void onNetQualityMessage(String instanceNo, String linkId, LinkType type, String region, String serverIp, String serverPort) {
            editLog(type, region, serverIp, serverPort);
            if (checkLinkCallback != null) {
                checkLinkCallback.OnNetQualityMessage(instanceNo, linkId, type, region, serverIp, serverPort);
            }
        }

        @Override
        public void onResult(String instanceNo, String linkId, LinkType type, float latency, float loss) {
            editLog(type, latency, loss);
            if (checkLinkCallback != null) {
                checkLinkCallback.OnResult(instanceNo, linkId, type, latency, loss);
            }
        }

        @Override
        public void onNetQualityError(String instanceNo, String linkId, LinkType type, int errorCode, String region) {
            if (checkLinkCallback != null) {
                checkLinkCallback.OnNetQualityError(instanceNo, linkId, type, errorCode, region);
            }
        }

        @Override
        public void onEnd(String instanceNo, String linkId, LinkType type) {
            Log.i(TAG, "onEnd==============>");
            if (checkLinkCallback != null) {
                // Exceptions from the external onEnd are swallowed so the queue still advances.
                try {
                    checkLinkCallback.onEnd(instanceNo, linkId, type);
                } catch (Exception ignore) {
                }
            }
            // The finished task's socket is destroyed before the next task replaces it.
            if (currentSocket != null) {
                currentSocket.destroy();
                currentSocket = null;
            }
            // 移除已完成的任务
            synchronized (checkTaskList) {
                // This check covers the case where destroy has already cleared the queue.
                if (!checkTaskList.isEmpty()) {
                    checkTaskList.removeFirst();
                }
            }
            //任务结束
            if (checkTaskList.isEmpty()) {
                if (checkLinkCallback != null) {
                    checkLinkCallback.onEndAll();
                }
                //上传日志
                LogUploadHelper.ioExecutor.execute(new ReportTask(1));
            }
            // 运行下一个检测任务
            runCheckTask();
        }
    };
}
