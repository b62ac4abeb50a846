/*
 * Builds a TextView's text from a list of text/icon entries, and shows a downloaded image with
 * side padding in place of the text of each entry that has an icon URL. setMixTextIcon joins all
 * the texts and records the character range of each entry that has an icon. It then downloads
 * every icon at the same time through fetchIconFile, scales each file with decodeScaledBitmap and
 * places an image span over its range. If anything throws, the view gets the plain joined text
 * instead.
 */
package com.galrator.tv.yst.video.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import app.core.PaddedImageSpan
import app.core.R
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.DownloadOnlyResponse
import com.bilibili.lib.image2.bean.ImageDataSource
import com.bilibili.lib.image2.bean.ImageDataSubscriber
import com.bilibili.lib.image2.bean.ThumbUrlTransformStrategyUtils
import com.galrator.tv.yst.api.entity.PauseAdEntity
import com.galrator.tv.yst.support.TvUtils
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import tv.danmaku.android.log.BLog

// Resumes with the downloaded file, or null on failure or cancellation.
private suspend fun fetchIconFile(context: Context, lifecycle: Lifecycle?, url: String, width: Int, height: Int): File? = suspendCancellableCoroutine { cont ->
    BiliImageLoader.acquireDownloadOnly(context, lifecycle)
        .with(width, height)
        .url(url)
        .thumbnailUrlTransformStrategy(ThumbUrlTransformStrategyUtils.defaultStrategy())
        .submit()
        .subscribe(object : ImageDataSubscriber<DownloadOnlyResponse> {
            // Resuming with null lets the awaiting coroutine go on, and that icon's range stays as
            // text.
            override fun onFailure(source: ImageDataSource<DownloadOnlyResponse>?) {
                BLog.e("IconTextMixHelper", "load icon onFailure: url=$url")
                cont.resume(null)
            }

            override fun onCancellation(source: ImageDataSource<DownloadOnlyResponse>?) {
                BLog.e("IconTextMixHelper", "load icon onCancellation: url=$url")
                cont.resume(null)
            }

            override fun onResult(source: ImageDataSource<DownloadOnlyResponse>?) {
                // A missing source, result or file is handled like a failure.
                val file = source?.result?.file ?: return cont.resume(null)
                if (!file.exists()) return cont.resume(null)
                cont.resume(file)
            }
        })
}

/**
 * Stretches the image to exactly width x height and does not keep the aspect ratio. For example, a
 * 100x30 source with a 40x30 target gives scaleX 0.4 and scaleY 1.0. Returns null if the file
 * cannot be decoded.
 */
private fun decodeScaledBitmap(file: File, width: Int, height: Int): Bitmap? {
    val rawBitmap = BitmapFactory.decodeFile(file.absolutePath) ?: return null
    val bitmapWidth = rawBitmap.width
    val bitmapHeight = rawBitmap.height
    val matrix = android.graphics.Matrix()
    val scaleX = width.toFloat() / bitmapWidth.toFloat()
    val scaleY = height.toFloat() / bitmapHeight.toFloat()
    matrix.postScale(scaleX, scaleY)
    return Bitmap.createBitmap(rawBitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true)
}

/**
 * Returns at once, and the text is set later, after every download has finished or failed. The
 * icon size and margin default to resource dimensions.
 */
fun TextView.setMixTextIcon(
    lifecycle: Lifecycle?,
    iconTexts: List<PauseAdEntity.ExitText>,
    bold: Boolean = true,
    iconWidth: Int = TvUtils.getDimension(R.dimen.px_40).toInt(),
    iconHeight: Int = TvUtils.getDimension(R.dimen.px_30).toInt(),
    iconMargin: Int = TvUtils.getDimension(R.dimen.px_10).toInt()
) {
    // Runs on the main thread, so the view calls are made there, and the downloads suspend without
    // blocking it.
    GlobalScope.launch(Dispatchers.Main) block@{
        try {
            var text = ""
            var offset = 0
            val positions = ArrayList<IntArray>()
            val iconUrls = ArrayList<String>()
            // Entries ("Press ", no icon), ("OK", icon), (" to exit", no icon) give the text
            // "Press OK to exit", positions [[6,8]] and one URL. A null text counts as empty, so
            // an icon entry with no text gets an empty range.
            iconTexts.forEach {
                text += it.text ?: ""
                val start = offset
                val end = offset + (it.text?.length ?: 0)
                if (!it.icon.isNullOrEmpty()) {
                    positions.add(intArrayOf(start, end))
                    iconUrls.add(it.icon!!)
                }
                offset = end
            }
            // All downloads start before any is awaited, and they are awaited in list order, so
            // iconFiles[i] matches positions[i].
            val deferredList = iconUrls.map { url ->
                async { fetchIconFile(this@setMixTextIcon.context, lifecycle, url, iconWidth, iconHeight) }
            }
            val iconFiles = deferredList.map { it.await() }

            val spannableString = SpannableString(text)
            iconFiles.forEachIndexed { index, file ->
                if (file == null) return@forEachIndexed
                val bitmap = decodeScaledBitmap(file, iconWidth, iconHeight) ?: return@forEachIndexed
                val imageSpan = PaddedImageSpan(this@setMixTextIcon.context, bitmap).apply {
                    setLeftPadding(iconMargin)
                    setRightPadding(iconMargin)
                }
                spannableString.setSpan(imageSpan, positions[index][0], positions[index][1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            if (bold) {
                // The bold span covers the whole string, icon ranges included.
                spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            this@setMixTextIcon.setText(spannableString, TextView.BufferType.SPANNABLE)
        } catch (e: Exception) {
            BLog.e("IconTextMixHelper", "setMixTextIcon throw exception ${e.message}")
            // The fallback drops the icons and the bold style and shows only the joined text.
            var text = ""
            iconTexts.forEach { text += it.text ?: "" }
            this@setMixTextIcon.text = text
        }
    }
}
