/*
 * Draws a rounded download button whose look follows the download keyed by its URL in
 * app.download.DownloadManager. setData stores the params and registers one DownloadViewUpdater
 * under that key. When the manager has no entry yet, setData first creates one from the
 * installed-package check or from OkDownload's task state. Attaching and detaching add and remove
 * that same listener. onDraw reads the current DownloadInfo on every pass and chooses a fill, a
 * clipped progress bar, a bitmap or a border by status, with the manager's status text centred on
 * top. Both drawing helpers use the padded content size stored in onSizeChanged.
 */
package com.lormevio.qygf.widgets.downloadview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.BasicApp
import com.lormevio.qygf.ui.act.DownloadViewUpdater
import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.utils.ext.designDpToPx
import app.download.DownloadInfo
import app.download.DownloadManager
import app.download.DownloadParams
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.StatusUtil
import kotlin.math.abs

/**
 * Compared with DownloadInfo.status in onDraw and passed to createDownloadInfo in setData. A key
 * with no entry is drawn as STATUS_LAUNCH.
 */
private const val STATUS_LAUNCH = 10
private const val STATUS_WAITING = 11
private const val STATUS_RUNNING = 20
private const val STATUS_PAUSED = 30
private const val STATUS_RESUME = 40
private const val STATUS_COMPLETED = 60
private const val STATUS_INSTALL = 80
private const val STATUS_INSTALLED = 90

class DownloadProgressView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?) :
    AppCompatTextView(context, attributeSet) {
    /**
     * Set only through setData. While it is null, downloadKey falls back through orEmpty, so
     * lookups and listener calls use that fallback key.
     */
    internal var downloadParams: DownloadParams? = null
    /**
     * Content width and height inside the padding, written in onSizeChanged. Both stay zero until
     * the first size change.
     */
    private var viewWidth = 0
    private var viewHeight = 0
    /**
     * Only onMeasure reads this, to size a wrap-content button. The label that is drawn comes from
     * downloadStateText instead.
     */
    var normalText: String = "下载"
        set(value) {
            field = value
            invalidate()
        }
    private val fillPaint = Paint()
    private val bitmapPaint = Paint()
    private val progressPaint = Paint()
    private val textPaint = Paint()
    private val progressPath = Path()

    private val borderRadius: Float
    private val borderWidth: Float
    /**
     * Declared above the init block, so it is already set when init uses it as the fallback for
     * several colour attributes.
     */
    private val defaultBgColor = context.getColor(R.color.theme_download_progress_gradient_bg_end_color)
    private var completeTextColor = Color.BLUE
    private var resumeTextColor = Color.BLUE
    private var progressTextColor = Color.BLUE
    private val progressTextSize: Float
    private var loadingProgressColor = Color.BLACK
    private var installBorderColor = Color.GREEN
    private var installBgColor = Color.GREEN

    private val matrix = Matrix()
    private val downloadStateListener: DownloadViewUpdater
    private val srcInXfermode: PorterDuffXfermode


    /**
     * Looked up again on every access, so a single onDraw pass can see the manager's latest status
     * and byte counts.
     */
    internal val downloadInfo: DownloadInfo?
        get() = DownloadManager.getDownloadInfo(downloadKey)
    private val downloadKey: String
        get() = downloadParams?.downloadUrl.orEmpty()
    private val downloadStateText: String
        get() = DownloadManager.getStatusText(downloadKey)

    init {
        // Every attribute falls back to a default when the layout does not set it, and the
        // TypedArray is recycled once all reads are done.
        val typeArray = context.obtainStyledAttributes(attributeSet, R.styleable.DownloadProgressButton)

        borderRadius =
            typeArray.getDimension(R.styleable.DownloadProgressButton_border_radius, designDpToPx(20f).toFloat())
        borderWidth =
            typeArray.getDimension(R.styleable.DownloadProgressButton_border_width, designDpToPx(0.5f).toFloat())
        val borderColor =
            typeArray.getColor(
                R.styleable.DownloadProgressButton_border_color,
                defaultBgColor
            )
        progressTextSize =
            typeArray.getDimension(R.styleable.DownloadProgressButton_progress_textSize, designDpToPx(13f).toFloat())
        completeTextColor = typeArray.getColor(
            R.styleable.DownloadProgressButton_download_complete_text_color,
            defaultBgColor
        )
        resumeTextColor = typeArray.getColor(
            R.styleable.DownloadProgressButton_other_status_text_color,
            context.getColor(R.color.theme_download_status_color)
        )
        progressTextColor =
            typeArray.getColor(R.styleable.DownloadProgressButton_progress_text_color, Color.WHITE)
        loadingProgressColor =
            typeArray.getColor(
                R.styleable.DownloadProgressButton_loading_progress_color,
                defaultBgColor
            )
        installBorderColor =
            typeArray.getColor(
                R.styleable.DownloadProgressButton_install_border_color,
                defaultBgColor
            )
        installBgColor = typeArray.getColor(
            R.styleable.DownloadProgressButton_install_bg_color,
            context.getColor(R.color.color_e6fbf9)
        )
        val isShowProgress = typeArray.getBoolean(R.styleable.DownloadProgressButton_percent_show, true)
        val isShowBorder = typeArray.getBoolean(R.styleable.DownloadProgressButton_border_show, true)
        typeArray.recycle()

        fillPaint.isAntiAlias = true
        bitmapPaint.isAntiAlias = true
        progressPaint.isAntiAlias = true
        textPaint.textSize = progressTextSize
        textPaint.isAntiAlias = true

        // A single instance is kept, so addListener and removeListener always receive the same
        // object for a key.
        downloadStateListener = DownloadViewUpdater(this, 1)
        srcInXfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registers again on every attach because onDetachedFromWindow removes the listener. The
        // redraw shows any status change made while the view was detached.
        DownloadManager.addListener(downloadKey, downloadStateListener)
        postInvalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        DownloadManager.removeListener(downloadKey, downloadStateListener)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A key with no DownloadInfo is drawn as not yet started.
        val queryStatus = downloadInfo?.status ?: STATUS_LAUNCH
        when (queryStatus) {
            STATUS_LAUNCH, STATUS_INSTALLED -> {
                fillPaint.style = Paint.Style.FILL
                fillPaint.color = defaultBgColor
                drawRoundRectBackground(canvas, fillPaint)
                drawCenteredText(canvas, downloadStateText, progressTextColor)
            }

            // Paused and resumed downloads share the progress drawing with running ones. Only the
            // text colour differs, chosen below.
            STATUS_RUNNING, STATUS_PAUSED, STATUS_RESUME -> {
                val progressSolidBgColor = progressSolidBgColor
                fillPaint.style = Paint.Style.FILL
                fillPaint.color = progressSolidBgColor
                drawRoundRectBackground(canvas, fillPaint)

                val downloadInfo = downloadInfo
                val currentDownloaded = downloadInfo?.downloadedBytes ?: 0L
                val totalToDownload = downloadInfo?.totalBytes ?: 0L

                progressPaint.style = Paint.Style.FILL
                // This is the left padding plus the fraction of the drawable width already
                // downloaded. For example, 25 of 100 bytes with viewWidth 200 gives 50px past it.
                val progress = paddingLeft + if (totalToDownload > 0) currentDownloaded * 1f / totalToDownload * viewWidth else 0f
                // The layer's bounds clip to the progress width, so the rounded rect drawn into it
                // is cut at that point while keeping its left corners. restoreToCount then draws
                // the layer over the grey background.
                val layer = canvas.saveLayer(0f, 0f, progress, this.height.toFloat(), progressPaint)
                progressPaint.color = loadingProgressColor
                drawRoundRectBackground(canvas, progressPaint)
                progressPath.reset()
                progressPath.addRect(
                    RectF(0f, 0f, progress, this.height.toFloat()),
                    Path.Direction.CCW
                )
                // SRC_IN keeps only the pixels the rounded rect already covered, so the rectangle
                // cannot paint past the rounded corners.
                progressPaint.xfermode = srcInXfermode
                canvas.drawPath(progressPath, progressPaint)
                canvas.restoreToCount(layer)
                // Reset because progressPaint is reused on the next pass and in other branches.
                progressPaint.xfermode = null
                val textColor = if (this.downloadInfo?.status == STATUS_RESUME) {
                    resumeTextColor
                } else {
                    progressTextColor
                }
                drawCenteredText(canvas, downloadStateText, textColor)
            }

            STATUS_WAITING -> {
                // The drawable is decoded and scaled on each draw to the content size minus the
                // border width. For example, viewWidth 200 with borderWidth 0.5 gives 199.5, which
                // toInt cuts to 199.
                val bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_download_pending_bg)
                val scaledBitmap = Bitmap.createScaledBitmap(
                    bitmap,
                    (viewWidth - borderWidth).toInt(),
                    (viewHeight - borderWidth).toInt(),
                    true
                )
                val bitmapShader = BitmapShader(
                    scaledBitmap,
                    Shader.TileMode.CLAMP,
                    Shader.TileMode.CLAMP
                )
                // Moved past the padding, as the rounded rect it fills is.
                bitmapShader.setLocalMatrix(Matrix().apply { setTranslate(paddingLeft.toFloat(), paddingTop.toFloat()) })
                // CLAMP stretches the edge pixels of the bitmap over any part of the rounded rect
                // it does not reach.
                bitmapPaint.shader = bitmapShader
                drawRoundRectBackground(canvas, bitmapPaint)
                drawCenteredText(canvas, downloadStateText, resumeTextColor)
            }

            STATUS_INSTALL -> {
                // The stroke is centred on the rect's edge. The fill drawn next covers its inner
                // half, so only the outer half shows as the border.
                fillPaint.style = Paint.Style.STROKE
                fillPaint.strokeWidth = borderWidth
                fillPaint.color = installBorderColor
                fillPaint.shader = null
                drawRoundRectBackground(canvas, fillPaint)

                // Style is set back to FILL here, and every other branch also sets the style it
                // needs, because fillPaint is shared.
                fillPaint.style = Paint.Style.FILL
                fillPaint.color = installBgColor
                drawRoundRectBackground(canvas, fillPaint)

                drawCenteredText(canvas, downloadStateText, completeTextColor)
            }

            STATUS_COMPLETED -> {
                val progressSolidBgColor = progressSolidBgColor
                fillPaint.style = Paint.Style.FILL
                fillPaint.color = progressSolidBgColor
                drawRoundRectBackground(canvas, fillPaint)

                drawCenteredText(canvas, downloadStateText, Color.WHITE)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // ascent is negative, so abs turns it into the height above the baseline. Adding descent
        // gives the full line height.
        val textHeight = textPaint.descent() + abs(textPaint.ascent())
        val textWidth = textPaint.measureText(normalText)

        // The wrap-content size is the text plus a border on each side. For example, 40px of text
        // with borderWidth 0.5 gives 41.
        val normalWidth = (textWidth + 2 * borderWidth).toInt()
        val normalHeight = (textHeight + 2 * borderWidth).toInt()

        // When neither dimension is WRAP_CONTENT, the size from super.onMeasure stays as it is.
        if (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT
            && layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT
        ) {
            setMeasuredDimension(normalWidth, normalHeight)
        } else if (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(normalWidth, height)
        } else if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(width, normalHeight)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // onDraw, drawRoundRectBackground and drawCenteredText all measure from these padded
        // sizes.
        viewWidth = width - paddingLeft - paddingRight
        viewHeight = height - paddingTop - paddingBottom
    }

    fun setData(
        downloadParams: DownloadParams
    ) {
        // The key is read before the params are replaced, so the listener registered under the old
        // URL can be removed when the URL changes.
        val oldKey = downloadKey
        this.downloadParams = downloadParams
        if (oldKey != downloadKey) DownloadManager.removeListener(oldKey, downloadStateListener)
        val downloadInfo = downloadInfo
        if (downloadInfo == null) {
            // An installed package gets an STATUS_INSTALLED entry, and the listeners under its key
            // are told to launch. This view's own listener is only among them if it was registered
            // under the same key earlier, because it is added at the end of setData.
            if (AppUtils.isPackageInstalled(downloadParams.apkPackageName)) {
                val downloadInfo = DownloadManager.createDownloadInfo(
                    downloadParams,
                    STATUS_INSTALLED
                )
                DownloadManager.listeners[downloadInfo.key]
                    ?.forEach {
                        it.launchGameAndFinish()
                    }
            } else {
                //查询DownloadTask状态
                val downloadTask = DownloadTask.Builder(
                    downloadParams.downloadUrl,
                    AppUtils.getDownloadDir(BasicApp.context),
                    downloadParams.downloadFileName
                ).build()
                // isCompletedOrUnknown returns only COMPLETED or UNKNOWN. The dispatcher checks
                // then turn UNKNOWN into PENDING or RUNNING. For example, a task the dispatcher
                // reports as running becomes RUNNING, and its entry is created as STATUS_RESUME.
                var taskStatus = StatusUtil.isCompletedOrUnknown(downloadTask)
                if (taskStatus != StatusUtil.Status.COMPLETED) {
                    if (OkDownload.with().downloadDispatcher().isPending(downloadTask)) {
                        taskStatus = StatusUtil.Status.PENDING
                    } else {
                        if (OkDownload.with().downloadDispatcher().isRunning(downloadTask)) {
                            taskStatus = StatusUtil.Status.RUNNING
                        }
                    }
                }
                when (taskStatus) {
                    StatusUtil.Status.RUNNING -> {
                        val downloadInfo = DownloadManager.createDownloadInfo(
                            downloadParams,
                            STATUS_RESUME
                        )
                        //运行中的任务进度显示为断点进度
                        val newTask = DownloadTask.Builder(
                            downloadInfo.key,
                            AppUtils.getDownloadDir(BasicApp.context),
                            downloadInfo.fileName
                        ).build()
                        val store = OkDownload.with().breakpointStore()
                        store[store.findOrCreateId(newTask)]?.copy()?.let {
                            downloadInfo.downloadedBytes = it.totalOffset
                            downloadInfo.totalBytes = it.totalLength
                        }
                        DownloadManager.listeners[downloadInfo.key]
                            ?.forEach {
                                it.resume()
                            }
                    }

                    StatusUtil.Status.PENDING -> {
                        val downloadInfo = DownloadManager.createDownloadInfo(
                            downloadParams,
                            STATUS_WAITING
                        )
                        DownloadManager.listeners[downloadInfo.key]
                            ?.forEach {
                                it.pending()
                            }
                    }

                    // A finished file gets a STATUS_INSTALL entry, which onDraw draws with the
                    // install border.
                    StatusUtil.Status.COMPLETED -> {
                        val downloadInfo = DownloadManager.createDownloadInfo(
                            downloadParams,
                            STATUS_INSTALL
                        )
                        DownloadManager.listeners[downloadInfo.key]
                            ?.forEach {
                                it.pending()
                            }
                    }

                    else -> {}
                }
            }
        } else {
            // An existing entry with no package name takes the name from the new params.
            if (downloadInfo.apkPackageName.isEmpty()) {
                downloadInfo.apkPackageName = downloadParams.apkPackageName
            }
            postInvalidate()
        }
        // Registered last, after any entry has been created, so the listener follows the key the
        // view now shows.
        DownloadManager.addListener(downloadKey, downloadStateListener)
    }

    private fun drawRoundRectBackground(canvas: Canvas, paint: Paint) {
        // The rect sits inside the padding and is inset by borderWidth on every side, so a stroke
        // drawn on it stays within the content area.
        val rectF = RectF(
            paddingLeft + borderWidth,
            paddingTop + borderWidth,
            paddingLeft + viewWidth - borderWidth,
            paddingTop + viewHeight - borderWidth
        )
        canvas.drawRoundRect(rectF, borderRadius, borderRadius, paint)
    }

    /**
     * A fixed grey, parsed again each time it is read. It is used behind the progress bar and for
     * completed downloads.
     */
    private val progressSolidBgColor: Int
        get() = Color.parseColor("#AAAAAA")

    private fun drawCenteredText(canvas: Canvas, text: String, textColor: Int) {
        textPaint.color = textColor
        val textWidth = textPaint.measureText(text)
        // ascent is negative, so this sum is negative whenever the ascent is larger than the
        // descent. For example, ascent -12 and descent 3 give -9.
        val textBaselineOffset = textPaint.descent() + textPaint.ascent()

        // viewWidth / 2 is integer division, so with 201 it gives 100.
        val xPos = paddingLeft + viewWidth / 2 - textWidth / 2
        // Subtracting half the offset moves the baseline below the centre by that amount, which
        // puts the middle of the glyphs on the centre. With an offset of -9, the baseline sits
        // 4.5px below the centre.
        val yPos = paddingTop + viewHeight / 2 - textBaselineOffset / 2
        canvas.drawText(text, xPos, yPos, textPaint)
    }
}
