package app.core

import com.galrator.tv.yst.player.api.TopicPlayList

/**
 * Receives the outcome of a topic playlist request made by TopicApiModel.
 */
interface TopicResponder {
    fun topicRequestError()

    fun topicResponseSuccess(pl: TopicPlayList?)
}
