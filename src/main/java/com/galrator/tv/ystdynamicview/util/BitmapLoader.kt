package com.galrator.tv.ystdynamicview.util

import android.graphics.Bitmap
import android.net.Uri
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSources
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.image.CloseableBitmap
import com.facebook.imagepipeline.request.ImageRequestBuilder
import kotlinx.coroutines.coroutineScope

object BitmapLoader {
    /**
     * 使用Fresco获取图片
     * @param uri 图片地址
     * @return Bitmap
     */
    suspend fun fetchBitmap(uri: String): Bitmap = coroutineScope {
        val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri)).build()
        val dataSource = Fresco.getImagePipeline().fetchDecodedImage(request, this)
        // This blocks the calling thread until the pipeline gives a final result. The cast assumes
        // a decoded static bitmap.
        try {
            val imageReference = DataSources.waitForFinalResult(dataSource) as CloseableReference<CloseableBitmap>

            // A copy of the bitmap is made before the image reference and the data source are closed.
            try {
                imageReference.get().underlyingBitmap.let { it.copy(it.config ?: Bitmap.Config.ARGB_8888, false) }
            } finally {
                // 关闭图片资源
                CloseableReference.closeSafely(imageReference)
            }
        } finally {
            // 关闭数据源
            dataSource.close()
        }
    }
}
