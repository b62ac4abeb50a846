/*
 * Immutable bundle of launch values; when not supplied, every numeric id defaults to -1 and
 * fromOutside to false.
 */
package app.core

data class IntentData(
        val topicId: Long = -1,
        val groupId: Long = -1,
        val fromSpmid: String? = null,
        val fromOutside: Boolean = false ,
        val loadingIconUrl: String? = "" ,
        val trackId:String? = "",
        val outAid:Long = -1,
        val outEpid:Long = -1,
)
