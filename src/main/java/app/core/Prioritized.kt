package app.core

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

/**
 * @property [priority] The priority of the annotated class, zero by default.
 */
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class Prioritized(val priority: Int = 0)
