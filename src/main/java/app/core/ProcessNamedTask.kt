/*
 * Base client that reports the current process name, read once at construction, as its client name
 * and reports a fixed priority of 2.
 */
package app.core

import com.bilibili.droid.ProcessUtils

abstract class ProcessNamedTask : BaseClient() {
    private var myName = ProcessUtils.myProcName()

    override fun getClientName(): String = myName

    fun getPriority() = 2
}
