/*
 * Serves one of two owners chosen by mode: mode 0 casts target to CheckLinkWebSocketClient, any
 * other mode casts it to WebSocketClient, and a mismatched target makes the casts throw
 * ClassCastException. Binary frames carry a 4-byte tag, a 4-byte length and a body; mode 0 bodies
 * are offset tables read through GenericTable and FlatTable, the others UTF-8 JSON. In mode 0,
 * onOpen sends the auth request, a 1002 reply reports the result and may start a one-second
 * schedule, and 1004 replies record delays. Otherwise onOpen registers, a 1002 reply stores connId
 * and starts heartbeats and control, and onClose stops them.
 */
package com.garritor;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.smart.log.SmartLog;
import com.smart.sdk.CtrlConfig;
import com.smart.sdk.InstanceQueryListener;
import com.smart.sdk.checklink.CheckLinkTaskCallback;
import com.smart.sdk.checklink.bean.LinkType;

import app.common.AppUtils;

import app.camera.TaskRunnable;

import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import org.java_websocket.handshake.ServerHandshake;

public final class SocketEventHandler extends org.java_websocket.client.WebSocketClient {
    /**
     * Owner of the connection, cast per mode; callbacks read and write its fields directly.
     */
    public final Object target;
    /**
     * 0 selects the table-based link-check handling; any other value selects the JSON handling.
     */
    public final int mode;

    public SocketEventHandler(Object obj, URI uri, int mode) {
        super(uri);
        this.mode = mode;
        target = obj;

    }

    private void logIncoming(String msg) {
    }

    private void logOutgoing(String msg) {
    }

    @Override
    public final void onMessage(ByteBuffer byteBuffer) {
        switch (mode) {
            case 0:
            // These reads advance byteBuffer, so the body starts right after the 8 header bytes;
            // the buffer's own byte order applies here, while the other mode forces big-endian.
            int tag = byteBuffer.getInt(); // 4字节Tag
            int contentLength = byteBuffer.getInt(); // 4字节长度
            // A negative length, or one longer than what remains, drops the frame, and bytes past
            // the length are ignored. Example: 10 bytes left after the header with length 12 is
            // dropped.
            if (contentLength < 0 || contentLength > byteBuffer.remaining()) {
                SmartLog.e("CheckLinkWebSocket", "长度无效: " + contentLength);
                return;
            }

            byte[] content = new byte[contentLength];
            byteBuffer.get(content);
            CheckLinkWebSocketClient cli = (CheckLinkWebSocketClient) target;

            CheckLinkTaskCallback cb = cli.listener;
            // The body gets its own buffer starting at 0, so table offsets are relative to the
            // body, not the frame.
            ByteBuffer contentBuffer = ByteBuffer.wrap(content);
            switch(tag) {
                case 1002: { // 认证回应
                    // 1. 创建协议表对象
                    GenericTable authTable = new GenericTable();

                    // 读取根表偏移量（小端）
                    int offsetWithinBuffer = AppUtils.readIntAt(contentBuffer, ByteOrder.LITTLE_ENDIAN);

                    // 2. 初始化该对象，传入根表的绝对位置和数据
                    authTable.init(offsetWithinBuffer + contentBuffer.position(), contentBuffer);

                    String deviceId = cli.deviceId;
                    String userId = cli.userId;
                    LinkType linkType = cli.linkType;

                    // 0 counts as success; any other value takes the failure branch and is passed
                    // on as the failure code.
                    int resCode = authTable.getIntField();
                    SmartLog.i("CheckLinkWebSocket", "认证请求回应 resCode " + resCode);
                    if (resCode == 0) {
                        if (cb != null) {
                            // Strings come from slots 10, 12 and 14, each null when absent. Any
                            // exception here, from decoding or from the callback, is swallowed and
                            // the heartbeat setup below still runs.
                            try {
                                String currentDeviceId = cli.deviceId;
                                String currentUserId = cli.userId;
                                LinkType currentLinkType = cli.linkType;
                                int serialOffset = authTable.getFieldOffset(10);
                                String serial = serialOffset != 0 ? authTable.getString(serialOffset + authTable.offset) : null;
                                int midOffset = authTable.getFieldOffset(12);
                                String mid = midOffset != 0 ? authTable.getString(midOffset + authTable.offset) : null;
                                int edgeIdOffset = authTable.getFieldOffset(14);
                                String edgeId = edgeIdOffset != 0 ? authTable.getString(edgeIdOffset + authTable.offset) : null;
                                cb.onAuthSuccess(currentDeviceId, currentUserId, currentLinkType, serial, mid, edgeId);
                            } catch (Exception ignored) {

                            }
                        }
                        // Without heartbeats the check ends right after the success callback.
                        if (!cli.heartbeatEnabled) {
                            if (cb != null) {
                                cb.onFinish(deviceId, userId, linkType);
                            }
                            return;
                        }
                        // 认证成功后，启动带独立 Looper 的 Handler 线程
                        HandlerThread handlerThread = new HandlerThread("CheckLinkWebSocket");
                        cli.handlerThread = handlerThread;
                        cli.handlerThread.start();
                        // getLooper blocks until the new thread has prepared its looper, so start
                        // must come first.
                        cli.handler = new Handler(cli.handlerThread.getLooper());
                        // 定时发送心跳
                        // 创建一个单线程的定时任务调度器
                        cli.scheduler = Executors.newSingleThreadScheduledExecutor();
                        // With a fixed delay the first run starts at once and each later run 1000
                        // ms after the previous one ends, so a slow run delays the next instead of
                        // overlapping it.
                        cli.scheduler.scheduleWithFixedDelay(
                                new TaskRunnable(7, cli),
                                0, // 初始延迟 0s
                                1000, // 1s 执行一次
                                TimeUnit.MILLISECONDS
                        );
                    }else {
                        if (cb != null) {
                            String currentDeviceId = cli.deviceId;
                            String currentUserId = cli.userId;
                            LinkType currentLinkType = cli.linkType;
                            // Reads the same field as resCode, so the failure code equals that
                            // nonzero result; the message comes from slot 6.
                            int failCode = authTable.getIntField();
                            int msgOffset = authTable.getFieldOffset(6);
                            String resMsg = msgOffset != 0 ? authTable.getString(msgOffset + authTable.offset) : null;
                            // With no callback set, neither failure nor finish is reported.
                            cb.onFailure(currentDeviceId, currentUserId, currentLinkType, failCode, resMsg);
                            cb.onFinish(deviceId, userId, linkType);
                        }
                    }

                    break;
                } case 1004: { // 心跳回应
                    // 1. 创建协议表对象
                    FlatTable pingTable = new GenericTable();

                    // 读取根表偏移量（小端）
                    int offsetWithinBuffer = AppUtils.readIntAt(contentBuffer, ByteOrder.LITTLE_ENDIAN);

                    // 2. 初始化该对象，传入根表的绝对位置和数据
                    pingTable.init(offsetWithinBuffer + contentBuffer.position(), contentBuffer);

                    // 3. 读取各字段
                    int countOffset = pingTable.getFieldOffset(4);
                    // Absent fields read as 0, so a reply without a count is stored under key 0.
                    int pingCount = countOffset != 0 ? pingTable.buffer.getInt(countOffset + pingTable.offset) : 0;

                    int midOffset = pingTable.getFieldOffset(6);
                    if (midOffset != 0) {
                        // The string is decoded and discarded; a malformed one still throws from
                        // getString.
                        pingTable.getString(midOffset + pingTable.offset);
                    }
                    int timestampOffset = pingTable.getFieldOffset(8);
                    long timestamp = timestampOffset != 0 ? pingTable.buffer.getLong(timestampOffset + pingTable.offset) : 0L;
                    int lagOffset = pingTable.getFieldOffset(10);
                    int lag = lagOffset != 0 ? pingTable.buffer.getInt(lagOffset + pingTable.offset) : 0;

                    // 往返时间的一半作为单程延迟
                    float delay = (System.currentTimeMillis() - timestamp - lag) / 2.0f;
                    // The int cast truncates, e.g. 100.5 becomes 100, while pendingRequests keeps
                    // the float.
                    cli.latency = (int) delay;
                    cli.pendingRequests.put(pingCount, delay);
                    break;
                } default: {
                    SmartLog.i("CheckLinkWebSocket", "未知 Tag: " + tag);
                    break;
                }
            }
            // Without this return, the end of case 0 would fall through into the default branch
            // and reparse the already consumed buffer.
            return;

            default:
            // Copies what remains and forces big-endian on the copy, so the header does not depend
            // on the incoming buffer's order.
            byte[] data = new byte[byteBuffer.remaining()];
            byteBuffer.get(data);
            // 解析信息
            WebSocketClient wssc = (WebSocketClient) target;
            CtrlConfig ctrlTask = wssc.sdkSession;
            ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN);
            int tlvTag = buffer.getInt(); // 4字节Tag
            int jsonLength = buffer.getInt(); // 4字节长度
            if (jsonLength < 0 || jsonLength > buffer.remaining()) {
                SmartLog.e("WebSocket", "长度无效: " + jsonLength);
                return;
            }
            byte[] jsonBytes = new byte[jsonLength];
            buffer.get(jsonBytes);
            String json = new String(jsonBytes, StandardCharsets.UTF_8);

            // 根据 Tag 处理不同的消息类型
            Log.i("WebSocket", "parseTLV  Tag: " + tlvTag + ", JSON: " + json);
            try {
                // Every tag's body must parse as a JSON object; a parse error, or a missing key
                // read with getString or getInt, lands in the catch below and skips the rest of
                // that case.
                JSONObject jsonObject = new JSONObject(json);
                switch (tlvTag) {
                    case 1002: // 注册响应
                        SmartLog.i("WebSocket", "处理注册响应: ");
                        wssc.connId = jsonObject.getString("connId");
                        if (wssc.controlMessage == null) wssc.controlMessage = new JSONObject();
                        wssc.controlMessage.put("connId", wssc.connId);
                        // 将connId添加到proxyMessage
                        wssc.proxyMessage.put("connId", wssc.connId);
                        // Shutting down any earlier scheduler first keeps a repeated 1002 reply
                        // from stacking heartbeats.
                        if (wssc.heartbeatScheduler != null) wssc.heartbeatScheduler.shutdown();
                        ScheduledExecutorService heartbeatScheduler = Executors.newSingleThreadScheduledExecutor();
                        wssc.heartbeatScheduler = heartbeatScheduler;
                        // Fixed delay means each heartbeat starts 15 s after the previous one
                        // ends, the first 15 s after registration.
                        heartbeatScheduler.scheduleWithFixedDelay(
                                wssc::sendHeartbeat,
                                15, // 延迟执行
                                15, // 每隔 15 秒执行一次
                                TimeUnit.SECONDS
                        );
                        // Runs only after connId is stored in both messages; a missing connId
                        // skips it along with the heartbeat.
                        wssc.startControl();
                        break;
                    case 1003:
                        break;
                    case 1006: // startControl 响应
                        // proxyEnabled also goes false when the connection closes.
                        wssc.proxyEnabled = true;
                        SmartLog.i("WebSocket", "处理startControl响应: ");
                        break;
                    case 1014: // stopControl 响应
                        wssc.proxyEnabled = false;
                        SmartLog.i("WebSocket", "处理stopControlR: ");
                        break;
                    case 1019: // 添加群控
                        SmartLog.i("WebSocket", "处理动态添加群控: ");
                        break;
                    case 1021: // 移除群控
                        SmartLog.i("WebSocket", "处理动态移除群控: ");
                        break;
                    case 1008: // 同步控制
                        SmartLog.i("WebSocket", "处理同步控制: ");
                        break;
                    case 1010: // 取消同步控制
                        SmartLog.i("WebSocket", "处理取消同步控制: ");
                        break;
                    case 1017: // 切换主控
                        SmartLog.i("WebSocket", "处理切换主控消息响应: ");
                        break;
                    case 1012: // 查询实例状态
                        SmartLog.i("WebSocket", "处理查询实例状态消息响应: ");
                        InstanceQueryListener queryListener = wssc.streamConfig;
                        if (queryListener != null) {
                            // The raw JSON text is passed on, not the parsed object.
                            queryListener.onInstancesState(json);
                        }
                        break;
                    case 2001: // 错误通知
                        SmartLog.i("WebSocket", "错误回调: ");
                        // errType is copied into errDetail, which defaults to an empty object;
                        // errCode and errType must both exist, or the JSONException skips the
                        // callback. Example: {"errCode":5,"errType":2} yields onCtrlError(5,
                        // {"errType":2}).
                        if (ctrlTask.getCtrlListener() != null) {
                            JSONObject errDetail;
                            if (jsonObject.has("errDetail")) {
                                errDetail = jsonObject.getJSONObject("errDetail");
                            } else {
                                errDetail = new JSONObject();
                            }
                            errDetail.put("errType", jsonObject.getInt("errType"));
                            ctrlTask.getCtrlListener().onCtrlError(
                                    jsonObject.getInt("errCode"),
                                    errDetail.toString()
                            );
                        }
                        break;
                    default:
                        SmartLog.i("WebSocket", "未知 Tag: " + tlvTag);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onOpen(ServerHandshake serverHandshake) {
        switch (mode) {
            case 0:
                CheckLinkWebSocketClient cli = (CheckLinkWebSocketClient) target;
                SmartLog.i("CheckLinkWebSocket", "连接已建立");
                // 构建并发送认证请求，由服务器返回认证回应
                byte[] authReq = CodecUtils.buildCheckLinkPacket(cli.appId, cli.token);
                cli.send(authReq);
                break;
            default:
                WebSocketClient wssc = (WebSocketClient) target;
                // started stays true until onClose resets it.
                wssc.started = true;
                SmartLog.i("WebSocket", "连接已建立");
                String sdkVersion = wssc.sdkSession.getSdkVersion();
                JSONObject controlMessage = new JSONObject();
                byte[] data = null;
                try {
                    controlMessage.put("clientType", 2);
                    controlMessage.put("sdkVersion", sdkVersion);
                    // The registration body, clientType 2 plus the SDK version, is encoded under
                    // tag 1001.
                    data = SdkUtils.encodeIntAndString(1001, controlMessage.toString());
                } catch (JSONException ignored) {
                }
                wssc.sendBytes(data);
        }

    }

    @Override
    public final void onMessage(String message) {
        // 文本消息不做处理
    }

    @Override
    public final void onClose(int i, String reason, boolean remote) {
        switch (mode) {
            case 0:
                SmartLog.i("CheckLinkWebSocket", "连接已关闭: " + i + "-----" + reason + "-----" + remote);
                CheckLinkWebSocketClient cli = (CheckLinkWebSocketClient) target;
                LinkType linkType = cli.linkType;
                String userId = cli.userId;
                String deviceId = cli.deviceId;
                CheckLinkTaskCallback cb = cli.listener;

                // 1006 and 1002 are the WebSocket standard codes for abnormal closure and protocol
                // error; -1 is the library's code for a connection that never opened. Any other
                // code fires no callback.
                if (i == 1006 && remote) {
                    if (!cli.closing && cb != null) {
                        cb.onFinish(deviceId, userId, linkType);
                    }
                } else if (i == -1 && !remote) {
                    // After destroy this close stays silent; otherwise, while lastStatus is 0,
                    // onFailure comes before onFinish.
                    if (cli.closing) return;
                    if (cb != null) {
                        if (cli.lastStatus == 0) {
                            cb.onFailure(cli.deviceId, cli.userId, cli.linkType, 60103165, reason);
                        }
                        cb.onFinish(deviceId, userId, linkType);
                    }
                } else if (i == 1002) {
                    // A 1002 close finishes only when closed locally, and does not check closing.
                    if (!remote && cb != null) {
                        cb.onFinish(deviceId, userId, linkType);
                    }
                }
                break;
            default:
                SmartLog.i("WebSocket", "连接已关闭: " + i + "-----" + reason + "-----" + remote);
                WebSocketClient wssc = (WebSocketClient) target;
                wssc.started = false;
                wssc.proxyEnabled = false;
                InstanceQueryListener queryListener = wssc.streamConfig;
                if (queryListener != null) {
                    // ready and sessionKey are passed as they stand at close time.
                    queryListener.onConnectionClosed(wssc.ready, wssc.sessionKey);
                }
                // Stops the 15-second heartbeat; a later registration reply creates a new
                // scheduler.
                if (wssc.heartbeatScheduler != null) wssc.heartbeatScheduler.shutdown();
        }


    }

    @Override
    public final void onError(Exception e) {
        // Errors are only logged; no state changes and no callback fires here.
        switch (mode) {
            case 0:
                SmartLog.e("CheckLinkWebSocket", "发生错误" + e);
                break;
            default:
                SmartLog.e("WebSocket", "发生错误" + e);
        }

    }

}
