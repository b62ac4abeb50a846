/*
 * Declares hooks for tracing bundle download, patch, parse, install and API stages. Most stages
 * have a start call and an end call, and the end calls carry a result code and sometimes a
 * duration. The companion groups result codes by hundreds per stage. Factory builds one listener
 * for each event type string.
 */
package com.bilibili.tribe.extra

interface EventListener {


  fun downloadStart(bundleName: String, oldVer: Long?, newVer: Long)

  fun downloadRetry(causeCode: Int, causeMsg: String?, retryCount: String)

  fun downloadEnd(code: Int)

  fun patchDownloadStart(bundleName: String, oldVer: Long, newVer: Long)

  fun patchDownloadEnd(
    code: Int
  )

  fun parseStart()

  fun parseEnd(code: Int, duration: Long)

  fun installStart(bundleName: String, bundleVer: Long)

  fun installEnd(code: Int, duration: Long)

  fun applyPatchStart()

  /**
   *  code - see [EventListener.Companion.CODE_PATCH_SUCCESS], [EventListener.Companion.CODE_PATCH_MD5], [EventListener.Companion.CODE_PATCH_FAILED]
   */
  fun applyPatchEnd(
    patchType: Int,
    code: Int,
    rawErrorCode: Int? = null,
    patchMd5: String? = null,
    error: Throwable? = null
  )

  fun apiCode(code: Int, msg: String)

  /**
   * error defaults to null, so a finish can be reported without a Throwable.
   */
  fun finish(msg: String, error: Throwable? = null)

  fun httpStart(bundleName: String)

  fun httpEnd(code: Int, duration: Long)

  companion object {

    const val TYPE_DOWNLOAD_INSTALL = "download_install"
    const val TYPE_API = "api"
    // 代表接口状态监听相关的数据

    const val CODE_API_SUCCESS = 100
    const val CODE_API_CONNECT = 101
    const val CODE_API_RESPONSE = 102
    const val CODE_API_READBODY = 103


    const val CODE_PARSE_SUCCESS = 200
    const val CODE_PARSE_ERROR = 201

    const val CODE_INSTALL_SUCCESS = 400
    const val CODE_INSTALL_FAILED = 401

    const val CODE_PATCH_SUCCESS = 500
    // rawCode 是 error code
    const val CODE_PATCH_FAILED = 501
    // rawCode 是 patch后md5不匹配
    const val CODE_PATCH_MD5 = 502

    // Sits after the patch codes in the source but falls numerically between the parse (200) and
    // install (400) groups.
    const val CODE_DOWNLOAD_SUCCESS = 300
  }

  interface Factory {

    /**
     * 传入参数固定为 event_type
     */
    fun createListener(eventType: String): EventListener
  }

}
