/*
 * Supplies a ModInstaller that ignores every argument and installs nothing.
 */
package com.bilibili.lib.mod

import java.io.File

/**
 * Always returns 0.
 */
class NullModInstaller : ModInstaller {
    override fun applyMod(sourceFile: File?, targetFile: File?, poolName: String, modName: String,
                          version: ModEntry.Version2?): Int = 0

}
