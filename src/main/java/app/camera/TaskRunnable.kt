package app.camera

import android.opengl.GLES20
import android.os.Messenger
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.animation.AnimationUtils
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import app.actionbar.ToolbarMenuHost
import app.activity.CommonUtils2
import app.activity.ToastHolder
import app.cache.CacheProxy
import app.config.SdkConfig
import app.format.TimeFormat
import app.gl.HardwareRenderer
import app.http.BirthdayResultCallback
import app.http.HttpRequester
import app.install.InstallChecker
import app.log.ErrorListener
import app.menu.MenuModel
import app.net.ConverterFactory
import app.player.PlayerController
import app.render.EglRenderThread
import app.report.ReportManager
import app.scroll.ListAutoScrollHelper
import app.scroll.ListScrollCompat
import app.sheet.SettleRunnable
import app.stream.AVSession
import app.stream.PlayerState
import app.toast.ToastWindow
import app.view.ViewCompatState
import app.view.ViewPostHelper
import app.widget.PopupListView
import com.garritor.CameraController
import com.garritor.CheckLinkWebSocketClient
import com.garritor.HttpClient
import com.garritor.UdpAuthClient
import com.garritor.WorkerTask
import com.bumptech.glide.t_2
import com.drake.brv.utils.models
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lormevio.qygf.databinding.ActivityPhonePlayGameBinding
import com.lormevio.qygf.utils.ext.hide
import com.lormevio.qygf.widgets.GameWebBannerView
import com.lormevio.qygf.widgets.SplitEditTextView
import com.lormevio.qygf.widgets.datepicker.WheelPicker
import com.tencent.bugly.proguard.ag
import com.tencent.bugly.proguard.au
import com.tencent.connect.common.AssistActivity
import java.io.IOException
import java.net.DatagramPacket
import java.net.SocketTimeoutException
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.json.JSONException

/**
 * Runs one of several posted tasks, chosen by [taskId], on [payload].
 */
class TaskRunnable(@JvmField val taskId: Int, @JvmField val payload: Any?) : Runnable {
    /**
     * Each branch casts payload to the type it expects, so a taskId paired with a payload of
     * another type throws ClassCastException before any work is done.
     */
    override fun run() {
        when (taskId) {
            0 -> {
                try {
                    // The 3 s sleep blocks whichever thread runs this task. The encoder is checked
                    // only after that grace period.
                    Thread.sleep(3000)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                val encoder = payload as VideoEncoder?
                if (!encoder!!.started && encoder.codec != null) {
                    if (PlayerState.getState() == 2) {
                        AVSession.log(
                            null,
                            "mediacodec start no output timeout, need change encode type"
                        )
                    }
                }
            }

            1 -> {
                try {
                    ComponentActivity.`access$001`(payload as ComponentActivity)
                } catch (e: IllegalStateException) {
                    // Only the IllegalStateException that carries this exact message is swallowed.
                    // Any other IllegalStateException is rethrown.
                    if (!TextUtils.equals(
                            e.message,
                            "Can not perform this action after onSaveInstanceState"
                        )
                    ) {
                        throw e
                    }
                }
            }

            2 -> {
                val msmListener = payload as androidx.media.a_2?
                val msmChannel = msmListener!!.d
                msmChannel.b.remove((msmListener.b.b as Messenger).binder)
            }

            3 -> {
                val adapter = payload as androidx.viewpager2.adapter.f_2?
                adapter!!.g = false
                adapter.d()
            }

            4 -> {
                val packetRunnable: TaskRunnable = payload as TaskRunnable
                val thisRef: UdpAuthClient = packetRunnable.payload as UdpAuthClient
                thisRef.receiveCount++
                val listener = thisRef.listener
                Log.i("UDPSocket", "============" + thisRef.receiveCount + "===============")
                val source = ArrayList(thisRef.delays.values)
                val sourceSize = source.size
                // Each round reads the next window of 100 delay samples: round k uses indices
                // (k-1)*100 up to k*100. With 250 samples, round 2 reads 100..200 and round 3
                // reads 200..250.
                val start = (thisRef.receiveCount - 1) * 100
                val end = start + 100
                var outOfIndex = false
                val listStartIndex: Int
                // A round that starts past the end of the samples reads an empty window instead of
                // letting subList throw.
                if (start >= sourceSize) {
                    outOfIndex = true
                    listStartIndex = 0
                } else {
                    listStartIndex = start
                }
                val listEndIndex = Math.min(end, sourceSize)
                val values: MutableList<Float>
                if (!outOfIndex) {
                    values = source.subList(listStartIndex, listEndIndex)
                } else {
                    values = ArrayList()
                }
                val newSize = values.size
                val builder = StringBuilder()
                builder.append("handlerResult =")
                    .append(thisRef.receiveCount)
                    .append(" size =")
                    .append(sourceSize)
                    .append(" seq =")
                    .append(thisRef.retries)
                Log.d("UDPSocket", builder.toString())
                builder.setLength(0)
                builder.append("handlerResult =")
                    .append("startIndex = ")
                    .append(listStartIndex)
                    .append(" endIndex =")
                    .append(listEndIndex)
                    .append("  newSize =")
                    .append(newSize)
                Log.d("UDPSocket", builder.toString())
                val delay: Float
                val loss: Float
                var sum = 0f
                for (f in values) {
                    sum += f
                }
                // An empty window reports a delay of -1 so that listeners can tell "no samples"
                // apart from a real average.
                if (newSize > 0) {
                    delay = sum / newSize
                } else {
                    delay = -1f
                }
                // Loss assumes 100 probes per window. For example, 50 samples gives 1 - 0.5 = 0.5,
                // and 0 samples gives 1.0.
                loss = 1 - newSize / 100f
                builder.setLength(0)
                builder.append("handlerResult ")
                    .append("延迟率 =")
                    .append(delay)
                    .append(" 丢包率 =")
                    .append(loss)
                Log.d("UDPSocket", builder.toString())
                if (listener != null) {
                    listener.onProgress(thisRef.tag, thisRef.linkId, thisRef.linkType, delay, loss)
                }
                // The fifth round is the last one. quitSafely lets messages that are already due
                // run before the handler thread stops, and then onComplete fires once.
                if (thisRef.receiveCount == 5) {
                    thisRef.handlerThread!!.quitSafely()
                    if (listener != null) {
                        listener.onComplete(thisRef.tag, thisRef.linkId, thisRef.linkType)
                    }
                }
            }

            5 -> {
                val thisRef = payload as UdpAuthClient?
                thisRef!!.retryCount++
                if (thisRef.retryCount > 5) {
                    thisRef.scheduler!!.shutdown()
                    return
                }
                val scheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
                val buf = ByteArray(1024)
                val packet = DatagramPacket(buf, 1024)
                // The receiving worker is started before any sends are scheduled, so that early
                // replies land in the 1024-byte packet buffer.
                val worker = WorkerTask(0, thisRef, packet)
                Thread(worker).start()
                // Ten sends go out 100 ms apart, at 0, 100, ... 900 ms.
                for (i in 0..9) {
                    scheduledExecutorService.schedule(
                        androidx.activity.b_2(4, this), (i * 100).toLong(), TimeUnit.MILLISECONDS)
                }
                val handler = thisRef.handler
                // The result round runs 1500 ms after the burst starts. That is 600 ms after the
                // last send, which leaves time for late replies before the window is read.
                handler!!.postDelayed(TaskRunnable(4, this), 1500L)
            }

            6 -> {
                val packetRunnable = payload as TaskRunnable
                val thisRef = packetRunnable.payload as CheckLinkWebSocketClient
                thisRef.lastStatus++
                val listener = thisRef.listener
                Log.i("CheckLinkWebSocket", "============" + thisRef.lastStatus + "===============")
                val source = ArrayList(thisRef.pendingRequests.values)
                val sourceSize = source.size
                // This uses the same 100-sample windowing as the UDP round: round k reads indices
                // (k-1)*100 up to k*100, and an empty window reports a delay of -1 and a loss of
                // 1.
                val start = (thisRef.lastStatus - 1) * 100
                val end = start + 100
                var outOfIndex = false
                val listStartIndex: Int
                if (start >= sourceSize) {
                    outOfIndex = true
                    listStartIndex = 0
                } else {
                    listStartIndex = start
                }
                val listEndIndex = Math.min(end, sourceSize)
                val values: MutableList<Float>
                if (!outOfIndex) {
                    values = source.subList(listStartIndex, listEndIndex)
                } else {
                    values = ArrayList()
                }
                val newSize = values.size
                val builder = StringBuilder()
                builder.append("handlerResult =")
                    .append(thisRef.lastStatus)
                    .append(" handlerResult =")
                    .append(sourceSize)
                    .append(" seq =")
                    .append(thisRef.sentCount)
                Log.d("CheckLinkWebSocket", builder.toString())
                builder.setLength(0)
                builder.append("handlerResult =")
                    .append("startIndex = ")
                    .append(listStartIndex)
                    .append(" endIndex =")
                    .append(listEndIndex)
                    .append("  newSize =")
                    .append(newSize)
                Log.d("CheckLinkWebSocket", builder.toString())
                val delay: Float
                val loss: Float
                var sum = 0f
                for (aFloat in values) {
                    sum += aFloat
                }
                if (newSize > 0) {
                    delay = sum / newSize
                } else {
                    delay = -1f
                }
                loss = 1 - newSize / 100f
                builder.setLength(0)
                builder.append("handlerResult ")
                    .append("延迟率 =")
                    .append(delay)
                    .append(" 丢包率 =")
                    .append(loss)
                Log.d("CheckLinkWebSocket", builder.toString())
                if (listener != null) {
                    listener.onProgress(thisRef.deviceId, thisRef.userId, thisRef.linkType, delay, loss)
                }
                if (thisRef.lastStatus == 5) {
                    // closing is set before the thread quits, so code that checks it sees the
                    // shutdown before the handler thread is gone.
                    thisRef.closing = true
                    thisRef.handlerThread!!.quitSafely()
                    if (listener != null) {
                        listener.onComplete(thisRef.deviceId, thisRef.userId, thisRef.linkType)
                    }
                }
            }

            7 -> {
                val thisRef = payload as CheckLinkWebSocketClient?
                thisRef!!.reconnectCount++
                if (thisRef.reconnectCount > 5) {
                    thisRef.scheduler!!.shutdown()
                    return
                }
                val scheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
                for (i in 0..9) {
                    scheduledExecutorService.schedule(
                        androidx.activity.b_2(5, this), (i * 100).toLong(), TimeUnit.MILLISECONDS)
                }
                val handler = thisRef.handler
                // The result round follows the ten sends, which run from 0 to 900 ms, by 1500 ms.
                handler!!.postDelayed(TaskRunnable(6, this), 1500L)
            }

            8 -> {
                try {
                    Thread.sleep(3000)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                val encoder = payload as VideoEncoder?
                if (!encoder!!.started && encoder.codec != null) {
                    if (CameraController.getStatus() == 2) {
                        CameraController.handleCameraError(
                            null,
                            "mediacodec start no output timeout, need change encode type"
                        )
                    }
                }
            }

            9 -> {
                val target = payload as t_2?
                target!!.c.a(target)
            }

            10 -> {
                val activityPhonePlayGameBinding = payload as ActivityPhonePlayGameBinding?
                activityPhonePlayGameBinding!!.clLoading!!.hide()
            }

            11 -> {
                val gameWebBannerView = payload as GameWebBannerView
                val list = gameWebBannerView.banners
                // This moves the first banner to the end, so [A, B, C] becomes [B, C, A]. The list
                // must not be empty, because removeAt(0) throws on an empty list.
                list.add(list.removeAt(0))
                val binding = gameWebBannerView.binding
                if (binding != null && binding.rvList != null) binding.rvList.models = list
                // The task reposts itself, so the rotation repeats every 3 s until the callback is
                // removed from loopHandler.
                gameWebBannerView.loopHandler.postDelayed(this, 3000L)
            }

            12 -> {
                val editTextView = payload as SplitEditTextView
                // The cursor alternates between invisible and fully opaque. Any nonzero alpha goes
                // to 0 on the next tick.
                editTextView.cursorPaint.alpha = if (editTextView.cursorPaint.alpha == 0) 255 else 0
                editTextView.invalidate()
                editTextView.postDelayed(this, editTextView.cursorFlashTime.toLong())
            }

            13 -> {
                ag.c(payload as List<Nothing>?)
            }

            14 -> {
                au.a(payload as au?)
            }

            15 -> {
                val target = payload as SettleRunnable?
                target!!.isPosted = false
                val behavior = target.behavior as BottomSheetBehavior<*>
                val dragHelper = behavior.M
                if (dragHelper != null && dragHelper.settle()) {
                    target.continueSettling(target.targetState)
                } else if (behavior.L == 2) {
                    behavior.F(target.targetState)
                }
            }

            16 -> {
                val listener = payload as PlayerController?
                val currentPlayTime: Long = listener!!.player.getCurrentPosition().toLong()
                val currentTimeStr = TimeFormat.formatMillis(currentPlayTime)
                // The text view and seek bar are updated only when the formatted time changes.
                if (!TextUtils.equals(currentTimeStr, listener.timeView.text)) {
                    listener.timeView.text = currentTimeStr
                    // Within the last 1000 ms, the seek bar jumps to the full duration so that it
                    // ends exactly at the end.
                    if (listener.player.getDuration() - currentPlayTime > 1000) {
                        listener.seekBar.progress = currentPlayTime.toInt()
                    } else {
                        listener.seekBar.progress = listener.player.getDuration()
                    }
                }
                // The next tick is aligned to the next whole second of playback. For example, at
                // 2350 ms the next update comes in 650 ms.
                val delay = 1000 - currentPlayTime % 1000
                listener.progressHandler.postDelayed(this, delay)
            }

            17 -> {
                val runnable = payload as ToolbarMenuHost?
                val callback = runnable!!.windowCallback
                val menu = runnable.getMenu()
                val mb = if (menu is MenuModel) menu else null
                if (mb != null) {
                    // Change dispatch is paused so that clearing and rebuilding the menu is not
                    // reported item by item. The finally block resumes it even if a callback
                    // throws.
                    mb.pauseChangeDispatch()
                }
                try {
                    menu.clear()
                    // If either callback returns false, the menu is left empty.
                    if (!callback.onCreatePanelMenu(0, menu) ||
                        !callback.onPreparePanel(0, null, menu)
                    ) {
                        menu.clear()
                    }
                } finally {
                    mb?.resumeChangeDispatch()
                }
            }

            18 -> {
                val renderer = payload as HardwareRenderer?
                if (renderer!!.program != 0) {
                    GLES20.glDeleteProgram(renderer.program)
                    renderer.program = 0
                }
                if (renderer.surfaceTexture != null) {
                    renderer.surfaceTexture!!.release()
                    renderer.surfaceTexture = null
                }
            }

            19 -> {
                val renderThread = payload as EglRenderThread?
                val df: NumberFormat = DecimalFormat("#.0")
                val now = System.nanoTime()
                synchronized(renderThread!!.statsLock) {
                    val timeSinceFirstFrameNs = now - renderThread.statsStartNs
                    // Stats are reported only after time has passed and at least one frame has
                    // arrived, which means minFramePeriodNs has moved off Long.MAX_VALUE or
                    // framesReceived is nonzero.
                    if (timeSinceFirstFrameNs > 0 &&
                        (renderThread.minFramePeriodNs != Long.MAX_VALUE || renderThread.framesReceived != 0)
                    ) {
                        // For example, 120 frames rendered over 4e9 ns gives 30.0 fps. The "#.0"
                        // format prints one decimal place.
                        val renderFps = (renderThread.framesRendered * TimeUnit.SECONDS.toNanos(1)).toFloat() /
                                timeSinceFirstFrameNs
                        val durationMs = TimeUnit.NANOSECONDS.toMillis(timeSinceFirstFrameNs)
                        renderThread.logMessage(
                            "Duration: " + durationMs + " ms." + " Frames received: " +
                                    renderThread.framesReceived + "." + " Dropped: " +
                                    renderThread.framesDropped + "." + " Rendered: " +
                                    renderThread.framesRendered + "." + " Render fps: " +
                                    df.format(renderFps.toDouble()) + "." + " Average render time: " +
                                    EglRenderThread.formatAverage(renderThread.framesRendered, renderThread.renderTimeNs) + "." +
                                    " Average swapBuffer time: " +
                                    EglRenderThread.formatAverage(renderThread.framesRendered, renderThread.swapBufferTimeNs) + "."
                        )
                        // The counters restart from now, so each log line covers only the period
                        // since the previous one.
                        renderThread.resetStats(now)
                    }
                }
                synchronized(renderThread.handlerLock) {
                    val handler = renderThread.handler
                    if (handler != null) {
                        // Removing the pending post first keeps at most one stats callback queued.
                        // Holding handlerLock keeps this from reposting after the handler has been
                        // set to null.
                        handler.removeCallbacks(renderThread.statsRunnable)
                        handler.postDelayed(
                            renderThread.statsRunnable,
                            TimeUnit.SECONDS.toMillis(4)
                        )
                    }
                }
            }

            20 -> {
                val pickerRunnable = payload as WheelPicker?
                if (pickerRunnable!!.scroller.computeScrollOffset()) {
                    pickerRunnable.scrollOffsetY = pickerRunnable.scroller.currY
                    pickerRunnable.postInvalidate()
                    // While the scroller is still moving, the offset is refreshed and the task
                    // reposts every 16 ms.
                    pickerRunnable.scrollHandler.postDelayed(this, 16)
                }
                if (pickerRunnable.scroller.isFinished ||
                    pickerRunnable.scroller.finalY == pickerRunnable.scroller.currY &&
                    pickerRunnable.scroller.finalX == pickerRunnable.scroller.currX
                ) {
                    // A zero itemHeight skips the selection step, which avoids dividing by zero.
                    if (pickerRunnable.itemHeight != 0) {
                        // For example, an offset of -250 with itemHeight 50 selects position 5,
                        // after fixItemPosition.
                        val position = pickerRunnable.fixItemPosition(-pickerRunnable.scrollOffsetY / pickerRunnable.itemHeight)
                        // The listener fires only when the selected position actually changes.
                        if (pickerRunnable.currentPosition != position) {
                            pickerRunnable.currentPosition = position
                            val listener = pickerRunnable.onWheelChangeListener
                            if (listener != null) {
                                listener.onWheelSelected(pickerRunnable.dataList[position])
                            }
                        }
                    }
                }
            }

            21 -> {
                ErrorListener.info("openSDK_LOG.AssistActivity", "onActivityResult finish delay")
                (payload as AssistActivity).finish()
            }

            22 -> {
                val adssInstallChecker = payload as InstallChecker?
                InstallChecker.check(adssInstallChecker!!)
                // If check throws, checking stays true.
                adssInstallChecker.checking = false
            }

            23 -> {
                (payload as ViewPager).setScrollState(ViewPager.SCROLL_STATE_IDLE)
            }

            24 -> {
                val fileMonitor = payload as CacheProxy
                var fileLength = 0L
                var flushInterval = -1L
                try {
                    // Copying resumes at the number of bytes already cached, so the source is
                    // opened at that offset instead of at 0.
                    fileLength = fileMonitor.cache.available()
                    fileMonitor.source.open(fileLength)
                    flushInterval = fileMonitor.source.length()
                    var bytesRead: Int
                    val buf = ByteArray(8192)
                    while (fileMonitor.source.read(buf).also { bytesRead = it } != -1) {
                        // The stop flag is checked and data is appended under stopLock, so a stop
                        // cannot slip in between the check and the append. Returning still runs
                        // the finally block.
                        synchronized(fileMonitor.stopLock) {
                            if (Thread.currentThread().isInterrupted || fileMonitor.stopped) {
                                return
                            }
                            fileMonitor.cache.append(bytesRead, buf)
                        }
                        fileLength += bytesRead.toLong()
                        fileMonitor.notifyNewData(fileLength, flushInterval)
                    }
                    synchronized(fileMonitor.stopLock) {
                        // The cache is marked complete only if this run was neither stopped nor
                        // interrupted and the cached size equals the source length.
                        if (!Thread.currentThread()
                                .isInterrupted && !fileMonitor.stopped && fileMonitor.cache.available() == fileMonitor.source.length()
                        ) {
                            fileMonitor.cache.complete()
                        }
                    }
                    fileMonitor.percentsAvailable = 100
                    fileMonitor.onPercentsChanged(fileMonitor.percentsAvailable)
                } catch (e: Throwable) {
                    fileMonitor.readErrors.incrementAndGet()
                    CacheProxy.onError(e)
                } finally {
                    fileMonitor.closeSource()
                    fileMonitor.notifyNewData(fileLength, flushInterval)
                }
            }

            25 -> {
                val textView = payload as PopupListView?
                textView!!.hoverRunnable = null
                textView.drawableStateChanged()
            }

            26 -> {
                val toolbar = payload as Toolbar?
                toolbar!!.v()
            }

            27 -> {
                val holder = payload as ToastHolder?
                var toast: ToastWindow? = null
                // A null reference or an empty entry means there is no toast to cancel.
                if (holder!!.toastRef != null) {
                    toast = holder.toastRef.get() as ToastWindow?
                }
                if (toast != null) {
                    toast.cancel()
                }
            }

            28 -> {
                val reportAction = payload as ReportManager?
                try {
                    val params = reportAction!!.buildParams()
                    if (params != null) {
                        ErrorListener.debug("openSDK_LOG.ReportManager", "-->doReportVia, params: $params")
                        var uploadSuccess = false
                        var totalRetryCount = 0
                        var lastResultCode = 0
                        var resultCode = 0
                        var reportRequestSize = 0L
                        var transAmount = 0L
                        val mobile = SdkConfig.getInstance(com.bumptech.glide.c_2.a_5, null)
                            .getInt("Common_HttpRetryCount")
                        // A configured retry count of 0 means the default of 2 attempts.
                        val retry_time = if (mobile == 0) 2 else mobile
                        var time = SystemClock.elapsedRealtime()
                        // Loop try report with retry.
                        while (true) {
                            val nextRetryCount = totalRetryCount + 1
                            var failedCode = 0
                            var failedRequestSize = 0L
                            var failedTransAmount = 0L
                            try {
                                val httpRequest = BirthdayResultCallback.getInstance().requester as HttpRequester
                                val httpRsp = httpRequest.post("https://appsupport.qq.com/cgi-bin/appstage/mstats_batch_report", params)
                                ErrorListener.debug("openSDK_LOG.ReportManager", "-->reportVia: statusCode " + httpRsp.getStatusCode())
                                val jRsp = CommonUtils2.parseJsonLoose(httpRsp.getContent())
                                val requestSize = httpRsp.getRequestSize()
                                val responseSize = httpRsp.getResponseSize()
                                // A non-200 status ends the loop at once, with no retry.
                                if (httpRsp.getStatusCode() != 200) {
                                    resultCode = httpRsp.getStatusCode()
                                    reportRequestSize = requestSize
                                    transAmount = responseSize
                                    uploadSuccess = false
                                    break
                                }
                                val ret = try {
                                    jRsp.getInt("ret")
                                } catch (e: JSONException) {
                                    -4
                                }
                                // A ret of 0 or any non-empty response counts as success. A
                                // response without "ret" is treated as -4.
                                if (ret == 0 || responseSize != 0L) {
                                    // On success, the reported code is the failure code from the
                                    // previous attempt, or 0 if the first attempt succeeded.
                                    resultCode = lastResultCode
                                    reportRequestSize = requestSize
                                    transAmount = responseSize
                                    uploadSuccess = true
                                    break
                                }
                                failedCode = lastResultCode
                                failedRequestSize = requestSize
                                failedTransAmount = responseSize
                                totalRetryCount = nextRetryCount
                            } catch (e: SocketTimeoutException) {
                                // On a timeout, the timestamp is reset, so the time passed to
                                // reportStats comes from the last timeout.
                                time = SystemClock.elapsedRealtime()
                                failedCode = -8
                                totalRetryCount = nextRetryCount
                            } catch (e: JSONException) {
                                failedCode = -4
                                totalRetryCount = nextRetryCount
                            } catch (e: IOException) {
                                failedCode = ConverterFactory.toErrorCode(e)
                                totalRetryCount = nextRetryCount
                            } catch (e: Exception) {
                                failedCode = -6
                                // Any other failure ends the retries.
                                totalRetryCount = retry_time
                            }
                            // For example, with retry_time 2: a first timeout gives 1 < 2 and the
                            // loop retries, and a second timeout gives 2 and the loop stops with
                            // -8.
                            if (totalRetryCount < retry_time) {
                                lastResultCode = failedCode
                                continue
                            }
                            resultCode = failedCode
                            reportRequestSize = failedRequestSize
                            transAmount = failedTransAmount
                            uploadSuccess = false
                            break
                        }
                        ReportManager.reportStats("mapp_apptrace_sdk", time, reportRequestSize, transAmount, resultCode, null)
                        (reportAction.reportQueue as MutableList<*>).clear()
                        ErrorListener.debug(
                            "openSDK_LOG.ReportManager",
                            "-->doReportVia, uploadSuccess: $uploadSuccess resultCode: $resultCode"
                        )
                    }
                } catch (e: Throwable) {
                    // Any error, including one raised while clearing the queue, is only logged
                    // here, so the executor thread keeps running.
                    ErrorListener.getInstance().log(
                        "openSDK_LOG.ReportManager", 1, "-->doReportVia, exception in serial executor.", e
                    )
                }
            }
            else -> {
                val waitForIdleRunnable = payload as ListAutoScrollHelper?
                val view = waitForIdleRunnable!!.target
                val scroller = waitForIdleRunnable.scroller
                if (waitForIdleRunnable.animating) {
                    // On the first frame after a start, the scroller is initialised. deltaTime
                    // equal to startTime makes the first step measure from the start.
                    if (waitForIdleRunnable.needsReset) {
                        waitForIdleRunnable.needsReset = false
                        scroller.startTime = AnimationUtils.currentAnimationTimeMillis()
                        scroller.stopTime = -1
                        scroller.deltaTime = scroller.startTime
                        scroller.stopValue = 0.5f
                    }

                    // Animation stops once the ramp-down period after stopTime has passed, or as
                    // soon as shouldAnimate returns false.
                    if (scroller.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.rampDownDuration ||
                        !waitForIdleRunnable.shouldAnimate()
                    ) {
                        waitForIdleRunnable.animating = false
                    } else {
                        // The cancel event is sent only once, so the target drops the touch
                        // gesture it is handling before the scrolling takes over. recycle returns
                        // the event to the pool.
                        if (waitForIdleRunnable.needsCancel) {
                            waitForIdleRunnable.needsCancel = false
                            // Cancel the touch gesture the target is handling
                            val now = SystemClock.uptimeMillis()
                            val event = MotionEvent.obtain(
                                    now,
                                    now,
                                    MotionEvent.ACTION_CANCEL,
                                    0f,
                                    0f,
                                    0
                            )
                            view.onTouchEvent(event)
                            event.recycle()
                        }
                        // Deal with the scrolling progress
                        if (scroller.deltaTime == 0L) {
                            throw RuntimeException("Cannot compute scroll delta before calling start()")
                        }
                        val t = AnimationUtils.currentAnimationTimeMillis()
                        val r = scroller.getValueAt(t)
                        val l = t - scroller.deltaTime
                        scroller.deltaTime = t
                        // The factor 4r - 4r² is 0 at r = 0 and r = 1 and peaks at 1 when r = 0.5.
                        // For example, 16 ms elapsed, r = 0.5 and a velocity of 10 scroll by 160.
                        val dx = (l * (r * 4f + -4f * r * r) * scroller.targetVelocityY).toInt()
                        ListScrollCompat.scrollListBy(waitForIdleRunnable.targetList, dx)
                        val animatorMap = ViewCompatState.animatorMap
                        // The task reposts itself on every animation frame until animating becomes
                        // false.
                        ViewPostHelper.postOnAnimation(view, this)
                    }
                }
            }
        }
    }
}
