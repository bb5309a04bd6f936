/*
 * Bundles many unrelated small jobs into one Runnable whose branch is picked by taskId, with two
 * untyped operands, firstArg and secondArg, cast to whatever each branch expects. The jobs include
 * opening a non-blocking socket and registering it with a shared selector, settling a
 * swipe-dismiss animation, crash-report setup, scaling and copying an image for sharing, and
 * accepting and serving local cache-proxy connections. Others build and show a styled toast, queue
 * report events, fetch remote config, wrap runnables with guards or thread policies, and deliver
 * callbacks. Case 11 feeds each accepted socket back in as a new case 10 task, and case 1 reposts
 * itself while settling continues. A caller must pair the id with operands of the types its branch
 * casts to, or run() fails with ClassCastException.
 */
package app.common;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.activity.ActivityTracker;
import app.activity.CommonUtils2;
import app.activity.OverlayToast;
import app.activity.ToastApi25Fallback;
import app.activity.ToastDefault;
import app.activity.ToastHolder;
import app.activity.ToastNotificationFallback;
import app.adapter.MultiRoleWrapper;
import app.color.ToastConfig;
import app.dispatch.FontCallback;
import app.media.MediaHelper;
import app.pay.AttaEvent;
import app.pay.AttaReporter;

import breakpoint.BreakpointInfo;

import com.baidu.armvm.videorender.TcpVideoRender;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.nortetec.commonplaysdk.BgsPreview;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.crashreport.crash.anr.TraceFileHelper;
import com.tencent.bugly.proguard.a1_2;
import com.tencent.bugly.proguard.ai;
import com.tencent.bugly.proguard.al;
import com.tencent.bugly.proguard.aq;
import com.tencent.bugly.proguard.ay;

import config.OpenConfigHolder;
import config.RunnableGuard;

import consumer.ResultConsumer;

import coroutine.NetListTypeFactory;

import diagnostics.DigestSpec;

import download.DownloadTask;

import draghelper.SwipeDismissHelper;

import executor.ExecutorTask;

import http.BirthdayResultCallback;
import http.HttpResponse;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;

import logging.ErrorListener;

import prefs.SharedPrefsHolder;

import proxycache.DefaultConfig;
import proxycache.HttpProxyServer;
import proxycache.HttpRequest;
import proxycache.ProxyCacheException;
import proxycache.SocketUtils;

import recreation.ActivityRecreator;
import recreation.LifecycleHolder;

import video.render.HardwareRenderer;

import sdk.SdkConstants;

import threading.ThreadCallback;

import toast.ToastWindow;

import ui.ItemDifferCallback2;

import viewcompat.ViewCompatState;
import viewcompat.ViewPostHelper;

import kotlin.Unit;

import kotlinx.coroutines.flow.j_2$a;

/**
 * The three fields are final and set once in a constructor, so one instance always runs the same
 * branch on the same operands, on whatever thread or executor the caller hands it to.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the switch branch in run(); ids 0 through 24 each have a branch, and every other
     * value reaches the default branch, which stops an activity through reflection.
     */
    public final int taskId;

    /**
     * First operand; its runtime type depends on taskId, for example the connect request for 0,
     * the proxy server for 10 and 11, and the toast holder for 14.
     */
    public final Object firstArg;

    /**
     * Second operand; for example the resolved InetAddress for 0, the accepted Socket for 10, the
     * start latch for 11, and the Runnable wrapped by cases 2, 17 and 18.
     */
    public final Object secondArg;

    @Override
    public final void run() {
        int id = this.taskId;
        switch (id) {
            case 0: {
                androidx.media.e_2 request = (androidx.media.e_2) firstArg;
                // When the request's generation is no longer active for this preview, the connect
                // is dropped with only a warning, so an outdated request cannot open or register a
                // channel.
                if (!((BgsPreview) request.b).isTransportGenerationActive(request.d)) {
                    CatchHandler.warn(
                            "PureNioTransport",
                            "id:" + ((BgsPreview) ((androidx.media.e_2) firstArg).b).getTransportPreviewId() + ", generation="
                                    + ((androidx.media.e_2) firstArg).d + " runtime connect ignored"
                    );
                    return;
                }
                SocketChannel socketChannel = null;
                try {
                    socketChannel = SocketChannel.open();
                    // Non-blocking mode is required before a channel can be registered with a
                    // selector; connect() then returns at once and may report the connection as
                    // still pending.
                    socketChannel.configureBlocking(false);
                    socketChannel.socket().setTcpNoDelay(true);
                    socketChannel.socket().setKeepAlive(true);
                    CatchHandler.info(
                            "PureNioTransport",
                            "id:" + ((BgsPreview) ((androidx.media.e_2) firstArg).b).getTransportPreviewId() + ", generation="
                                    + ((androidx.media.e_2) firstArg).d
                                    + " runtime socket connect, address="
                                    + ((java.net.InetAddress) secondArg).getHostAddress()
                                    + ", host=" + ((androidx.media.e_2) firstArg).c
                                    + ", port=" + ((androidx.media.e_2) firstArg).e
                    );
                    // true means the connection completed immediately; false means it is still in
                    // progress and must be finished later through the selector registration below.
                    boolean connected = socketChannel.connect(
                            new InetSocketAddress((InetAddress) secondArg, ((androidx.media.e_2) firstArg).e)
                    );
                    ChannelEntry entry = new ChannelEntry((BgsPreview) ((androidx.media.e_2) firstArg).b, ((androidx.media.e_2) firstArg).d);
                    entry.channel = socketChannel;
                    // Interest op 1 is OP_READ for a channel that is already connected and 8 is
                    // OP_CONNECT for a pending one; the entry is attached to the key so selector
                    // events can find their preview and generation.
                    entry.selectionKey = socketChannel.register(
                            ((SelectorRuntime) ((androidx.media.e_2) firstArg).f).selector,
                            connected ? 1 : 8,
                            entry
                    );
                    ChannelEntry oldEntry;
                    // The entries map is read and written under the runtime's lock; put returns
                    // whatever entry this preview had before, or null for its first connection.
                    synchronized (((SelectorRuntime) ((androidx.media.e_2) firstArg).f).lock) {
                        oldEntry = (ChannelEntry) ((SelectorRuntime) ((androidx.media.e_2) firstArg).f).entries.put(
                                (BgsPreview) ((androidx.media.e_2) firstArg).b,
                                entry
                        );
                    }
                    // A replaced entry belongs to an earlier connection of the same preview: its
                    // key is cancelled and its channel closed so the selector stops reporting
                    // events for it, and close errors are ignored.
                    if (oldEntry != null) {
                        if (oldEntry.selectionKey != null) {
                            oldEntry.selectionKey.cancel();
                        }
                        if (oldEntry.channel != null) {
                            try {
                                oldEntry.channel.close();
                            } catch (IOException ignored) {
                                // ignore
                            }
                        }
                    }
                    // Only an immediate connect notifies the preview here, passing the channel,
                    // key and generation; a pending connect only logs at this point.
                    if (connected) {
                        CatchHandler.info(
                                "PureNioTransport",
                                "id:" + ((BgsPreview) ((androidx.media.e_2) firstArg).b).getTransportPreviewId() + ", generation="
                                        + ((androidx.media.e_2) firstArg).d + " runtime socket connect immediate success, host="
                                        + ((androidx.media.e_2) firstArg).c + ", port=" + ((androidx.media.e_2) firstArg).e
                        );
                        ((BgsPreview) ((androidx.media.e_2) firstArg).b).onTransportConnected(
                                socketChannel,
                                entry.selectionKey,
                                ((androidx.media.e_2) firstArg).d
                        );
                    } else {
                        CatchHandler.info(
                                "PureNioTransport",
                                "id:" + ((BgsPreview) ((androidx.media.e_2) firstArg).b).getTransportPreviewId() + ", generation="
                                        + ((androidx.media.e_2) firstArg).d + " runtime socket connect pending, host="
                                        + ((androidx.media.e_2) firstArg).c + ", port=" + ((androidx.media.e_2) firstArg).e
                        );
                    }
                } catch (IOException e) {
                    // On failure the channel, if it was opened, is closed before the preview is
                    // told, so the socket is not left open; close errors are ignored.
                    if (socketChannel != null) {
                        try {
                            socketChannel.close();
                        } catch (IOException ignored) {
                            // ignore
                        }
                    }
                    CatchHandler.error(
                            "PureNioTransport",
                            "id:" + ((BgsPreview) ((androidx.media.e_2) firstArg).b).getTransportPreviewId() + ", generation="
                                    + ((androidx.media.e_2) firstArg).d + " runtime socket connect failed, error=" + e.getMessage()
                                    + ", host=" + ((androidx.media.e_2) firstArg).c + ", port=" + ((androidx.media.e_2) firstArg).e
                    );
                    ((BgsPreview) ((androidx.media.e_2) firstArg).b).onTransportConnectFailed(
                            e.getMessage(),
                            ((androidx.media.e_2) firstArg).d
                    );
                }
                return;
            }
            case 1: {
                SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) firstArg;
                SwipeDismissHelper viewDragHelper = swipeDismissBehavior.a;
                // The swipe helper may be null; while continueSettling() keeps returning true,
                // this same runnable is posted again for the next animation frame, and the loop
                // ends on the first false.
                if (viewDragHelper != null && viewDragHelper.continueSettling()) {
                    View view = (View) secondArg;
                    WeakHashMap weakHashMap = ViewCompatState.viewMap;
                    ViewPostHelper.postOnAnimation(view, this);
                    return;
                }
                return;
            }
            case 2: {
                ai owner = (ai) firstArg;
                ((Runnable) secondArg).run();
                synchronized (ai.a(owner)) {
                    ai.b(owner);
                }
                return;
            }
            case 3: {
                aq receiver = (aq) firstArg;
                aq lock = (aq) secondArg;
                // Any failure during registration is printed and swallowed, so nothing propagates
                // to the thread running this task.
                try {
                    al.a(aq.b().getClass(), "Register broadcast receiver of Bugly.");
                    synchronized (lock) {
                        // Registering with a permission string means only senders holding that
                        // permission can deliver to this receiver; a null scheduler makes the
                        // platform deliver on the main thread, and the call is made while holding
                        // the second operand's monitor.
                        aq.b(receiver).registerReceiver(aq.b(), aq.a(receiver), "com.tencent.bugly.BuglyBroadcastReceiver.permission", null);
                    }
                    return;
                } catch (Throwable t) {
                    t.printStackTrace();
                    return;
                }
            }
            case 4: {
                a1_2 monitor = (a1_2) firstArg;
                String stackTraceFileName = (String) secondArg;
                ay trace = monitor.b;
                // All of the trace handling is skipped when the first guard call on the trace
                // object returns false.
                if (trace.a(true)) {
                    try {
                        al.c("read trace first dump for create time!");
                        // -1 means no time was found; it stays -1 when the first dump info is
                        // missing, and then the current wall-clock time in milliseconds is used
                        // instead.
                        long dumpTime = -1;
                        TraceFileHelper.a_2 firstDumpInfo = TraceFileHelper.readFirstDumpInfo(stackTraceFileName, false);
                        if (firstDumpInfo != null) {
                            dumpTime = firstDumpInfo.c;
                        }
                        if (dumpTime == -1) {
                            al.d("trace dump fail could not get time!");
                            dumpTime = System.currentTimeMillis();
                        }
                        // The file name and time are recorded only when the check on the dump time
                        // returns false.
                        if (!trace.a(dumpTime)) {
                            trace.a(dumpTime, stackTraceFileName);
                        }
                        return;
                    } catch (Throwable t) {
                        // Every failure is logged with its class name and swallowed; the stack
                        // trace is printed only when the first logging call returns false.
                        if (!al.a(t)) {
                            t.printStackTrace();
                        }
                        al.e("handle anr error %s", t.getClass().toString());
                        return;
                    }
                }
                return;
            }
            case 5: {
                // The operands travel reversed here: the strategy is in firstArg and the Context
                // in secondArg.
                com.tencent.bugly.proguard.s_2.b((Context) secondArg, (BuglyStrategy) firstArg);
                return;
            }
            case 6: {
                HardwareRenderer hardwareRenderer = (HardwareRenderer) secondArg;
                // A null renderer makes this branch a no-op; otherwise the renderer's
                // frameAvailable flag is cleared.
                if (hardwareRenderer != null) {
                    TcpVideoRender tcpVideoRender = (TcpVideoRender) firstArg;
                    int width = tcpVideoRender.width;
                    int height = tcpVideoRender.height;
                    hardwareRenderer.frameAvailable = false;
                    return;
                }
                return;
            }
            case 7: {
                MultiRoleWrapper callbackWrapper = (MultiRoleWrapper) secondArg;
                Typeface typeface = (Typeface) firstArg;
                FontCallback fontCallback = (FontCallback) callbackWrapper.target;
                // The wrapper's target may be null, and then the retrieved typeface is dropped
                // without notice.
                if (fontCallback != null) {
                    fontCallback.onFontRetrieved(typeface);
                    return;
                }
                return;
            }
            case 8: {
                ((ResultConsumer) secondArg).accept(firstArg);
                return;
            }
            case 9: {
                // The image path is in secondArg and the reply handler in firstArg, matching the
                // dedicated three-argument constructor.
                String localPath = (String) secondArg;
                Handler handler = (androidx.media.j_2) firstArg;
                try {
                    // A null bitmap skips all the work and falls through to the failure message at
                    // the end.
                    Bitmap bitmap = com.bumptech.glide.c_2.a(localPath);
                    if (bitmap != null) {
                        String destFilePath = null;
                        File[] dirs = null;
                        File file = null;
                        Context various = com.bumptech.glide.c_2.a_5;
                        if (various == null) {
                            various = null;
                        }
                        // Prefers the first app-specific external "Images" directory; an exception
                        // from getExternalFilesDirs is logged and treated the same as having no
                        // directory.
                        if (various != null) {
                            try {
                                dirs = various.getExternalFilesDirs("Images");
                            } catch (Throwable e) {
                                ErrorListener.errorWithCause("openSDK_LOG.Util", "getExternalFilesDirs exception", e);
                            }
                            if (dirs != null && dirs.length > 0) {
                                file = dirs[0];
                            }
                        }
                        String cacheRoot = null;
                        // Stays null when the external files directory is used
                        String cacheDirPath = null;
                        // cacheRoot always ends with a separator, so a file name can be appended
                        // to it directly.
                        if (file != null) {
                            cacheRoot = file.getAbsolutePath() + File.separator + SdkConstants.directoryName + File.separator;
                        } else {
                            Context various2 = com.bumptech.glide.c_2.a_5;
                            if (various2 == null) {
                                various2 = null;
                            }
                            File cacheDir = null;
                            if (various2 != null) {
                                cacheDir = various2.getCacheDir();
                            }
                            // With no external and no cache directory the handler gets a message
                            // whose what is left at 0 and arg1 is 102, and the task ends there.
                            if (cacheDir == null) {
                                ErrorListener.info("openSDK_LOG.AsynScaleCompressImage", "scaleCompressImage() getCacheDir = null,return error");
                                Message obtainMessage = handler.obtainMessage();
                                obtainMessage.arg1 = 102;
                                handler.sendMessage(obtainMessage);
                                return;
                            }
                            cacheDirPath = cacheDir.getAbsolutePath();
                            cacheRoot = cacheDirPath + File.separator + SdkConstants.directoryName + File.separator;
                            ErrorListener.info("openSDK_LOG.AsynScaleCompressImage", "scaleCompressImage() use cache dir=" + cacheRoot);
                        }
                        // The name embeds the MD5 hex of the source path, so the same source path
                        // always maps to the same temporary file name.
                        String fileName = "share2qq_temp" + CommonUtils2.md5Hex(localPath) + ".jpg";
                        // When the bound check logs "out of bound", the bitmap is written to
                        // cacheRoot under fileName, and a non-empty returned path replaces
                        // localPath; an empty result keeps the original path.
                        if (com.bumptech.glide.c_2.c(localPath)) {
                            ErrorListener.info("openSDK_LOG.AsynScaleCompressImage", "scaleCompressImage() out of bound,compress!");
                            String filePath = com.bumptech.glide.c_2.b(bitmap, cacheRoot, fileName);
                            if (!TextUtils.isEmpty(filePath)) {
                                localPath = filePath;
                            }
                        } else {
                            ErrorListener.info("openSDK_LOG.AsynScaleCompressImage", "scaleCompressImage() not out of bound,not compress!");
                        }
                        boolean isAppSpecificDir = CommonUtils2.isInExternalStorage(localPath);
                        ErrorListener.info("openSDK_LOG.AsynScaleCompressImage", "scaleCompressImage() check file isAppSpecificDir=" + isAppSpecificDir);
                        // destFilePath resolves three ways: the path itself when it already lies
                        // in app-specific external storage; a copy into cacheRoot when the
                        // external directory was used (cacheDirPath empty) and the copy succeeds;
                        // otherwise null, for example when the internal cache directory was
                        // chosen.
                        if (isAppSpecificDir) {
                            destFilePath = localPath;
                        } else if (TextUtils.isEmpty(cacheDirPath)) {
                            String tempFilePath = cacheRoot + fileName;
                            boolean isCopySuccess = CommonUtils2.copyFileWithPermission(localPath, tempFilePath);
                            ErrorListener.info("openSDK_LOG.AsynScaleCompressImage", "scaleCompressImage() sd permission not denied. copy to app sepcific:" + tempFilePath + ",isSuccess=" + isCopySuccess);
                            if (isCopySuccess) {
                                destFilePath = tempFilePath;
                            }
                        }
                        // The reply carries two entries in a fixed order, the possibly compressed
                        // source path first and the app-specific path or null second, and is sent
                        // with what 101.
                        ArrayList<String> pathList = new ArrayList<>(2);
                        pathList.add(localPath);
                        pathList.add(destFilePath);
                        if (pathList.size() >= 2 && (pathList.get(0) != null || pathList.get(1) != null)) {
                            ErrorListener.info("openSDK_LOG.AsynScaleCompressImage", "scaleCompressImage() return success ! destFilePath=[" + pathList.get(0) + "," + pathList.get(1) + "]");
                            Message obtainMessage2 = handler.obtainMessage(101);
                            obtainMessage2.obj = pathList;
                            handler.sendMessage(obtainMessage2);
                            return;
                        }
                    }
                } catch (Exception e) {
                    ErrorListener.errorWithCause("openSDK_LOG.AsynScaleCompressImage", "scaleCompressImage runnable exception e:", e);
                }
                // Every path that reaches this point, including a null bitmap and any caught
                // exception, replies with what 102 and arg1 3, so each run sends one message to
                // the handler.
                ErrorListener.error("openSDK_LOG.AsynScaleCompressImage", "scaleCompressImage() return failed!");
                Message obtainMessage3 = handler.obtainMessage(102);
                obtainMessage3.arg1 = 3;
                handler.sendMessage(obtainMessage3);
                return;
            }
            case 10: {
                HttpProxyServer httpProxyServer = (HttpProxyServer) firstArg;
                Socket socket = (Socket) secondArg;
                SocketUtils socketUtils = httpProxyServer.pingHandler;
                DigestSpec log = HttpProxyServer.LOG;
                // Every exit, normal or exceptional, closes the client socket and logs the
                // remaining connection count; the outer catch rethrows anything not handled after
                // that cleanup.
                try {
                    try {
                        HttpRequest httpRequest = HttpRequest.read(socket.getInputStream());
                        log.debug("Request to cache proxy:" + httpRequest);
                        // The request URI is decoded first; the literal "ping" is answered
                        // directly on the socket instead of being proxied.
                        String url = DefaultConfig.decode(httpRequest.uri);
                        socketUtils.getClass();
                        if ("ping".equals(url)) {
                            SocketUtils.respondToPing(socket);
                        } else {
                            // Any other URL is passed, with the parsed request and the socket, to
                            // the clients object returned for that URL.
                            httpProxyServer.clientsFor(url).processRequest(httpRequest, socket);
                        }
                        HttpProxyServer.closeSocket(socket);
                        log.debug("Opened connections: " + httpProxyServer.countConnections());
                        return;
                    } catch (SocketException unused) {
                        log.debug("Closing socket\u2026 Socket is closed by client.");
                        HttpProxyServer.closeSocket(socket);
                        log.debug("Opened connections: " + httpProxyServer.countConnections());
                        return;
                    } catch (ProxyCacheException | IOException e) {
                        ProxyCacheException exception = new ProxyCacheException("Error processing request", e);
                        HttpProxyServer.LOG.error("HttpProxyCacheServer error", exception);
                        HttpProxyServer.closeSocket(socket);
                        log.debug("Opened connections: " + httpProxyServer.countConnections());
                        return;
                    }
                } catch (Throwable t) {
                    HttpProxyServer.closeSocket(socket);
                    log.debug("Opened connections: " + httpProxyServer.countConnections());
                    throw t;
                }
            }
            case 11: {
                ((CountDownLatch) secondArg).countDown();
                HttpProxyServer httpProxyServer2 = (HttpProxyServer) firstArg;
                try {
                    // Runs until the thread is interrupted; each accepted socket goes to the
                    // socket-processing executor as a case 10 task, so accepting continues while
                    // earlier requests are served.
                    while (!Thread.currentThread().isInterrupted()) {
                        Socket accept = httpProxyServer2.serverSocket.accept();
                        HttpProxyServer.LOG.debug("Accept new socket " + accept);
                        httpProxyServer2.socketProcessor.submit(new TaskRunnable(10, httpProxyServer2, accept));
                    }
                    return;
                } catch (IOException e) {
                    ProxyCacheException exception = new ProxyCacheException("Error during waiting connection", e);
                    HttpProxyServer.LOG.error("HttpProxyCacheServer error", exception);
                    return;
                }
            }
            case 12: {
                ((kotlinx.coroutines.CancellableContinuation) secondArg).resumeUndispatched((kotlinx.coroutines.CoroutineDispatcher) firstArg, Unit.INSTANCE);
                return;
            }
            case 13: {
                kotlinx.coroutines.selects.c_2 selectState = (kotlinx.coroutines.selects.c_2) secondArg;
                if (selectState.R()) {
                    // The dispatch runs only when the select state's check returns true; otherwise
                    // the task does nothing.
                    NetListTypeFactory.dispatch((j_2$a) firstArg, selectState);
                    return;
                }
                return;
            }
            case 14: {
                ToastConfig toastConfig = (ToastConfig) secondArg;
                ToastHolder toastManagerPro = (ToastHolder) firstArg;
                ToastWindow originToast = null;
                // Cancels the previous toast if its weak reference still holds it, so a new toast
                // replaces the old one rather than queuing behind it.
                if (toastManagerPro.toastRef != null) {
                    originToast = (ToastWindow) toastManagerPro.toastRef.get();
                }
                if (originToast != null) {
                    originToast.cancel();
                }
                Activity currentActivity = (Activity) ActivityTracker.getInstance().activity;
                int sdkInt = Build.VERSION.SDK_INT;
                // Window choice, in order: overlay permission granted gives an overlay on the
                // application context; otherwise a live activity hosts an overlay; with no usable
                // activity, API 25 gets its own fallback, API below 29 with notifications disabled
                // gets the notification fallback, and all other cases get the default. Example:
                // API 28, no activity, notifications off gives ToastNotificationFallback.
                ToastWindow newToast = Settings.canDrawOverlays(toastManagerPro.context)
                        ? new OverlayToast(toastManagerPro.context)
                        : (currentActivity == null || currentActivity.isFinishing() || currentActivity.isDestroyed())
                        ? (sdkInt != 25 ? (sdkInt < 29 && !toastManagerPro.context.getSystemService(NotificationManager.class).areNotificationsEnabled()
                        ? new ToastNotificationFallback(toastManagerPro.context)
                        : new ToastDefault(toastManagerPro.context)) : new ToastApi25Fallback(toastManagerPro.context))
                        : new OverlayToast(currentActivity);
                // The custom view is skipped when the compat change is enabled; the toast is still shown
                applyStyle:
                {
                    // Only a non-overlay window on API 30 or higher queries
                    // CompatChanges.isChangeEnabled through reflection; reflection failures are
                    // printed and leave the flag false, so styling still happens.
                    if (!(newToast instanceof OverlayToast) && sdkInt >= 30) {
                        boolean isAndroid30Compat = false;
                        if (sdkInt >= 30) {
                            try {
                                Class<?> cls = Class.forName("android.app.compat.CompatChanges");
                                Method method = cls.getMethod("isChangeEnabled", Long.TYPE);
                                method.setAccessible(true);
                                // The result is converted through its string form, so any result
                                // other than a Boolean true parses as false.
                                isAndroid30Compat = Boolean.parseBoolean(String.valueOf(method.invoke(null, 147798919L)));
                            } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
                                e.printStackTrace();
                            }
                        }
                        if (isAndroid30Compat) {
                            break applyStyle;
                        }
                    }
                    MediaHelper style = (MediaHelper) toastConfig.style;
                    Context context = toastManagerPro.context;
                    style.getClass();
                    // Builds the message view in code: centred text (gravity 17 is CENTER), 14sp
                    // text, 24dp by 16dp padding, a 10dp rounded background and 3dp elevation,
                    // each converted to pixels for this display.
                    TextView textView = new TextView(context);
                    // Uses the same id the platform Toast uses for its message view, so text can
                    // be set through that id.
                    textView.setId(android.R.id.message);
                    textView.setGravity(17);
                    textView.setTextColor(-285212673);
                    // Unit 0 is pixels, so the size just converted from sp is applied unchanged.
                    textView.setTextSize(0, TypedValue.applyDimension(2, 14.0f, context.getResources().getDisplayMetrics()));
                    int horizontalPadding = (int) TypedValue.applyDimension(1, 24.0f, context.getResources().getDisplayMetrics());
                    int verticalPadding = (int) TypedValue.applyDimension(1, 16.0f, context.getResources().getDisplayMetrics());
                    textView.setPaddingRelative(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                    // -2 is WRAP_CONTENT in both directions, so the view sizes itself to its text
                    // and padding.
                    textView.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setColor(-1291845632);
                    gradientDrawable.setCornerRadius(TypedValue.applyDimension(1, 10.0f, context.getResources().getDisplayMetrics()));
                    textView.setBackground(gradientDrawable);
                    textView.setZ(TypedValue.applyDimension(1, 3.0f, context.getResources().getDisplayMetrics()));
                    newToast.setView(textView);
                    newToast.setGravity(17, 0, 0);
                    newToast.setMargin(0.0f, 0.0f);
                }
                // Only a weak reference is kept, so the holder does not keep the toast or its
                // Context alive; the next run cancels it if it still exists.
                toastManagerPro.toastRef = new WeakReference<>(newToast);
                // Duration and text are applied after the optional styling, whether or not the
                // custom view was set, and then the toast is shown.
                newToast.setDuration(toastConfig.duration);
                newToast.setText((CharSequence) toastConfig.text);
                newToast.show();
                return;
            }
            case 15: {
                List<AttaEvent> lst = ((AttaReporter) firstArg).events;
                AttaEvent attaEvent = (AttaEvent) secondArg;
                // The event is added to the list before the network check, so an event reported
                // while offline is still in the list when this branch returns.
                lst.add(attaEvent);
                Context context2 = com.bumptech.glide.c_2.a_5;
                if (!CommonUtils2.isNetworkAvailable(context2 == null ? null : context2)) {
                    ErrorListener.warn("AttaReporter", "attaReport net disconnect, " + attaEvent);
                    return;
                }
                try {
                    // Flush errors are logged and swallowed, so nothing propagates from this task.
                    AttaReporter.flush((AttaReporter) firstArg);
                    return;
                } catch (Exception e) {
                    ErrorListener.errorWithCause("AttaReporter", "Exception", e);
                    return;
                }
            }
            case 16: {
                OpenConfigHolder openConfig = (OpenConfigHolder) firstArg;
                try {
                    // Sends the parameter map as the request; any exception while requesting or
                    // parsing skips applying the config and is only logged.
                    HttpResponse rsp = BirthdayResultCallback.getInstance().request((HashMap) secondArg);
                    String source = rsp.getBody();
                    ErrorListener.info("openSDK_LOG.OpenConfig", "update: get config statusCode " + rsp.getStatusCode());
                    OpenConfigHolder.applyConfig(openConfig, CommonUtils2.parseJsonLoose(source));
                } catch (Exception e) {
                    ErrorListener.errorWithCause("openSDK_LOG.OpenConfig", "get config error ", e);
                }
                // updateState is reset to 0 whatever the outcome, after success and after a caught
                // failure.
                openConfig.updateState = 0;
                return;
            }
            case 17: {
                RunnableGuard runnableGuard = (RunnableGuard) firstArg;
                try {
                    ((Runnable) secondArg).run();
                    return;
                } finally {
                    runnableGuard.finish();
                }
            }
            case 18: {
                ExecutorTask signatureRunnable = (ExecutorTask) firstArg;
                // With strictNetwork set, any network access on this thread kills the process
                // through penaltyDeath, and the policy stays on the thread after this task ends.
                if (signatureRunnable.strictNetwork) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    ((Runnable) secondArg).run();
                    return;
                } catch (Throwable t) {
                    signatureRunnable.errorStrategy.getClass();
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", t);
                        return;
                    }
                    return;
                }
            }
            case 19: {
                DownloadTask downloadTask = (DownloadTask) secondArg;
                // The same task from secondArg is both the owner of the dispatcher and the first
                // argument to onInfoReady, with the breakpoint info from firstArg.
                downloadTask.dispatcher.onInfoReady((DownloadTask) secondArg, (BreakpointInfo) firstArg);
                return;
            }
            case 20: {
                ThreadCallback callback = (ThreadCallback) firstArg;
                // onComplete follows onSuccess; if onSuccess throws, onComplete is skipped.
                callback.onSuccess(secondArg);
                callback.onComplete();
                return;
            }
            case 21: {
                ThreadCallback callback2 = (ThreadCallback) firstArg;
                // The failure is only logged here; the callback receives onComplete but no call
                // carrying the error.
                Log.e("ThreadUtils", "onFail: ", (Throwable) secondArg);
                callback2.onComplete();
                return;
            }
            case 22: {
                ItemDifferCallback2.getInstance().getClass();
                String mGlobalToast = (String) firstArg;
                // The toast uses the application context rather than the Context passed in;
                // duration 0 is LENGTH_SHORT, and the text is stored in lastToast after show() is
                // called.
                Context mApplicationContext = ((Context) secondArg).getApplicationContext();
                Toast.makeText((Context) mApplicationContext, (CharSequence) mGlobalToast, 0).show();
                SharedPrefsHolder.lastToast = mGlobalToast;
                return;
            }
            case 23: {
                ((LifecycleHolder) secondArg).target = firstArg;
                return;
            }
            case 24: {
                ((Application) secondArg).unregisterActivityLifecycleCallbacks((LifecycleHolder) firstArg);
                return;
            }
            default: {
                Object activity = firstArg;
                Object lifecycleExtractor = secondArg;
                try {
                    // Prefers the stop method that takes a reason string and falls back to the
                    // form without it; both are invoked reflectively on the second operand with
                    // the activity from firstArg and false.
                    if (ActivityRecreator.performStopWithReason != null) {
                        ActivityRecreator.performStopWithReason.invoke(lifecycleExtractor, activity, false, "AppCompat recreation");
                    } else {
                        ActivityRecreator.performStop.invoke(lifecycleExtractor, activity, false);
                    }
                } catch (RuntimeException e) {
                    // A RuntimeException of exactly that class whose message starts with "Unable
                    // to stop" is rethrown; any other RuntimeException is swallowed without
                    // logging, and other throwables are logged.
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                } catch (Throwable t) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t);
                }
                return;
            }
        }
    }

    /**
     * Builds a case 9 image task; the FragmentActivity argument is not stored in any field.
     */
    public TaskRunnable(String imagePath, androidx.media.j_2 handler, FragmentActivity fragmentActivity) {
        this.taskId = 9;
        this.secondArg = imagePath;
        this.firstArg = handler;
    }

    /**
     * General form: the caller picks the branch by taskId and must supply operands of the types
     * that branch casts to.
     */
    public TaskRunnable(int taskId, Object firstArg, Object secondArg) {
        this.taskId = taskId;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    // Takes the two arguments in reverse order compared to the three-argument form
    public TaskRunnable(int taskId, Object secondArg, Object firstArg, boolean reversed) {
        this.taskId = taskId;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
    }

    /**
     * Builds the case 1 settle task, which reposts itself on the view; the boolean argument is not
     * stored.
     */
    public TaskRunnable(SwipeDismissBehavior swipeDismissBehavior, View view, boolean z10) {
        this.taskId = 1;
        this.firstArg = swipeDismissBehavior;
        this.secondArg = view;
    }
}
