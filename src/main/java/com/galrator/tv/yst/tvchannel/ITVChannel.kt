/*
 * Contract for the app's TV home-screen channel: creating it, refreshing its app entry and media
 * programs, and adding or removing watch-next entries.
 */
package com.galrator.tv.yst.tvchannel

import android.content.Context
import com.galrator.tv.yst.tvchannel.model.TVChannelAppModel
import com.galrator.tv.yst.tvchannel.model.TVChannelMediaModel

interface ITVChannel {
    fun checkIfCreateChannel(): Boolean
    /**
     * By default the link is empty and there is no callback. In TvChannelImpl, the callback gets
     * null on success or the exception that stopped creation.
     */
    fun createChannelMediaSynchronizer(
        context: Context,
        appIconLinkIntent: String = "",
        function: ((Exception?) -> Unit)? = null
    )
    fun refreshChannelAppResource(context: Context,appModel: TVChannelAppModel)
    fun refreshMediaResource(context: Context,mediaList: List<TVChannelMediaModel>?, fromUser: Boolean = false)

    fun refreshWatchNextResource(context: Context,mediaModel: TVChannelMediaModel?)

    fun removeFirstWatchNextResource(context: Context)
}
