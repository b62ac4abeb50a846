/*
 * Factory used by IChronosPackage.createPackage, which passes a null return straight through to
 * its own caller.
 */
package com.bilibili.common.chronosinterface

import android.content.Context
import java.io.File

interface IChronosPackageFactory {
    fun createPackageFromFile(context: Context, packageFile: File ): IChronosPackage?
}
