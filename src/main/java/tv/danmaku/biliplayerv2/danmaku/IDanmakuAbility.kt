/*
 * Declares two integer danmaku types; LiteDanmakuDegrade treats danmakuType 3 as lite.
 */
package tv.danmaku.biliplayerv2.danmaku

interface IDanmakuAbility {

    val danmakuType: Int

    val projectionDanmakuType: Int
}
