/*
 * Forwards InteractionDolby changes to a player held weakly, so nothing happens once it is
 * collected. When dynamic interaction is in use, the like, coin and favorite states are pushed to
 * DynamicInteractService. The change is then passed to the danmaku proxy in every case.
 */
package com.galrator.tv.yst.video.other

import androidx.lifecycle.Observer
import app.core.toShipChainRequest
import com.galrator.tv.yst.api.interactiondb.InteractionDolby
import java.lang.ref.WeakReference
import tv.danmaku.biliplayerv2.IPlayerContainer
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.chronos.ShipChainParam
import tv.danmaku.biliplayerv2.service.chronos.dynamic.DynamicInteractService

class InteractionObserver(
    private val containerRef: WeakReference<IPlayerContainer>,
    private var skipNext: Boolean,
) : Observer<InteractionDolby> {
    override fun onChanged(info: InteractionDolby?) {
        // Exactly one call is skipped, and the flag is cleared so later changes go through.
        if (skipNext) {
            skipNext = false
            return
        }
        containerRef.get()?.let { container ->
            if (container.useDynamicInteract()) {
                val param = ShipChainParam()
                param.like_state = info?.isHas_like
                // oneShot forces coin_state to true once and is cleared on the shared info object,
                // so the next change uses isHas_coin.
                if (info != null && info.oneShot) {
                    param.coin_state = true
                    info.oneShot = false
                } else {
                    param.coin_state = info?.isHas_coin
                }
                param.favorite_state = info?.isHas_favorite
                // The service is bound only for this update and unbound right after; if
                // client.service is null, the update is skipped.
                val client = PlayerServiceManager.Client<DynamicInteractService>()
                container.playerServiceManager.bindService(
                    PlayerServiceManager.ServiceDescriptor.obtain(DynamicInteractService::class.java),
                    client,
                )
                client.service?.updateRelationshipChainChanged(param)
                container.playerServiceManager.unbindService(
                    PlayerServiceManager.ServiceDescriptor.obtain(DynamicInteractService::class.java),
                    client,
                )
            }

            // Runs even when dynamic interaction is off; a null info passes null.
            container.danmakuProxyService?.onInteractionChanged(info?.toShipChainRequest())
        }
    }
}
