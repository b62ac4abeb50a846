package com.vallevan.lib.startup.annotation

/**
 * 进程流
 *
 * @property process Array<String>
 */
@MustBeDocumented
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class MultiProcess(val process: Array<String>)
