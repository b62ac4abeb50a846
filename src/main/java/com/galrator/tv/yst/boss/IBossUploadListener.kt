/*
 * Receives the upload outcome: the result file string on success, or failure.
 */
package com.galrator.tv.yst.boss

interface IBossUploadListener {

    fun onSuccess(resultFile: String?)

    fun onFailed()
}
