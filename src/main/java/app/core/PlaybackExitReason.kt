/*
 * Names each reason a playback run can stop, from user actions to failures.
 */
package app.core

enum class PlaybackExitReason {
    USER_MANUAL_DOWN,
    USER_MANUAL_UP_AT_FIRST,
    COLLECTION_FINISHED,
    LIST_LOAD_FAILED,
    EP_PLAY_FAILED,
    DISLIKE_AUTHOR,
    USER_CLICK_OTHER,
    EXTERNAL_RESET
}
