/*
 * Holds mutable tracking state for one report, starting untracked with unknown biz and scene.
 */
package app.core

internal class ReportContext {
    var tracked: Boolean = false
    var biz: BizType = BizType.BIZ_UNKNOWM
    var scene: SceneInfo = SceneInfo.SCENE_UNKNOWN
}
