package app.core

import com.bilibili.droid.ProcessUtils

abstract class ProcessNamedTask : BaseClient() {
    /**
     * Read once at construction, so the name is the process that created the task.
     */
    private var myName = ProcessUtils.myProcName()

    override fun getName(): String = myName

    override fun getPriority() = 2
}
