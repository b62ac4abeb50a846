/*
 * Exception type that carries only an optional message, with no cause.
 */
package app.core

class ModuleException(message: String?) : Exception(message)
