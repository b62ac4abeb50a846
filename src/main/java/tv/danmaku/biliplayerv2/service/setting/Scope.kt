/*
 * Lifetimes a player setting can be bound to, ranging from always available, through app and
 * player, down to a single video.
 */
package tv.danmaku.biliplayerv2.service.setting

enum class Scope {
    /**
     * 任何时间都可以读写
     */
    Persistent,

    /**
     * 应用初始化时进行初始化，应用销毁时进行销毁
     */
    App,

    /**
     * 该播放器创建时进行初始化，销毁时进行销毁
     */
    Player,

    /**
     * 播放下一个视频时进行销毁，开始下一个视频前进行初始化
     */
    Video,

    /**
     * 播放下一个视频时进行销毁，开始播放下一个视频时进行初始化
     */
    VideoItem,
}
