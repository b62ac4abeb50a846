/*
 * Reads typed holders from a RequestTag by fixed key, returning null if the tag isn't a RequestTag
 * or the value is missing or of another type.
 */
package app.core

import okhttp3.RequestTag

object RequestTags {
    fun getCallTag(tag: Any?): TypeHolder? = (tag as? RequestTag)?.get("call_tag") as? TypeHolder
    fun getQueueTag(tag: Any?): QueueHolder? = (tag as? RequestTag)?.get("queue_tag") as? QueueHolder
    fun getRpcTag(tag: Any?): RouteExtraHolder? = (tag as? RequestTag)?.get("rpc_tag") as? RouteExtraHolder
    fun getTrackTag(tag: Any?): OkHttpDnsConfig? = (tag as? RequestTag)?.get("track_tag") as? OkHttpDnsConfig
}
