/*
 * Base for labelled items that carry a nullable boolean flag, which starts as false.
 */
package app.core

abstract class CheckableItem {
    var flag: Boolean? = false
        set(value) {
            field = value
        }

    abstract val label: String
}
