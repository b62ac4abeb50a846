/*
 * Wraps an image data source and releases it when closed. setDataSource and close both lock this
 * instance, so the field is never replaced while close is reading and clearing it.
 */
package app.core

import com.bilibili.lib.image2.ImageLogger
import com.bilibili.lib.image2.bean.DrawableHolder
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.imagepipeline.image.CloseableImage

class FrescoDrawableDataSource constructor(requestId:String): AbstractDataSource<DrawableHolder>(requestId) {
    private var dataSource: DataSource<CloseableReference<CloseableImage>>? = null

    override fun close(): Boolean {
        synchronized(this) {
            // Closes the held source only if it is still open, logging whether it had finished.
            // The field is then cleared, and the parent close runs and its result is returned.
            dataSource?.run {
                if(!isClosed) {
                    ImageLogger.warn(getLogTag(), "{$identityId} close the data source effectively, is finished: $isFinished")
                    close()
                }
            }
            dataSource = null
        }
        return super.close()
    }

    @Synchronized
    fun setDataSource(dataSource: DataSource<CloseableReference<CloseableImage>>) {
        this.dataSource = dataSource
    }

    override fun getLogTag(): String = "FrescoAcquireDrawableDataSource"

}
