/*
 * Immutable request data with a source code and two scene codes, defaulting to 1, -1 and 0, plus
 * optional current and last spm, video, sid, aid, episode and room ids.
 */
package app.core

data class TopBarRequest(
    val from: Int = 1,
    val fromScene: Int = -1,
    val exeScene: Int = 0,
    val spmId: String? = null,
    val videoType: String? = null,
    val sid: String? = null,
    val aid: String? = null,
    val epId: String? = null,

    val lastSpmId: String? = null,
    val lastVideoType: String? = null,
    val lastSid: String? = null,
    val lastAid: String? = null,
    val lastEpId: String? = null,
    val roomId: String? = null,
    val lastRoomId: String? = null
)
