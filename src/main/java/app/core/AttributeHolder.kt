package app.core

interface AttributeHolder : Marker2 {
    fun getAttribute(attributeName: String): AttributeValue
    fun getAttributeMap(): AttributeSchema
}
