package app.core

/**
 * Kept at runtime so reflection can find it on properties, classes and types.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.CLASS, AnnotationTarget.TYPE)
annotation class TargetOnly
