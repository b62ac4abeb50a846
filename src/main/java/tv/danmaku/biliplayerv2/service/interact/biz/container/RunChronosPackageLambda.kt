/*
 * Deferred action that runs the Chronos package and package name held in a ViewProgressHolder on
 * the container, for the captured aid and cid. The holder is read when the action is invoked, not
 * when it is built.
 */
package tv.danmaku.biliplayerv2.service.interact.biz.container

import app.core.ViewProgressHolder

internal class RunChronosPackageLambda(
    private val container: InteractContainer,
    private val result: ViewProgressHolder,
    private val aid: Long,
    private val cid: Long,
) : () -> Unit {

    override fun invoke() {
        container.runChronosPackage(
            result.getChronosPackage(),
            result.getPackageName(),
            aid,
            cid,
            container::reportRunPackage
        )
    }
}
