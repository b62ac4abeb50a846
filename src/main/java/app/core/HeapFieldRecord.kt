/*
 * Immutable record of a field name, its declaringClass and its HeapValueAccessor value.
 */
package app.core

class HeapFieldRecord(val declaringClass: kshark.d.b, val name: String, val value: HeapValueAccessor)
