package com.bilibili.lib.mod

import java.io.File

/**
 * Implementations must accept null files and a null version, as the signature allows.
 */
interface ModInstaller {

    /**
     * @param poolName 资源池名称
     * @param modName 资源名称
     *
     * @return 结果码
     */
    fun applyMod(sourceFile: File?, targetFile: File?, poolName: String, modName: String, version: ModEntry.Version2?): Int
}
