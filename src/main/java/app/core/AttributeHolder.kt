/*
 * Declares lookup of one attribute by name and of the whole attribute map.
 */
package app.core

interface AttributeHolder : Marker2 {
    fun getAttribute(attributeName: String): AttributeDispatcher
    fun getAttributeMap(): AttributeSchema
}
