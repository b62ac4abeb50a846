/*
 * Singleton primitive descriptor with the UNIT kind for the serial name kotlin.Unit.
 */
package app.core

object UnitType : PrimitiveDescriptor("kotlin.Unit", SerialKinds.UNIT)
