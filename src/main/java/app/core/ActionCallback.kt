package app.core

/**
 * 行为回调
 */
interface ActionCallback {
    /** 行为动作 */
    fun onAction()
}
