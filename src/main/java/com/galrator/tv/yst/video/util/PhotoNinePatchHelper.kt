/*
 * Downloads an image from a URL and sets it as a view's background. setNinePatchBackground starts
 * a coroutine on the main dispatcher and suspends in downloadBitmap while the network read and
 * decode run on the IO dispatcher. It then resumes on the main thread to update the view. A bitmap
 * with a valid nine-patch chunk becomes a stretchable NinePatchDrawable, and any other bitmap is
 * wrapped in a RoundedBitmapDrawable. A failed download or decode produces null and is only
 * logged.
 */
package com.galrator.tv.yst.video.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.NinePatch
import android.graphics.Rect
import android.graphics.drawable.NinePatchDrawable
import android.text.TextUtils
import android.view.View
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.galrator.tv.yst.support.TvUtils
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.danmaku.android.log.BLog

object PhotoNinePatchHelper {
    fun setNinePatchBackground(context: Context, url: String?, view: View?) {
        // A null view or a null or empty URL returns at once, before any coroutine is started.
        if (view == null || url.isNullOrEmpty()) {
            return
        }

        CoroutineScope(Dispatchers.Main).launch {
            val bitmap = downloadBitmap(url)
            if (bitmap != null) {
                // A decoded bitmap with no nine-patch data goes to the else branch.
                val ninePatchChunk = bitmap.ninePatchChunk

                if (NinePatch.isNinePatchChunk(ninePatchChunk)) {
                    // The empty Rect gives the drawable zero padding on every side.
                    val drawable = NinePatchDrawable(context.resources, bitmap, ninePatchChunk, Rect(), null)
                    view.background = drawable
                    BLog.i("PhotoNinePathHelper", "nine path load success isNinePatchChunk .....")
                } else {
                    val circularDrawable = RoundedBitmapDrawableFactory.create(context.resources, bitmap)
                    view.background = circularDrawable
                    BLog.i("PhotoNinePathHelper", "nine path load success not ninePatchChunk .....")
                }
            } else {
                BLog.i("PhotoNinePathHelper", "nine path load failure.....")
            }
        }
    }

    private suspend fun downloadBitmap(url: String): Bitmap? = withContext(Dispatchers.IO) {
        var bitmap: Bitmap? = null
        var urlConnection: HttpURLConnection? = null
        var inputStream: InputStream? = null
        try {
            val imageUrl = URL(url)
            // Both casts fit the variable because HttpsURLConnection extends HttpURLConnection. A
            // URL with any other protocol fails the cast, is caught below, and makes the method
            // return null.
            urlConnection = if (TextUtils.equals(imageUrl.protocol, "https")) {
                imageUrl.openConnection() as HttpsURLConnection
            } else {
                imageUrl.openConnection() as HttpURLConnection
            }
            urlConnection.doInput = true
            urlConnection.connect()

            inputStream = urlConnection.inputStream
            // decodeStream returns null when the bytes are not a decodable image, and the caller
            // logs that as a failure.
            bitmap = BitmapFactory.decodeStream(inputStream)
        } catch (e: Exception) {
            BLog.e("PhotoNinePathHelper", "Error downloading image: ${e.message}")
        } finally {
            try {
                TvUtils.closeQuietly(inputStream)
                urlConnection?.disconnect()
            } catch (e: Exception) {
                BLog.e("PhotoNinePathHelper", "Error closing input stream: ${e.message}")
            }
        }

        return@withContext bitmap
    }
}
