/*
 * Caches a lazily computed value per Taggable object under a fixed tag id. The first get with no
 * tag stores the supplier's result, set overwrites it, and stored values are cast to P unchecked.
 */
package app.core

class TagDelegate<in R : Taggable, P>(private val tagId: Int, private val valueSupplier: (R) -> P) {

    // Returns the cached tag value, creating and storing it on first access
    @Suppress("UNCHECKED_CAST")
    @PublishedApi
    internal fun getValue(thisRef: R): P {
        return (if (thisRef.hasTag(tagId)) {
            thisRef.getTag(tagId)
        } else {
            valueSupplier(thisRef).also {
                thisRef.setTag(tagId, it)
            }
        }) as P
    }

    @PublishedApi
    internal fun setValue(thisRef: R, value: P) {
        thisRef.setTag(tagId, value)
    }

    operator fun get(thisRef: R): P = getValue(thisRef)

    operator fun set(thisRef: R, value: P) = setValue(thisRef, value)
}
