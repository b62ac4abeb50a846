/*
 * Holds an optional value; subclasses may supply a different one by overriding getValue.
 */
package app.core

open class ValueHolder4(private val value: Any? = null) {
    open fun getValue(): Any? = value
}
