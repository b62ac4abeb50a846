/*
 * Callback for MediaResource changes. The default handler ignores them, and the resource passed in
 * may be null.
 */
package tv.danmaku.biliplayerv2.service

import com.bilibili.lib.media.resource.MediaResource

/**
 * 监听MediaResource数据改变事件
 */
interface IMediaResourceUpdateObserver {
    fun onUpdated(resource: MediaResource?) {}
}
