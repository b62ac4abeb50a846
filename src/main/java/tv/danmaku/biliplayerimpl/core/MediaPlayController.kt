package tv.danmaku.biliplayerimpl.core

import tv.danmaku.biliplayerv2.service.FragmentType
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.core.IPlayable

internal object NoOpAction: ()-> Unit {
    override fun invoke() {

    }

}
internal object NoOpBooleanAction: (Boolean)-> Unit {
    override fun invoke(p1: Boolean) {

    }

}

internal object EmptyAction: ()-> Unit {
    override fun invoke() {

    }

}

/**
 * Deferred action: restarts play at the fragment start position with SWITCH_FRAGMENT as cause.
 */
internal class SwitchFragmentAction(controller: MediaPlayController, playable: IPlayable): ()-> Unit {
    private val controller = controller
    private val playable = playable

    override fun invoke() {
        controller.playFragmentCallback(
            playable.getStartPosition(FragmentType.TYPE_FRAGMENT),
            PlayCause.SWITCH_FRAGMENT
        )
    }
}
/**
 * Captures startPosition at construction; invoke plays from that value, not the current position.
 */
internal class SeekToPositionFirst(controller: MediaPlayController, startPosition: Long): ()-> Unit {
    private val controller = controller
    private val startPosition = startPosition
    override fun invoke() {
        controller.callPlay(startPosition, false)
    }
}

internal class SeekToPositionSecond(controller: MediaPlayController, startPosition: Long): ()-> Unit {
    private val controller = controller
    private val startPosition = startPosition
    override fun invoke() {
        controller.callPlay(startPosition, false)
    }
}



// Keeps the screen on only while the player state is 2, 3 or 4.
internal class KeepScreenOnUpdater(state: Int, controller: MediaPlayController): ()-> Unit {
    private val state = state
    private val controller = controller

    override fun invoke() {
        when {
            state != 4 && state != 2 && state != 3 ->
                controller.playerContainer.renderContainerService.setKeepScreenOn(false)
            else ->
                controller.playerContainer.renderContainerService.setKeepScreenOn(true)
        }
    }

}


internal class ResetRenderLayerAction(controller: MediaPlayController): ()-> Unit {
    private val controller = controller

    override fun invoke() {
        controller.playerContainer.renderContainerService.resetVideoRenderLayer()
    }

}
