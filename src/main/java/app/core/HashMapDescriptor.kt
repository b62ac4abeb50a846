/*
 * Passes uv2 the name kotlin.collections.HashMap together with the key and value descriptors.
 */
package app.core

internal class HashMapDescriptor(keyDesc: u25, valueDesc: u25) :
    uv2("kotlin.collections.HashMap", keyDesc, valueDesc)
