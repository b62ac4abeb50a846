/*
 * Mutable result holder returned by DrmIdHelper.getDrmInfo, with fields defaulting to zero or
 * empty.
 */
package com.bilibili.lib.biliid.internal.buvid.refactor

class DrmInfo {
    var errorCode: Int = 0
    var drmSecurityLevel: String = ""
    var duration: Long = 0
    var drmId: String = ""
}
