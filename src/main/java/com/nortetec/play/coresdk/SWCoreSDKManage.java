package com.nortetec.play.coresdk;

import android.text.TextUtils;
import android.util.Base64;

import com.baidu.armvm.log.SWLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Client of one group control server: the phones of a group (their command and video
 * connections) are added to it, and the master's input is sent to it once for all of them.
 *
 * The link is a WebSocket to ws://multiControlIp:multiControlPort/ taken from the group's
 * multiControlList, trying the listed servers in turn and reconnecting up to the given count.
 * Commands go as JSON objects {"cmd":name,...}; the server answers with {"event":name,...}:
 * deviceResult, deviceDisconnected, queryResult and deviceFrame. Methods return 0 when the
 * command was sent, -1 when there is no connection and -2 when it could not be written.
 */
public class SWCoreSDKManage {
    private static final String TAG = "SWCoreSDKManage";
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .pingInterval(15, TimeUnit.SECONDS)
            .build();

    private final SWManageListener listener;
    private final List<String> servers = new ArrayList<>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "SWCoreSDKManage");
        t.setDaemon(true);
        return t;
    });
    private volatile WebSocket socket;
    private volatile boolean connected;
    private volatile boolean released;
    private boolean everConnected;
    private int serverIndex;
    private int attempts;
    private int reconnectCount = 8;

    public SWCoreSDKManage(SWManageListener listener) {
        this.listener = listener;
    }

    /**
     * Reads the group's servers from {"multiControlList":[{"multiControlInfoList":[{ip,port}]}]}
     * and connects to the first.
     */
    public int setMultiServerAddr(String multiControlJson, int reconnectCount) {
        servers.clear();
        try {
            JSONArray lists = new JSONObject(multiControlJson).optJSONArray("multiControlList");
            for (int i = 0; lists != null && i < lists.length(); i++) {
                JSONObject list = lists.optJSONObject(i);
                JSONArray infos = list == null ? null : list.optJSONArray("multiControlInfoList");
                for (int j = 0; infos != null && j < infos.length(); j++) {
                    JSONObject info = infos.optJSONObject(j);
                    if (info == null) {
                        continue;
                    }
                    String ip = info.optString("multiControlIp", "");
                    int port = info.optInt("multiControlPort", 0);
                    if (!TextUtils.isEmpty(ip) && port > 0) {
                        servers.add("ws://" + ip + ":" + port + "/");
                    }
                }
            }
        } catch (JSONException e) {
            SWLog.c(TAG, "bad multiControlList: " + e.getMessage());
        }
        if (servers.isEmpty()) {
            return -1;
        }
        this.reconnectCount = Math.max(0, reconnectCount);
        attempts = 0;
        timer.execute(this::connect);
        return 0;
    }

    private void connect() {
        if (released || servers.isEmpty()) {
            return;
        }
        String url = servers.get(serverIndex % servers.size());
        SWLog.f(TAG, "connect " + url + " attempt " + attempts);
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            onLinkLost(-1, "bad server address " + url);
            return;
        }
        WebSocket old = socket;
        socket = CLIENT.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                if (released || webSocket != socket) {
                    webSocket.close(1000, null);
                    return;
                }
                connected = true;
                attempts = 0;
                boolean again = everConnected;
                everConnected = true;
                listener.onServerConnected(SWCoreSDKManage.this, again);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                if (webSocket == socket) {
                    handleEvent(text);
                }
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                if (webSocket == socket) {
                    onLinkLost(code, reason);
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                if (webSocket == socket) {
                    onLinkLost(response != null ? response.code() : -1, String.valueOf(t.getMessage()));
                }
            }
        });
        if (old != null) {
            old.close(1000, null);
        }
    }

    private void onLinkLost(int code, String msg) {
        connected = false;
        if (released) {
            return;
        }
        attempts++;
        if (attempts > reconnectCount) {
            SWLog.c(TAG, "group control servers failed: " + code + " " + msg);
            listener.onServerFailed(this, code, msg);
            return;
        }
        serverIndex++;
        timer.schedule(this::connect, Math.min(8, attempts), TimeUnit.SECONDS);
    }

    private void handleEvent(String text) {
        try {
            JSONObject o = new JSONObject(text);
            String event = o.optString("event");
            String pad = o.optString("padCode", "");
            int connType = o.optInt("connType", 0);
            switch (event) {
                case "deviceResult":
                    listener.onDeviceResult(this, pad, connType, o.optInt("errorCode", -1), o.optString("errorMsg", ""));
                    break;
                case "deviceDisconnected":
                    listener.onDeviceDisconnected(this, pad, connType, o.optInt("errorCode", -1));
                    break;
                case "queryResult":
                    JSONObject data = o.optJSONObject("data");
                    listener.onQueryResult(this, connType, data == null ? "{}" : data.toString());
                    break;
                case "deviceFrame":
                    byte[] image = Base64.decode(o.optString("image", ""), Base64.NO_WRAP);
                    listener.onDeviceFrame(this, pad, image, o.optInt("format", 0));
                    break;
                default:
                    SWLog.a(TAG, "unknown event " + event);
                    break;
            }
        } catch (JSONException | IllegalArgumentException e) {
            SWLog.g(TAG, "bad server message: " + e.getMessage());
        }
    }

    private int send(JSONObject cmd) {
        WebSocket ws = socket;
        if (!connected || ws == null) {
            return -1;
        }
        return ws.send(cmd.toString()) ? 0 : -2;
    }

    private static JSONArray codes(String[] padCodes) {
        JSONArray a = new JSONArray();
        if (padCodes != null) {
            for (String code : padCodes) {
                a.put(code);
            }
        }
        return a;
    }

    private static JSONObject cmd(String name) throws JSONException {
        return new JSONObject().put("cmd", name);
    }

    public int addDevices(SWManageParams[] devices) {
        try {
            JSONArray list = new JSONArray();
            for (SWManageParams p : devices) {
                if (p != null) {
                    list.put(p.toJson());
                }
            }
            return send(cmd("addDevices").put("devices", list));
        } catch (JSONException e) {
            return -2;
        }
    }

    /** connType 0 drops only the command connection, 2 all of the phones' connections. */
    public int removeDevices(String[] padCodes, int connType) {
        try {
            return send(cmd("removeDevices").put("padCodes", codes(padCodes)).put("connType", connType));
        } catch (JSONException e) {
            return -2;
        }
    }

    /** play 1 streams the phones' video, 0 stops it. */
    public int controlPlay(String[] padCodes, int play) {
        try {
            return send(cmd("controlPlay").put("padCodes", codes(padCodes)).put("play", play));
        } catch (JSONException e) {
            return -2;
        }
    }

    public int setDevicesVideoLevel(String[] padCodes, Integer level) {
        try {
            return send(cmd("setVideoLevel").put("padCodes", codes(padCodes)).put("level", level == null ? 1 : level));
        } catch (JSONException e) {
            return -2;
        }
    }

    public int queryDevices() {
        try {
            return send(cmd("queryDevices"));
        } catch (JSONException e) {
            return -2;
        }
    }

    public int stopAllDevices() {
        try {
            return send(cmd("stopAllDevices"));
        } catch (JSONException e) {
            return -2;
        }
    }

    /** action 1 press, 2 release, with the phone's key code. */
    public int sendKeyevent(int action, int keyCode) {
        try {
            return send(cmd("key").put("action", action).put("keyCode", keyCode));
        } catch (JSONException e) {
            return -2;
        }
    }

    public int sendInputstring(byte[] text) {
        try {
            return send(cmd("inputString").put("data", Base64.encodeToString(text, Base64.NO_WRAP)));
        } catch (JSONException e) {
            return -2;
        }
    }

    public int sendClipperevent(byte[] data, boolean fromRemote) {
        try {
            return send(cmd("clipboard").put("data", Base64.encodeToString(data, Base64.NO_WRAP))
                    .put("fromRemote", fromRemote));
        } catch (JSONException e) {
            return -2;
        }
    }

    public int sendInputlocation(float minAccuracy, float latitude, float longitude, float horizontalAccuracy,
                                 float altitude, float verticalAccuracy, float speed, float speedAccuracy,
                                 String address) {
        try {
            return send(cmd("location").put("minAccuracy", minAccuracy).put("latitude", latitude)
                    .put("longitude", longitude).put("horizontalAccuracy", horizontalAccuracy)
                    .put("altitude", altitude).put("verticalAccuracy", verticalAccuracy)
                    .put("speed", speed).put("speedAccuracy", speedAccuracy)
                    .put("address", address == null ? "" : address));
        } catch (JSONException e) {
            return -2;
        }
    }

    /**
     * A touch in the master's view: action 0 press, 1 release, 2 move; every pointer's position
     * (-1 for a lifted one) in view pixels, with the view size so each phone scales it.
     */
    public int sendTouchEventByPhysical(int action, int pointerCount, int[] xs, int[] ys, float[] pressures,
                                        int width, int height, int rotation) {
        try {
            JSONArray points = new JSONArray();
            for (int i = 0; i < pointerCount; i++) {
                points.put(new JSONObject().put("x", xs[i]).put("y", ys[i]).put("pressure", (double) pressures[i]));
            }
            return send(cmd("touch").put("action", action).put("points", points).put("width", width)
                    .put("height", height).put("rotation", rotation));
        } catch (JSONException e) {
            return -2;
        }
    }

    public void release() {
        released = true;
        connected = false;
        WebSocket ws = socket;
        socket = null;
        if (ws != null) {
            ws.close(1000, "release");
        }
        timer.shutdownNow();
    }
}
