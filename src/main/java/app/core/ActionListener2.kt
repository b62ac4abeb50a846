/*
 * Declares three callbacks: two take a TriggerContext and one takes nothing, and implementations
 * give them meaning.
 */
package app.core

/**
 * 按触发上下文执行动作的监听接口
 */
interface ActionListener2 {


    fun onAction(triggerContext: TriggerContext)


    fun accept(triggerContext: TriggerContext): Boolean


    fun release()
}
