/*
 * Decides which single interaction view may be shown at a time. A newcomer is admitted when
 * nothing is current, when the current one is no longer showing, or when its priority is at least
 * the current one's, in which case the old one is dismissed first; otherwise the first arrival
 * keeps control. Dismissal and clearing reset the showing flag and drop the dismiss callback.
 */
package tv.danmaku.biliplayerv2.service.interact.helper

import tv.danmaku.android.log.BLog

/**
 * 高级交互管理器
 * 关键点：control互斥性 -》展示的优先级 -》展示控制权的转移
 */
object InteractScheduler {

    const val TAG = "InteractScheduler"

    /**
     * 同一时间只能展示一个高级交互
     */
    @Volatile
    private var currentInteract: InteractView? = null

    private fun updateCurrentAndShow(view: InteractView) {
        currentInteract = view
        currentInteract?.showing = true
        BLog.i(TAG, "updateCurrentAndShow showed: new=$view")
    }

    fun clearCurrentInteract() {
        currentInteract?.showing = false
        currentInteract?.setDismissSelfFunc(null)
        currentInteract = null
    }

    /**
     * Only the showing flag is reset and the reference is kept, so the next arrival replaces it
     * through the not-showing branch.
     */
    fun onInteractDismissed(id: String) {
        if (currentInteract?.id == id) {
            currentInteract?.showing = false
            currentInteract?.setDismissSelfFunc(null)
        }
    }

    // 新的高级交互来临
    fun onNewInteractArriveCanShow(newInteractView: InteractView): Boolean {
        if (currentInteract == null) {
            updateCurrentAndShow(newInteractView)
            return true
        }

        // 同样的id相同，且正在展示，直接return false
        currentInteract?.let {
            // Empty ids never count as duplicates, so they fall through to the priority rule.
            if (it.id.isNotEmpty() && it.id == newInteractView.id && it.showing) {
                BLog.i(TAG, "同id正在展示，new=$newInteractView, cur = $currentInteract")
                return false
            }
        }

        if (currentInteract != null && !currentInteract!!.showing) {
            updateCurrentAndShow(newInteractView)
            return true
        }

        // Example: current priority 5, new 5 means the new one wins and the old one's callback
        // runs; new 4 means it is rejected.
        val oldPriority = currentInteract?.priority ?: -1
        // 优先级大的展示在前面
        if (newInteractView.priority >= oldPriority) {
            // 强升降
            BLog.i(TAG, "onNewInteractArrive old dismiss self,old=$currentInteract")
            // dismissSelf resets the old view's flag and runs its callback before the new view
            // becomes current.
            currentInteract?.dismissSelf()
            updateCurrentAndShow(newInteractView)
            return true
        }
        // 先到先得
        BLog.i(TAG, "onNewInteractArrive can not show: new=$newInteractView")
        return false

    }

}
