/*
 * Implements ITVChannel by forwarding each call to the single TvChannelSync instance, which is
 * fetched lazily on first use.
 */
package com.galrator.tv.yst.tvchannel

import android.content.Context
import com.galrator.tv.yst.tvchannel.model.TVChannelAppModel
import com.galrator.tv.yst.tvchannel.model.TVChannelMediaModel

class TvChannelImpl : ITVChannel {

    private val manager by lazy {
        TvChannelSync.getOrCreateInstance()
    }

    /**
     * 检查频道是否应该创建
     */
    override fun checkIfCreateChannel(): Boolean {
        // A channel should be created unless an earlier insert of a new channel failed inside
        // TvChannelSync.
        return !manager.isChannelFailed()
    }

    /**
     * 创建频道
     */
    override fun createChannelMediaSynchronizer(context: Context, appIconLinkIntent: String, function: ((Exception?) -> Unit)?) {
        // Creation is posted to a background handler. The callback therefore fires later, and it
        // never fires below Android O.
        manager.createChannel(context, appIconLinkIntent, function)
    }

    /**
     * 刷新 tv 首页频道中的应用推荐
     */
    override fun refreshChannelAppResource(context: Context,appModel: TVChannelAppModel) {
        manager.refreshAppChannel(context,appModel)
    }

    /**
     * 刷新 tv 首页频道中的媒体推荐
     */
    override fun refreshMediaResource(
        context: Context,
        mediaList: List<TVChannelMediaModel>?,
        fromUser: Boolean
    ) {
        manager.refreshMediaChannel(context, mediaList)
    }

    override fun refreshWatchNextResource(context: Context,mediaModel: TVChannelMediaModel?) {
        // A null model is passed on unchanged. This runs on the caller's thread, while the refresh
        // calls are posted.
        manager.addWatchNext(context,mediaModel)
    }

    override fun removeFirstWatchNextResource(context: Context){
        manager.removeFirstWatchNext(context)
    }
}
