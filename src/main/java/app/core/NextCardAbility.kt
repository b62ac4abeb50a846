/*
 * Ability that hands itself to the callback whenever showOff runs, and always reports true.
 */
package app.core

import com.vallevan.lib.ability.NextAllowedAbility

class NextCardAbility(
    private val callback: (NextCardAbility) -> Unit
) : NextAllowedAbility() {

    override fun showOff(): Boolean {
        callback(this)
        return true
    }

    fun hideNext() {
        showOffNext()
    }
}
