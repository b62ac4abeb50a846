/*
 * Mutable holder that groups a TvViewProgressReply, an IChronosPackage and a package name behind
 * plain getters and setters. There is no validation: every field starts null, any setter accepts
 * null, and values are stored by reference as given.
 */
package app.core

import com.fenrafen.bilibili.tv.TvViewProgressReply
import com.bilibili.common.chronosinterface.IChronosPackage

class ViewProgressHolder {
    private var progressReply: TvViewProgressReply? = null
    private var chronosPackage: IChronosPackage? = null
    private var packageName: String? = null
    fun getProgressReply(): TvViewProgressReply? {
        return progressReply
    }

    fun setProgressReply(progressReply: TvViewProgressReply?) {
        this.progressReply = progressReply
    }

    fun getChronosPackage(): IChronosPackage? {
        return chronosPackage
    }

    fun setChronosPackage(chronosPackage: IChronosPackage?) {
        this.chronosPackage = chronosPackage
    }
    fun getPackageName(): String? {
        return packageName
    }

    fun setPackageName(packageName: String?) {
        this.packageName = packageName
    }

}
