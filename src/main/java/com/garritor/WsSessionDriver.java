/*
 * Carries a remote streaming session over a websocket client, in both directions. Outgoing
 * commands are built as tables, wrapped with a numeric message type by MessagePacker or by the
 * protocol builders, and handed to socket.Send. Inbound binary frames are split into a type and a
 * length header and dispatched to the listener, either as parsed tables or as raw bytes. The calls
 * must come in order: connect stores the identity and creates the client, startConnect opens it
 * and may try fallback URLs, and sendAuth sends type 1000. A successful 1001 reply notifies the
 * listener and sends a play request on its own. stop2 marks the driver stopped, and while that
 * flag is set restart does nothing.
 */
package com.garritor;

import android.util.Log;

import app.common.AppUtils;

import com.smart.log.LogTrace;
import com.smart.log.SmartLog;
import com.smart.socket.WSClient;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Map;

// JLangDriver — websocket transport layer.
public final class WsSessionDriver
extends WriteApi
implements WSClient.Callback {

    // TX lock — outbound sends synchronize on this
    public final byte[] sendLock = new byte[0];
    public final byte[] closeLock = new byte[0];

    // Frame serialization
    public final VideoDataHandler protocol;

    // Transport layer
    public WSClient socket;
    /**
     * This holds the parsed form of url, or of the last fallback URL that parsed in startConnect.
     * restart reuses this field, so after a route switch it reconnects to that fallback rather
     * than to url.
     */
    public URI uri;
    /**
     * Set only by connect and parsed there once. The fallback loop in startConnect changes uri but
     * never this string.
     */
    public String url;

    // Session identity
    public String sessionId;
    /**
     * The session id is copied into almost every outgoing table. sendKeyEvent refuses to send
     * while it is null or empty.
     */
    public String appId;
    public String deviceId;
    public String token;
    /**
     * This value is written into field 6 of the auth table. A value of 2 also makes the play
     * request after auth carry 48000 and 2 where it otherwise carries 0 and 0.
     */
    public int sessionType;

    // Video configuration
    public int width;
    /**
     * connect does not set width, height, fps or bitrate. They are read only when the play request
     * is built after a successful 1001 reply, so they must be set before that reply arrives.
     */
    public int height;
    public int fps;
    public int bitrate;
    /**
     * connect sets the two hints, and sendAuth sends them in auth fields 3 and 4. They are
     * separate from width and height, which go into the play request.
     */
    public int videoWidthHint;
    public int videoHeightHint;
    /**
     * This is the preferred codec, and the 1001 reply may overwrite it. It stays 265 only if it
     * was already 265 and the server's codecs string contains "265". In every other case it
     * becomes 264, so a preference of 264 is never raised.
     */
    public int videoCodec = 264;
    /**
     * A null value is sent as "" in the play request.
     */
    public String extraParam = "";

    // Event delivery
    public ConnectionListener listener;

    // Route switching
    public int connectTimeoutMs = 3000;
    /**
     * When this is set, startConnect uses timed connects and the fallback list. It also changes
     * which code onSocketClose reports.
     */
    public boolean routeAutoSwitchEnabled = false;
    /**
     * Only the values are used, and they are tried as URLs in the order of a snapshot of the key
     * set. The map must be non-null whenever auto switching is on and the first connect fails.
     */
    public Map fallbackUrls;
    /**
     * How the routes were chosen by the PaaS (set with fallbackUrls).
     */
    public int routeMode;
    /**
     * connect resets this to 0, and each sendAuth increments it. It is then passed to
     * onAuthenticated, so the first successful auth after connect reports 1.
     */
    public int switchCount = 0;

    // Lifecycle flags
    public boolean authPending = false;
    /**
     * stop2 sets this flag and connect clears it. While it is set, restart returns 0 without
     * reconnecting, and a successful auth reply does not call onAuthenticated.
     */
    public boolean stopped = false;
    /**
     * When false, sendKeyEvent logs and returns 0 without sending anything.
     */
    public boolean keyboardEnabled = true;
    /**
     * This flag is read only in onSocketClose, and only while route auto switching is on.
     */
    public boolean networkChanging = false;
    public long lastTimestamp = 0L;
    /**
     * Time of the last touch frame sent; move events closer than 20 ms are dropped.
     */
    public long lastTouchTime = 0L;
    /**
     * Cleared when the play params change, so they are sent again with the next play request.
     */
    public boolean paramsSynced = false;

    /**
     * Builds every outgoing frame.
     */
    public WsSessionDriver(VideoDataHandler protocol) {
        // The constructor creates no socket, so connect must run before any send or startConnect.
        this.protocol = protocol;
    }

    // ── Input Commands ──────────────────────────────────────────

    @Override
    public final int sendMicData(byte[] audioData) {
        // The audio bytes are packed as the payload of message type 3011 without any session id.
        // Null or empty input returns -1. Otherwise the method returns 0 once the frame has been
        // handed to Send.
        String tag = "JLangDriver";
        Log.d((String)tag, (String)"write mic data");
        if (audioData == null || audioData.length == 0) {
            return -1;
        }
        byte[] frame = MessagePacker.pack(3011, audioData);
        synchronized (this.sendLock) {
            this.socket.Send(frame);
        }
        return 0;
    }

    @Override
    public final void sendPlayType(int flags) {
        // Bit 1 (value 2) turns audio on and bit 0 (value 1) turns video on. For example, flags 3
        // enables both, 2 enables audio only, and 0 sends both as disabled.
        boolean enableAudio = (2 & flags) != 0;
        boolean enableVideo = (flags & 1) != 0;
        String tag = "JLangDriver";
        StringBuilder sb = new StringBuilder();
        sb.append("websocket request content- write av play,playType=");
        sb.append(flags);
        Log.d((String)tag, (String)sb.toString());
        // The lock covers both building and sending, so frames from different threads go to the
        // socket one at a time.
        Object object = this.sendLock;
        synchronized (object) {
            byte[] frame = ((VideoDataHandler)this.protocol).buildPlayType(this.sessionId, enableAudio, enableVideo);
            this.socket.Send(frame);
            return;
        }
    }

    @Override
    public final void sendCandidate(String candidate, String mid, int mLine) {
        String tag = "JLangDriver";
        StringBuilder sb = new StringBuilder();
        sb.append("websocket request content- write candidate,candidate=");
        sb.append(candidate);
        sb.append(",mid=");
        sb.append(mid);
        sb.append(",mLineIndex=");
        sb.append(mLine);
        sb.append(",completed=");
        sb.append(1);
        Log.d((String)tag, (String)sb.toString());
        Object object = this.sendLock;
        synchronized (object) {
            // buildCandidate takes mLine first, which is a different argument order from this
            // method. The logged completed=1 is a constant and is not passed to the builder.
            byte[] frame = ((VideoDataHandler)this.protocol).buildCandidate(mLine, candidate, mid, this.sessionId);
            this.socket.Send(frame);
            return;
        }
    }

    @Override
    public final void sendScreenSize(int n, int n2, int n3, int n4, int n5) {
        // Fields 0 to 3 hold n5, n4, n and n2, field 4 holds the session id and field 5 a
        // timestamp. The result is sent as type 2002. n3 appears only in the log and is not
        // written into the table. The table is built outside the lock, and only the Send call is
        // synchronized.
        TableBuilder builder = new TableBuilder();
        // The session string is created before startTable, as with every table built in this
        // class, and its offset is stored later with addOffset.
        int sessionOffset = builder.createString(this.sessionId);
        long stamp = VideoDataHandler.timestamp();
        builder.startTable(6);
        builder.addLong(5, stamp);
        builder.addOffset(4, sessionOffset);
        builder.addInt(3, n2, 0);
        builder.addInt(2, n, 0);
        builder.addInt(1, n4, 0);
        builder.addInt(0, n5, 0);
        builder.finish(builder.endTable());
        byte[] frame = MessagePacker.pack(2002, builder.sizedByteArray());
        StringBuilder sb = AppUtils.buildMixedString((int)n, (int)n2, (String)"websocket request content- width=", (String)",height=", (String)",videoQuality=");
        sb.append(n3);
        sb.append(",bitrate=");
        sb.append(n4);
        sb.append(",fps=");
        sb.append(n5);
        Log.w((String)"JLangDriver", (String)sb.toString());
        Object object = this.sendLock;
        synchronized (object) {
            this.socket.Send(frame);
            return;
        }
    }

    @Override
    public final void sendRotation(int angle) {
        // This builds a three-field table (angle, session id, timestamp) and sends it as type
        // 2014. Only the send is done under sendLock.
        TableBuilder builder = new TableBuilder();
        int sessionOffset = builder.createString(this.sessionId);
        long stamp = VideoDataHandler.timestamp();
        builder.startTable(3);
        builder.addLong(2, stamp);
        builder.addOffset(1, sessionOffset);
        builder.addInt(0, angle, 0);
        builder.finish(builder.endTable());
        byte[] frame = MessagePacker.pack(2014, builder.sizedByteArray());
        Object object = this.sendLock;
        synchronized (object) {
            this.socket.Send(frame);
            return;
        }
    }

    @Override
    public final void sendScale(int width, int height) {
        // This table holds width, height and a timestamp but no session id, and it is sent as type
        // 2012. Unlike sendRotation, both building and sending happen inside the lock.
        Object object = this.sendLock;
        synchronized (object) {
            TableBuilder builder = new TableBuilder();
            long stamp = VideoDataHandler.timestamp();
            builder.startTable(3);
            builder.addLong(2, stamp);
            builder.addInt(1, height, 0);
            builder.addInt(0, width, 0);
            builder.finish(builder.endTable());
            byte[] frame = MessagePacker.pack(2012, builder.sizedByteArray());
            this.socket.Send(frame);
            return;
        }
    }

    @Override
    public final void sendAnswer(String sdp) {
        Log.d((String)"JLangDriver", (String)"websocket request content- write answer");
        Object object = this.sendLock;
        synchronized (object) {
            // The protocol handler builds the full frame, so the message type is chosen there and
            // not here.
            byte[] frame = ((VideoDataHandler)this.protocol).buildAnswer(sdp, this.sessionId);
            this.socket.Send(frame);
            return;
        }
    }

    @Override
    public final void sendClipboard(String content) {
        String tag = "JLangDriver";
        StringBuilder sb = new StringBuilder();
        sb.append("write clipboard,str=");
        sb.append(content);
        Log.d((String)tag, (String)sb.toString());
        Object object = this.sendLock;
        synchronized (object) {
            // The clipboard text and the session id go to the protocol builder, and the complete
            // frame comes back ready to send.
            byte[] frame = ((VideoDataHandler)this.protocol).buildClipboard(content, this.sessionId);
            this.socket.Send(frame);
            return;
        }
    }

    @Override
    public final int sendKeyEvent(int keyCode, boolean pressed) {
        // A disabled keyboard returns 0, the same value as a successful send, so callers cannot
        // tell the two cases apart.
        if (!this.keyboardEnabled) {
            Log.d((String)"JLangDriver", (String)"keyBoard command is disabled");
            return 0;
        }
        String tag = "JLangDriver";
        StringBuilder sb = new StringBuilder();
        sb.append("write keyboard,action=");
        sb.append(keyCode);
        sb.append(",isDown=");
        sb.append(pressed);
        Log.d((String)tag, (String)sb.toString());
        Object object = this.sendLock;
        synchronized (object) {
            try {
                // The session id is checked inside the lock. A missing id and a ProtocolException
                // from buildKeyboard both return -1.
                if (this.sessionId == null) return -1;
                if (this.sessionId.isEmpty()) {
                    return -1;
                }
                byte[] cmd = ((VideoDataHandler)this.protocol).buildKeyboard(keyCode, this.sessionId, pressed);
                this.socket.Send(cmd);
                return 0;
            }
            catch (ProtocolException e) {
                e.printStackTrace();
                return -1;
            }
        }
    }

    @Override
    public final void sendText(String text) {
        String tag = "JLangDriver";
        StringBuilder sb = new StringBuilder();
        sb.append("write string,str=");
        sb.append(text);
        Log.d((String)tag, (String)sb.toString());
        Object object = this.sendLock;
        synchronized (object) {
            // The text goes into a single frame built by the protocol handler, along with the
            // session id.
            byte[] frame = ((VideoDataHandler)this.protocol).buildText(text, this.sessionId);
            this.socket.Send(frame);
            return;
        }
    }

    @Override
    public final void sendMessage(String message, String nickname) {
        String tag = "JLangDriver";
        StringBuilder sb = new StringBuilder();
        sb.append("write msg trans ,message=");
        sb.append(message);
        sb.append(",service=");
        sb.append(nickname);
        Log.d((String)tag, (String)sb.toString());
        Object object = this.sendLock;
        synchronized (object) {
            // The message and nickname go to the builder together with the session id.
            byte[] frame = ((VideoDataHandler)this.protocol).buildMessage(message, nickname, this.sessionId);
            this.socket.Send(frame);
            return;
        }
    }

    // ── Session Lifecycle ───────────────────────────────────────

    @Override
    public final int connect(String url, String appId, String sessionId, String token, String deviceId, int videoWidth, int videoHeight, int sessionType) {
        // connect only stores the session identity and creates a client; startConnect is what
        // opens it. It also resets switchCount and stopped for the new session.
        this.url = url;
        this.appId = appId;
        this.sessionId = sessionId;
        this.token = token;
        this.deviceId = deviceId;
        this.videoWidthHint = videoWidth;
        this.videoHeightHint = videoHeight;
        this.sessionType = sessionType;
        this.switchCount = 0;
        this.stopped = false;
        try {
            this.uri = new URI(this.url);
        }
        catch (URISyntaxException e) {
            // When the URL cannot be parsed, the listener gets WS_NETWORK_STATE_ERR and -1 is
            // returned. In that case the previous socket, if any, is neither released nor
            // replaced.
            if (this.listener != null) {
                this.listener.onDisconnect(NetErrorCode.WS_NETWORK_STATE_ERR.getCode());
            }
            SmartLog.e((String)"JLangDriver", (String)("host format error!" + e));
            return -1;
        }
        // Any earlier client is released before the new one is created, so a repeated connect does
        // not keep two clients.
        if (this.socket != null) {
            this.socket.Release();
        }
        // This driver passes itself as the callback, so every inbound frame and state change
        // arrives in the methods below.
        this.socket = new WSClient(this.uri, this);
        SmartLog.e((String)"JLangDriver", (String)"websocket create connect!");
        return 0;
    }

    @Override
    public final int startConnect() {
        SmartLog.i((String)"JLangDriver", (String)"start !");
        // The method returns -1 when there is no client, or when every route fails under auto
        // switching. Without auto switching it calls Connect() with no timeout, ignores the result
        // and returns 0.
        int n = -1;
        Object object = this.sendLock;
        synchronized (object) {
            if (this.socket == null) return n;
            if (this.routeAutoSwitchEnabled) {
                SmartLog.i((String)"JLangDriver", (String)"websocket request content- routeAutoSwitchEnabled");
                boolean result = this.socket.Connect(this.connectTimeoutMs);
                SmartLog.i((String)"JLangDriver", (String)("websocket request content- routeAutoSwitchEnabled first result is " + result));
                if (result) return 0;
                // The keys are copied into a list so that index i picks the same entry in the
                // loop. For example, with two fallbacks that both fail, there are three attempts
                // and -1 is returned. socket is then the last failed client and uri the last
                // fallback that parsed.
                ArrayList keyList = new ArrayList(this.fallbackUrls.keySet());
                for (int i = 0; i < this.fallbackUrls.size(); ++i) {
                    boolean switchResult;
                    String fallbackKey = (String)keyList.get(i);
                    String fallbackValue = (String)this.fallbackUrls.get((Object)fallbackKey);
                    SmartLog.i((String)"JLangDriver", (String)("switch to " + i + ", url=" + fallbackValue));
                    try {
                        // A fallback that fails to parse is skipped. The current client stays in
                        // place, and the loop moves on to the next entry.
                        this.uri = new URI(fallbackValue);
                    }
                    catch (URISyntaxException e) {
                        e.printStackTrace();
                        continue;
                    }
                    // Each attempt releases the current client and builds a new one on the
                    // fallback uri before making a timed Connect.
                    this.socket.Release();
                    this.socket = new WSClient(this.uri, this);
                    switchResult = this.socket.Connect(this.connectTimeoutMs);
                    SmartLog.i((String)"JLangDriver", (String)("switch to " + i + ", result=" + switchResult));
                    if (!switchResult) continue;
                    return 0;
                }
                return n;
            }
            this.socket.Connect();
            return 0;
        }
    }

    @Override
    public final void sendAuth(FrameFlags frameFlags) {
        // The fields are copied into locals before the auth table is built. authPending is set and
        // switchCount incremented before any send, so the count includes this attempt. This method
        // does not take sendLock.
        String c = this.sessionId;
        String s = this.appId;
        String d = this.deviceId;
        int w = this.videoWidthHint;
        int h = this.videoHeightHint;
        String t = this.token;
        int st = this.sessionType;
        this.authPending = true;
        ++this.switchCount;
        // The send time goes to LogTrace, and the 1001 handler later records the auth result time
        // to pair with it.
        long startTs1 = System.currentTimeMillis();
        LogTrace.setAuthSendTime(startTs1);
        SmartLog.d((String)"TimeConsuming", (String)("websocket send auth\ttime\t" + startTs1));
        TableBuilder builder = new TableBuilder();
        int sessionOffset = builder.createString(c);
        int appOffset = builder.createString(s);
        int deviceOffset = builder.createString(d);
        int tokenOffset = builder.createString(t);
        long stamp = VideoDataHandler.timestamp();
        // The auth table has eight fields: 0 session, 1 app, 2 device, 3 width hint, 4 height
        // hint, 5 token, 6 session type, 7 timestamp. It is sent as type 1000.
        builder.startTable(8);
        builder.addLong(7, stamp);
        builder.addInt(6, st, 0);
        builder.addOffset(5, tokenOffset);
        builder.addInt(4, h, 0);
        builder.addInt(3, w, 1);
        builder.addOffset(2, deviceOffset);
        builder.addOffset(1, appOffset);
        builder.addOffset(0, sessionOffset);
        builder.finish(builder.endTable());
        byte[] frame = MessagePacker.pack(1000, builder.sizedByteArray());
        // The frame is sent only while authPending is still true. stop2 or onSocketClose on
        // another thread can clear it after it was set above.
        if (this.authPending) {
            SmartLog.d((String)"JLangDriver", (String)("websocket request content- auth(), sessionId=" + this.sessionId));
            this.socket.Send(frame);
        }
    }

    @Override
    public final void stop2() {
        // stop2 does not notify the listener. It keeps the released socket reference, and a later
        // restart sees stopped and returns 0 until connect is called again.
        Log.d((String)"JLangDriver", (String)("websocket request content- stop(), stop=" + this.stopped));
        Object object = this.sendLock;
        synchronized (object) {
            this.authPending = false;
            if (this.socket != null) {
                this.socket.Release();
            }
            this.stopped = true;
        }
    }

    @Override
    public final int restart() {
        // restart creates a new client on the current uri and returns the result of startConnect.
        // startConnect locks sendLock again, which is allowed because Java monitors are reentrant
        // for the thread that holds them.
        Log.d((String)"JLangDriver", (String)("websocket request content- reStart() stop=" + this.stopped));
        Object object = this.sendLock;
        synchronized (object) {
            if (this.stopped) return 0;
            if (this.socket != null) {
                this.socket.Release();
            }
            this.socket = new WSClient(this.uri, this);
            return this.startConnect();
        }
    }

    // ── Server Response Dispatch ────────────────────────────────

    @Override
    public final void onBinaryMessage(ByteBuffer stream) {
        // Each frame starts with a 4-byte type and a 4-byte payload length. If fewer bytes remain
        // than the stated length, the listener gets PROTOCOL_SDK_TYPE_ERR and nothing is
        // dispatched. For example, a length of 40 with 30 bytes remaining fails. Any bytes beyond
        // the stated length are ignored.
        int msgType = stream.getInt();
        int payloadLen = stream.getInt();
        if (stream.remaining() < payloadLen) {
            int errCode = NetErrorCode.PROTOCOL_SDK_TYPE_ERR.getCode();
            this.listener.onDisconnect(errCode);
            String errLog = String.format("websocket on message err ,code=%d", new Object[]{NetErrorCode.PROTOCOL_SDK_TYPE_ERR.getCode()});
            Log.e((String)"JLangDriver", (String)errLog);
            return;
        }
        // The payload is copied into its own array. Types 4009 and 4010 pass this array as it is,
        // and all other types parse from a buffer that wraps it.
        byte[] payload = new byte[payloadLen];
        stream.get(payload);
        String logMsg = String.format("service convert message type-[%s], size=%d", new Object[]{msgType, payloadLen});
        Log.d((String)"MsgReceiver", (String)logMsg);
        // For each table type, the root offset is read as little-endian from the payload buffer
        // and added to the parser's position before init is called.
        ByteBuffer parser = ByteBuffer.wrap(payload);
        VideoDataHandler handler = (VideoDataHandler)this.protocol;
        // Most types are parsed into a type-specific table and passed to listener.onMessage. Types
        // 1001, 1003 and 1007 first check the code in field 4, 2009 also replies, 4009 and 4010
        // pass raw bytes, and any other type closes the socket.
        switch (msgType) {
            case 1001: {
                Object frame;
                frame = new GenericTable();
                // The 1001 reply keeps its result code in field 4 and a codecs string in field 14.
                // An absent code field reads as 0, so a reply without a code is treated as
                // success.
                int root = AppUtils.readOffset(parser, ByteOrder.LITTLE_ENDIAN) + parser.position();
                ((FlatTable)frame).init(root, parser);
                StringBuilder sb = new StringBuilder();
                sb.append("authR code=");
                int field2 = ((FlatTable)frame).getFieldOffset(4);
                int code = field2 != 0 ? ((FlatTable)frame).buffer.getInt(field2 + ((FlatTable)frame).offset) : 0;
                sb.append(code);
                sb.append(";codecs=");
                int field14 = ((FlatTable)frame).getFieldOffset(14);
                String codecs = field14 != 0 ? ((FlatTable)frame).getString(field14 + ((FlatTable)frame).offset) : null;
                sb.append(codecs);
                Log.i((String)"JLangDriver", (String)sb.toString());
                int field4 = ((FlatTable)frame).getFieldOffset(4);
                int errorCode = field4 != 0 ? ((FlatTable)frame).buffer.getInt(field4 + ((FlatTable)frame).offset) : 0;
                if (errorCode == 0) {
                    long authTs = System.currentTimeMillis();
                    LogTrace.setAuthResultTime(authTs);
                    // onAuthenticated is called only when a listener exists and the driver is not
                    // stopped. The play request below is sent in either case.
                    if (!(this.listener == null || this.stopped)) {
                        int field14b = ((FlatTable)frame).getFieldOffset(14);
                        String codecStr = field14b != 0 ? ((FlatTable)frame).getString(field14b + ((FlatTable)frame).offset) : null;
                        Log.i((String)"JLangDriver", (String)("AuthR,codecs=" + codecStr + "."));
                        // A missing or empty codecs string is treated as "264", which forces
                        // videoCodec to 264 below.
                        if (codecStr == null || codecStr.isEmpty()) {
                            codecStr = "264";
                        }
                        // For example, a preferred 265 with codecs "264,265" keeps 265. A
                        // preferred 265 with codecs "264" drops to 264.
                        if (codecStr.contains("265") && this.videoCodec == 265) {
                            Log.i((String)"JLangDriver", (String)"remote support H265\uff0csdk support");
                            this.videoCodec = 265;
                        } else {
                            this.videoCodec = 264;
                        }
                        this.listener.onAuthenticated(this.switchCount, this.videoCodec);
                    }
                    long now = System.currentTimeMillis();
                    LogTrace.setPlaySendTime(now);
                    Log.d((String)"TimeConsuming", (String)("websocket send play\ttime\t" + now + "\tvcodec=" + this.videoCodec));
                    int vc = this.videoCodec;
                    int w = this.width;
                    int h = this.height;
                    int b = this.bitrate;
                    int f = this.fps;
                    String extra = this.extraParam == null ? "" : this.extraParam;
                    String sid = this.sessionId;
                    // The play request uses the current video settings, 0 and 0 for the sixth and
                    // seventh arguments, and extraParam with null replaced by "".
                    byte[] playCmd = handler.buildPlay(vc, w, h, b, f, 0, 0, extra, sid);
                    // For session type 2, the request is rebuilt with 48000 and 2 in place of the
                    // two zeros, and that version is the one sent.
                    if (this.sessionType == 2) {
                        int vc2 = this.videoCodec;
                        int w2 = this.width;
                        int h2 = this.height;
                        int b2 = this.bitrate;
                        int f2 = this.fps;
                        String extra2 = this.extraParam == null ? "" : this.extraParam;
                        String sid2 = this.sessionId;
                        playCmd = handler.buildPlay(vc2, w2, h2, b2, f2, 48000, 2, extra2, sid2);
                    }
                    // This send happens on the callback thread and does not take sendLock.
                    this.socket.Send(playCmd);
                    break;
                }
                // A non-zero auth code reports PROTOCOL_AUTH_ERR to the listener and closes the
                // socket, so no play request is sent.
                int errCode2 = NetErrorCode.PROTOCOL_AUTH_ERR.getCode();
                this.listener.onDisconnect(errCode2);
                this.socket.Close();
                break;
            }
            // A code of 0 in field 4 forwards the table. Any other code only reports
            // PROTOCOL_PLAY_ERR and does not close the socket.
            case 1003: {
                Object frame2;
                frame2 = new AuthResponseTable();
                int root2 = AppUtils.readOffset(parser, ByteOrder.LITTLE_ENDIAN) + parser.position();
                ((FlatTable)frame2).init(root2, parser);
                int field4b = ((FlatTable)frame2).getFieldOffset(4);
                int errorCode2 = field4b != 0 ? ((FlatTable)frame2).buffer.getInt(field4b + ((FlatTable)frame2).offset) : 0;
                if (errorCode2 == 0) {
                    this.listener.onMessage(msgType, (FlatTable) frame2);
                    break;
                }
                int errCode3 = NetErrorCode.PROTOCOL_PLAY_ERR.getCode();
                this.listener.onDisconnect(errCode3);
                break;
            }
            // Types 1005, 1099, 2001, 2003 and 2005 are parsed and forwarded without any check on
            // their contents.
            case 1005: {
                Object frame3;
                frame3 = new ErrorTable();
                int root3 = AppUtils.readOffset(parser, ByteOrder.LITTLE_ENDIAN) + parser.position();
                ((FlatTable)frame3).init(root3, parser);
                this.listener.onMessage(msgType, (FlatTable) frame3);
                break;
            }
            case 1099: {
                Object frame4;
                frame4 = new ServerEventTable();
                int root4 = AppUtils.readOffset(parser, ByteOrder.LITTLE_ENDIAN) + parser.position();
                ((FlatTable)frame4).init(root4, parser);
                this.listener.onMessage(msgType, (FlatTable) frame4);
                break;
            }
            case 2001: {
                Object frame5;
                frame5 = new GenericTable();
                int root5 = AppUtils.readOffset(parser, ByteOrder.LITTLE_ENDIAN) + parser.position();
                ((FlatTable)frame5).init(root5, parser);
                this.listener.onMessage(msgType, (FlatTable) frame5);
                break;
            }
            case 2003: {
                Object frame6;
                frame6 = new GenericTable();
                int root6 = AppUtils.readOffset(parser, ByteOrder.LITTLE_ENDIAN) + parser.position();
                ((FlatTable)frame6).init(root6, parser);
                this.listener.onMessage(msgType, (FlatTable) frame6);
                break;
            }
            case 2005: {
                Object frame7;
                frame7 = new GenericTable();
                int root7 = AppUtils.readOffset(parser, ByteOrder.LITTLE_ENDIAN) + parser.position();
                ((FlatTable)frame7).init(root7, parser);
                this.listener.onMessage(msgType, (FlatTable) frame7);
                break;
            }
            // This case works like 1003, but a non-zero code in field 4 reports
            // PROTOCOL_ANSWER_ERR.
            case 1007: {
                Object frame8;
                frame8 = new GenericTable();
                int root8 = AppUtils.readOffset(parser, ByteOrder.LITTLE_ENDIAN) + parser.position();
                ((FlatTable)frame8).init(root8, parser);
                int field4c = ((FlatTable)frame8).getFieldOffset(4);
                int errorCode3 = field4c != 0 ? ((FlatTable)frame8).buffer.getInt(field4c + ((FlatTable)frame8).offset) : 0;
                if (errorCode3 == 0) {
                    this.listener.onMessage(msgType, (FlatTable) frame8);
                    break;
                }
                int errCode4 = NetErrorCode.PROTOCOL_ANSWER_ERR.getCode();
                this.listener.onDisconnect(errCode4);
                break;
            }
            case 1008: {
                Object frame9;
                StringBuilder sb;
                frame9 = new ErrorReport();
                int root9 = AppUtils.readOffset(parser, ByteOrder.LITTLE_ENDIAN) + parser.position();
                ((FlatTable)frame9).init(root9, parser);
                // The table is forwarded first. Fields 4, 6, 8 and 10 (candidate, mid, line index,
                // completed) are then read only for the log line.
                this.listener.onMessage(msgType, (FlatTable) frame9);
                int field4d = ((FlatTable)frame9).getFieldOffset(4);
                String candidate = field4d != 0 ? ((FlatTable)frame9).getString(field4d + ((FlatTable)frame9).offset) : null;
                int field6 = ((FlatTable)frame9).getFieldOffset(6);
                String mid = field6 != 0 ? ((FlatTable)frame9).getString(field6 + ((FlatTable)frame9).offset) : null;
                int field8 = ((FlatTable)frame9).getFieldOffset(8);
                int mLineIndex = field8 != 0 ? ((FlatTable)frame9).buffer.getInt(field8 + ((FlatTable)frame9).offset) : 0;
                int field10 = ((FlatTable)frame9).getFieldOffset(10);
                int completed = field10 != 0 ? ((FlatTable)frame9).buffer.getInt(field10 + ((FlatTable)frame9).offset) : 0;
                String logStr = (sb = new StringBuilder()).append("service response candidate=").append(candidate).append(",mid=").append(mid).append(",mLineIndex=").append(mLineIndex).append(",completed=").append(completed).toString();
                Log.i((String)"MsgConverter", (String)logStr);
                break;
            }
            case 1009: {
                Object frame10;
                frame10 = new GenericTable();
                int root10 = AppUtils.readOffset(parser, ByteOrder.LITTLE_ENDIAN) + parser.position();
                ((FlatTable)frame10).init(root10, parser);
                this.listener.onMessage(msgType, (FlatTable) frame10);
                break;
            }
            // Types 2007, 2011, 2013 and 4011 check that a listener exists before forwarding. The
            // other cases call it directly.
            case 2007: {
                Object frame11;
                frame11 = new StatusTable();
                int root11 = AppUtils.readOffset(parser, ByteOrder.LITTLE_ENDIAN) + parser.position();
                ((FlatTable)frame11).init(root11, parser);
                if (this.listener != null) {
                    this.listener.onMessage(msgType, (FlatTable) frame11);
                }
                break;
            }
            case 2008: {
                Object frame12;
                frame12 = new EmptyTable2();
                int root12 = AppUtils.readOffset(parser, ByteOrder.LITTLE_ENDIAN) + parser.position();
                ((FlatTable)frame12).init(root12, parser);
                this.listener.onMessage(msgType, (FlatTable) frame12);
                break;
            }
            case 2009: {
                Object frame13;
                frame13 = new GenericTable();
                int root13 = AppUtils.readOffset(parser, ByteOrder.LITTLE_ENDIAN) + parser.position();
                ((FlatTable)frame13).init(root13, parser);
                StringBuilder sb2 = new StringBuilder();
                sb2.append("CONTROL_DELAY,time=");
                int field4e = ((FlatTable)frame13).getFieldOffset(4);
                // Field 4 holds a long timestamp and field 6 a session string, and both are
                // logged. Field 4 is read again below to compute the delay.
                long serverTime = field4e != 0 ? ((FlatTable)frame13).buffer.getLong(field4e + ((FlatTable)frame13).offset) : 0;
                sb2.append(serverTime);
                sb2.append(",sessionId=");
                int field6b = ((FlatTable)frame13).getFieldOffset(6);
                String sidFmt = field6b != 0 ? ((FlatTable)frame13).getString(field6b + ((FlatTable)frame13).offset) : null;
                sb2.append(sidFmt);
                Log.d((String)"MsgConverter", (String)sb2.toString());
                long nowTs = System.currentTimeMillis();
                int field4f = ((FlatTable)frame13).getFieldOffset(4);
                long startTs = field4f != 0 ? ((FlatTable)frame13).buffer.getLong(field4f + ((FlatTable)frame13).offset) : 0;
                // Half of the round trip is reported as the control delay
                int delay = (int)((nowTs - startTs) / 2);
                // The delay is reported as a string, and a type 2010 frame carrying it is then
                // sent back.
                listener.onStatusMessage(msgType, String.valueOf(delay));
                Log.d((String)"JLangDriver", (String)String.format("websocket write delayR time=" + delay, new Object[0]));
                TableBuilder builder = new TableBuilder();
                int sessionOffset = builder.createString(this.sessionId);
                long stamp = VideoDataHandler.timestamp();
                // The reply table holds 0 in fields 0 and 1, the delay in field 2, the session id
                // in field 3 and a timestamp in field 4. It is sent directly on the callback
                // thread.
                builder.startTable(5);
                builder.addLong(4, stamp);
                builder.addOffset(3, sessionOffset);
                builder.addInt(2, delay, 0);
                builder.addOffset(1, 0);
                builder.addInt(0, 0, 0);
                builder.finish(builder.endTable());
                byte[] delayFrame = MessagePacker.pack(2010, builder.sizedByteArray());
                socket.Send(delayFrame);
                break;
            }
            case 2011: {
                Object frame14;
                frame14 = new EmptyFlatTable();
                int root14 = AppUtils.readOffset(parser, ByteOrder.LITTLE_ENDIAN) + parser.position();
                ((FlatTable)frame14).init(root14, parser);
                if (this.listener != null) {
                    this.listener.onMessage(msgType, (FlatTable) frame14);
                }
                break;
            }
            case 2013: {
                Object frame15;
                frame15 = new StatReport();
                int root15 = AppUtils.readOffset(parser, ByteOrder.LITTLE_ENDIAN) + parser.position();
                ((FlatTable)frame15).init(root15, parser);
                if (this.listener != null) {
                    this.listener.onMessage(msgType, (FlatTable) frame15);
                }
                break;
            }
            case 4000: {
                Object frame16;
                frame16 = new ScreenOutputTable();
                int root16 = AppUtils.readOffset(parser, ByteOrder.LITTLE_ENDIAN) + parser.position();
                ((FlatTable)frame16).init(root16, parser);
                // Rotation is read from field 4. The table's other four getters are logged in
                // order under the labels fps, bitrate, width and height before the table is
                // forwarded.
                int field4g = ((FlatTable)frame16).getFieldOffset(4);
                int rotation = field4g != 0 ? ((FlatTable)frame16).buffer.getInt(field4g + ((FlatTable)frame16).offset) : 0;
                int field6c = ((ScreenOutputTable)frame16).getType();
                int field8b = ((ScreenOutputTable)frame16).getId();
                int field10b = ((ScreenOutputTable)frame16).getCount();
                int field12b = ((ScreenOutputTable)frame16).getSize();
                String stats = String.format("{OUTPUT_SCREEN:{rotation:%d, fps:%d, bitrate:%d, width:%d, height:%d}}", new Object[]{rotation, field6c, field8b, field10b, field12b});
                SmartLog.d((String)"MsgConverter", (String)stats);
                this.listener.onMessage(msgType, (FlatTable) frame16);
                break;
            }
            // Types 4001 through 4008 are each parsed into their own table type and forwarded
            // without checks.
            case 4001: {
                Object frame17;
                frame17 = new TextNoticeTable();
                int root17 = AppUtils.readOffset(parser, ByteOrder.LITTLE_ENDIAN) + parser.position();
                ((FlatTable)frame17).init(root17, parser);
                this.listener.onMessage(msgType, (FlatTable) frame17);
                break;
            }
            case 4002: {
                Object frame18;
                frame18 = new GenericTable();
                int root18 = AppUtils.readOffset(parser, ByteOrder.LITTLE_ENDIAN) + parser.position();
                ((FlatTable)frame18).init(root18, parser);
                this.listener.onMessage(msgType, (FlatTable) frame18);
                break;
            }
            case 4003: {
                Object frame19;
                frame19 = new ErrorResp();
                int root19 = AppUtils.readOffset(parser, ByteOrder.LITTLE_ENDIAN) + parser.position();
                ((FlatTable)frame19).init(root19, parser);
                this.listener.onMessage(msgType, (FlatTable) frame19);
                break;
            }
            case 4004: {
                Object frame20;
                frame20 = new GenericTable();
                int root20 = AppUtils.readOffset(parser, ByteOrder.LITTLE_ENDIAN) + parser.position();
                ((FlatTable)frame20).init(root20, parser);
                this.listener.onMessage(msgType, (FlatTable) frame20);
                break;
            }
            case 4005: {
                Object frame21;
                frame21 = new ConnectionEvent();
                int root21 = AppUtils.readOffset(parser, ByteOrder.LITTLE_ENDIAN) + parser.position();
                ((FlatTable)frame21).init(root21, parser);
                this.listener.onMessage(msgType, (FlatTable) frame21);
                break;
            }
            case 4006: {
                Object frame22;
                frame22 = new EmptyTable();
                int root22 = AppUtils.readOffset(parser, ByteOrder.LITTLE_ENDIAN) + parser.position();
                ((FlatTable)frame22).init(root22, parser);
                this.listener.onMessage(msgType, (FlatTable) frame22);
                break;
            }
            case 4007: {
                Object frame23;
                frame23 = new ViewSizeResp();
                int root23 = AppUtils.readOffset(parser, ByteOrder.LITTLE_ENDIAN) + parser.position();
                ((FlatTable)frame23).init(root23, parser);
                this.listener.onMessage(msgType, (FlatTable) frame23);
                break;
            }
            case 4008: {
                Object frame24;
                frame24 = new ClientRequest();
                int root24 = AppUtils.readOffset(parser, ByteOrder.LITTLE_ENDIAN) + parser.position();
                ((FlatTable)frame24).init(root24, parser);
                this.listener.onMessage(msgType, (FlatTable) frame24);
                break;
            }
            // Types 4009 and 4010 skip table parsing, and the listener receives the copied payload
            // bytes through onBinaryData.
            case 4009: {
                this.listener.onBinaryData(msgType, payload);
                break;
            }
            case 4010: {
                this.listener.onBinaryData(msgType, payload);
                break;
            }
            case 4011: {
                Object frame25;
                frame25 = new DefaultLimitedBuffer();
                int root25 = AppUtils.readOffset(parser, ByteOrder.LITTLE_ENDIAN) + parser.position();
                ((FlatTable)frame25).init(root25, parser);
                if (this.listener != null) {
                    this.listener.onMessage(msgType, (FlatTable) frame25);
                }
                break;
            }
            // Any type not listed above is logged and the socket is closed, so an unrecognised
            // server message ends the connection.
            default: {
                SmartLog.e((String)"MsgConverter", (String)("hubStream \u63a8\u9001\u4e00\u4e2a\u672a\u77e5\u7c7b\u578b\u7684\u6d88\u606f\uff0ctype=" + msgType));
                this.socket.Close();
                break;
            }
        }
    }

    /**
     * Text messages are only logged and are never passed to the listener.
     */
    @Override
    public final void onServiceMessage(String text) {
        String logText = text;
        SmartLog.d((String)"JLangDriver", (String)("service response message=" + logText));
    }

    // ── Connection State Callbacks ──────────────────────────────

    @Override
    public final void onSocketClose(int code, String message, boolean initiatedByRemote) {
        // The close is logged and authPending is cleared, so a pending auth send is skipped. The
        // code then decides what, if anything, the listener is told.
        String logFmt = String.format("websocket on close,code=%d,reason=%s,remote=%b", new Object[]{code, message, initiatedByRemote});
        SmartLog.e((String)"JLangDriver", (String)logFmt);
        this.authPending = false;
        // Without auto switching, any close code is forwarded except exactly 60501000, which
        // produces no disconnect event.
        if (code != 60501000 && !this.routeAutoSwitchEnabled && this.listener != null) {
            this.listener.onDisconnect(code);
        }
        if (!this.routeAutoSwitchEnabled) return;
        // With auto switching, the raw code is forwarded while networkChanging is set, including
        // 60501000. Otherwise WS_NETWORK_STATE_CHANGE_END is reported in place of the raw code.
        if (this.networkChanging) {
            if (this.listener == null) return;
            this.listener.onDisconnect(code);
        } else {
            if (this.listener == null) return;
            this.listener.onDisconnect(NetErrorCode.WS_NETWORK_STATE_CHANGE_END.getCode());
        }
    }

    /**
     * The connection state is logged and forwarded to the listener unchanged when a listener is
     * set.
     */
    @Override
    public final void onConnection(boolean isConnecting) {
        String logText = "websocket on connection,isConnecting=" + isConnecting;
        Log.e((String)"JLangDriver", (String)String.format((String)logText, (Object[])new Object[0]));
        if (this.listener != null) {
            this.listener.onConnection(isConnecting);
        }
    }
}
