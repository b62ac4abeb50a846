/*
 * Holds the description shared by local and remote UPnP services: identity, name, type, version
 * and owning Device, plus a state-variable lookup by name with a nullable result.
 */
package com.bilibili.lib.nirvana.api

import app.core.StateVariable

interface UPnPService {
    /**
     * 获取指定得StateVariable的定义与值
     * @param name
     * @return StateVariable
     */
    fun findStateVariable(name: String): StateVariable?

    fun getId(): String

    fun getName(): String

    fun getOwner(): Device

    fun getType(): String

    fun getVersion(): Int
}
