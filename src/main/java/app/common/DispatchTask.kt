/*
 * Runnable whose run() branches on an int code. Code 0 treats target as a log directory path,
 * recreates or prunes it, and disables FileLogger if the directory cannot be made. Code 3 caps a
 * dialog's content text height, and code 4 drains up to value tasks from a queue. The secondary
 * constructors fix codes 3 and 4, and target is cast to the type the chosen branch expects, so a
 * mismatched target throws ClassCastException. Any other code does nothing.
 */
package app.common

import android.view.ViewGroup
import androidx.core.view.children
import com.noober.background.view.BLLinearLayout
import com.lormevio.qygf.databinding.DialogCdkVerifyResultBinding
import com.lormevio.qygf.utils.ext.toPx
import java.io.File
import java.util.concurrent.LinkedBlockingQueue

/** Runnable whose work is chosen by [type]; [value] and [target] are its arguments. */
class DispatchTask : Runnable {

    var value: Int
    val type: Int
    val target: Any?

    constructor(value: Int, type: Int, target: Any?) {
        this.value = value
        this.type = type
        this.target = target
    }

    /**
     * Stores height as value and the binding as target under code 3; layout is not kept.
     */
    constructor(layout: BLLinearLayout, height: Int, binding: DialogCdkVerifyResultBinding) : this(
        height,
        3,
        binding
    )

    constructor(value: Int, queue: LinkedBlockingQueue<*>) : this(value, 4, queue)

    override fun run() {
        when (type) {
            0 -> {
                // Prepare the log folder and drop log files older than [value] days
                FileLogger.closeWriter()
                // listFiles() is called only after the directory exists, but it can still return
                // null, for example on an I/O error.
                val logDir = File(target as String)
                if (!logDir.exists() && !logDir.mkdirs()) {
                    FileLogger.enabled = false
                } else if (value > 0) {
                    val logFiles = logDir.listFiles()
                    if (logFiles != null) {
                        // Long math is needed: 30 days is 2,592,000,000 ms, above Int's maximum of
                        // 2,147,483,647, while 7 days is 604,800,000 ms.
                        val expireMs = value.toLong() * 24L * 60L * 60L * 1000L
                        val now = System.currentTimeMillis()
                        for (file in logFiles) {
                            if (file == null || !file.isFile) continue
                            val name = file.name
                            // Only files named bgspreview_*.log are candidates; other files in the
                            // folder are never touched.
                            if (name.startsWith("bgspreview_") && name.endsWith(".log")) {
                                val ageMs = now - file.lastModified()
                                // The comparison is inclusive, so a file exactly value days old is
                                // deleted.
                                if (ageMs >= expireMs) {
                                    file.delete()
                                }
                            }
                        }
                    }
                }
            }

            3 -> {
                // Limit the content text to the height left over by the rest of the dialog
                val available = this.value - 32.toPx()
                val binding = target as DialogCdkVerifyResultBinding
                val layoutParams = binding.tvCdkContent.layoutParams as? ViewGroup.MarginLayoutParams
                val topMargin = layoutParams?.topMargin ?: 0
                val bottomMargin = layoutParams?.bottomMargin ?: 0
                val verticalPadding = binding.root.paddingTop + binding.root.paddingBottom
                // measuredHeight is zero until a view has been measured, so this is accurate only
                // after a layout pass has run.
                val totalHeight = binding.root.children
                    .filter { it != binding.tvCdkContent }
                    .sumOf { view ->
                        val margins = view.layoutParams as? ViewGroup.MarginLayoutParams
                        view.measuredHeight + (margins?.topMargin ?: 0) + (margins?.bottomMargin ?: 0)
                    }

                // Everything in the dialog except the text itself: root padding, each sibling with
                // its margins, and the text's own margins.
                val contentHeight1 = verticalPadding + totalHeight + topMargin + bottomMargin

                val maxHeight = run {
                    val expectHeight = available - contentHeight1
                    val minHeight = 56.toPx()

                    // Floor example: if available is 704 and contentHeight1 is 600, expectHeight
                    // is 104, and if 56.toPx() is 168 the cap becomes 168. With contentHeight1 at
                    // 400, the cap is 304.
                    if (expectHeight < minHeight) {
                        minHeight
                    } else {
                        expectHeight
                    }
                }

                binding.tvCdkContent.maxHeight = maxHeight
            }

            4 -> {
                // Run at most [value] queued tasks
                @Suppress("UNCHECKED_CAST")
                val queue = target as LinkedBlockingQueue<Runnable>
                for (index in 0 until value) {
                    // poll() returns null at once on an empty queue, so the loop stops early
                    // instead of blocking.
                    val task = queue.poll() ?: break
                    // Tasks run in FIFO order on the current thread, and an exception from one
                    // ends the drain.
                    task.run()
                }
            }

        }
    }
}
