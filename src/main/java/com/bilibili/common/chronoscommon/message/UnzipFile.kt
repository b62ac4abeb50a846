/*
 * Declares the "UnzipFile" call. Request names a zip file, an extraction path and a security flag,
 * and Response reports a success flag and a path.
 */
package com.bilibili.common.chronoscommon.message

import androidx.annotation.Keep
import app.core.RpcResponse
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class UnzipFile {
    @Invokable(method = "UnzipFile")
    @Keep
    class Request {
        @JSONField(name = "extract_path")
        var extractPath: String? = null

        @JSONField(name = "security")
        var security: Boolean? = null

        @JSONField(name = "zip_file")
        var zipFile: String? = null
    }

    /**
     * Both fields are nullable, so a reply missing "success" reads as null rather than false.
     */
    @RpcResponse
    @Keep
    class Response {
        @JSONField(name = "path")
        var path: String? = null

        @JSONField(name = "success")
        var success: Boolean? = null
    }
}
