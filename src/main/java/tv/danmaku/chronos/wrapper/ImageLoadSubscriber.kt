/*
 * Logs the outcome of an image data request under the ChronosService tag, marking each entry with
 * the index given at construction.
 */
package tv.danmaku.chronos.wrapper

import com.bilibili.lib.image2.bean.BaseImageDataSubscriber
import com.bilibili.lib.image2.bean.ImageDataSource
import tv.danmaku.android.log.BLog

class ImageLoadSubscriber(name: String, private val index: Int) : BaseImageDataSubscriber<Unit>() {
    override fun onFailureImpl(source: ImageDataSource<Unit>?) {
        BLog.i("ChronosService", "onFailureImpl: $index, $source")
    }

    override fun onNewResultImpl(source: ImageDataSource<Unit>?) {
        // Logs only whether the source has finished, and prints null when no source is given.
        BLog.i("ChronosService", "onNewResultImpl: $index, ${source?.isFinished}")
    }

}
