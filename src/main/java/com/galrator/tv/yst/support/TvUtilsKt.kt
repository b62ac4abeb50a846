/*
 * Collects standalone Android helpers: a tracker callback that reports buvid events through
 * Neurons, query-string appending for schemes, a server-clock check that shows a custom toast,
 * HTTP connection setup and draining, an input-method view cleanup done by reflection, QR code
 * bitmap rendering and a free-space query. The functions share no state. The one ordered path is
 * checkLocalTime, which fetches server time asynchronously and hands the result to
 * showTimeErrorToast on the UI thread. QR rendering encodes to a BitMatrix, trims it when margin
 * is 0, maps each module to a black or white pixel, then rounds the corners when a radius is
 * given.
 */
package com.galrator.tv.yst.support

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.os.StatFs
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.DimenRes

import com.google.zxing.BarcodeFormat
import com.google.zxing.common.BitMatrix
import com.google.zxing.EncodeHintType
import app.core.QrCodeWriter
import app.core.R
import app.core.TrackerCallback
import com.google.zxing.WriterException
import com.google.zxing.MultiFormatWriter

import bolts.Task

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bilibili.commons.io.IOUtils
import com.bilibili.lib.neuron.api.Neurons
import com.galrator.tv.yst.font.calligraphy.CalligraphyConfig
import com.galrator.tv.yst.font.calligraphy.CalligraphyUtils

import java.lang.reflect.Field
import java.net.HttpURLConnection
import java.net.URL
import java.util.EnumMap
import java.util.Locale

import tv.danmaku.android.log.BLog

/**
 * onEnter and onExit report to the same event id with type 0 or 1, while onChange reports the
 * local and SDK buvid pair under a separate event id.
 */
internal val buvidReporter = object : TrackerCallback {
    override fun onEnter(randomBuvid: String) {
        Neurons.report(true, 4, "ott-platform.active.cre-buvid.sys", mapOf("type" to "0", "buvid" to randomBuvid))
    }

    override fun onExit(remoteBuvid: String) {
        Neurons.report(true, 4, "ott-platform.active.cre-buvid.sys", mapOf("type" to "1", "buvid" to remoteBuvid))
    }

    override fun onChange(localBuvid: String, remoteBuvid: String) {
        Neurons.report(true, 4, "ott-platform.active.match-buvid.sys", mapOf("buvid" to localBuvid, "sdk_buvid" to remoteBuvid))
    }
}

/**
 * 在参数最后再添加key=value
 * @receiver StringBuilder? 待增加参数的StringBuilder
 * @param key String
 * @param value String
 * @return StringBuilder? 返回拼接的StringBuilder
 */
fun StringBuilder?.appendParamToScheme(key: String, value: String): StringBuilder? {
    if (this == null || this.isEmpty()) return this

    if (!this.contains("?")) {
        this.append("?")
    }

    // A trailing "?" or "&" already acts as a separator, so the pair is written without a leading
    // "&" only in that case.
    if (this.endsWith("?") || this.endsWith("&")) {
        this.append(key).append("=").append(value)
    } else {
        this.append("&").append(key).append("=").append(value)
    }
    return this
}

/**
 * Runs as the onSuccess continuation of checkLocalTime and returns null to satisfy that Void?
 * continuation. task.result must be a Long of epoch milliseconds, or the cast throws.
 */
private fun Activity.showTimeErrorToast(task: Task<*>): Void? {
    val serverTime = task.result as Long
    val localTime = System.currentTimeMillis()
    // The tolerance is 30 days: 30 × 86,400 × 1000 = 2,592,000,000 ms. This exceeds Int's maximum,
    // so the final 1000L keeps the product in Long arithmetic.
    if (Math.abs(localTime - serverTime) <= 30 * 86_400 * 1000L) return null

    val toastRootView = TextView(this)
    toastRootView.text = "您的设备系统时间不准确\n可能会导致部分应用功能无法正常使用\n(＞﹏＜)"
    toastRootView.gravity = Gravity.CENTER
    val paddingInt = TvUtils.getDimensionPixelSize(R.dimen.px_20)
    // The padding is the px_20 size plus 6 on every side, and the same px_20 value is also reused
    // as the text size.
    val paddingIntExtra = paddingInt.plus(6)
    toastRootView.setPadding(paddingIntExtra, paddingIntExtra, paddingIntExtra, paddingIntExtra)
    toastRootView.textSize = paddingInt.toFloat()
    toastRootView.setBackgroundDrawable(TvUtils.createFillDrawable(R.dimen.px_12, R.color.black_50))
    toastRootView.setTextColor(TvUtils.getColor(R.color.white))
    CalligraphyUtils.applyFontToTextView(this, toastRootView, CalligraphyConfig.get().fontPath)

    Toast(this).apply {
        duration = Toast.LENGTH_LONG
        view = toastRootView
    }.show()
    return null
}

fun Context.getDimen(@DimenRes dimen: Int): Float {
    // Adds 0.5 so that a later truncation to Int rounds to nearest. For example, 12.6 becomes 13.1
    // and then 13.
    return resources.getDimension(dimen) + 0.5f
}

fun Float.toFixedStr(digit: Int): String {
    // Locale.ENGLISH keeps "." as the decimal separator. For example, 3.14159f with digit 2 gives
    // "3.14".
    return String.format(Locale.ENGLISH, "%.${digit}f", this)
}

fun Activity.checkLocalTime() {
    // The continuation is posted to the UI thread because it builds a TextView and shows a toast.
    ServerClock.fetchCurrentTimeMillis().onSuccess({ showTimeErrorToast(it) }, Task.UI_THREAD_EXECUTOR)
}

fun HttpURLConnection.drainAsString(): String {
    // The input stream is closed in finally, even when reading throws.
    val inputStream = inputStream
    try {
        // The body is decoded as UTF-8 whatever charset the response declares.
        val text = IOUtils.toString(inputStream, "UTF-8")
        return text
    } finally {
        inputStream.close()
    }
}

fun HttpURLConnection.drainAsJSONObject(): JSONObject {
    // Reads the entire body first, then parses it as one JSON object.
    return JSON.parseObject(this.drainAsString())
}

fun Context.fixInputMethodManagerLeak() {
    // Inspects private InputMethodManager fields that may hold a View, and nulls any that
    // reference a view of this context so the manager no longer keeps it reachable.
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    val arr = arrayOf("mCurRootView", "mServedView", "mNextServedView", "mLastSrvView")
    var declaredField: Field
    for (s in arr) {
        try {
            // A field name absent on the running platform throws here, and the empty catch lets
            // the loop move on to the next name.
            declaredField = imm.javaClass.getDeclaredField(s)
            if (!declaredField.isAccessible) {
                declaredField.isAccessible = true
            }
            val heldView = declaredField.get(imm)
            if (heldView != null && heldView is View) {
                val viewContext = heldView.context
                // A view from this context is nulled out. A view from any other context ends the
                // loop, so the remaining field names in the array are not checked.
                if (viewContext == this) {
                    // 把imm中持有的的view置空
                    declaredField.set(imm, null)
                } else {
                    // 不是这个context的不处理
                    break
                }
            }
        } catch (t: Throwable) {
        }
    }
}

/**
 * Inside this extension, this.openConnection() resolves to the member URL.openConnection, because
 * members win over extensions, so the call does not recurse. Both timeouts are 10 seconds.
 */
fun URL.openConnection(): HttpURLConnection {
    return (this.openConnection() as HttpURLConnection).apply {
        connectTimeout = 10_000
        readTimeout = 10_000
    }
}

@JvmOverloads
fun String.openConnection(
    ua: String?,
    connectTimeout: Int = 6_000,
    readTimeout: Int = 6_000
): HttpURLConnection {
    return (URL(this).openConnection() as HttpURLConnection).apply {
        if (ua != null) {
            setRequestProperty("User-Agent", ua)
        }
        this.connectTimeout = connectTimeout
        this.readTimeout = readTimeout
    }
}

fun String.getQrCodeBitmap(size: Int, margin: Int = 1, roundRect: Float = 0.0f): Bitmap? {
    // Empty content returns null before any encoding is attempted.
    if (this.isEmpty()) {
        return null
    }
    val hints = EnumMap<EncodeHintType, Any?>(EncodeHintType::class.java)
    hints[EncodeHintType.CHARACTER_SET] = "UTF-8"
    hints[EncodeHintType.MARGIN] = margin
    val writer = QrCodeWriter()
    var bitMatrix: BitMatrix? = null
    try {
        // An encoding failure is printed and leaves bitMatrix null, which makes the function
        // return null.
        bitMatrix = writer.encode(this, BarcodeFormat.QR_CODE, size, size, hints)
    } catch (e: WriterException) {
        e.printStackTrace()
    }
    // Only when margin is 0 is the matrix cut to the bounding box of its set modules, so the
    // result can be smaller than size. If trimming fails, the untrimmed matrix is kept.
    if (bitMatrix != null && margin == 0) {
        try {
            bitMatrix = bitMatrix.trimBitMatrix()
        } catch (e: Exception) {
            BLog.i("getQrCodeBitmap deleteWhite $e")
        }
    }
    var bitmap: Bitmap? = null
    if (bitMatrix != null) {
        val QRCodeWidth = bitMatrix.width
        val QRCodeHeight: Int = bitMatrix.getHeight()
        // Pixels are stored row-major at y * width + x. For example, with width 200, module (5, 2)
        // lands at index 405.
        val pixels = IntArray(QRCodeWidth * QRCodeHeight)
        for (y in 0 until QRCodeHeight) {
            val offset = y * QRCodeWidth
            for (x in 0 until QRCodeWidth) {
                pixels[offset + x] = if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        bitmap = Bitmap.createBitmap(QRCodeWidth, QRCodeHeight, Bitmap.Config.ARGB_8888)
        bitmap.setPixels(pixels, 0, QRCodeWidth, 0, 0, QRCodeWidth, QRCodeHeight)
        // Rounding draws into a new bitmap and recycles this one, so the caller gets only the
        // rounded copy.
        if (roundRect > 0.0f) {
            return getRoundedCornerBitmap(bitmap, roundRect)
        }
    }
    return bitmap
}

/** Call form getQrCodeBitmap(content, size, ...) of the extension above. */
@JvmName("getQrCodeBitmapOf")
fun getQrCodeBitmap(content: String, size: Int, margin: Int = 1, roundRect: Float = 0.0f): Bitmap? =
    content.getQrCodeBitmap(size, margin, roundRect)

/** Call form getQrCodeBitmapWithoutEdge(content, size) of the extension below. */
@JvmName("getQrCodeBitmapWithoutEdgeOf")
fun getQrCodeBitmapWithoutEdge(content: String, size: Int): Bitmap? = content.getQrCodeBitmapWithoutEdge(size)

fun String.getQrCodeBitmapWithoutEdge(size: Int): Bitmap? {
    // Unlike getQrCodeBitmap, this uses MultiFormatWriter with a fixed margin of 1, with no
    // empty-content check, no trimming and no rounding.
    val hints = EnumMap<EncodeHintType, Any?>(EncodeHintType::class.java)
    hints[EncodeHintType.CHARACTER_SET] = "UTF-8"
    hints[EncodeHintType.MARGIN] = 1
    var bt: Bitmap? = null
    val bitMatrix: BitMatrix? = try {
        MultiFormatWriter().encode(this, BarcodeFormat.QR_CODE, size, size, hints)
    } catch (e: WriterException) {
        e.printStackTrace()
        null
    }
    if (bitMatrix != null) {
        val w = bitMatrix.getWidth()
        val h: Int = bitMatrix.getHeight()
        val pixels = IntArray(w * h)
        for (y in 0 until h) {
            val offset = y * w
            for (x in 0 until w) {
                pixels[offset + x] = if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        bt = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        bt.setPixels(pixels, 0, w, 0, 0, w, h)
    }
    return bt
}

/**
 * Draws an anti-aliased rounded rectangle as a mask. SRC_IN then keeps source pixels only where
 * the mask is opaque, so the corners come out transparent.
 */
fun getRoundedCornerBitmap(originBitmap: Bitmap, radius: Float): Bitmap? {
    val bitmap =
        Bitmap.createBitmap(originBitmap.getWidth(), originBitmap.getHeight(), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val paint = Paint()
    val rect = Rect(0, 0, originBitmap.getWidth(), originBitmap.getHeight())
    val rectF = RectF(rect)
    paint.setAntiAlias(true)
    canvas.drawRoundRect(rectF, radius, radius, paint)
    paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))
    canvas.drawBitmap(originBitmap, rect, rect, paint)
    // The source is recycled, so callers must not touch originBitmap after this call.
    originBitmap.recycle()
    return bitmap
}

/**
 * 根据对比矩阵相同数据位置，把没有数据标记全写白色
 *
 * @receiver 被裁剪的矩阵
 * @return 裁剪后的数据
 */
private fun BitMatrix.trimBitMatrix(): BitMatrix {
    val rectangle: IntArray = this.enclosingRectangle
    // Elements 0 and 1 are the origin; elements 2 and 3 give the size of the copy.
    val resWidth = rectangle[2]
    val resHeight = rectangle[3]
    val resMatrix = BitMatrix(resWidth, resHeight)
    resMatrix.clear()
    for (i in 0 until resWidth) {
        for (j in 0 until resHeight) {
            // Copies each set module from its offset position to the new origin. For example, with
            // rectangle[0] = 4 and rectangle[1] = 4, module (4, 4) becomes (0, 0).
            if (this[rectangle[0] + i, rectangle[1] + j]) {
                resMatrix.set(i, j)
            }
        }
    }
    return resMatrix
}


/**
 * Returns the bytes available at path, or 0 when StatFs throws. Below API 18, blockSize is
 * converted to Long so the product of blocks and block size is computed as Long.
 */
fun getAvailableLength(path: String): Long {
    var gb = 0L
    try {
        val fileStat = StatFs(path)
        gb = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            fileStat.availableBlocks * fileStat.blockSize.toLong()
        } else {
            fileStat.availableBytes
        }
    } catch (e: Exception) {
    }
    return gb
}
