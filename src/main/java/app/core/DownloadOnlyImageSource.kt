/*
 * Declares a data source for DownloadOnlyResponse values that returns a fixed log tag.
 */
package app.core

import com.bilibili.lib.image2.bean.DownloadOnlyResponse

class DownloadOnlyImageSource(identityId: String) :
    AbstractDataSource<DownloadOnlyResponse>(identityId) {

    override fun getLogTag(): String {
        return "FrescoDownloadOnlyImageSource"
    }
}
