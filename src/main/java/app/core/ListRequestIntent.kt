/*
 * Sealed set of MVI intents for requesting lists. One asks for the cards of a group within a room,
 * the other for a group list by id. Each toString prints a shorter Req-prefixed name.
 */
package app.core

import com.vallevan.lib.lifecycle.BaseMviIntent

internal sealed class ListRequestIntent : BaseMviIntent {

    data class CardListRequest(
        val groupId: String,
        val roomId: String,
        val liveType: String,
        val displayId: Int
    ) : ListRequestIntent() {

        override fun toString(): String =
            "ReqCardList(groupId=$groupId, roomId=$roomId, liveType=$liveType, displayId=$displayId)"

    }

    data class GroupListRequest(val id: String) : ListRequestIntent() {

        override fun toString(): String = "ReqGroupList(id=$id)"

    }
}
