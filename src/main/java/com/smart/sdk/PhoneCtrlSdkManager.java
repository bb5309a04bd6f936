/*
 * Drives remote control of cloud phone instances spread over several nodes. startCtrl opens one
 * WebSocketClient per node address and fills three shared structures that later calls read and
 * change together: connections (node id to client), instanceNodes (instance number to node id) and
 * the instances list. Control actions go out either as encoded event frames carrying the client's
 * connId or as proxy messages, broadcast to all clients or grouped per node through instanceNodes.
 * A fixed-delay scheduler polls screenshots over HTTP, InstanceQueryHandler collects query
 * replies, ReConnectRunnable retries dropped nodes, and stopCtrl tears everything down; most
 * methods expect startCtrl to have run first.
 */
package com.smart.sdk;

import android.os.Handler;
import android.os.Looper;

import com.garritor.HttpClient;
import com.garritor.SocketEventHandler;
import com.garritor.SdkUtils;
import com.garritor.WebSocketClient;
import com.smart.base.GroupInstance;
import com.smart.log.SmartLog;
import com.smart.play.PlayCallback;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 操控SDK核心管理类
 */
public class PhoneCtrlSdkManager implements PlayCallback {

    // -------------------------- 常量与日志 --------------------------
    private static final String TAG = "PhoneCtrlSdkManager";

    // -------------------------- 业务字段 --------------------------
    private CtrlConfig config;
    /**
     * Taken from the config in startCtrl; receives error codes and screenshot results, and every
     * use checks it for null.
     */
    private SdkCallback callback;
    private InstanceQueryListener listener;
    /**
     * Main-looper handler shared with InstanceQueryHandler; query callbacks and delayed reconnects
     * are posted here, so they run on the UI thread and stopCtrl can drop all pending ones in one
     * call.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Node id to its client; null before startCtrl and after stopCtrl. It is a ConcurrentHashMap,
     * and ReConnectRunnable replaces entries from the main thread while other methods may iterate
     * it.
     */
    private Map<String, WebSocketClient> connections;
    /**
     * Instance number to node id. This is the map object taken from the config in startCtrl, so
     * connectNodes and removeInstances change the config's own map; its keys also decide which
     * instances the screenshot poll covers.
     */
    private Map<String, String> instanceNodes;
    /**
     * Flat list of the controlled instances across all nodes, returned as-is by getInstances;
     * copy-on-write so callers can iterate it while it is being changed.
     */
    private List<GroupInstance> instances = new CopyOnWriteArrayList<>();

    /**
     * Replies still expected for the running query: set to the number of open sockets and counted
     * down by InstanceQueryHandler, which reports success when it reaches zero.
     */
    final AtomicInteger pendingQueries = new AtomicInteger(0);
    /**
     * True while a query is in flight; queryInstances ignores new requests while it is set, and
     * the handler clears it on the last reply or on any connect result.
     */
    final AtomicBoolean querying = new AtomicBoolean(false);
    /**
     * Raw JSON reply strings of the current query, cleared at the start of each query and merged
     * by buildInstanceListJson.
     */
    final List<String> instanceResults = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Callback of the latest query, read by InstanceQueryHandler when posting success or failure;
     * each queryInstances call that gets past the connections check replaces it.
     */
    QueryCtrlInstanceCallback queryCallback;
    private ScheduledExecutorService scheduler;
    /**
     * Set by stopCtrl and cleared by startCtrl; volatile so that ReConnectRunnable, reading it on
     * the main thread, sees the latest value and abandons pending reconnects.
     */
    private volatile boolean stopped = false;

    public PhoneCtrlSdkManager() {
        // Creating the listener here lets a query handler exist before startCtrl; startCtrl calls
        // ensureListener again because stopCtrl drops it.
        ensureListener();
    }

    // -------------------------- 公共方法 --------------------------
    /**
     * 查询远控云手机实例
     */
    public void queryInstances(final QueryCtrlInstanceCallback callback) {
        // Only one query runs at a time: a call made while querying is true returns without
        // touching its callback, and the running query's callback gets the result.
        if (querying.get()) {
            return;
        }
        querying.set(true);
        // Reset before counting, so leftovers from an earlier query neither count toward nor show
        // up in this one.
        pendingQueries.set(0);
        instanceResults.clear();
        // Without connections the call ends silently: the flag is cleared again but the callback
        // is never invoked.
        if (connections == null) {
            querying.set(false);
            return;
        }

        queryCallback = callback;
        boolean hasActive = false;
        List<WebSocketClient> activeClients = new ArrayList<>();
        for (WebSocketClient client : connections.values()) {
            if (client == null) {
                continue;
            }
            // Only sockets open right now are asked; closed or missing ones are skipped so the
            // countdown never waits for a reply that cannot come.
            boolean isActive = client.socketClient != null && client.socketClient.isOpen();
            if (isActive) {
                activeClients.add(client);
            }
        }
        // The counter holds every expected reply before the first event is sent.
        pendingQueries.set(activeClients.size());
        for (WebSocketClient client : activeClients) {
            {
                hasActive = true;
                byte[] eventByte = null;
                // The 1011 event carries the client's connId; a client without connId still gets
                // sendBytes, with a null payload.
                if (client.connId != null) {
                    JSONObject json = new JSONObject();
                    try {
                        json.put("connId", client.connId);
                        eventByte = SdkUtils.encodeIntAndString(1011, json.toString());
                    } catch (JSONException e) {
                        // ignore
                    }
                }
                client.sendBytes(eventByte);
            }
        }
        // With no open socket the failure is reported at once on the calling thread, unlike the
        // handler's results, which are posted to the main looper.
        if (!hasActive) {
            querying.set(false);
            if (callback != null) {
                callback.onQueryFailed();
            }
        }
    }

    /** 移除实例 */
    public void removeInstances(List<String> instanceNoList) {
        // A null or empty list is reported through onCtrlError with code 60503004 and nothing is
        // sent.
        if (instanceNoList == null || instanceNoList.isEmpty()) {
            if (callback != null) {
                callback.onCtrlError(60503004, "实例列表为空");
            }
            return;
        }

        // Group the numbers by node from instanceNodes; numbers with no known node land under a
        // null key, which HashMap allows, and are skipped below. E.g. [a, b, c] with a and b on N1
        // and c unmapped gives {N1: [a, b], null: [c]}.
        Map<String, List<String>> nodeInstanceMap = new HashMap<>();
        boolean changed = false;
        for (int i = 0; i < instanceNoList.size(); i++) {
            String instanceNo = instanceNoList.get(i);
            String nodeId = instanceNodes.get(instanceNo);
            if (!nodeInstanceMap.containsKey(nodeId)) {
                nodeInstanceMap.put(nodeId, new ArrayList<String>());
            }
            nodeInstanceMap.get(nodeId).add(instanceNo);
        }

        for (Map.Entry<String, List<String>> entry : nodeInstanceMap.entrySet()) {
            String nodeId = entry.getKey();
            if (nodeId == null) {
                continue;
            }
            List<String> list = entry.getValue();
            WebSocketClient webSocketClient = connections.get(nodeId);
            if (webSocketClient == null || list == null || list.isEmpty()) {
                continue;
            }

            SocketEventHandler socketClient = webSocketClient.socketClient;
            boolean isConnected = socketClient != null && socketClient.isOpen();
            // Local bookkeeping (the instance-to-node map and the instances list) is updated only
            // when the node's socket is open; otherwise those entries stay.
            if (isConnected) {
                for (int i = 0; i < list.size(); i++) {
                    String instanceNo = list.get(i);
                    instanceNodes.remove(instanceNo);
                    removeInstance(instanceNo);
                }
            }

            // The client's own instanceList and the removal event are handled whether or not the
            // socket is open, so a client rebuilt by ReConnectRunnable from this instanceList no
            // longer includes the removed numbers.
            if (webSocketClient.instanceList != null) {
                webSocketClient.instanceList.removeAll(list);
            }

            // Event 1020 lists the removed numbers as objects, e.g. {"connId": c, "instanceList":
            // [{"instanceNo": "a"}]}; without connId a null payload is sent.
            byte[] eventBytes = null;
            if (webSocketClient.connId != null) {
                JSONObject json = new JSONObject();
                try {
                    json.put("connId", webSocketClient.connId);
                    JSONArray arrayJson = new JSONArray();
                    for (int i = 0; i < list.size(); i++) {
                        JSONObject objectJson = new JSONObject();
                        objectJson.put("instanceNo", list.get(i));
                        arrayJson.put(objectJson);
                    }
                    json.put("instanceList", arrayJson);
                    eventBytes = SdkUtils.encodeIntAndString(1020, json.toString());
                } catch (JSONException e) {
                    // ignore
                }
            }
            webSocketClient.sendBytes(eventBytes);
            changed = true;
        }

        // Any node that received a removal event restarts the screenshot poll, rebuilt from the
        // current instanceNodes keys.
        if (changed) {
            if (scheduler != null) {
                scheduler.shutdown();
                scheduler = null;
            }
            scheduleScreenshots();
        }
    }

    /** 停止控制，释放所有资源 */
    public void stopCtrl() {
        // The whole teardown sits in one try block, so an exception is only printed and the steps
        // after the failing one are skipped.
        try {
            SmartLog.i(TAG, "stopCtrl");
            // Set first so that a ReConnectRunnable already queued on the main thread returns
            // without reconnecting.
            stopped = true;

            if (scheduler != null) {
                scheduler.shutdown();
                scheduler = null;
            }

            if (connections != null) {
                for (WebSocketClient client : connections.values()) {
                    if (client != null) {
                        client.ready = true;
                        byte[] eventByte = null;
                        if (client.connId != null) {
                            JSONObject json = new JSONObject();
                            try {
                                json.put("connId", client.connId);
                                eventByte = SdkUtils.encodeIntAndString(1013, json.toString());
                            } catch (JSONException e) {
                                // ignore
                            }
                        }
                        client.sendBytes(eventByte);
                    }
                }
                // Clearing and nulling the map makes queryInstances, broadcastMessage and
                // ReConnectRunnable see no connections afterwards.
                connections.clear();
                connections = null;
            }

            instances.clear();
            // The listener is dropped here and recreated by ensureListener on the next startCtrl.
            listener = null;
            instanceResults.clear();
            pendingQueries.set(0);
            querying.set(false);

            if (instanceNodes != null) {
                instanceNodes.clear();
                instanceNodes = null;
            }

            // 清理消息队列
            mainHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 获取实例列表 */
    public List<GroupInstance> getInstances() {
        // Returns the live copy-on-write list, not a snapshot; startCtrl clears and refills it and
        // connectNodes and removeInstances change it.
        return instances;
    }

    /** 启动远程操控 */
    public void startCtrl(CtrlConfig param) {
        SmartLog.i(TAG, "startCtrl");
        if (param == null) {
            SmartLog.e(TAG, "startCtrl param is null");
            return;
        }

        // The listener must exist before it is handed to the config, since stopCtrl sets it to
        // null.
        ensureListener();
        stopped = false;
        config = param;
        callback = param.getSdkCallback();
        config.setInstanceQueryListener(listener);
        // instanceNodes is taken as given from the config; it is not derived from serverMap.
        instanceNodes = param.getInstanceNodeMap();
        instances.clear();

        Map<GroupInstance.NodeAddress, List<GroupInstance>> serverMap = param.getNodeInstanceMap();
        // An empty node map reports code 60503002 and returns after the config and callback have
        // already been replaced and the instances list cleared.
        if (serverMap == null || serverMap.isEmpty()) {
            SmartLog.i(TAG, "从控列表为空");
            if (callback != null) {
                callback.onCtrlError(60503002, "从控列表为空");
            }
            return;
        }

        // A repeated startCtrl first sends the 1013 event to each existing client and drops them
        // all, so old and new sessions never share the map.
        if (connections == null) {
            connections = new ConcurrentHashMap<>();
        } else {
            for (WebSocketClient client : connections.values()) {
                byte[] eventByte = null;
                if (client.connId != null) {
                    JSONObject json = new JSONObject();
                    try {
                        json.put("connId", client.connId);
                        eventByte = SdkUtils.encodeIntAndString(1013, json.toString());
                    } catch (JSONException e) {
                        // ignore
                    }
                }
                client.sendBytes(eventByte);
            }
            connections.clear();
        }

        // The old poll is stopped here; scheduleScreenshots at the end starts a new one for the
        // new instanceNodes.
        if (scheduler != null) {
            scheduler.shutdown();
            scheduler = null;
        }

        for (Map.Entry<GroupInstance.NodeAddress, List<GroupInstance>> entry : serverMap.entrySet()) {
            GroupInstance.NodeAddress address = entry.getKey();
            String key = address.getNodeId();
            String host = address.getHost();
            String port = address.getPort();
            String ctrlUrl;

            try {
                ctrlUrl = (param.isSecure() ? "wss://" : "ws://") + host + ":" + port + "/ws";
                List<GroupInstance> list = entry.getValue();
                instances.addAll(list);

                SmartLog.i(TAG, "startCtrl weburl = " + ctrlUrl);
                URI uri = new URI(ctrlUrl.toString());
                WebSocketClient client = new WebSocketClient(key, uri, param, list);
                client.connect();
                // The client is stored under its node id only after connect() is called.
                connections.put(key, client);
            } catch (URISyntaxException e) {
                if (callback != null) {
                    callback.onCtrlError(60503002, "服务节点地址错误");
                }
                e.printStackTrace();
            }
        }
        scheduleScreenshots();
    }

    /** 切换主控 */
    public void changeMainInstance(String mainInstanceNo) {
        // Asking for the current main instance again is a no-op.
        if (config.getMainInstanceNo().equals(mainInstanceNo)) {
            return;
        }
        if (connections == null) {
            return;
        }
        for (WebSocketClient client : connections.values()) {
            if (client == null) {
                continue;
            }
            // The new number is written to the config inside the loop, before the null check, so a
            // null argument clears the config's main instance (when at least one client exists)
            // and sends nothing.
            config.setMainInstanceNo(mainInstanceNo);
            if (mainInstanceNo == null) {
                continue;
            }
            byte[] eventByte = null;
            if (client.connId != null) {
                JSONObject json = new JSONObject();
                try {
                    json.put("connId", client.connId);
                    json.put("newMainInstanceNo", mainInstanceNo);
                    eventByte = SdkUtils.encodeIntAndString(1016, json.toString());
                } catch (JSONException e) {
                    // ignore
                }
            }
            client.sendBytes(eventByte);
        }
    }

    /** 获取实例到节点映射 */
    public Map<String, String> getInstanceToNodeMap() {
        // Returns the instance-to-node map itself, which is null before startCtrl and after
        // stopCtrl.
        return instanceNodes;
    }

    /** 按实例发送输入信息（消息类型11） */
    public void sendInputInfos(String str, List<String> instanceNoList) {
        try {
            // Numbers without a node in instanceNodes are dropped by groupInstancesByNode; each
            // remaining node gets one type 11 proxy message pairing every one of its instances
            // with the same str. E.g. [a, b] both on N1 gives inputInfos [{instanceNo: a, str: s},
            // {instanceNo: b, str: s}].
            Map<String, ArrayList<String>> nodeToInstanceMap = groupInstancesByNode(instanceNoList);
            for (Map.Entry<String, ArrayList<String>> entry : nodeToInstanceMap.entrySet()) {
                String nodeId = entry.getKey();
                // This local list shadows the instances field.
                ArrayList<String> instances = entry.getValue();
                if (instances == null || instances.isEmpty()) {
                    continue;
                }
                WebSocketClient webSocketClient = connections.get(nodeId);
                if (webSocketClient == null) {
                    continue;
                }
                JSONObject params = new JSONObject();
                JSONArray instanceJsonArray = new JSONArray();
                for (String instanceNo : instances) {
                    JSONObject instanceData = new JSONObject();
                    instanceData.put("instanceNo", instanceNo);
                    instanceData.put("str", str);
                    instanceJsonArray.put(instanceData);
                }
                params.put("inputInfos", instanceJsonArray);
                webSocketClient.sendProxyMessage(11, params);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** 新增节点连接 */
    public void connectNodes(Map<GroupInstance.NodeAddress, List<GroupInstance>> param) {
        if (param == null || param.isEmpty()) {
            return;
        }

        // The poll is stopped while nodes are added and restarted once at the end by
        // scheduleScreenshots.
        if (scheduler != null) {
            scheduler.shutdown();
            scheduler = null;
        }

        for (Map.Entry<GroupInstance.NodeAddress, List<GroupInstance>> entry : param.entrySet()) {
            GroupInstance.NodeAddress address = entry.getKey();
            String nodeId = address.getNodeId();
            String host = address.getHost();
            String port = address.getPort();

            List<GroupInstance> list = entry.getValue();
            if (list == null || list.isEmpty()) {
                continue;
            }

            // A node that already has a client is extended in place rather than reconnected: only
            // when its socket is open are the new instances recorded and announced with event 1018
            // (uid, sessionId, instanceNo each); with a closed socket the entry is skipped
            // entirely.
            WebSocketClient webSocketClient = connections.get(nodeId);
            if (webSocketClient != null) {
                SocketEventHandler socketClient = webSocketClient.socketClient;
                boolean isConnected = socketClient != null && socketClient.isOpen();

                if (isConnected) {
                    for (int i = 0; i < list.size(); i++) {
                        instanceNodes.put(list.get(i).getInstanceNo(), nodeId);
                    }
                    instances.addAll(list);

                    if (webSocketClient.instanceList != null) {
                        webSocketClient.instanceList.addAll(list);
                    }

                    byte[] eventBytes = null;
                    if (webSocketClient.connId != null) {
                        JSONObject json = new JSONObject();
                        try {
                            json.put("connId", webSocketClient.connId);
                            JSONArray groupInstances = new JSONArray();
                            for (int i = 0; i < list.size(); i++) {
                                GroupInstance ginstance = list.get(i);
                                JSONObject jsongin = new JSONObject();
                                jsongin.put("uid", ginstance.getUid());
                                jsongin.put("sessionId", ginstance.getSessionId());
                                jsongin.put("instanceNo", ginstance.getInstanceNo());
                                groupInstances.put(jsongin);
                            }
                            json.put("instanceList", groupInstances);
                            eventBytes = SdkUtils.encodeIntAndString(1018, json.toString());
                        } catch (JSONException e) {
                            // ignore
                        }
                    }
                    webSocketClient.sendBytes(eventBytes);
                }
                continue;
            }

            // An unknown node gets a new client built from the current config; its instances are
            // recorded only after the URI parses and connect() is called, so an unparsable address
            // adds nothing.
            try {
                String weburl = (config.isSecure() ? "wss://" : "ws://") + host + ":" + port + "/ws";
                URI uri = new URI(weburl);
                WebSocketClient client = new WebSocketClient(nodeId, uri, config, list);
                client.connect();

                instances.addAll(list);
                connections.put(nodeId, client);

                for (int i = 0; i < list.size(); i++) {
                    instanceNodes.put(list.get(i).getInstanceNo(), nodeId);
                }
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
        scheduleScreenshots();
    }

    /** 广播字符串消息 */
    @Override
    public void sendStringInput(String str) {
        try {
            JSONObject params = new JSONObject();
            params.put("str", str);
            // Goes to every client through broadcastMessage as type 2; sendCharInput sends the
            // same payload shape as type 1.
            broadcastMessage(2, params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** 广播字符输入 */
    @Override
    public void sendCharInput(String character) {
        try {
            JSONObject params = new JSONObject();
            params.put("str", character);
            broadcastMessage(1, params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** 按实例发送文本（消息类型12） */
    public void sendTextToInstances(String params, List<String> instanceNoList) {
        try {
            // Same grouping and payload as sendInputInfos, but sent as proxy message type 12.
            Map<String, ArrayList<String>> nodeGroup = groupInstancesByNode(instanceNoList);
            for (Map.Entry<String, ArrayList<String>> entry : nodeGroup.entrySet()) {
                String nodeUrlKey = entry.getKey();
                ArrayList<String> instances = entry.getValue();
                if (instances == null || instances.isEmpty()) {
                    continue;
                }
                WebSocketClient webSocketClient = connections.get(nodeUrlKey);
                if (webSocketClient == null) {
                    continue;
                }
                JSONObject jsonParams = new JSONObject();
                JSONArray instanceJArray = new JSONArray();
                for (String instance : instances) {
                    JSONObject instanceObj = new JSONObject();
                    instanceObj.put("instanceNo", instance);
                    instanceObj.put("str", params);
                    instanceJArray.put(instanceObj);
                }
                jsonParams.put("inputInfos", instanceJArray);
                webSocketClient.sendProxyMessage(12, jsonParams);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** 广播按键事件 */
    @Override
    public void sendKeyEvent(int key, boolean isDown) {
        try {
            JSONObject params = new JSONObject();
            params.put("key", key);
            params.put("isDown", isDown);
            broadcastMessage(3, params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** 广播触屏坐标 */
    public void sendTouchEvent(int type, int pointerCount, int[] f_x_arr, int[] f_y_arr) {
        try {
            JSONObject params = new JSONObject();
            params.put("touchType", type);
            JSONArray arrays = new JSONArray();
            // pointerCount pairs are read from the two arrays, which must each hold at least that
            // many entries; e.g. pointerCount 2 gives touchInfos [{x: x0, y: y0}, {x: x1, y: y1}],
            // broadcast as type 7.
            for (int i = 0; i < pointerCount; i++) {
                JSONObject obj = new JSONObject();
                obj.put("x", f_x_arr[i]);
                obj.put("y", f_y_arr[i]);
                arrays.put(obj);
            }
            params.put("touchInfos", arrays);
            broadcastMessage(7, params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** 广播地理位置 */
    @Override
    public void sendLocation(float longitude, float latitude) {
        try {
            JSONObject params = new JSONObject();
            params.put("longitude", longitude);
            params.put("latitude", latitude);
            broadcastMessage(8, params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** 广播传感器数据 */
    @Override
    public void sendSensorData(int sensorTp, float x, float y, float z) {
        try {
            JSONObject params = new JSONObject();
            params.put("sensorType", sensorTp);
            params.put("x", x);
            params.put("y", y);
            params.put("z", z);
            broadcastMessage(9, params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** 广播服务消息 */
    @Override
    public void sendServiceMessage(String actName, String message) {
        try {
            JSONObject params = new JSONObject();
            params.put("service", actName);
            params.put("msg", message);
            broadcastMessage(10, params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** 同步实例列表 */
    public void syncInstances(boolean isAdd, List<String> inRequestInstanceList) {
        // Reported with code 60503004 when there are no connections or the list is null or empty.
        if (connections == null || inRequestInstanceList == null || inRequestInstanceList.isEmpty()) {
            if (callback != null) {
                callback.onCtrlError(60503004, "同步实例列表为空");
            }
            return;
        }

        Map<String, ArrayList<String>> nodeInstanceMap = new HashMap<>();
        // The map is seeded with every connected node id, so a number whose node is unmapped or
        // not among the connections finds no list and is dropped.
        for (Map.Entry<String, WebSocketClient> entry : connections.entrySet()) {
            nodeInstanceMap.put(entry.getKey(), new ArrayList<String>());
        }

        for (int i = 0; i < inRequestInstanceList.size(); i++) {
            String instanceNo = inRequestInstanceList.get(i);
            String nodeIpPort = instanceNodes.get(instanceNo);
            ArrayList<String> nodeInstanceList = nodeInstanceMap.get(nodeIpPort);
            if (nodeInstanceList != null) {
                nodeInstanceList.add(instanceNo);
            }
        }

        for (Map.Entry<String, ArrayList<String>> entry : nodeInstanceMap.entrySet()) {
            ArrayList<String> list = entry.getValue();
            if (list == null || list.isEmpty() || connections == null) {
                continue;
            }

            String nodeIpPort = entry.getKey();
            WebSocketClient webSocketClient = connections.get(nodeIpPort);
            if (webSocketClient == null) {
                continue;
            }

            // isAdd picks event 1007, otherwise 1009; both carry connId and the same instanceList
            // of instanceNo objects, and neither changes local bookkeeping here.
            if (isAdd) {
                byte[] eventBytes = null;
                if (webSocketClient.connId != null && !list.isEmpty()) {
                    try {
                        JSONObject paramsJson = new JSONObject();
                        paramsJson.put("connId", webSocketClient.connId);
                        JSONArray arrayJson = new JSONArray();
                        for (int i = 0; i < list.size(); i++) {
                            String instanceNo = list.get(i);
                            JSONObject objectJson = new JSONObject();
                            objectJson.put("instanceNo", instanceNo);
                            arrayJson.put(objectJson);
                        }
                        paramsJson.put("instanceList", arrayJson);
                        eventBytes = SdkUtils.encodeIntAndString(1007, paramsJson.toString());
                    } catch (JSONException e) {
                        // ignore
                    }
                }
                webSocketClient.sendBytes(eventBytes);
            } else {
                byte[] eventBytes = null;
                if (webSocketClient.connId != null && !list.isEmpty()) {
                    try {
                        JSONObject paramsJson = new JSONObject();
                        paramsJson.put("connId", webSocketClient.connId);
                        JSONArray arrayJson = new JSONArray();
                        for (int i = 0; i < list.size(); i++) {
                            String instanceNo = list.get(i);
                            JSONObject objectJson = new JSONObject();
                            objectJson.put("instanceNo", instanceNo);
                            arrayJson.put(objectJson);
                        }
                        paramsJson.put("instanceList", arrayJson);
                        eventBytes = SdkUtils.encodeIntAndString(1009, paramsJson.toString());
                    } catch (JSONException e) {
                        // ignore
                    }
                }
                webSocketClient.sendBytes(eventBytes);
            }
        }
    }

    /**
     * Synchronized lazy creation, so the constructor and startCtrl share one InstanceQueryHandler
     * bound to this manager until stopCtrl clears it.
     */
    private synchronized void ensureListener() {
        if (listener == null) {
            listener = new InstanceQueryHandler(this);
        }
    }

    /**
     * Sends to every non-null client without checking whether its socket is open; with no
     * connections map nothing is sent.
     */
    private void broadcastMessage(int eventType, JSONObject params) {
        if (connections == null) {
            return;
        }
        for (WebSocketClient client : connections.values()) {
            if (client == null) {
                continue;
            }
            client.sendProxyMessage(eventType, params);
        }
    }

    /**
     * Removes only the first entry whose instance number matches; if the same number was added
     * twice the other entry stays.
     */
    private void removeInstance(String instanceNo) {
        for (int i = 0; i < instances.size(); i++) {
            GroupInstance groupInstance = instances.get(i);
            if (groupInstance.getInstanceNo().equals(instanceNo)) {
                instances.remove(i);
                return;
            }
        }
    }

    /**
     * The argument is used as the node id key of connections; the retry runs on the main thread
     * after 5000 ms and does nothing if control was stopped, the node was removed or its socket
     * reopened meanwhile.
     */
    void scheduleReconnectTask(String url) {
        mainHandler.postDelayed(new ReConnectRunnable(url), 5000L);
    }

    /**
     * Posts the request body with the config's access and secret keys; on errorCode 0 only the
     * data array of the response is passed to onPictureSuccess, any other code goes with the raw
     * body to onPictureFail, and a body that is not JSON or lacks data is only printed.
     */
    private void requestPicture(String requestMapping, JSONObject deviceInstanceNos) {
        HttpClient.post(requestMapping, config.getAccessKey(), config.getSecretKey(), deviceInstanceNos.toString(), 5000, new HttpClient.HttpCallback() {
            @Override
            public void onResult(int errorCode, String content) {
                if (errorCode == 0) {
                    if (callback != null) {
                        try {
                            JSONObject contentJsonObject = new JSONObject(content);
                            JSONArray dataObjects = contentJsonObject.getJSONArray("data");
                            callback.onPictureSuccess(dataObjects.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onPictureFail(errorCode, content);
                    }
                }
            }
        });
    }

    /**
     * Groups numbers by node id using instanceNodes, dropping those without a mapping; a null list
     * gives an empty map. E.g. [a, b, c] with a and c on N1 and b on N2 gives {N1: [a, c], N2:
     * [b]}, keeping input order within each node.
     */
    private Map<String, ArrayList<String>> groupInstancesByNode(List<String> instanceNoList) {
        Map<String, ArrayList<String>> nodeToInstanceMap = new HashMap<>();
        if (instanceNoList == null) {
            return nodeToInstanceMap;
        }
        for (int i = 0; i < instanceNoList.size(); i++) {
            String instanceNo = instanceNoList.get(i);
            String nodeId = instanceNodes.get(instanceNo);
            if (nodeId == null) {
                continue;
            }
            if (!nodeToInstanceMap.containsKey(nodeId)) {
                nodeToInstanceMap.put(nodeId, new ArrayList<>());
            }
            List<String> nodeInstances = nodeToInstanceMap.get(nodeId);
            nodeInstances.add(instanceNo);
        }
        return nodeToInstanceMap;
    }

    /**
     * Concatenates the instanceList arrays of the collected replies, in list order, into one JSON
     * array string; replies without the key, with an empty array or that fail to parse are
     * skipped. E.g. replies holding [x, y] and [z] give [x, y, z], and no replies give [].
     */
    String buildInstanceListJson() {
        JSONArray instanceArray = new JSONArray();
        for (String result : instanceResults) {
            try {
                JSONObject json = new JSONObject(result);
                if (!json.has("instanceList")) {
                    continue;
                }
                JSONArray arr = json.getJSONArray("instanceList");
                if (arr == null || arr.length() == 0) {
                    continue;
                }
                for (int i = 0; i < arr.length(); i++) {
                    instanceArray.put(arr.getJSONObject(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return instanceArray.toString();
    }

    /**
     * Any running poll is shut down first; nothing new is scheduled when screenshots are disabled
     * in the config or no instances are mapped.
     */
    private void scheduleScreenshots() {
        if (scheduler != null) {
            scheduler.shutdown();
        }
        if (!config.isScreenshotEnabled() || instanceNodes == null || instanceNodes.isEmpty()) {
            return;
        }

        JSONObject params = new JSONObject();
        JSONArray instanceNos = new JSONArray();
        // The instance numbers are copied into params once, so later changes to instanceNodes
        // reach the poll only when this method runs again.
        Set<String> instanceKeyset = instanceNodes.keySet();
        for (String key : instanceKeyset) {
            if (key != null) {
                instanceNos.put(key);
            }
        }

        try {
            params.put("instanceNos", instanceNos);
            params.put("pictureQuality", config.getPictureQuality());
            params.put("pictureScale", config.getPictureScale());
            params.put("intervalTime", config.getIntervalTime());

            String requestMapping = config.getBaseUrl() + "/sdk/instance/screenshot";
            // First request after 200 ms, then each one intervalTime ms after the previous run
            // finishes; a non-positive interval makes scheduleWithFixedDelay throw
            // IllegalArgumentException, which this catch does not cover.
            scheduler = Executors.newSingleThreadScheduledExecutor();
            scheduler.scheduleWithFixedDelay(
                    () -> dispatchPictureRequest(requestMapping, params), 200L, config.getIntervalTime(), TimeUnit.MILLISECONDS);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the scheduler's single thread.
     */
    private void dispatchPictureRequest(String str, JSONObject param) {
        requestPicture(str, param);
    }

    /**
     * Retries one node's connection; posted to the main looper by scheduleReconnectTask.
     */
    public class ReConnectRunnable implements Runnable {
        private String nodeId;

        public ReConnectRunnable(String nodeId) {
            this.nodeId = nodeId;
            SmartLog.i(TAG, "ReConnectRunnable = " + nodeId);
        }

        @Override
        public void run() {
            // Abandons the retry after stopCtrl or when the node is no longer in connections.
            if (stopped || connections == null) {
                return;
            }

            WebSocketClient client = connections.get(this.nodeId);
            if (client == null) {
                return;
            }

            SocketEventHandler socketClient = client.socketClient;
            // Only a closed or missing socket is replaced; the new client reuses the old URI and
            // instanceList with the current config, and the old client object is just dropped from
            // the map.
            boolean isClosed = socketClient == null || !socketClient.isOpen();
            if (isClosed) {
                WebSocketClient webSocketClient = new WebSocketClient(this.nodeId, client.serverUri, config, client.instanceList);
                webSocketClient.connect();
                connections.put(nodeId, webSocketClient);
            }
        }
    }
}
