/*
 * Gives each PlayerContainer one lazily created coroutine scope, stored in its scopeRef. The scope
 * combines a SupervisorJob with Main.immediate, so one failing child does not cancel the others.
 */
@file:JvmName("PlayerContainerScopes")

package app.core

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import tv.danmaku.biliplayerv2.IPlayerContainer
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerContainerScope

fun IPlayerContainer.getScope(): CoroutineScopeBase {
    val container = this
    // Loops until it returns or throws. A lost compareAndSet leads to another pass that reads the
    // scope the winning thread stored.
    while (true) {
        when {
            container is PlayerContainer -> {
                val atomicReference = container.scopeRef
                val scopeBase = atomicReference.get() as PlayerContainerScope?
                if (scopeBase != null) {
                    return scopeBase
                }
                val scope = PlayerContainerScope(container.activityStateService, SupervisorJob().plus(Dispatchers.Main.immediate))
                // Only the thread that installs the scope attaches it. A losing scope is dropped
                // without being attached.
                if (container.scopeRef.compareAndSet(null, scope)) {
                    scope.attach()
                    return scope
                }
            }
            else -> {
                // Any other IPlayerContainer implementation is rejected.
                throw IllegalArgumentException("can not find player container coroutine scope from a IPlayerContainer but it is not PlayerContainer")
            }
        }
    }
}
