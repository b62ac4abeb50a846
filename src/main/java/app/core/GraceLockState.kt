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
    private var exited = false

    @Synchronized
    override fun enter() {
        exited = false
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

    @Synchronized
    override fun exit() {
        exited = true
        timer?.cancel()
        timer = null
    }

    fun lockImmediately() {
        // Locks the manager first, as its setState does before calling exit, so the two locks are
        // always taken in the same order.
        synchronized(context) {
            if (exited) return
            exit()
            context.setState(RestState(context, restType))
        }
    }
}
