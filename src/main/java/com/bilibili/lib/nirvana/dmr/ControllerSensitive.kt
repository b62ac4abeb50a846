/*
 * Lets a component receive, and later drop, an IProjectionPlayerController binding.
 */
package com.bilibili.lib.nirvana.dmr

interface ControllerSensitive {
    fun onBindController(controller: IProjectionPlayerController)
    fun onUnbindController()
}
