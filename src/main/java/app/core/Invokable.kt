package app.core

/**
 * 为类标注一个方法名
 * @param method 方法名称
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Invokable(val method: String)
