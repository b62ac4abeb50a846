package app.core

/**
 * The rules registered for one attribute: they decide whether a requested value accepts a
 * candidate's value, and which of several candidate values to prefer.
 */
interface AttributeDispatcher {
    fun dispatchAvailability(result: Availability)

    fun dispatchConditionCheck(result: ConditionCheck)
}
