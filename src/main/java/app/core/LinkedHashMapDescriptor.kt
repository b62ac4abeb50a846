package app.core

/**
 * Describes kotlin.collections.LinkedHashMap through its key and value descriptors.
 */
internal class LinkedHashMapDescriptor(
    keyDesc: TypeDescriptor,
    valueDesc: TypeDescriptor
) : DescriptorBase("kotlin.collections.LinkedHashMap", keyDesc, valueDesc)
