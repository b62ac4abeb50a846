package app.core

/**
 * Trigger for an unknown trigger type: it accepts no context, so it never acts.
 */
class DefaultTrigger : ActionListener2 {

    override fun accept(triggerContext: TriggerContext): Boolean = false

    override fun onAction(triggerContext: TriggerContext) {
    }

    override fun release() {
    }
}
