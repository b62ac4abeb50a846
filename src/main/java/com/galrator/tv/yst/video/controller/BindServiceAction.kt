/*
 * Holds a deferred service bind: invoking it asks manager to bind the descriptor obtained for
 * clazz, and the bound instance is delivered through client.
 */
package com.galrator.tv.yst.video.controller

import tv.danmaku.biliplayerv2.service.IPlayerService
import tv.danmaku.biliplayerv2.service.IPlayerServiceManager
import tv.danmaku.biliplayerv2.service.PlayerServiceManager

internal class BindServiceAction<T : IPlayerService>(
    private val manager: IPlayerServiceManager,
    private val clazz: Class<T>,
    private val client: PlayerServiceManager.Client<T>,
) : Function0<Unit> {
    override fun invoke() {
        manager.bindService(PlayerServiceManager.ServiceDescriptor.obtain(clazz), client)
    }
}
