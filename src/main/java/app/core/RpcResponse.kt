/*
 * Marker annotation for classes, kept at runtime so reflection can read it.
 */
package app.core

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class RpcResponse()
