/*
 * Answers the splash ad preview query by asking AdPreviewController whether a preview is running.
 */
package app.core

import com.galrator.tv.yst.ad.AdPreviewController
import com.galrator.tv.yst.support.ad.ISplashAdBiz

import javax.inject.Singleton

@Singleton
class SplashAdBizImpl : ISplashAdBiz {
    override fun isAdPreviewing(): Boolean = AdPreviewController.isPreviewing()
}
