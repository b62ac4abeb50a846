/*
 * Sets a service's state variables by name, along with their update rate and extra attributes, and
 * turns off indirect eventing per variable; every call reports success as a Boolean.
 */
package com.bilibili.lib.nirvana.api

import java.util.concurrent.TimeUnit

interface ServiceController {

    fun setStateVariable(name: String, value: String): Boolean

    fun setStateVariableRate(name: String, time: Long, unit: TimeUnit): Boolean

    fun setStateVariableExtraAttribute(name: String, key: String, value: String): Boolean

    fun disableIndirectEventing(name: String): Boolean
}
