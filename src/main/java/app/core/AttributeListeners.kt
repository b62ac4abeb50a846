/*
 * Holds two concurrent listener lists for one attribute and passes availability and
 * condition-check results to them; CopyOnWriteArrayList means a concurrent change to a list does
 * not disturb an iteration in progress.
 */
package app.core

import java.util.concurrent.CopyOnWriteArrayList

internal class AttributeListeners(private val attributeName: String) : AttributeDispatcher {

    private val availabilityListeners = CopyOnWriteArrayList<(Any) -> Unit>()
    private val conditionListeners = CopyOnWriteArrayList<(Any) -> Unit>()

    private val availabilitySnapshot: List<(Any) -> Unit> = availabilityListeners.toList()
    private val conditionSnapshot: List<(Any) -> Unit> = conditionListeners.toList()

    /**
     * Listeners run in registration order; once the result reports available, the method returns
     * after the first call.
     */
    override fun dispatchAvailability(result: Availability) {
        availabilityListeners.forEach {
            it(result)
            if (result.isAvailable()){
                return
            }
        }
    }

    override fun dispatchConditionCheck(result: ConditionCheck) {
        conditionListeners.forEach {
            it(result)
            if (result.isEnabled){
                return
            }
        }
    }


}
