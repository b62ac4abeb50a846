package tv.danmaku.biliplayerv2.service

/**
 * The host activity's lifecycle as the activity state service reports it to observers.
 */
enum class LifecycleState {
    ACTIVITY_CREATE,
    ACTIVITY_START,
    ACTIVITY_RESUME,
    ACTIVITY_PAUSE,
    ACTIVITY_STOP,
    ACTIVITY_DESTROY
}
