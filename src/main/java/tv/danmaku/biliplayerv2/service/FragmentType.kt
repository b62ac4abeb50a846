/*
 * Kinds of segment: the main video, a fragment, or both together.
 */
package tv.danmaku.biliplayerv2.service

enum class FragmentType {
    /**
     * 主视频
     */
    TYPE_MAIN,
    /**
     * 片段
     */
    TYPE_FRAGMENT,
    /**
     * 两者（主视频+片段）
     */
    TYPE_ALL
}
