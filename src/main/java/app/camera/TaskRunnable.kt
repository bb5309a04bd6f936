/*
 * Runs small jobs chosen by an integer id. Ids 5 and 7 start one probe round for a UDP client or a
 * WebSocket client: 100 sends 10 ms apart, then a result task (4 or 6) posted 1500 ms later on the
 * client's handler. Each result task takes the slice of the client's recorded values that belongs
 * to its round. It averages them into a delay, works out loss against 100 sends, reports both to
 * the listener, and after round five stops the client's handler thread. Id 8 checks an encoder
 * after a wait, id 10 hides a loading view, and id 12 blinks a cursor by posting itself again.
 */
package app.camera

import android.util.Log
import com.garritor.CameraController
import com.garritor.CheckLinkWebSocketClient
import com.garritor.UdpAuthClient
import com.garritor.WorkerTask
import com.lormevio.qygf.databinding.ActivityPhonePlayGameBinding
import com.lormevio.qygf.utils.ext.hide
import com.lormevio.qygf.widgets.SplitEditTextView
import java.net.DatagramPacket
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Runs one of several posted tasks, chosen by [taskId], on [payload].
 */
class TaskRunnable(@JvmField val taskId: Int, @JvmField val payload: Any?) : Runnable {
    override fun run() {
        when (taskId) {
            4 -> {
                // The payload is the id-5 task that posted this one, so the client is one level
                // down, in that task's payload.
                val packetRunnable: TaskRunnable = payload as TaskRunnable
                val thisRef: UdpAuthClient = packetRunnable.payload as UdpAuthClient
                // receiveCount numbers the rounds from 1. Round n reads entries (n-1)*100 up to
                // n*100, so round 2 over 180 stored values reads indices 100 to 180, which is 80
                // values.
                thisRef.receiveCount++
                val listener = thisRef.listener
                Log.i("UDPSocket", "============" + thisRef.receiveCount + "===============")
                // The map's values are copied into a new list, so replies stored from here on do
                // not change the list being sliced.
                val source = ArrayList(thisRef.delays.values)
                val sourceSize = source.size
                val start = (thisRef.receiveCount - 1) * 100
                val end = start + 100
                var outOfIndex = false
                val listStartIndex: Int
                // A window that starts past the end means this round has no entries. Index 0 only
                // stands in for the start; subList is skipped and the list stays empty.
                if (start >= sourceSize) {
                    outOfIndex = true
                    listStartIndex = 0
                } else {
                    listStartIndex = start
                }
                // Clamping to the size gives a short last window instead of an out-of-range end.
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
                // The delay is the mean of this window's values; -1 marks a round with no values,
                // which a real mean of zero cannot be mistaken for.
                if (newSize > 0) {
                    delay = sum / newSize
                } else {
                    delay = -1f
                }
                // Loss compares the values found with the 100 sends per round: 80 values give 1 -
                // 0.8 = 0.2. The window is at most 100 wide, so loss stays between 0 and 1.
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
                // The fifth result round ends the run. The handler thread quits after its pending
                // messages, the socket closes, and onComplete follows that round's onProgress.
                if (thisRef.receiveCount == 5) {
                    thisRef.handlerThread!!.quitSafely()
                    thisRef.socket?.close()
                    if (listener != null) {
                        listener.onComplete(thisRef.tag, thisRef.linkId, thisRef.linkType)
                    }
                }
            }

            5 -> {
                // retryCount counts round starts; a sixth start shuts the client's scheduler down
                // and sends nothing.
                val thisRef = payload as UdpAuthClient?
                thisRef!!.retryCount++
                if (thisRef.retryCount > 5) {
                    thisRef.scheduler!!.shutdown()
                    return
                }
                val scheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
                val buf = ByteArray(1024)
                val packet = DatagramPacket(buf, 1024)
                // Before any send is queued, a WorkerTask with id 0 starts on its own thread,
                // holding the client and a fresh 1024-byte packet.
                val worker = WorkerTask(0, thisRef, packet)
                Thread(worker).start()
                // A hundred sends, one result window, go out 10 ms apart, at 0, 10, ... 990 ms.
                for (i in 0..99) {
                    scheduledExecutorService.schedule(
                        Runnable { thisRef.sendProbe() }, (i * 10).toLong(), TimeUnit.MILLISECONDS)
                }
                // shutdown still runs the sends already scheduled but refuses new ones, so the
                // executor's thread ends after the last send.
                scheduledExecutorService.shutdown()
                val handler = thisRef.handler
                // The result round runs 1500 ms after the burst starts. That is 510 ms after the
                // last send, which leaves time for late replies before the window is read.
                handler!!.postDelayed(TaskRunnable(4, this), 1500L)
            }

            6 -> {
                val packetRunnable = payload as TaskRunnable
                // As in the UDP case, the payload is the id-7 task, and the client is in its
                // payload.
                val thisRef = packetRunnable.payload as CheckLinkWebSocketClient
                // lastStatus counts result rounds here. It picks the same 100-wide windows, this
                // time over the values of pendingRequests.
                thisRef.lastStatus++
                val listener = thisRef.listener
                Log.i("CheckLinkWebSocket", "============" + thisRef.lastStatus + "===============")
                // This copy is a snapshot, so values added later do not affect this round's slice.
                val source = ArrayList(thisRef.pendingRequests.values)
                val sourceSize = source.size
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
                // Same loss rule as the UDP round: loss counts missing values out of 100 pings.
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
                // After round five, closing is set before the handler thread quits, and onComplete
                // reports the finished run.
                if (thisRef.lastStatus == 5) {
                    thisRef.closing = true
                    thisRef.handlerThread!!.quitSafely()
                    if (listener != null) {
                        listener.onComplete(thisRef.deviceId, thisRef.userId, thisRef.linkType)
                    }
                }
            }

            7 -> {
                // reconnectCount limits the rounds to five; a sixth start only shuts the scheduler
                // down.
                val thisRef = payload as CheckLinkWebSocketClient?
                thisRef!!.reconnectCount++
                if (thisRef.reconnectCount > 5) {
                    thisRef.scheduler!!.shutdown()
                    return
                }
                // Unlike the UDP round, no receiving thread is started here; the executor only
                // sends pings.
                val scheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
                for (i in 0..99) {
                    scheduledExecutorService.schedule(
                        Runnable { thisRef.sendPing() }, (i * 10).toLong(), TimeUnit.MILLISECONDS)
                }
                scheduledExecutorService.shutdown()
                val handler = thisRef.handler
                // The result round follows the hundred sends, which run from 0 to 990 ms, by 1500 ms.
                handler!!.postDelayed(TaskRunnable(6, this), 1500L)
            }

            8 -> {
                try {
                    // The sleep blocks whichever thread runs this task for 3 s before the encoder
                    // is checked.
                    Thread.sleep(3000)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                val encoder = payload as VideoEncoder?
                if (!encoder!!.started && encoder.codec != null) {
                    if (CameraController.getState() == 2) {
                        CameraController.handleCameraError(
                            null,
                            "mediacodec start no output timeout, need change encode type"
                        )
                    }
                }
            }

            10 -> {
                val activityPhonePlayGameBinding = payload as ActivityPhonePlayGameBinding?
                activityPhonePlayGameBinding!!.clLoading!!.hide()
            }

            12 -> {
                val editTextView = payload as SplitEditTextView
                // Alpha switches between 0 and 255. Any other starting alpha becomes 0 first.
                editTextView.cursorPaint.alpha = if (editTextView.cursorPaint.alpha == 0) 255 else 0
                // invalidate asks the view to redraw with the new alpha.
                editTextView.invalidate()
                // Each run schedules the next one after cursorFlashTime ms, so the blink continues
                // for as long as the view keeps running this task.
                editTextView.postDelayed(this, editTextView.cursorFlashTime.toLong())
            }
        }
    }
}
