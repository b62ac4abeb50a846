package app.core

import com.galrator.tv.yst.ui.main.children.ChildLockState
import com.galrator.tv.yst.ui.main.children.ChildrenModeManager
import com.galrator.tv.yst.ui.main.children.ChildrenModeManagerImpl
import com.galrator.tv.yst.ui.main.children.RestState
import java.util.Timer
import java.util.TimerTask

/**
 * The time limit is due but the child-lock-after-finish option is on: the current video may play
 * to its end, then the rest of restType starts. Any player interaction locks at once.
 */
class GraceLockState(context: ChildrenModeManager, val restType: String) : ChildLockState(context) {

    private var timer: Timer? = null

    override fun enter() {
        timer = Timer("children grace timer").apply {
            schedule(object : TimerTask() {
                override fun run() {
                    // -1 means nothing is playing, so the lock is not held back either.
                    if (ChildrenModeManagerImpl.getInstance().playingVideoRemaining <= 0) {
                        lockImmediately()
                    }
                }
            }, 0L, 1000L)
        }
    }

    override fun exit() {
        timer?.cancel()
        timer = null
    }

    fun lockImmediately() {
        exit()
        context.setState(RestState(context, restType))
    }
}
